/*
 * Registers hand-written variant definitions for farm and domestic animals with a Catalog, one
 * c.mob call per mob id, and each call receives exactly five variants built with the v and f
 * helpers from the statically imported Dsl. Each v call takes an id, a display name and a biome
 * constant, then may chain tint, giant, runt or stats before with lists its features. Each f call
 * names a Kind and a colour and may chain size, offset, count, mat, second, on or at. The class
 * holds data only and fills whatever catalog register is given.
 */
package dev.melberel.wildvariants.variant.catalog;

import static dev.melberel.wildvariants.variant.catalog.Dsl.*;

import dev.melberel.wildvariants.variant.Anchor;
import dev.melberel.wildvariants.variant.Kind;
import dev.melberel.wildvariants.variant.Material;
import dev.melberel.wildvariants.variant.Placement;

/** Farm and domestic animals, from sheep and cows to camels, goats and rabbits. */
final class FarmMobs {
    /**
     * No body; callers use the static register method, and no code here creates an instance.
     */
    private FarmMobs() {}

    /**
     * Adds the entries in a fixed order from sheep to rabbit, calling c.mob at once, so c must not
     * be null. Every mob except mooshroom lists three ANY variants followed by two tied to other
     * biome constants, the same three-plus-two split that GeneratedVariants.create draws.
     */
    static void register(Catalog c) {
        // Jacob puts two horn features in one with call, shrinking the ram horns to 0.80f and
        // shifting the devil horns by -1.2f on the third offset component only. Snowdrift gives
        // the snow cap and the icicles opposite second offset components, -1.75f and 1.75f.
        // Mossback gives its moss and its mushrooms the same -1.75f, so editing one of a pair
        // without the other moves them apart.
        c.mob("sheep",
                v("ram", "Ram", ANY).with(f(Kind.HORNS_RAM, IVORY)),
                v("jacob", "Four-Horned Jacob", ANY).tint(0xFFEADFD2)
                        .with(f(Kind.HORNS_RAM, DARK_HORN).size(0.80f),
                                f(Kind.HORNS_DEVIL, DARK_HORN).offset(0f, 0f, -1.2f)),
                v("golden_fleece", "Golden Fleece", ANY).tint(T_GOLD)
                        .with(f(Kind.HALO, GOLD),
                                f(Kind.HORNS_DEVIL, GOLD).size(0.7f)),
                v("snowdrift", "Snowdrift Ram", COLD).tint(T_FROST)
                        .with(f(Kind.HORNS_GOAT, IVORY),
                                f(Kind.SNOW_CAP, SNOW).offset(0f, -1.75f, 0f),
                                f(Kind.ICICLES, ICE).offset(0f, 1.75f, 0f).count(5)),
                v("mossback", "Mossback", WOODS_OR_WETLANDS).tint(T_MOSS)
                        .with(f(Kind.MOSS, MOSS_GREEN).offset(0f, -1.75f, 0f),
                                f(Kind.MUSHROOMS, WHITE).mat(Material.MUSHROOM_BROWN)
                                        .offset(0f, -1.75f, 0f).count(2))
        );

        // Belled is the only entry in this file placed with at and a Placement, here CHIN, rather
        // than with on and an Anchor. Blossom uses FLOWERS twice: six cherry-pink ones with no
        // anchor set and two yellow ones on HEAD. This shows that one Kind can appear more than
        // once in a variant.
        c.mob("cow",
                v("longhorn", "Longhorn", ANY).with(f(Kind.HORNS_BULL, IVORY).size(1.15f)),
                v("aurochs", "Aurochs", ANY).tint(0xFF9A8676).giant()
                        .with(f(Kind.HORNS_UP, DARK_HORN).size(0.9f),
                                f(Kind.MANE, DARK_BROWN).size(0.7f)),
                v("belled", "Alpine Bell Cow", ANY)
                        .with(f(Kind.SCARF, RED),
                                f(Kind.GEM, GOLD).at(Placement.CHIN).size(1.3f)),
                v("highland", "Highland Cow", COLD).tint(0xFFE0A070)
                        .with(f(Kind.MANE, 0xFFC8844A),
                                f(Kind.HORNS_UP, TAN_HORN)),
                v("blossom", "Blossom Cow", FLOWERY).tint(T_ROSE)
                        .with(f(Kind.FLOWERS, CHERRY_PINK).count(6),
                                f(Kind.FLOWERS, YELLOW).on(Anchor.HEAD).count(2))
        );

        // The one mob here whose variants split four ANY to one biome-bound, the last being
        // MUSHROOM. Mycelium uses the two-argument second, with a Material and a colour, while the
        // prospector donkey uses the one-argument form with only a colour.
        c.mob("mooshroom",
                v("glowcap", "Glowcap Mooshroom", ANY)
                        .with(f(Kind.MUSHROOMS, WHITE).count(4),
                                f(Kind.ORBS, 0xFF9CFF8A).count(3)),
                v("mega", "Mega Mooshroom", ANY).giant()
                        .with(f(Kind.MUSHROOMS, WHITE).size(1.6f).count(2)),
                v("crimson", "Crimson Mooshroom", ANY).tint(T_CRIMSON)
                        .with(f(Kind.MUSHROOMS, CRIMSON_RED).mat(Material.MUSHROOM_BROWN).count(4)),
                v("horned", "Horned Mooshroom", ANY)
                        .with(f(Kind.HORNS_BULL, IVORY),
                                f(Kind.MUSHROOMS, WHITE).on(Anchor.HEAD).count(1)),
                v("mycelium", "Mycelium Mooshroom", MUSHROOM).tint(T_LILAC)
                        .with(f(Kind.MOSS, 0xFF8A7A90).second(Material.MUSHROOM_BROWN, WHITE))
        );

        // Boar, truffle and mud each override the material through mat, with FUR, MUSHROOM_BROWN
        // and STONE. Features with no mat call are left to whatever f itself sets.
        c.mob("pig",
                v("boar", "Wild Boar", ANY).tint(0xFFB88870)
                        .with(f(Kind.TUSKS, IVORY),
                                f(Kind.SPIKES, DARK_BROWN).mat(Material.FUR).count(6)),
                v("golden", "Golden Pig", ANY).tint(T_GOLD).with(f(Kind.CROWN, GOLD)),
                v("flying", "Flying Pig", ANY)
                        .with(f(Kind.WINGS, WHITE),
                                f(Kind.HALO, GOLD).size(0.8f)),
                v("truffle", "Truffle Pig", FOREST).tint(0xFFD8B898)
                        .with(f(Kind.MUSHROOMS, WHITE).mat(Material.MUSHROOM_BROWN).count(3)),
                v("mud", "Mudlark Pig", SWAMP).tint(0xFFA07A5A)
                        .with(f(Kind.BARNACLES, 0xFF6A4A30).mat(Material.STONE).count(8))
        );

        // Silkie passes one literal colour to both its mane and its tail plume, so the two stay
        // matched only if both are edited. Snow hen shares T_FROST with snowdrift, frost steed,
        // the frost mule and others.
        c.mob("chicken",
                v("crested", "Crested Hen", ANY).with(f(Kind.CREST, ORANGE)),
                v("silkie", "Silkie", ANY).tint(0xFFF8F4EC)
                        .with(f(Kind.MANE, 0xFFF4EEE4).size(0.9f),
                                f(Kind.TAIL_PLUME, 0xFFF4EEE4)),
                v("rooster", "Proud Rooster", ANY)
                        .with(f(Kind.CREST, RED),
                                f(Kind.TAIL_PLUME, 0xFF2A4A3A).size(1.3f)),
                v("raptor", "Raptor Chick", JUNGLE).tint(T_LEAF)
                        .with(f(Kind.SPIKES, 0xFF4A7A3A).mat(Material.SCALE).count(4),
                                f(Kind.CREST, 0xFF3A8A5A)),
                v("snow_hen", "Snow Hen", COLD).tint(T_FROST)
                        .with(f(Kind.SNOW_CAP, SNOW),
                                f(Kind.SCARF, RED))
        );

        // Warhorse is one of three stats callers in this file, with alpaca and giant bunny, and
        // each passes three floats. The unicorn feature is sized 1.3f here, against 1.2f on the
        // dread unicorn under zombie_horse.
        c.mob("horse",
                v("unicorn", "Unicorn", ANY).tint(0xFFF8F4FF).with(f(Kind.UNICORN, 0xFFFFF0C0).size(1.3f)),
                v("pegasus", "Pegasus", ANY).with(f(Kind.WINGS, WHITE).size(1.6f)),
                v("warhorse", "Warhorse", ANY).stats(1.1f, 1.25f, 1f)
                        .with(f(Kind.ARMOR, IRON),
                                f(Kind.CROWN, IRON).size(0.6f)),
                v("desert_stallion", "Savanna Stallion", SAVANNA).tint(T_SAND)
                        .with(f(Kind.SADDLEBAGS, 0xFFB04A3A),
                                f(Kind.SCARF, 0xFFE8C880)),
                v("frost_steed", "Frost Steed", MOUNTAIN).tint(T_FROST)
                        .with(f(Kind.ICICLES, ICE),
                                f(Kind.CRYSTALS, ICE).on(Anchor.HEAD).count(3).size(0.6f))
        );

        // Mini is the only entry that calls runt, the counterpart to the giant calls on aurochs
        // and mega.
        c.mob("donkey",
                v("pack", "Pack Donkey", ANY).with(f(Kind.SADDLEBAGS, BROWN)),
                v("mini", "Miniature Donkey", ANY).runt()
                        .with(f(Kind.FLOWERS, YELLOW).on(Anchor.HEAD).count(2)),
                v("prospector", "Prospector Donkey", ANY)
                        .with(f(Kind.HAT_TOP, DARK_BROWN).second(0xFFE8B04A),
                                f(Kind.SADDLEBAGS, 0xFF6A4A3A)),
                v("dune", "Dune Donkey", SAVANNA).tint(T_SAND)
                        .with(f(Kind.SCARF, 0xFFE8C880),
                                f(Kind.CACTUS, LEAF).count(6)),
                v("ridge", "Ridge Donkey", MOUNTAIN).tint(T_ASH)
                        .with(f(Kind.HORNS_GOAT, DARK_HORN))
        );

        // Pack repeats an id from donkey, and caravan, royal, dune, canyon and frost also recur
        // under other mobs. An id is therefore distinct only within its own c.mob call.
        c.mob("mule",
                v("pack", "Pack Mule", ANY).with(f(Kind.SADDLEBAGS, 0xFF3A5A8A)),
                v("armored", "Armored Mule", ANY).with(f(Kind.ARMOR, IRON)),
                v("garland", "Garland Mule", ANY)
                        .with(f(Kind.FLOWERS, YELLOW).on(Anchor.HEAD).count(4),
                                f(Kind.FLOWERS, PINK).count(3)),
                v("canyon", "Canyon Mule", BADLANDS).tint(T_CANYON)
                        .with(f(Kind.SCARF, ORANGE)),
                v("frost", "Frost Mule", COLD).tint(T_FROST)
                        .with(f(Kind.MANE, SNOW).size(0.8f))
        );

        // Wraith anchors its flames to HEAD at size 0.6f, the same on and size pair that scorched
        // uses under camel_husk, but in SOUL_FIRE colour.
        c.mob("skeleton_horse",
                v("bone_charger", "Bone Charger", ANY)
                        .with(f(Kind.SPIKES, BONE),
                                f(Kind.HORNS_DEVIL, BONE)),
                v("wraith", "Wraith Steed", ANY).tint(T_SOUL)
                        .with(f(Kind.FLAMES, SOUL_FIRE).on(Anchor.HEAD).size(0.6f)),
                v("mossbone", "Mossbone Steed", ANY)
                        .with(f(Kind.MOSS, MOSS_GREEN),
                                f(Kind.VINES, DARK_LEAF)),
                v("rimebone", "Rimebone Steed", COLD).tint(T_FROST)
                        .with(f(Kind.ICICLES, ICE)),
                v("sunbleached", "Sunbleached Steed", DESERT).tint(T_SAND)
                        .with(f(Kind.BONES, BONE))
        );

        // Sunken is the only variant in this file tied to OCEAN, and its barnacles have no count
        // call, unlike mud's eight. Plague and mossbone both end with VINES in DARK_LEAF.
        c.mob("zombie_horse",
                v("rotten", "Rotten Steed", ANY)
                        .with(f(Kind.MUSHROOMS, WHITE).mat(Material.MUSHROOM_BROWN).count(3)),
                v("plated", "Rust-Plated Steed", ANY).with(f(Kind.ARMOR, RUSTY)),
                v("dread", "Dread Unicorn", ANY).tint(T_SHADOW)
                        .with(f(Kind.UNICORN, DARK_HORN).size(1.2f)),
                v("plague", "Plague Steed", SWAMP).tint(T_MOSS)
                        .with(f(Kind.MOSS, 0xFF4A6A2A),
                                f(Kind.VINES, DARK_LEAF)),
                v("sunken", "Sunken Steed", OCEAN)
                        .with(f(Kind.CORAL, CORAL_BLUE),
                                f(Kind.BARNACLES, BONE))
        );

        // Alpaca's stats call passes 0.9f first and 1f for the other two values.
        c.mob("llama",
                v("alpaca", "Alpaca", ANY).stats(0.9f, 1f, 1f).with(f(Kind.MANE, 0xFFF4EEE4)),
                v("royal", "Royal Llama", ANY)
                        .with(f(Kind.CROWN, GOLD),
                                f(Kind.SCARF, 0xFF7A2AA0)),
                v("chamois", "Chamois Llama", ANY).with(f(Kind.HORNS_GOAT, DARK_HORN)),
                v("peak", "Peak Llama", MOUNTAIN).tint(T_FROST)
                        .with(f(Kind.SNOW_CAP, SNOW)),
                v("sunset", "Sunset Llama", SAVANNA).tint(0xFFFFC890)
                        .with(f(Kind.FLOWERS, ORANGE).on(Anchor.HEAD).count(3))
        );

        // Lantern holds the only CANDLE feature in this file. Emerald sizes its gem to 1.4f but
        // its crown to 0.6f. Caravan shares its saddlebag colour literal with the savanna
        // stallion.
        c.mob("trader_llama",
                v("merchant", "Merchant Llama", ANY).with(f(Kind.SADDLEBAGS, 0xFF3A7A4A)),
                v("lantern", "Lantern Llama", ANY).with(f(Kind.CANDLE, 0xFFF4E8D0)),
                v("emerald", "Emerald Llama", ANY)
                        .with(f(Kind.GEM, EMERALD).size(1.4f),
                                f(Kind.CROWN, GOLD).size(0.6f)),
                v("caravan", "Caravan Llama", DESERT).tint(T_SAND)
                        .with(f(Kind.SCARF, 0xFFD8A040),
                                f(Kind.SADDLEBAGS, 0xFFB04A3A)),
                v("tropical", "Tropical Llama", JUNGLE).tint(T_LEAF)
                        .with(f(Kind.FLOWERS, PINK).count(4),
                                f(Kind.VINES, LEAF))
        );

        // Dune's eight cactus features tie with mud pig's eight barnacles as the highest count in
        // this file. Canyon here and the canyon mule both use T_CANYON.
        c.mob("camel",
                v("bactrian", "Bactrian Camel", ANY).tint(T_BROWN)
                        .with(f(Kind.MANE, DARK_BROWN).size(0.7f)),
                v("caravan", "Caravan Camel", ANY)
                        .with(f(Kind.SADDLEBAGS, 0xFFB03A3A),
                                f(Kind.SCARF, 0xFFE8C040)),
                v("royal", "Royal Camel", ANY)
                        .with(f(Kind.CROWN, GOLD),
                                f(Kind.GEM, RUBY)),
                v("dune", "Dune Camel", DESERT).tint(T_SAND)
                        .with(f(Kind.CACTUS, LEAF).count(8)),
                v("canyon", "Canyon Camel", BADLANDS).tint(T_CANYON)
                        .with(f(Kind.ROCKS, 0xFFC0703A).count(3))
        );

        // Mummy passes one literal colour to both scarf and saddlebags, so they stay matched only
        // if both are changed. Scorched is the only entry in this file bound to HOT.
        c.mob("camel_husk",
                v("mummy", "Mummified Camel", ANY)
                        .with(f(Kind.SCARF, 0xFFE8E0C8),
                                f(Kind.SADDLEBAGS, 0xFFE8E0C8)),
                v("ribbed", "Ribbed Husk", ANY)
                        .with(f(Kind.BONES, BONE),
                                f(Kind.SPIKES, BONE).count(4)),
                v("pharaoh", "Pharaoh's Camel", ANY)
                        .with(f(Kind.CROWN, GOLD),
                                f(Kind.GEM, SAPPHIRE)),
                v("dust", "Dust Camel", DESERT).tint(T_SAND)
                        .with(f(Kind.ROCKS, SAND).count(4)),
                v("scorched", "Scorched Husk", HOT).tint(T_EMBER)
                        .with(f(Kind.FLAMES, FIRE).on(Anchor.HEAD).size(0.6f))
        );

        // Summit and geode are the only uses of PEAKS and CAVES in this file. Ibex enlarges plain
        // goat horns to 1.5f, while markhor uses spiral horns at 1.2f.
        c.mob("goat",
                v("markhor", "Markhor", ANY).with(f(Kind.HORNS_SPIRAL, TAN_HORN).size(1.2f)),
                v("ibex", "Ibex", ANY).tint(T_BROWN)
                        .with(f(Kind.HORNS_GOAT, DARK_HORN).size(1.5f)),
                v("satyr", "Satyr Goat", ANY)
                        .with(f(Kind.HORNS_RAM, BLACK),
                                f(Kind.BEARD, DARK_BROWN)),
                v("summit", "Summit Goat", PEAKS).tint(T_FROST)
                        .with(f(Kind.SNOW_CAP, SNOW),
                                f(Kind.BEARD, SNOW)),
                v("geode", "Geode Goat", CAVES).with(f(Kind.CRYSTALS, AMETHYST))
        );

        // Giant bunny grows through stats(1.6f, 1.6f, 1f) rather than through giant(). Prickle's
        // cactus has no count call, unlike both dune entries.
        c.mob("rabbit",
                v("jackalope", "Jackalope", ANY).with(f(Kind.ANTLERS, BONE).size(0.8f)),
                v("giant", "Giant Bunny", ANY).stats(1.6f, 1.6f, 1f)
                        .with(f(Kind.SCARF, RED),
                                f(Kind.FLOWERS, YELLOW).on(Anchor.HEAD).count(2)),
                v("star", "Star Bunny", ANY).with(f(Kind.ORBS, YELLOW).count(3)),
                v("prickle", "Prickle Hare", DESERT).tint(T_SAND)
                        .with(f(Kind.CACTUS, LEAF)),
                v("frost", "Frost Hare", COLD).tint(T_FROST)
                        .with(f(Kind.SNOW_CAP, SNOW),
                                f(Kind.SCARF, CYAN))
        );
    }
}
