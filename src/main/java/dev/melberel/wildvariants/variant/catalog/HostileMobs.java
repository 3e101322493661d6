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
     * Holder for the static register method only; it is never instantiated.
     */
    private HostileMobs() {
    }

    /** Reusable spawn selectors. */
    private static final class SpawnRules {
        /**
         * Entries starting with "#" are biome tags and the others are single biome ids, following
         * Minecraft's resource location convention. The list mixes vanilla "#minecraft:" tags with
         * "#c:" convention tags, so biomes tagged under either namespace are covered.
         */
        static final SpawnRule GREEN = SpawnRule.biomes("#minecraft:is_forest", "#c:is_forest",
                "#minecraft:is_jungle", "minecraft:lush_caves", "#c:is_flower_forest", "minecraft:meadow");
    }

    /**
     * Registers the hostile variant sets on the given catalog. Each c.mob call lists exactly five
     * variants. The first three use the ANY spawn rule and the last two are tied to biome rules.
     * Creaking and warden are the exceptions, with four ANY variants and one restricted. Keep a
     * new mob to the same shape unless it is meant to differ.
     */
    static void register(Catalog c) {
        // ── Undead ──────────────────────────────────────────────────────────────────
        c.mob("zombie",
                v("horned", "Horned Zombie", ANY).with(f(Kind.HORNS_DEVIL, 0xFF5A4636)),
                v("king", "Zombie King", ANY).stats(1.10F, 1.30F, 1.00F).with(f(Kind.CROWN, 0xFF9A6A4C).mat(METAL)),
                v("brute", "Zombie Brute", ANY).giant().with(f(Kind.SPIKES, 0xFFE6DEC6).at(Placement.BACK).count(4)),
                v("bog", "Bog Zombie", WOODS_OR_WETLANDS).tint(0xFFB4D89A)
                        .with(f(Kind.MOSS, 0xFF6A9A36).on(Anchor.HEAD), f(Kind.MUSHROOMS, 0xFFFFFFFF).count(2)),
                v("frozen", "Frozen Zombie", COLD).tint(0xFFC4E4FF)
                        .with(f(Kind.ICICLES, 0xFFB8E4FF).on(Anchor.HEAD).count(4),
                                f(Kind.SNOW_CAP, 0xFFF8FAFF).on(Anchor.HEAD)));

        // Variant ids such as "horned" and "crystal" recur under several mobs. Within a single
        // c.mob call each id appears only once.
        c.mob("husk",
                v("pharaoh", "Pharaoh Husk", ANY).with(f(Kind.CROWN, 0xFFFFD447), f(Kind.GEM, 0xFF3A6CF0)),
                v("mummy", "Mummy", ANY).tint(0xFFF0E8D8).with(f(Kind.SCARF, 0xFFE8E0C8)),
                v("horned", "Sand-Horned Husk", ANY).with(f(Kind.HORNS_GOAT, 0xFFE8D4A0)),
                v("canyon", "Canyon Husk", BADLANDS).tint(0xFFF0B48A)
                        .with(f(Kind.ROCKS, 0xFFC0703A).on(Anchor.HEAD).count(2)),
                v("cactus", "Cactus Husk", DESERT).with(f(Kind.CACTUS, 0xFF5AA040).on(Anchor.HEAD)));

        // "fallen_king" uses the same crown colour and METAL material as the zombie "king". A
        // change to one is not carried over to the other.
        c.mob("zombie_villager",
                v("witch_doctor", "Witch Doctor", ANY).with(f(Kind.HAT_WIZARD, 0xFF4A3A2A),
                        f(Kind.BEARD, 0xFF6A6A5A)),
                v("fungal", "Fungal Villager", ANY).with(f(Kind.MUSHROOMS, 0xFFFFFFFF).on(Anchor.HEAD).count(2)),
                v("fallen_king", "Fallen King", ANY).with(f(Kind.CROWN, 0xFF9A6A4C).mat(METAL)),
                v("wanderer", "Dust Wanderer", DESERT).tint(0xFFF2E2B4).with(f(Kind.SCARF, 0xFFD8B880)),
                v("swamp", "Swamp Villager", SWAMP).tint(0xFFB4D89A)
                        .with(f(Kind.MOSS, 0xFF6A9A36).on(Anchor.HEAD), f(Kind.VINES, 0xFF3A6A2A)));

        // ── Skeletons ─────────────────────────────────────────────────────────────────
        c.mob("skeleton",
                v("horned", "Horned Skeleton", ANY).with(f(Kind.HORNS_DEVIL, 0xFFE6DEC6)),
                v("knight", "Bone Knight", ANY).with(f(Kind.ARMOR, 0xFFDCDCDC).at(Placement.BACK).count(3),
                        f(Kind.CREST, 0xFFD83A3A)),
                v("lich", "Lich", ANY).tint(0xFF6A6A7A)
                        .with(f(Kind.HAT_WIZARD, 0xFF2A2A3A).second(0xFFC870FF),
                                f(Kind.ORBS, 0xFFC870FF).on(Anchor.HEAD).count(2).size(0.7F)),
                v("jungle", "Jungle Bones", JUNGLE).with(f(Kind.VINES, 0xFF5AA040),
                        f(Kind.FLOWERS, 0xFFF078B0).on(Anchor.HEAD).count(2)),
                v("sunbleached", "Sunbleached Skeleton", DESERT).tint(0xFFF2E2B4)
                        .with(f(Kind.HORNS_GOAT, 0xFFE6DEC6).size(0.8F)));

        // second comes in two forms. One takes a material and a colour, as here. The other takes
        // only a colour, as on the lich and jester hats.
        c.mob("stray",
                v("frost_lich", "Frost Lich", ANY).with(f(Kind.CROWN, 0xFFB8E4FF).mat(ICE).second(CRYSTAL, 0xFFB8E4FF)),
                v("icicle", "Icicle Stray", ANY).with(f(Kind.CRYSTALS, 0xFFB8E4FF).on(Anchor.HEAD).count(4).size(0.7F)),
                v("glacial", "Glacial Stray", ANY).with(f(Kind.ARMOR, 0xFFB8E4FF).mat(ICE).at(Placement.BACK).count(3)),
                v("summit", "Summit Stray", PEAKS).with(f(Kind.SNOW_CAP, 0xFFF8FAFF).on(Anchor.HEAD),
                        f(Kind.SCARF, 0xFF4A6AA0)),
                v("frostfang", "Frostfang Stray", ICY).with(f(Kind.HORNS_GOAT, 0xFFB8E4FF).mat(ICE)));

        // The fungal mushrooms call size before count, while other entries call count first. The
        // shown entries use both orders freely.
        c.mob("bogged",
                v("fungal", "Fungal Bogged", ANY).with(f(Kind.MUSHROOMS, 0xFFFFFFFF).on(Anchor.HEAD).size(1.4F).count(2)),
                v("mossy", "Mossy Bogged", ANY).with(f(Kind.MOSS, 0xFF6A9A36).on(Anchor.HEAD),
                        f(Kind.VINES, 0xFF3A6A2A)),
                v("wisp", "Will-o'-Wisp Bogged", ANY).with(f(Kind.ORBS, 0xFF7CF06A).on(Anchor.HEAD).count(3).size(0.7F)),
                v("mangrove", "Mangrove Bogged", MANGROVE).with(f(Kind.VINES, 0xFF6A5A3A).count(4)),
                v("lily", "Lily Bogged", SWAMP).with(f(Kind.FLOWERS, 0xFFFFFFFF).on(Anchor.HEAD).count(3)));

        c.mob("parched", // sun skeleton
                v("sun_priest", "Sun Priest", ANY).with(f(Kind.HALO, 0xFFFFD447)),
                v("dune", "Dune Parched", ANY).with(f(Kind.SCARF, 0xFFD8B880)),
                v("horned", "Horned Parched", ANY).with(f(Kind.HORNS_GOAT, 0xFFE6DEC6)),
                v("cactus", "Cactus Parched", DESERT).with(f(Kind.CACTUS, 0xFF5AA040).on(Anchor.HEAD)),
                v("canyon", "Canyon Parched", BADLANDS).tint(0xFFF0B48A)
                        .with(f(Kind.ROCKS, 0xFFC0703A).on(Anchor.HEAD).count(2)));

        // ── Creepers ────────────────────────────────────────────────────────────────
        c.mob("creeper",
                v("crystal", "Crystal Creeper", ANY).with(f(Kind.CRYSTALS, 0xFF6CF0E6).on(Anchor.HEAD).count(4)),
                v("magma", "Magma Creeper", ANY).tint(0xFFFFB48A)
                        .with(f(Kind.ROCKS, 0xFF3A2A2A).on(Anchor.HEAD).count(2),
                                f(Kind.FLAMES, 0xFFFFA030).on(Anchor.HEAD).count(3)),
                v("spiked", "Spiked Creeper", ANY).with(f(Kind.SPIKES, 0xFF3A6A2A).mat(SCALE).at(Placement.BACK).count(4)),
                v("bloom", "Bloom Creeper", SpawnRules.GREEN).tint(0xFFA8D890)
                        .with(f(Kind.MOSS, 0xFF6A9A36).on(Anchor.HEAD),
                                f(Kind.FLOWERS, 0xFFF078B0).on(Anchor.HEAD).count(3)),
                v("frost", "Frost Creeper", COLD).tint(0xFFC4E4FF)
                        .with(f(Kind.SNOW_CAP, 0xFFF8FAFF).on(Anchor.HEAD),
                                f(Kind.ICICLES, 0xFFB8E4FF).on(Anchor.HEAD).count(4)));

        // ── Spiders ─────────────────────────────────────────────────────────────────
        c.mob("spider",
                v("tarantula", "Tarantula", ANY).tint(0xFFB0805A).stats(1.20F, 1.30F, 1.00F)
                        .with(f(Kind.CACTUS, 0xFF5A3A24).mat(FUR).count(16)),
                v("horned", "Horned Spider", ANY).with(f(Kind.HORNS_DEVIL, 0xFFD83A3A)),
                v("phantom_weaver", "Phantom Weaver", ANY).tint(0xFFE4E4EC)
                        .with(f(Kind.ORBS, 0xFF4CE4F4).count(3)),
                v("geode", "Geode Spider", CAVES).with(f(Kind.CRYSTALS, 0xFFB878F8)),
                v("jungle", "Jungle Spider", JUNGLE).tint(0xFFA8D890).with(f(Kind.MOSS, 0xFF6A9A36)));

        c.mob("cave_spider",
                v("crystal", "Crystal Crawler", ANY).with(f(Kind.CRYSTALS, 0xFF4AD8E8).count(3)),
                v("glowing", "Glowing Crawler", ANY).with(f(Kind.ANTENNAE, 0xFF545458)),
                v("horned", "Horned Crawler", ANY).with(f(Kind.HORNS_DEVIL, 0xFF5A4636)),
                v("sculk", "Sculk Crawler", DEEP_DARK).tint(0xFF6A9AAA).with(f(Kind.ORBS, 0xFF3AE8F8).count(2)),
                v("moss", "Moss Crawler", LUSH).tint(0xFFB4D89A).with(f(Kind.MOSS, 0xFF6A9A36)));

        // ── Endermen ────────────────────────────────────────────────────────────────
        c.mob("enderman",
                v("void_lord", "Void Lord", ANY).with(f(Kind.CROWN, 0xFF2A1A3A).mat(METAL).second(CRYSTAL, 0xFFC870FF),
                        f(Kind.ORBS, 0xFFC870FF).on(Anchor.HEAD).count(3)),
                v("horned", "Horned Enderman", ANY).with(f(Kind.HORNS_DEVIL, 0xFF2E2A2C).size(1.2F)),
                v("crystal", "Crystal Enderman", ANY).with(f(Kind.CRYSTALS, 0xFFB878F8).on(Anchor.HEAD).count(4)),
                v("chorus", "Chorus Enderman", OUTER_END).tint(0xFFD8B8FF)
                        .with(f(Kind.FLOWERS, 0xFFB884C8).on(Anchor.HEAD).count(3)),
                v("warped", "Warped Enderman", WARPED).tint(0xFF8ADCD4)
                        .with(f(Kind.MOSS, 0xFF2FA89A).on(Anchor.HEAD)));

        // Both restricted variants here are tied to End rules, END and OUTER_END. Outside those
        // biomes only the three ANY variants remain.
        c.mob("endermite",
                v("crystal", "Crystal Mite", ANY).with(f(Kind.CRYSTALS, 0xFFB878F8).count(2)),
                v("horned", "Horned Mite", ANY).with(f(Kind.HORNS_DEVIL, 0xFF2E2A2C)),
                v("glowing", "Glowing Mite", ANY).with(f(Kind.ORBS, 0xFFC870FF).count(2)),
                v("void", "Void Mite", END).tint(0xFFA890D0).with(f(Kind.SPIKES, 0xFF2E2A2C).count(3)),
                v("chorus", "Chorus Mite", OUTER_END).tint(0xFFD8B8FF).with(f(Kind.FLOWERS, 0xFFB884C8).count(2)));

        // Emerald and crystal both use CRYSTALS features. They differ only in colour, count and
        // spawn rule.
        c.mob("silverfish",
                v("cobble", "Cobble Silverfish", ANY).with(f(Kind.ROCKS, 0xFF9A9A9A).count(3)),
                v("crystal", "Crystal Silverfish", ANY).with(f(Kind.CRYSTALS, 0xFF6CF0E6).count(2)),
                v("spiked", "Spiked Silverfish", ANY).with(f(Kind.SPIKES, 0xFFDCDCDC).mat(METAL).count(4)),
                v("emerald", "Emerald Silverfish", MOUNTAIN).with(f(Kind.CRYSTALS, 0xFF3FD878).count(3)),
                v("deep", "Deep Silverfish", CAVES).tint(0xFF54545E).with(f(Kind.ORBS, 0xFF3AE8F8).count(2)));

        // ── Slimes ──────────────────────────────────────────────────────────────────
        c.mob("slime",
                v("king", "King Slime", ANY).with(f(Kind.CROWN, 0xFFFFD447).offset(0, -1, 0)),
                v("crystal", "Crystal Slime", ANY).with(f(Kind.CRYSTALS, 0xFF3FD878).offset(0, -1, 0).count(4)),
                v("mushroom", "Mushroom Slime", ANY).with(f(Kind.MUSHROOMS, 0xFFFFFFFF).offset(0, -1, 0).count(3)),
                v("bog", "Bog Slime", SWAMP).tint(0xFFB4D89A).with(f(Kind.MOSS, 0xFF6A9A36).offset(0, -1, 0),
                        f(Kind.FLOWERS, 0xFFFFFFFF).offset(0, -1, 0).count(2)),
                v("frozen", "Frozen Slime", COLD).tint(0xFFC4E4FF)
                        .with(f(Kind.ICICLES, 0xFFB8E4FF).offset(0, 1, 0).count(5)));

        // The volcanic feature sets neither count nor anchor, so it takes whatever defaults f
        // applies.
        c.mob("sulfur_cube",
                v("crowned", "Crowned Sulfur Cube", ANY).with(f(Kind.CROWN, 0xFFFFD447)),
                v("crystal", "Crystal Sulfur Cube", ANY).with(f(Kind.CRYSTALS, 0xFFF4E04A).count(4)),
                v("spiked", "Spiked Sulfur Cube", ANY).with(f(Kind.SPIKES, 0xFF545458).count(4)),
                v("deep", "Deep Sulfur Cube", CAVES).tint(0xFF54545E).with(f(Kind.ORBS, 0xFFF4E04A).count(3)),
                v("volcanic", "Volcanic Sulfur Cube", HOT).tint(0xFFFFB48A)
                        .with(f(Kind.FLAMES, 0xFFFFA030)));

        // ── Witches / Illagers ──────────────────────────────────────────────────────
        c.mob("witch",
                v("toadstool", "Toadstool Witch", ANY).with(f(Kind.MUSHROOMS, 0xFFFFFFFF).at(Placement.BACK).count(3)),
                v("crow", "Crow Witch", ANY).with(f(Kind.WINGS, 0xFF2E2A2C)),
                v("crystal", "Crystal Witch", ANY).with(f(Kind.ORBS, 0xFFC870FF).count(3)),
                v("bog", "Bog Witch", SWAMP).tint(0xFFB4D89A)
                        .with(f(Kind.VINES, 0xFF3A6A2A), f(Kind.MOSS, 0xFF6A9A36).at(Placement.BACK)),
                v("pale", "Pale Witch", SPOOKY).tint(0xFFE4E4EC)
                        .with(f(Kind.FLOWERS, 0xFFFFFFFF).at(Placement.BACK).count(3)));

        // The tide fin is scaled to 1.2 and is the only FIN feature in this file.
        c.mob("phantom",
                v("horned", "Horned Phantom", ANY).with(f(Kind.HORNS_DEVIL, 0xFF2E2A2C)),
                v("bone", "Bone Phantom", ANY).with(f(Kind.SPIKES, 0xFFE6DEC6).count(5)),
                v("ghost", "Ghost Phantom", ANY).tint(0xFFE4E4EC).with(f(Kind.ORBS, 0xFF4CE4F4).count(3)),
                v("tide", "Tide Phantom", OCEAN).tint(0xFF8ADCD4).with(f(Kind.FIN, 0xFF2FA89A).size(1.2F)),
                v("sun", "Sun Phantom", HOT).tint(0xFFF2E2B4).with(f(Kind.HALO, 0xFFFFD447)));

        // The chief's crown colour 0xFF545458 with METAL matches the plated warden's armour
        // colour. Change them together to keep the shades consistent.
        c.mob("pillager",
                v("chief", "Raider Chief", ANY).with(f(Kind.CROWN, 0xFF545458).mat(METAL), f(Kind.SCARF, 0xFFD83A3A)),
                v("crow", "Crow Pillager", ANY).with(f(Kind.CREST, 0xFF2E2A2C)),
                v("viking", "Viking Raider", ANY).with(f(Kind.HORNS_UP, 0xFFF2E8CC)),
                v("desert", "Desert Raider", DESERT).tint(0xFFF2E2B4).with(f(Kind.SCARF, 0xFFD8B880)),
                v("taiga", "Taiga Raider", TAIGA).with(f(Kind.MANE, 0xFF6A4A3A).size(0.8F)));

        // The warlord shares the stats triple 1.10, 1.30, 1.00 with the zombie king. The tarantula
        // differs only in its first value, 1.20.
        c.mob("vindicator",
                v("berserker", "Berserker", ANY).with(f(Kind.HORNS_UP, 0xFFDCDCDC).mat(METAL)),
                v("bearhide", "Bear-Hide Vindicator", ANY).with(f(Kind.MANE, 0xFF5A3A24)),
                v("warlord", "Warlord", ANY).stats(1.10F, 1.30F, 1.00F).with(f(Kind.CROWN, 0xFFDCDCDC)),
                v("mansion_guard", "Mansion Guard", SPOOKY).tint(0xFF6A6A7A)
                        .with(f(Kind.ARMOR, 0xFF545458).at(Placement.BACK).count(3)),
                v("frost", "Frost Vindicator", COLD).tint(0xFFC4E4FF)
                        .with(f(Kind.MANE, 0xFFF8FAFF)));

        // The druid is the only evoker variant that pairs a BARK material with a second feature.
        // The creaking "ancient" antlers also use BARK.
        c.mob("evoker",
                v("arcane", "Arcane Evoker", ANY).with(f(Kind.ORBS, 0xFFC870FF).on(Anchor.HEAD).count(3)),
                v("crowned", "Crowned Evoker", ANY).with(f(Kind.CROWN, 0xFFFFD447), f(Kind.GEM, 0xFF3FD878)),
                v("wizard", "Grand Evoker", ANY).with(f(Kind.HAT_WIZARD, 0xFF2A2A2A)),
                v("shadow", "Shadow Evoker", SPOOKY).tint(0xFF6A6A7A).with(f(Kind.HALO, 0xFFC870FF)),
                v("druid", "Druid Evoker", FOREST).with(f(Kind.ANTLERS, 0xFF8A5A36).mat(BARK),
                        f(Kind.VINES, 0xFF5AA040)));

        // The jester's second colour uses the one-argument form, with no material given.
        c.mob("illusioner",
                v("mirror", "Mirror Illusioner", ANY).with(f(Kind.CRYSTALS, 0xFF3A6CF0).on(Anchor.HEAD).count(3)),
                v("jester", "Jester", ANY).with(f(Kind.HAT_WIZARD, 0xFFC03050).second(0xFFF4E04A)),
                v("arcane", "Arcane Illusioner", ANY).with(f(Kind.ORBS, 0xFF4A78E8).on(Anchor.HEAD).count(4)),
                v("phantasm", "Phantasm", SPOOKY).tint(0xFFE4E4EC).with(f(Kind.HALO, 0xFF4AD8E8)),
                v("frost", "Frost Illusioner", COLD).tint(0xFFC4E4FF)
                        .with(f(Kind.ICICLES, 0xFFB8E4FF).on(Anchor.HEAD).count(4)));

        // ── Brutes / elites ─────────────────────────────────────────────────────────
        c.mob("ravager",
                v("war", "War Ravager", ANY).with(f(Kind.ARMOR, 0xFFDCDCDC),
                        f(Kind.SPIKES, 0xFFDCDCDC).mat(METAL).count(4)),
                v("horned", "Great-Horned Ravager", ANY).with(f(Kind.HORNS_BULL, 0xFFF2E8CC).size(1.3F)),
                v("crystal", "Crystal Ravager", ANY).with(f(Kind.CRYSTALS, 0xFFB878F8).count(6)),
                v("overgrown", "Overgrown Ravager", FOREST).tint(0xFFB4D89A)
                        .with(f(Kind.MOSS, 0xFF6A9A36), f(Kind.SAPLING, 0xFF8A5A36).second(LEAF, 0xFF5AA040)),
                v("dune", "Dune Ravager", DESERT).tint(0xFFF2E2B4).with(f(Kind.ROCKS, 0xFFE8D4A0).count(4)));

        // Four of these variants pass a colour to tint or a feature that also appears under the
        // same theme on other mobs. Demon's 0xFFFF8A78 tint appears nowhere else.
        c.mob("vex",
                v("angel", "Angel Vex", ANY).with(f(Kind.HALO, 0xFFFFD447)),
                v("demon", "Demon Vex", ANY).tint(0xFFFF8A78).with(f(Kind.HORNS_DEVIL, 0xFFD83A3A)),
                v("crystal", "Crystal Vex", ANY).with(f(Kind.CRYSTALS, 0xFF4AD8E8).on(Anchor.HEAD).count(3)),
                v("shade", "Shade", SPOOKY).tint(0xFF54545E).with(f(Kind.ORBS, 0xFFC870FF).count(2)),
                v("frost", "Frost Vex", COLD).tint(0xFFC4E4FF).with(f(Kind.ICICLES, 0xFFB8E4FF).count(3)));

        // Breeze is the only mob whose two restricted variants use COLD and HOT together; giant
        // does the same.
        c.mob("breeze",
                v("storm", "Storm Breeze", ANY).with(f(Kind.ORBS, 0xFFFFFFFF).count(4)),
                v("haloed", "Haloed Breeze", ANY).with(f(Kind.HALO, 0xFF4AD8E8)),
                v("crystal", "Crystal Breeze", ANY).with(f(Kind.CRYSTALS, 0xFF6CF0E6).on(Anchor.HEAD).count(3)),
                v("frost", "Frost Breeze", COLD).tint(0xFFC4E4FF)
                        .with(f(Kind.ICICLES, 0xFFB8E4FF).on(Anchor.HEAD).count(4)),
                v("sandstorm", "Sandstorm Breeze", HOT).tint(0xFFF2E2B4)
                        .with(f(Kind.ROCKS, 0xFFE8D4A0).on(Anchor.HEAD).count(3)));

        // The four ANY variants come first and PALE is the only restricted one. lantern and
        // rootbound use the two-argument second with GLOW and LEAF materials.
        c.mob("creaking",
                v("ancient", "Ancient Creaking", ANY).with(f(Kind.ANTLERS, 0xFF5A3A24).mat(BARK).size(1.2F)),
                v("mossy", "Mossy Creaking", ANY).with(f(Kind.MOSS, 0xFF8A9A7A).on(Anchor.HEAD),
                        f(Kind.VINES, 0xFF8A9A7A)),
                v("lantern", "Lantern Creaking", ANY).with(f(Kind.LURE, 0xFF5A3A24).second(GLOW, 0xFFF08A2A)),
                v("rootbound", "Rootbound Creaking", ANY).with(f(Kind.SAPLING, 0xFF5A3A24).second(LEAF, 0xFF9AA090).on(Anchor.HEAD)),
                v("pale_bloom", "Pale Bloom Creaking", PALE).tint(0xFFE4E4EC)
                        .with(f(Kind.FLOWERS, 0xFFFFFFFF).on(Anchor.HEAD).count(4)));

        // Sculk King is the only restricted variant, limited to DEEP_DARK. Its crown combines
        // METAL with a GLOW second material.
        c.mob("warden",
                v("crystal", "Crystal Warden", ANY).with(f(Kind.CRYSTALS, 0xFF3AE8F8).on(Anchor.HEAD).count(4)),
                v("horned", "Horned Warden", ANY).with(f(Kind.HORNS_UP, 0xFF5A4636).size(1.2F)),
                v("antlered", "Antlered Warden", ANY).with(f(Kind.ANTLERS, 0xFF0E5A6A).mat(BONE)),
                v("plated", "Plated Warden", ANY).with(f(Kind.ARMOR, 0xFF545458).at(Placement.BACK).count(4)),
                v("sculk_king", "Sculk King", DEEP_DARK).with(f(Kind.CROWN, 0xFF0E5A6A).mat(METAL).second(GLOW, 0xFF3AE8F8)));

        // "mountain" applies anchor HEAD after second(LEAF, ...). The chain builds one feature, so
        // the anchor belongs to the sapling.
        c.mob("giant",
                v("king", "Giant King", ANY).with(f(Kind.CROWN, 0xFFFFD447)),
                v("horned", "Horned Giant", ANY).with(f(Kind.HORNS_RAM, 0xFF5A4636)),
                v("mountain", "Mountain Giant", ANY).with(f(Kind.SAPLING, 0xFF8A5A36).second(LEAF, 0xFF5AA040).on(Anchor.HEAD),
                        f(Kind.ROCKS, 0xFF9A9A9A).at(Placement.BACK)),
                v("frost", "Frost Giant", COLD).tint(0xFFC4E4FF).with(f(Kind.BEARD, 0xFFF8FAFF),
                        f(Kind.ICICLES, 0xFFB8E4FF).on(Anchor.HEAD)),
                v("fire", "Fire Giant", HOT).tint(0xFFFFB48A).with(f(Kind.FLAMES, 0xFFFFA030).on(Anchor.HEAD),
                        f(Kind.HORNS_DEVIL, 0xFF2E2A2C)));
    }
}
