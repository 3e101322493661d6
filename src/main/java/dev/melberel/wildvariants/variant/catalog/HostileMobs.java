/*
 * Declares the themed variants of the hostile mobs and hands them to a Catalog. register is the
 * only entry point: it makes one c.mob call per mob id, and each call lists five variants. Each
 * variant is built by v(id, display name, spawn rule) and refined through chained calls such as
 * tint, stats, giant and with. The features passed to with come from f(Kind, colour), shaped
 * further by mat, on, at, count, size, offset and second. No state is kept between calls; the
 * shared spawn selector sits in the nested SpawnRules holder.
 */
package dev.melberel.wildvariants.variant.catalog;

import static dev.melberel.wildvariants.variant.Material.*;
import static dev.melberel.wildvariants.variant.Material.BONE;
import static dev.melberel.wildvariants.variant.Material.ICE;
import static dev.melberel.wildvariants.variant.Material.LEAF;
import static dev.melberel.wildvariants.variant.catalog.Dsl.*;

import dev.melberel.wildvariants.variant.Anchor;
import dev.melberel.wildvariants.variant.Kind;
import dev.melberel.wildvariants.variant.Placement;
import dev.melberel.wildvariants.variant.SpawnRule;

/** Biome/temperature-themed flavours for every Monster. Shared spawn sets are factored out. */
final class HostileMobs {

    /**
     * Private so the class is never instantiated; everything it offers is static and reached
     * through register.
     */
    private HostileMobs() {
    }

    /** Reusable spawn selectors. */
    private static final class SpawnRules {
        /**
         * Mixes '#'-prefixed biome tags, from both the minecraft and the c namespace, with two
         * single biome ids, lush_caves and meadow. The bloom creeper is the only variant here that
         * uses this rule. Because it is a static field of a nested class, Java initialises it when
         * SpawnRules is first used, not when HostileMobs loads.
         */
        static final SpawnRule GREEN = SpawnRule.biomes("#minecraft:is_forest", "#c:is_forest",
                "#minecraft:is_jungle", "minecraft:lush_caves", "#c:is_flower_forest", "minecraft:meadow");
    }

    /**
     * Registers 27 mobs, each with exactly five variants. In every mob except creaking and warden,
     * the first three variants use ANY and the last two use narrower spawn rules; creaking and
     * warden have four ANY variants and one narrower one. Variant ids are distinct within each mob
     * but repeat across mobs, such as horned or crystal, so new entries must only avoid clashes
     * inside their own c.mob call. Only three variants call stats (zombie king, tarantula,
     * warlord), and only the zombie brute calls giant().
     */
    static void register(Catalog c) {
        // ── Undead ──────────────────────────────────────────────────────────────────
        c.mob("zombie",
                v("horned", "Horned Zombie", ANY).with(f(Kind.HORNS_DEVIL, DARK_HORN)),
                v("king", "Zombie King", ANY).stats(1.10F, 1.30F, 1.00F).with(f(Kind.CROWN, RUSTY).mat(METAL)),
                v("brute", "Zombie Brute", ANY).giant().with(f(Kind.SPIKES, Dsl.BONE).at(Placement.BACK).count(4)),
                v("bog", "Bog Zombie", WOODS_OR_WETLANDS).tint(T_MOSS)
                        .with(f(Kind.MOSS, MOSS_GREEN).on(Anchor.HEAD), f(Kind.MUSHROOMS, WHITE).count(2)),
                v("frozen", "Frozen Zombie", COLD).tint(T_FROST)
                        .with(f(Kind.ICICLES, Dsl.ICE).on(Anchor.HEAD).count(4),
                                f(Kind.SNOW_CAP, Dsl.SNOW).on(Anchor.HEAD)));

        // The canyon and cactus entries here use the same feature chains as the parched canyon and
        // cactus entries further down, so a change to one pair likely belongs in both. The mummy
        // passes raw hex literals to tint and to its scarf instead of named colour constants. Its
        // narrower rules come in the order BADLANDS then DESERT, the reverse of parched.
        c.mob("husk",
                v("pharaoh", "Pharaoh Husk", ANY).with(f(Kind.CROWN, GOLD), f(Kind.GEM, SAPPHIRE)),
                v("mummy", "Mummy", ANY).tint(0xFFF0E8D8).with(f(Kind.SCARF, 0xFFE8E0C8)),
                v("horned", "Sand-Horned Husk", ANY).with(f(Kind.HORNS_GOAT, SAND)),
                v("canyon", "Canyon Husk", BADLANDS).tint(T_CANYON)
                        .with(f(Kind.ROCKS, 0xFFC0703A).on(Anchor.HEAD).count(2)),
                v("cactus", "Cactus Husk", DESERT).with(f(Kind.CACTUS, Dsl.LEAF).on(Anchor.HEAD)));

        // The fallen_king crown is the same chain as the zombie king's crown (RUSTY colour, METAL
        // material), but without the stats call, so only its looks match. The swamp variant pairs
        // head moss with vines under the SWAMP rule.
        c.mob("zombie_villager",
                v("witch_doctor", "Witch Doctor", ANY).with(f(Kind.HAT_WIZARD, 0xFF4A3A2A),
                        f(Kind.BEARD, 0xFF6A6A5A)),
                v("fungal", "Fungal Villager", ANY).with(f(Kind.MUSHROOMS, WHITE).on(Anchor.HEAD).count(2)),
                v("fallen_king", "Fallen King", ANY).with(f(Kind.CROWN, RUSTY).mat(METAL)),
                v("wanderer", "Dust Wanderer", DESERT).tint(T_SAND).with(f(Kind.SCARF, 0xFFD8B880)),
                v("swamp", "Swamp Villager", SWAMP).tint(T_MOSS)
                        .with(f(Kind.MOSS, MOSS_GREEN).on(Anchor.HEAD), f(Kind.VINES, DARK_LEAF)));

        // ── Skeletons ─────────────────────────────────────────────────────────────────
        c.mob("skeleton",
                v("horned", "Horned Skeleton", ANY).with(f(Kind.HORNS_DEVIL, Dsl.BONE)),
                v("knight", "Bone Knight", ANY).with(f(Kind.ARMOR, IRON).at(Placement.BACK).count(3),
                        f(Kind.CREST, RED)),
                v("lich", "Lich", ANY).tint(T_SHADOW)
                        .with(f(Kind.HAT_WIZARD, 0xFF2A2A3A).second(PURPLE_FIRE),
                                f(Kind.ORBS, PURPLE_FIRE).on(Anchor.HEAD).count(2).size(0.7F)),
                v("jungle", "Jungle Bones", JUNGLE).with(f(Kind.VINES, Dsl.LEAF),
                        f(Kind.FLOWERS, PINK).on(Anchor.HEAD).count(2)),
                v("sunbleached", "Sunbleached Skeleton", DESERT).tint(T_SAND)
                        .with(f(Kind.HORNS_GOAT, Dsl.BONE).size(0.8F)));

        // Unqualified BONE, ICE and LEAF resolve to the Material constants, because single static
        // imports shadow on-demand ones. The Dsl values of the same names must therefore be
        // written qualified. The frost_lich crown is an example: Dsl.ICE is passed as the colour
        // and ICE as the material. The ravager's second(LEAF, Dsl.LEAF) is another. The second
        // call appears here with two arguments; the lich and the jester call it with one.
        c.mob("stray",
                v("frost_lich", "Frost Lich", ANY).with(f(Kind.CROWN, Dsl.ICE).mat(ICE).second(CRYSTAL, Dsl.ICE)),
                v("icicle", "Icicle Stray", ANY).with(f(Kind.CRYSTALS, Dsl.ICE).on(Anchor.HEAD).count(4).size(0.7F)),
                v("glacial", "Glacial Stray", ANY).with(f(Kind.ARMOR, Dsl.ICE).mat(ICE).at(Placement.BACK).count(3)),
                v("summit", "Summit Stray", PEAKS).with(f(Kind.SNOW_CAP, Dsl.SNOW).on(Anchor.HEAD),
                        f(Kind.SCARF, 0xFF4A6AA0)),
                v("frostfang", "Frostfang Stray", ICY).with(f(Kind.HORNS_GOAT, Dsl.ICE).mat(ICE)));

        // The fungal chain calls size before count, while the wisp calls count before size;
        // modifier order differs across entries throughout this file. The narrower rules here are
        // MANGROVE and SWAMP.
        c.mob("bogged",
                v("fungal", "Fungal Bogged", ANY).with(f(Kind.MUSHROOMS, WHITE).on(Anchor.HEAD).size(1.4F).count(2)),
                v("mossy", "Mossy Bogged", ANY).with(f(Kind.MOSS, MOSS_GREEN).on(Anchor.HEAD),
                        f(Kind.VINES, DARK_LEAF)),
                v("wisp", "Will-o'-Wisp Bogged", ANY).with(f(Kind.ORBS, GREEN_FIRE).on(Anchor.HEAD).count(3).size(0.7F)),
                v("mangrove", "Mangrove Bogged", MANGROVE).with(f(Kind.VINES, 0xFF6A5A3A).count(4)),
                v("lily", "Lily Bogged", SWAMP).with(f(Kind.FLOWERS, WHITE).on(Anchor.HEAD).count(3)));

        // Mirrors the husk list: the canyon entry repeats T_CANYON with two head rocks of the same
        // hex colour, and the cactus entry repeats the head cactus with Dsl.LEAF. The narrower
        // rules come in the order DESERT then BADLANDS.
        c.mob("parched", // sun skeleton
                v("sun_priest", "Sun Priest", ANY).with(f(Kind.HALO, GOLD)),
                v("dune", "Dune Parched", ANY).with(f(Kind.SCARF, 0xFFD8B880)),
                v("horned", "Horned Parched", ANY).with(f(Kind.HORNS_GOAT, Dsl.BONE)),
                v("cactus", "Cactus Parched", DESERT).with(f(Kind.CACTUS, Dsl.LEAF).on(Anchor.HEAD)),
                v("canyon", "Canyon Parched", BADLANDS).tint(T_CANYON)
                        .with(f(Kind.ROCKS, 0xFFC0703A).on(Anchor.HEAD).count(2)));

        // ── Creepers ────────────────────────────────────────────────────────────────
        c.mob("creeper",
                v("crystal", "Crystal Creeper", ANY).with(f(Kind.CRYSTALS, DIAMOND).on(Anchor.HEAD).count(4)),
                v("magma", "Magma Creeper", ANY).tint(T_EMBER)
                        .with(f(Kind.ROCKS, 0xFF3A2A2A).on(Anchor.HEAD).count(2),
                                f(Kind.FLAMES, FIRE).on(Anchor.HEAD).count(3)),
                v("spiked", "Spiked Creeper", ANY).with(f(Kind.SPIKES, DARK_LEAF).mat(SCALE).at(Placement.BACK).count(4)),
                v("bloom", "Bloom Creeper", SpawnRules.GREEN).tint(T_LEAF)
                        .with(f(Kind.MOSS, MOSS_GREEN).on(Anchor.HEAD),
                                f(Kind.FLOWERS, PINK).on(Anchor.HEAD).count(3)),
                v("frost", "Frost Creeper", COLD).tint(T_FROST)
                        .with(f(Kind.SNOW_CAP, Dsl.SNOW).on(Anchor.HEAD),
                                f(Kind.ICICLES, Dsl.ICE).on(Anchor.HEAD).count(4)));

        // ── Spiders ─────────────────────────────────────────────────────────────────
        c.mob("spider",
                v("tarantula", "Tarantula", ANY).tint(0xFFB0805A).stats(1.20F, 1.30F, 1.00F)
                        .with(f(Kind.CACTUS, DARK_BROWN).mat(FUR).count(16)),
                v("horned", "Horned Spider", ANY).with(f(Kind.HORNS_DEVIL, RED)),
                v("phantom_weaver", "Phantom Weaver", ANY).tint(T_PALE)
                        .with(f(Kind.ORBS, SOUL_FIRE).count(3)),
                v("geode", "Geode Spider", CAVES).with(f(Kind.CRYSTALS, AMETHYST)),
                v("jungle", "Jungle Spider", JUNGLE).tint(T_LEAF).with(f(Kind.MOSS, MOSS_GREEN)));

        // The sculk and moss variants are tied to DEEP_DARK and LUSH. The crystal, glowing,
        // horned, sculk and moss features call neither on nor at, so their anchor and placement
        // are left to what f and Kind supply.
        c.mob("cave_spider",
                v("crystal", "Crystal Crawler", ANY).with(f(Kind.CRYSTALS, CYAN).count(3)),
                v("glowing", "Glowing Crawler", ANY).with(f(Kind.ANTENNAE, DARK_GREY)),
                v("horned", "Horned Crawler", ANY).with(f(Kind.HORNS_DEVIL, DARK_HORN)),
                v("sculk", "Sculk Crawler", DEEP_DARK).tint(T_SCULK).with(f(Kind.ORBS, SCULK_GLOW).count(2)),
                v("moss", "Moss Crawler", LUSH).tint(T_MOSS).with(f(Kind.MOSS, MOSS_GREEN)));

        // ── Endermen ────────────────────────────────────────────────────────────────
        c.mob("enderman",
                v("void_lord", "Void Lord", ANY).with(f(Kind.CROWN, 0xFF2A1A3A).mat(METAL).second(CRYSTAL, PURPLE_FIRE),
                        f(Kind.ORBS, PURPLE_FIRE).on(Anchor.HEAD).count(3)),
                v("horned", "Horned Enderman", ANY).with(f(Kind.HORNS_DEVIL, BLACK).size(1.2F)),
                v("crystal", "Crystal Enderman", ANY).with(f(Kind.CRYSTALS, AMETHYST).on(Anchor.HEAD).count(4)),
                v("chorus", "Chorus Enderman", OUTER_END).tint(T_LILAC)
                        .with(f(Kind.FLOWERS, CHORUS).on(Anchor.HEAD).count(3)),
                v("warped", "Warped Enderman", WARPED).tint(T_TEAL)
                        .with(f(Kind.MOSS, TEAL).on(Anchor.HEAD)));

        // Uses both END and OUTER_END as narrower rules. The chorus entry resembles the enderman's
        // chorus (T_LILAC tint, CHORUS flowers) but is given count 2 and no head anchor, where the
        // enderman uses count 3 on the head.
        c.mob("endermite",
                v("crystal", "Crystal Mite", ANY).with(f(Kind.CRYSTALS, AMETHYST).count(2)),
                v("horned", "Horned Mite", ANY).with(f(Kind.HORNS_DEVIL, BLACK)),
                v("glowing", "Glowing Mite", ANY).with(f(Kind.ORBS, PURPLE_FIRE).count(2)),
                v("void", "Void Mite", END).tint(T_VOID).with(f(Kind.SPIKES, BLACK).count(3)),
                v("chorus", "Chorus Mite", OUTER_END).tint(T_LILAC).with(f(Kind.FLOWERS, CHORUS).count(2)));

        // The emerald variant is limited to MOUNTAIN and the deep variant to CAVES. The spiked
        // variant sets METAL as the material of its four spikes, while the cobble and crystal
        // features keep the chain's default material.
        c.mob("silverfish",
                v("cobble", "Cobble Silverfish", ANY).with(f(Kind.ROCKS, GREY).count(3)),
                v("crystal", "Crystal Silverfish", ANY).with(f(Kind.CRYSTALS, DIAMOND).count(2)),
                v("spiked", "Spiked Silverfish", ANY).with(f(Kind.SPIKES, IRON).mat(METAL).count(4)),
                v("emerald", "Emerald Silverfish", MOUNTAIN).with(f(Kind.CRYSTALS, EMERALD).count(3)),
                v("deep", "Deep Silverfish", CAVES).tint(T_DARK).with(f(Kind.ORBS, SCULK_GLOW).count(2)));

        // ── Slimes ──────────────────────────────────────────────────────────────────
        c.mob("slime",
                v("king", "King Slime", ANY).with(f(Kind.CROWN, GOLD).offset(0, -1, 0)),
                v("crystal", "Crystal Slime", ANY).with(f(Kind.CRYSTALS, EMERALD).offset(0, -1, 0).count(4)),
                v("mushroom", "Mushroom Slime", ANY).with(f(Kind.MUSHROOMS, WHITE).offset(0, -1, 0).count(3)),
                v("bog", "Bog Slime", SWAMP).tint(T_MOSS).with(f(Kind.MOSS, MOSS_GREEN).offset(0, -1, 0),
                        f(Kind.FLOWERS, WHITE).offset(0, -1, 0).count(2)),
                v("frozen", "Frozen Slime", COLD).tint(T_FROST)
                        .with(f(Kind.ICICLES, Dsl.ICE).offset(0, 1, 0).count(5)));

        // Unlike the slime entries above, which offset every feature by (0, -1, 0) except the
        // frozen slime's icicles at (0, 1, 0), no sulfur cube feature carries an offset. The
        // volcanic flames have no count call.
        c.mob("sulfur_cube",
                v("crowned", "Crowned Sulfur Cube", ANY).with(f(Kind.CROWN, GOLD)),
                v("crystal", "Crystal Sulfur Cube", ANY).with(f(Kind.CRYSTALS, YELLOW).count(4)),
                v("spiked", "Spiked Sulfur Cube", ANY).with(f(Kind.SPIKES, DARK_GREY).count(4)),
                v("deep", "Deep Sulfur Cube", CAVES).tint(T_DARK).with(f(Kind.ORBS, YELLOW).count(3)),
                v("volcanic", "Volcanic Sulfur Cube", HOT).tint(T_EMBER)
                        .with(f(Kind.FLAMES, FIRE)));

        // ── Witches / Illagers ──────────────────────────────────────────────────────
        c.mob("witch",
                v("toadstool", "Toadstool Witch", ANY).with(f(Kind.MUSHROOMS, WHITE).at(Placement.BACK).count(3)),
                v("crow", "Crow Witch", ANY).with(f(Kind.WINGS, BLACK)),
                v("crystal", "Crystal Witch", ANY).with(f(Kind.ORBS, PURPLE_FIRE).count(3)),
                v("bog", "Bog Witch", SWAMP).tint(T_MOSS)
                        .with(f(Kind.VINES, DARK_LEAF), f(Kind.MOSS, MOSS_GREEN).at(Placement.BACK)),
                v("pale", "Pale Witch", SPOOKY).tint(T_PALE)
                        .with(f(Kind.FLOWERS, WHITE).at(Placement.BACK).count(3)));

        // The tide variant is limited to OCEAN and gets a FIN feature enlarged with size(1.2F).
        // The sun variant is limited to HOT and reuses the GOLD halo of the sun priest and the
        // angel vex.
        c.mob("phantom",
                v("horned", "Horned Phantom", ANY).with(f(Kind.HORNS_DEVIL, BLACK)),
                v("bone", "Bone Phantom", ANY).with(f(Kind.SPIKES, Dsl.BONE).count(5)),
                v("ghost", "Ghost Phantom", ANY).tint(T_PALE).with(f(Kind.ORBS, SOUL_FIRE).count(3)),
                v("tide", "Tide Phantom", OCEAN).tint(T_TEAL).with(f(Kind.FIN, TEAL).size(1.2F)),
                v("sun", "Sun Phantom", HOT).tint(T_SAND).with(f(Kind.HALO, GOLD)));

        // The chief combines a METAL crown with a RED scarf. The taiga variant shrinks its mane
        // with size(0.8F). The desert variant's scarf uses the same raw hex colour as the dune
        // parched and the dust wanderer scarves.
        c.mob("pillager",
                v("chief", "Raider Chief", ANY).with(f(Kind.CROWN, DARK_GREY).mat(METAL), f(Kind.SCARF, RED)),
                v("crow", "Crow Pillager", ANY).with(f(Kind.CREST, BLACK)),
                v("viking", "Viking Raider", ANY).with(f(Kind.HORNS_UP, IVORY)),
                v("desert", "Desert Raider", DESERT).tint(T_SAND).with(f(Kind.SCARF, 0xFFD8B880)),
                v("taiga", "Taiga Raider", TAIGA).with(f(Kind.MANE, 0xFF6A4A3A).size(0.8F)));

        // The warlord passes the same stats triple as the zombie king (1.10, 1.30, 1.00). The
        // frost variant's mane is coloured with the qualified Dsl.SNOW. The mansion_guard places
        // three armour pieces at the back under SPOOKY.
        c.mob("vindicator",
                v("berserker", "Berserker", ANY).with(f(Kind.HORNS_UP, IRON).mat(METAL)),
                v("bearhide", "Bear-Hide Vindicator", ANY).with(f(Kind.MANE, DARK_BROWN)),
                v("warlord", "Warlord", ANY).stats(1.10F, 1.30F, 1.00F).with(f(Kind.CROWN, IRON)),
                v("mansion_guard", "Mansion Guard", SPOOKY).tint(T_SHADOW)
                        .with(f(Kind.ARMOR, DARK_GREY).at(Placement.BACK).count(3)),
                v("frost", "Frost Vindicator", COLD).tint(T_FROST)
                        .with(f(Kind.MANE, Dsl.SNOW)));

        // The druid pairs BARK antlers with vines coloured by the qualified Dsl.LEAF, under the
        // FOREST rule. The crowned variant adds an emerald GEM beside a GOLD crown, as the pharaoh
        // husk does with a sapphire.
        c.mob("evoker",
                v("arcane", "Arcane Evoker", ANY).with(f(Kind.ORBS, PURPLE_FIRE).on(Anchor.HEAD).count(3)),
                v("crowned", "Crowned Evoker", ANY).with(f(Kind.CROWN, GOLD), f(Kind.GEM, EMERALD)),
                v("wizard", "Grand Evoker", ANY).with(f(Kind.HAT_WIZARD, 0xFF2A2A2A)),
                v("shadow", "Shadow Evoker", SPOOKY).tint(T_SHADOW).with(f(Kind.HALO, PURPLE_FIRE)),
                v("druid", "Druid Evoker", FOREST).with(f(Kind.ANTLERS, BROWN).mat(BARK),
                        f(Kind.VINES, Dsl.LEAF)));

        // The jester calls second with one argument (YELLOW) after a raw hex hat colour. The frost
        // variant's four head icicles match the frozen zombie and frost creeper chains apart from
        // the surrounding features.
        c.mob("illusioner",
                v("mirror", "Mirror Illusioner", ANY).with(f(Kind.CRYSTALS, SAPPHIRE).on(Anchor.HEAD).count(3)),
                v("jester", "Jester", ANY).with(f(Kind.HAT_WIZARD, 0xFFC03050).second(YELLOW)),
                v("arcane", "Arcane Illusioner", ANY).with(f(Kind.ORBS, BLUE).on(Anchor.HEAD).count(4)),
                v("phantasm", "Phantasm", SPOOKY).tint(T_PALE).with(f(Kind.HALO, CYAN)),
                v("frost", "Frost Illusioner", COLD).tint(T_FROST)
                        .with(f(Kind.ICICLES, Dsl.ICE).on(Anchor.HEAD).count(4)));

        // ── Brutes / elites ─────────────────────────────────────────────────────────
        c.mob("ravager",
                v("war", "War Ravager", ANY).with(f(Kind.ARMOR, IRON),
                        f(Kind.SPIKES, IRON).mat(METAL).count(4)),
                v("horned", "Great-Horned Ravager", ANY).with(f(Kind.HORNS_BULL, IVORY).size(1.3F)),
                v("crystal", "Crystal Ravager", ANY).with(f(Kind.CRYSTALS, AMETHYST).count(6)),
                v("overgrown", "Overgrown Ravager", FOREST).tint(T_MOSS)
                        .with(f(Kind.MOSS, MOSS_GREEN), f(Kind.SAPLING, BROWN).second(LEAF, Dsl.LEAF)),
                v("dune", "Dune Ravager", DESERT).tint(T_SAND).with(f(Kind.ROCKS, SAND).count(4)));

        // Like the vindicator and the illusioner, the vex ends with one SPOOKY and one COLD
        // variant after three ANY ones. The demon variant is the only entry in this file that uses
        // the T_INFERNAL tint.
        c.mob("vex",
                v("angel", "Angel Vex", ANY).with(f(Kind.HALO, GOLD)),
                v("demon", "Demon Vex", ANY).tint(T_INFERNAL).with(f(Kind.HORNS_DEVIL, RED)),
                v("crystal", "Crystal Vex", ANY).with(f(Kind.CRYSTALS, CYAN).on(Anchor.HEAD).count(3)),
                v("shade", "Shade", SPOOKY).tint(T_DARK).with(f(Kind.ORBS, PURPLE_FIRE).count(2)),
                v("frost", "Frost Vex", COLD).tint(T_FROST).with(f(Kind.ICICLES, Dsl.ICE).count(3)));

        // Ends with one COLD and one HOT variant, as the giant does. The sandstorm variant colours
        // its head rocks with SAND, which is also the colour of the dune ravager's rocks.
        c.mob("breeze",
                v("storm", "Storm Breeze", ANY).with(f(Kind.ORBS, WHITE).count(4)),
                v("haloed", "Haloed Breeze", ANY).with(f(Kind.HALO, CYAN)),
                v("crystal", "Crystal Breeze", ANY).with(f(Kind.CRYSTALS, DIAMOND).on(Anchor.HEAD).count(3)),
                v("frost", "Frost Breeze", COLD).tint(T_FROST)
                        .with(f(Kind.ICICLES, Dsl.ICE).on(Anchor.HEAD).count(4)),
                v("sandstorm", "Sandstorm Breeze", HOT).tint(T_SAND)
                        .with(f(Kind.ROCKS, SAND).on(Anchor.HEAD).count(3)));

        // One of two mobs with four ANY variants; only pale_bloom is restricted, to PALE. The
        // rootbound chain applies on(Anchor.HEAD) after second. The mossy variant uses one raw hex
        // colour for both its moss and its vines.
        c.mob("creaking",
                v("ancient", "Ancient Creaking", ANY).with(f(Kind.ANTLERS, DARK_BROWN).mat(BARK).size(1.2F)),
                v("mossy", "Mossy Creaking", ANY).with(f(Kind.MOSS, 0xFF8A9A7A).on(Anchor.HEAD),
                        f(Kind.VINES, 0xFF8A9A7A)),
                v("lantern", "Lantern Creaking", ANY).with(f(Kind.LURE, DARK_BROWN).second(GLOW, ORANGE)),
                v("rootbound", "Rootbound Creaking", ANY).with(f(Kind.SAPLING, DARK_BROWN).second(LEAF, 0xFF9AA090).on(Anchor.HEAD)),
                v("pale_bloom", "Pale Bloom Creaking", PALE).tint(T_PALE)
                        .with(f(Kind.FLOWERS, WHITE).on(Anchor.HEAD).count(4)));

        // The other mob with four ANY variants; only sculk_king is restricted, to DEEP_DARK. The
        // antlered variant's mat(BONE) is the Material constant, since the bare name resolves to
        // Material. The sculk_king crown calls second(GLOW, SCULK_GLOW) to add a secondary part.
        c.mob("warden",
                v("crystal", "Crystal Warden", ANY).with(f(Kind.CRYSTALS, SCULK_GLOW).on(Anchor.HEAD).count(4)),
                v("horned", "Horned Warden", ANY).with(f(Kind.HORNS_UP, DARK_HORN).size(1.2F)),
                v("antlered", "Antlered Warden", ANY).with(f(Kind.ANTLERS, SCULK).mat(BONE)),
                v("plated", "Plated Warden", ANY).with(f(Kind.ARMOR, DARK_GREY).at(Placement.BACK).count(4)),
                v("sculk_king", "Sculk King", DEEP_DARK).with(f(Kind.CROWN, SCULK).mat(METAL).second(GLOW, SCULK_GLOW)));

        // The final registration. The mountain giant splits its features: a sapling on the head
        // and rocks at the back. The frost and fire variants cover COLD and HOT. The fire variant
        // pairs head flames with BLACK devil horns.
        c.mob("giant",
                v("king", "Giant King", ANY).with(f(Kind.CROWN, GOLD)),
                v("horned", "Horned Giant", ANY).with(f(Kind.HORNS_RAM, DARK_HORN)),
                v("mountain", "Mountain Giant", ANY).with(f(Kind.SAPLING, BROWN).second(LEAF, Dsl.LEAF).on(Anchor.HEAD),
                        f(Kind.ROCKS, GREY).at(Placement.BACK)),
                v("frost", "Frost Giant", COLD).tint(T_FROST).with(f(Kind.BEARD, Dsl.SNOW),
                        f(Kind.ICICLES, Dsl.ICE).on(Anchor.HEAD)),
                v("fire", "Fire Giant", HOT).tint(T_EMBER).with(f(Kind.FLAMES, FIRE).on(Anchor.HEAD),
                        f(Kind.HORNS_DEVIL, BLACK)));
    }
}
