/*
 * Registers water mob variants into a Catalog in the same way as NetherAndEndMobs: register hands
 * each mob id and five Dsl.v variants to Catalog.mob. Each variant carries a spawn condition, an
 * optional tint or stats override, and features built with Dsl.f. In all thirteen mob blocks the
 * first three variants use ANY and the last two use a narrower condition such as COLD_OCEAN,
 * WARM_OCEAN, DEEP_OCEAN, LUSH or CAVES. One condition, the pufferfish reef rule, is built locally
 * from a biome id through the nested SpawnRules holder rather than taken from Dsl.
 */
package dev.melberel.wildvariants.variant.catalog;

import static dev.melberel.wildvariants.variant.Anchor.BODY;
import static dev.melberel.wildvariants.variant.Anchor.HEAD;
import static dev.melberel.wildvariants.variant.Kind.ANTENNAE;
import static dev.melberel.wildvariants.variant.Kind.ARMOR;
import static dev.melberel.wildvariants.variant.Kind.BARNACLES;
import static dev.melberel.wildvariants.variant.Kind.CORAL;
import static dev.melberel.wildvariants.variant.Kind.CREST;
import static dev.melberel.wildvariants.variant.Kind.CROWN;
import static dev.melberel.wildvariants.variant.Kind.CRYSTALS;
import static dev.melberel.wildvariants.variant.Kind.FIN;
import static dev.melberel.wildvariants.variant.Kind.FLOWERS;
import static dev.melberel.wildvariants.variant.Kind.FRILL;
import static dev.melberel.wildvariants.variant.Kind.GEM;
import static dev.melberel.wildvariants.variant.Kind.HORNS_UP;
import static dev.melberel.wildvariants.variant.Kind.ICICLES;
import static dev.melberel.wildvariants.variant.Kind.LANCE;
import static dev.melberel.wildvariants.variant.Kind.LURE;
import static dev.melberel.wildvariants.variant.Kind.MOSS;
import static dev.melberel.wildvariants.variant.Kind.ORBS;
import static dev.melberel.wildvariants.variant.Kind.SPIKES;
import static dev.melberel.wildvariants.variant.Kind.VINES;
import static dev.melberel.wildvariants.variant.Material.ICE;
import static dev.melberel.wildvariants.variant.Material.METAL;
import static dev.melberel.wildvariants.variant.Material.SCALE;
import static dev.melberel.wildvariants.variant.Placement.BOTTOM;
import static dev.melberel.wildvariants.variant.Placement.TOP;
import static dev.melberel.wildvariants.variant.catalog.Dsl.AMETHYST;
import static dev.melberel.wildvariants.variant.catalog.Dsl.ANY;
import static dev.melberel.wildvariants.variant.catalog.Dsl.BLACK;
import static dev.melberel.wildvariants.variant.catalog.Dsl.BONE;
import static dev.melberel.wildvariants.variant.catalog.Dsl.CAVES;
import static dev.melberel.wildvariants.variant.catalog.Dsl.COLD_OCEAN;
import static dev.melberel.wildvariants.variant.catalog.Dsl.CORAL_BLUE;
import static dev.melberel.wildvariants.variant.catalog.Dsl.CORAL_PINK;
import static dev.melberel.wildvariants.variant.catalog.Dsl.CORAL_YELLOW;
import static dev.melberel.wildvariants.variant.catalog.Dsl.CYAN;
import static dev.melberel.wildvariants.variant.catalog.Dsl.DARK_GREY;
import static dev.melberel.wildvariants.variant.catalog.Dsl.DARK_HORN;
import static dev.melberel.wildvariants.variant.catalog.Dsl.DEEP_OCEAN;
import static dev.melberel.wildvariants.variant.catalog.Dsl.GOLD;
import static dev.melberel.wildvariants.variant.catalog.Dsl.GREY;
import static dev.melberel.wildvariants.variant.catalog.Dsl.IRON;
import static dev.melberel.wildvariants.variant.catalog.Dsl.IVORY;
import static dev.melberel.wildvariants.variant.catalog.Dsl.KELP;
import static dev.melberel.wildvariants.variant.catalog.Dsl.LUKEWARM;
import static dev.melberel.wildvariants.variant.catalog.Dsl.LUSH;
import static dev.melberel.wildvariants.variant.catalog.Dsl.MANGROVE;
import static dev.melberel.wildvariants.variant.catalog.Dsl.MOSS_GREEN;
import static dev.melberel.wildvariants.variant.catalog.Dsl.PINK;
import static dev.melberel.wildvariants.variant.catalog.Dsl.PRISMARINE;
import static dev.melberel.wildvariants.variant.catalog.Dsl.QUARTZ;
import static dev.melberel.wildvariants.variant.catalog.Dsl.RED;
import static dev.melberel.wildvariants.variant.catalog.Dsl.RIVER;
import static dev.melberel.wildvariants.variant.catalog.Dsl.SAPPHIRE;
import static dev.melberel.wildvariants.variant.catalog.Dsl.TEAL;
import static dev.melberel.wildvariants.variant.catalog.Dsl.T_ASH;
import static dev.melberel.wildvariants.variant.catalog.Dsl.T_CRIMSON;
import static dev.melberel.wildvariants.variant.catalog.Dsl.T_DARK;
import static dev.melberel.wildvariants.variant.catalog.Dsl.T_DEEP;
import static dev.melberel.wildvariants.variant.catalog.Dsl.T_FROST;
import static dev.melberel.wildvariants.variant.catalog.Dsl.T_GOLD;
import static dev.melberel.wildvariants.variant.catalog.Dsl.T_MOSS;
import static dev.melberel.wildvariants.variant.catalog.Dsl.T_ROSE;
import static dev.melberel.wildvariants.variant.catalog.Dsl.T_TEAL;
import static dev.melberel.wildvariants.variant.catalog.Dsl.VERDIGRIS;
import static dev.melberel.wildvariants.variant.catalog.Dsl.WARM_OCEAN;
import static dev.melberel.wildvariants.variant.catalog.Dsl.YELLOW;
import static dev.melberel.wildvariants.variant.catalog.Dsl.f;
import static dev.melberel.wildvariants.variant.catalog.Dsl.v;

import dev.melberel.wildvariants.variant.SpawnRule;

/** Water mob variants. */
final class WaterMobs {

    /**
     * Private constructor, because the class is used only through its static register method.
     */
    private WaterMobs() {}

    /**
     * Holds SpawnRule values built in this file. Under Java's class-initialisation rules, its
     * field is created the first time register reads SpawnRules.WARM_ONLY, not when WaterMobs
     * itself is loaded.
     */
    private static final class SpawnRules {
        /**
         * A rule built through SpawnRule.biomes from the single namespaced biome id
         * minecraft:warm_ocean. Only the pufferfish reef variant uses it; the other reef and coral
         * variants use the WARM_OCEAN constant from Dsl.
         */
        static final SpawnRule WARM_ONLY = SpawnRule.biomes("minecraft:warm_ocean");
    }

    /**
     * Makes one Catalog.mob call per mob, in source order. Wherever the ICE colour is needed it is
     * written Dsl.ICE, because the unqualified ICE here is the statically imported Material.ICE;
     * the ice cod uses both, as f(CRYSTALS, Dsl.ICE).mat(ICE).
     */
    static void register(Catalog c) {
        // The placoderm pins two IRON armour pieces to HEAD, and the angler's lure colour is a raw
        // int literal instead of a Dsl constant.
        c.mob("cod",
            v("placoderm", "Armored Placoderm", ANY).tint(T_ASH).with(f(ARMOR, IRON).on(HEAD).count(2)),
            v("angler", "Anglercod", ANY).tint(T_DARK).with(f(LURE, 0xFF5A4A3A)),
            v("spiny", "Spiny Cod", ANY).with(f(SPIKES, BONE).count(4)),
            v("ice", "Ice Cod", COLD_OCEAN).tint(T_FROST).with(f(CRYSTALS, Dsl.ICE).mat(ICE).count(3)),
            v("reef", "Reef Cod", WARM_OCEAN).with(f(CORAL, CORAL_YELLOW).count(2))
        );

        // Sockeye passes a raw int to tint instead of a T_ constant. King is the only salmon with
        // stats, passing 1.3, 1.3 and 1.
        c.mob("salmon",
            v("sockeye", "Sockeye Salmon", ANY).tint(0xFFFF8A7A).with(f(FIN, RED)),
            v("king", "King Salmon", ANY).stats(1.3f, 1.3f, 1f).with(f(CROWN, GOLD)),
            v("golden", "Golden Salmon", ANY).tint(T_GOLD).with(f(FIN, GOLD).mat(METAL)),
            v("river", "River Salmon", RIVER).tint(T_MOSS).with(f(MOSS, MOSS_GREEN)),
            v("frost", "Frost Salmon", COLD_OCEAN).tint(T_FROST).with(f(ICICLES, Dsl.ICE).count(3))
        );

        // The lionfish gets six spikes in a raw int colour, and the angelfish scales its fin by
        // 1.3. The mangrove variant is the only entry in this file that spawns under MANGROVE.
        c.mob("tropical_fish",
            v("lionfish", "Lionfish", ANY).with(f(SPIKES, 0xFFE85A3A).count(6)),
            v("angelfish", "Angelfish", ANY).with(f(FIN, YELLOW).size(1.3f)),
            v("lanternfish", "Lanternfish", ANY).with(f(LURE, 0xFF4A4A6A)),
            v("reef", "Reef Fish", WARM_OCEAN).with(f(CORAL, CORAL_PINK).count(2)),
            v("mangrove", "Mangrove Fish", MANGROVE).tint(T_MOSS).with(f(MOSS, MOSS_GREEN))
        );

        // Spikeball's count of 7 is the highest spike count in this file. The reef variant reads
        // SpawnRules.WARM_ONLY, which triggers the holder's initialisation on first use.
        c.mob("pufferfish",
            v("spike", "Spikeball Puffer", ANY).with(f(SPIKES, BONE).count(7)),
            v("crowned", "Crowned Puffer", ANY).with(f(CROWN, GOLD)),
            v("glow", "Glow Puffer", ANY).tint(T_TEAL).with(f(ANTENNAE, 0xFF4A6A6A)),
            v("reef", "Reef Puffer", SpawnRules.WARM_ONLY).with(f(CORAL, CORAL_BLUE).count(2)),
            v("kelp", "Kelp Puffer", LUKEWARM).tint(T_MOSS).with(f(VINES, KELP).count(2))
        );

        // The kraken's stats of 1.6, 1.8 and 1 have the largest first two values passed to stats
        // in this file. The ink and abyssal variants both anchor to BODY, one at BOTTOM and the
        // other at TOP.
        c.mob("squid",
            v("kraken", "Kraken", ANY).stats(1.6f, 1.8f, 1f).with(f(SPIKES, DARK_HORN).count(4)),
            v("vampire", "Vampire Squid", ANY).tint(T_CRIMSON).with(f(ORBS, RED).count(3)),
            v("ink", "Ink Squid", ANY).tint(T_DARK)
                .with(f(FRILL, BLACK).on(BODY).at(BOTTOM)),
            v("abyssal", "Abyssal Squid", DEEP_OCEAN).tint(T_DEEP)
                .with(f(LURE, DARK_GREY).on(BODY).at(TOP)),
            v("frost", "Frost Squid", COLD_OCEAN).tint(T_FROST).with(f(CRYSTALS, Dsl.ICE).count(3))
        );

        // The aurora and crystal variants set no tint, while the lantern and abyss variants both
        // put their feature on BODY at TOP. The lush variant stacks MOSS with three PINK FLOWERS.
        c.mob("glow_squid",
            v("aurora", "Aurora Squid", ANY).with(f(ORBS, 0xFF9CFFD8).count(4)),
            v("crystal", "Crystal Squid", ANY).with(f(CRYSTALS, CYAN).count(4)),
            v("lantern", "Lantern Squid", ANY).with(f(LURE, TEAL).on(BODY).at(TOP)),
            v("abyss", "Abyss Glider", CAVES).tint(T_DEEP)
                .with(f(ANTENNAE, DARK_GREY).on(BODY).at(TOP)),
            v("lush", "Lush Squid", LUSH).with(f(MOSS, MOSS_GREEN), f(FLOWERS, PINK).count(3))
        );

        // The narwhal tints with a raw int and scales its lance by 1.2. The orca combines a T_DARK
        // tint, stats of 1.3, 1.4 and 1, and a fin scaled by 1.5. The knight pins only its crest
        // to HEAD, leaving its three armour pieces without an on call.
        c.mob("dolphin",
            v("narwhal", "Narwhal", ANY).tint(0xFFD8DCE4).with(f(LANCE, IVORY).size(1.2f)),
            v("orca", "Orca", ANY).tint(T_DARK).stats(1.3f, 1.4f, 1f).with(f(FIN, BLACK).size(1.5f)),
            v("knight", "Dolphin Knight", ANY).with(f(ARMOR, IRON).count(3), f(CREST, RED).on(HEAD)),
            v("coral", "Coral Dolphin", WARM_OCEAN).tint(T_ROSE).with(f(CORAL, CORAL_PINK).count(2)),
            v("frost", "Frost Dolphin", COLD_OCEAN).tint(T_FROST).with(f(CRYSTALS, Dsl.ICE).count(3))
        );

        // Dragonlotl scales its frill down to 0.7 and switches its spikes to SCALE material, and
        // the crowned variant shrinks its crown to 0.8.
        c.mob("axolotl",
            v("dragon", "Dragonlotl", ANY).with(f(FRILL, RED).size(0.7f), f(SPIKES, RED).mat(SCALE).count(5)),
            v("crowned", "Axolotl Royale", ANY).with(f(CROWN, GOLD).size(0.8f)),
            v("geode", "Geode Axolotl", ANY).with(f(CRYSTALS, AMETHYST).count(3)),
            v("glow", "Glowtl", LUSH).tint(T_TEAL).with(f(ANTENNAE, 0xFF4A8A6A)),
            v("abyssal", "Abyssal Axolotl", CAVES).tint(T_DEEP).with(f(LURE, DARK_GREY))
        );

        // The coral variant adds two CORAL features in different colours. Only the blue one gets
        // seed(2) and count 2; the pink one keeps what f builds.
        c.mob("guardian",
            v("crystal", "Crystal Guardian", ANY).with(f(CRYSTALS, PRISMARINE).count(4)),
            v("plated", "Plated Guardian", ANY).with(f(ARMOR, PRISMARINE).mat(SCALE)),
            v("horned", "Horned Guardian", ANY).with(f(HORNS_UP, BONE).size(1.2f)),
            v("coral", "Coral Guardian", WARM_OCEAN)
                .with(f(CORAL, CORAL_PINK), f(CORAL, CORAL_BLUE).seed(2).count(2)),
            v("abyssal", "Abyssal Guardian", DEEP_OCEAN).tint(T_DEEP).with(f(LURE, DARK_GREY))
        );

        // Ancient's 12 barnacles are the largest count in this file. The coral variant repeats the
        // guardian's two-colour pattern, with counts 4 and 3 and seed(7) on the blue feature.
        c.mob("elder_guardian",
            v("crowned", "Elder Monarch", ANY).with(f(CROWN, GOLD)),
            v("ancient", "Ancient Elder", ANY)
                .with(f(BARNACLES, BONE).count(12), f(MOSS, KELP)),
            v("crystal", "Crystal Elder", ANY).with(f(CRYSTALS, CYAN).count(6).size(1.2f)),
            v("frost", "Frost Elder", COLD_OCEAN).tint(T_FROST).with(f(ICICLES, Dsl.ICE).count(8)),
            v("coral", "Coral Elder", WARM_OCEAN)
                .with(f(CORAL, CORAL_PINK).count(4), f(CORAL, CORAL_BLUE).seed(7).count(3))
        );

        // The sunken king tints with T_TEAL and makes its VERDIGRIS crown METAL. The coral variant
        // pins the pink coral to HEAD and leaves two blue pieces without an on call.
        c.mob("drowned",
            v("barnacled", "Barnacled Drowned", ANY).with(f(BARNACLES, BONE).count(7)),
            v("kelp", "Kelp-Draped Drowned", ANY).with(f(VINES, KELP).count(3), f(MOSS, KELP).on(HEAD)),
            v("sunken_king", "Sunken King", ANY).tint(T_TEAL).with(f(CROWN, VERDIGRIS).mat(METAL)),
            v("coral", "Coral Drowned", WARM_OCEAN)
                .with(f(CORAL, CORAL_PINK).on(HEAD), f(CORAL, CORAL_BLUE).count(2)),
            v("lurker", "Abyssal Lurker", DEEP_OCEAN).tint(T_DEEP).with(f(LURE, DARK_GREY))
        );

        // Four of the five features target the part named "shell"; only the golden variant's GEM
        // feature sets no part.
        c.mob("nautilus",
            v("pearl", "Pearl Nautilus", ANY).with(f(CRYSTALS, QUARTZ).parts("shell").count(3)),
            v("spiked", "Spiked Nautilus", ANY).with(f(SPIKES, BONE).parts("shell").count(5)),
            v("golden", "Golden Nautilus", ANY).tint(T_GOLD).with(f(GEM, SAPPHIRE)),
            v("reef", "Reef Nautilus", WARM_OCEAN).with(f(CORAL, CORAL_PINK).parts("shell").count(3)),
            v("frost", "Frost Nautilus", COLD_OCEAN).tint(T_FROST).with(f(ICICLES, Dsl.ICE).parts("shell").count(4))
        );

        // Follows the nautilus's shell-part pattern, except the abyssal lure, which names no part.
        // Dead coral reuses CORAL with GREY instead of a CORAL_ colour constant.
        c.mob("zombie_nautilus",
            v("barnacled", "Barnacled Nautilus", ANY).with(f(BARNACLES, BONE).parts("shell").count(9)),
            v("kelp", "Kelp-Choked Nautilus", ANY).with(f(VINES, KELP).parts("shell").count(3)),
            v("bone", "Bone Nautilus", ANY).with(f(SPIKES, BONE).parts("shell").count(5)),
            v("dead_coral", "Dead Coral Nautilus", WARM_OCEAN).with(f(CORAL, GREY).parts("shell").count(3)),
            v("abyssal", "Abyssal Nautilus", DEEP_OCEAN).tint(T_DEEP).with(f(LURE, DARK_GREY))
        );
    }
}
