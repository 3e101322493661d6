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
import static dev.melberel.wildvariants.variant.catalog.Dsl.ANY;
import static dev.melberel.wildvariants.variant.catalog.Dsl.CAVES;
import static dev.melberel.wildvariants.variant.catalog.Dsl.COLD_OCEAN;
import static dev.melberel.wildvariants.variant.catalog.Dsl.DEEP_OCEAN;
import static dev.melberel.wildvariants.variant.catalog.Dsl.LUKEWARM;
import static dev.melberel.wildvariants.variant.catalog.Dsl.LUSH;
import static dev.melberel.wildvariants.variant.catalog.Dsl.MANGROVE;
import static dev.melberel.wildvariants.variant.catalog.Dsl.RIVER;
import static dev.melberel.wildvariants.variant.catalog.Dsl.WARM_OCEAN;
import static dev.melberel.wildvariants.variant.catalog.Dsl.f;
import static dev.melberel.wildvariants.variant.catalog.Dsl.v;

import dev.melberel.wildvariants.variant.SpawnRule;

/** Water mob variants. */
final class WaterMobs {

    /**
     * Static holder for register. The private constructor keeps the class from being instantiated.
     */
    private WaterMobs() {}

    /**
     * Spawn rules local to this file, used where a shared Dsl constant is not used.
     */
    private static final class SpawnRules {
        /**
         * Matches the single biome id minecraft:warm_ocean. Only the reef pufferfish uses it,
         * while every other warm-water variant here uses Dsl.WARM_OCEAN, so editing one leaves the
         * other untouched.
         */
        static final SpawnRule WARM_ONLY = SpawnRule.biomes("minecraft:warm_ocean");
    }

    /**
     * Registers five variants per water mob: three ANY first, then two tied to a biome group. Ids
     * such as "reef", "frost" and "coral" repeat across mobs and are distinct only within one
     * c.mob call.
     */
    static void register(Catalog c) {
        c.mob("cod",
            v("placoderm", "Armored Placoderm", ANY).tint(0xFFA4A4A8).with(f(ARMOR, 0xFFDCDCDC).on(HEAD).count(2)),
            v("angler", "Anglercod", ANY).tint(0xFF54545E).with(f(LURE, 0xFF5A4A3A)),
            v("spiny", "Spiny Cod", ANY).with(f(SPIKES, 0xFFE6DEC6).count(4)),
            v("ice", "Ice Cod", COLD_OCEAN).tint(0xFFC4E4FF).with(f(CRYSTALS, 0xFFB8E4FF).mat(ICE).count(3)),
            v("reef", "Reef Cod", WARM_OCEAN).with(f(CORAL, 0xFFF2D44A).count(2))
        );

        // King Salmon is the only salmon that calls stats. Its third value stays 1f, as in every
        // other stats call here.
        c.mob("salmon",
            v("sockeye", "Sockeye Salmon", ANY).tint(0xFFFF8A7A).with(f(FIN, 0xFFD83A3A)),
            v("king", "King Salmon", ANY).stats(1.3f, 1.3f, 1f).with(f(CROWN, 0xFFFFD447)),
            v("golden", "Golden Salmon", ANY).tint(0xFFFFE48A).with(f(FIN, 0xFFFFD447).mat(METAL)),
            v("river", "River Salmon", RIVER).tint(0xFFB4D89A).with(f(MOSS, 0xFF6A9A36)),
            v("frost", "Frost Salmon", COLD_OCEAN).tint(0xFFC4E4FF).with(f(ICICLES, 0xFFB8E4FF).count(3))
        );

        c.mob("tropical_fish",
            v("lionfish", "Lionfish", ANY).with(f(SPIKES, 0xFFE85A3A).count(6)),
            v("angelfish", "Angelfish", ANY).with(f(FIN, 0xFFF4E04A).size(1.3f)),
            v("lanternfish", "Lanternfish", ANY).with(f(LURE, 0xFF4A4A6A)),
            v("reef", "Reef Fish", WARM_OCEAN).with(f(CORAL, 0xFFF0607E).count(2)),
            v("mangrove", "Mangrove Fish", MANGROVE).tint(0xFFB4D89A).with(f(MOSS, 0xFF6A9A36))
        );

        // Reef Puffer takes its rule from SpawnRules.WARM_ONLY, not from WARM_OCEAN as the other
        // reef variants do.
        c.mob("pufferfish",
            v("spike", "Spikeball Puffer", ANY).with(f(SPIKES, 0xFFE6DEC6).count(7)),
            v("crowned", "Crowned Puffer", ANY).with(f(CROWN, 0xFFFFD447)),
            v("glow", "Glow Puffer", ANY).tint(0xFF8ADCD4).with(f(ANTENNAE, 0xFF4A6A6A)),
            v("reef", "Reef Puffer", SpawnRules.WARM_ONLY).with(f(CORAL, 0xFF4A86F0).count(2)),
            v("kelp", "Kelp Puffer", LUKEWARM).tint(0xFFB4D89A).with(f(VINES, 0xFF4A8A3A).count(2))
        );

        // Ink and abyssal squid anchor to BODY and choose BOTTOM or TOP placement. The other squid
        // variants keep the defaults of f.
        c.mob("squid",
            v("kraken", "Kraken", ANY).stats(1.6f, 1.8f, 1f).with(f(SPIKES, 0xFF5A4636).count(4)),
            v("vampire", "Vampire Squid", ANY).tint(0xFFF09090).with(f(ORBS, 0xFFD83A3A).count(3)),
            v("ink", "Ink Squid", ANY).tint(0xFF54545E)
                .with(f(FRILL, 0xFF2E2A2C).on(BODY).at(BOTTOM)),
            v("abyssal", "Abyssal Squid", DEEP_OCEAN).tint(0xFF8494C4)
                .with(f(LURE, 0xFF545458).on(BODY).at(TOP)),
            v("frost", "Frost Squid", COLD_OCEAN).tint(0xFFC4E4FF).with(f(CRYSTALS, 0xFFB8E4FF).count(3))
        );

        c.mob("glow_squid",
            v("aurora", "Aurora Squid", ANY).with(f(ORBS, 0xFF9CFFD8).count(4)),
            v("crystal", "Crystal Squid", ANY).with(f(CRYSTALS, 0xFF4AD8E8).count(4)),
            v("lantern", "Lantern Squid", ANY).with(f(LURE, 0xFF2FA89A).on(BODY).at(TOP)),
            v("abyss", "Abyss Glider", CAVES).tint(0xFF8494C4)
                .with(f(ANTENNAE, 0xFF545458).on(BODY).at(TOP)),
            v("lush", "Lush Squid", LUSH).with(f(MOSS, 0xFF6A9A36), f(FLOWERS, 0xFFF078B0).count(3))
        );

        // Orca is the only variant in this file that sets both a tint and stats, and its fin is
        // scaled 1.5x.
        c.mob("dolphin",
            v("narwhal", "Narwhal", ANY).tint(0xFFD8DCE4).with(f(LANCE, 0xFFF2E8CC).size(1.2f)),
            v("orca", "Orca", ANY).tint(0xFF54545E).stats(1.3f, 1.4f, 1f).with(f(FIN, 0xFF2E2A2C).size(1.5f)),
            v("knight", "Dolphin Knight", ANY).with(f(ARMOR, 0xFFDCDCDC).count(3), f(CREST, 0xFFD83A3A).on(HEAD)),
            v("coral", "Coral Dolphin", WARM_OCEAN).tint(0xFFFFC4D8).with(f(CORAL, 0xFFF0607E).count(2)),
            v("frost", "Frost Dolphin", COLD_OCEAN).tint(0xFFC4E4FF).with(f(CRYSTALS, 0xFFB8E4FF).count(3))
        );

        c.mob("axolotl",
            v("dragon", "Dragonlotl", ANY).with(f(FRILL, 0xFFD83A3A).size(0.7f), f(SPIKES, 0xFFD83A3A).mat(SCALE).count(5)),
            v("crowned", "Axolotl Royale", ANY).with(f(CROWN, 0xFFFFD447).size(0.8f)),
            v("geode", "Geode Axolotl", ANY).with(f(CRYSTALS, 0xFFB878F8).count(3)),
            v("glow", "Glowtl", LUSH).tint(0xFF8ADCD4).with(f(ANTENNAE, 0xFF4A8A6A)),
            v("abyssal", "Abyssal Axolotl", CAVES).tint(0xFF8494C4).with(f(LURE, 0xFF545458))
        );

        // Coral Guardian has two CORAL features that differ in colour and count. Only the second
        // also sets seed(2).
        c.mob("guardian",
            v("crystal", "Crystal Guardian", ANY).with(f(CRYSTALS, 0xFF6CC8B4).count(4)),
            v("plated", "Plated Guardian", ANY).with(f(ARMOR, 0xFF6CC8B4).mat(SCALE)),
            v("horned", "Horned Guardian", ANY).with(f(HORNS_UP, 0xFFE6DEC6).size(1.2f)),
            v("coral", "Coral Guardian", WARM_OCEAN)
                .with(f(CORAL, 0xFFF0607E), f(CORAL, 0xFF4A86F0).seed(2).count(2)),
            v("abyssal", "Abyssal Guardian", DEEP_OCEAN).tint(0xFF8494C4).with(f(LURE, 0xFF545458))
        );

        // The elder variants use higher counts than the plain guardian: 12 barnacles, 8 icicles,
        // and 6 crystals at 1.2x size. Coral Elder's second coral sets seed(7), and its first sets
        // none.
        c.mob("elder_guardian",
            v("crowned", "Elder Monarch", ANY).with(f(CROWN, 0xFFFFD447)),
            v("ancient", "Ancient Elder", ANY)
                .with(f(BARNACLES, 0xFFE6DEC6).count(12), f(MOSS, 0xFF4A8A3A)),
            v("crystal", "Crystal Elder", ANY).with(f(CRYSTALS, 0xFF4AD8E8).count(6).size(1.2f)),
            v("frost", "Frost Elder", COLD_OCEAN).tint(0xFFC4E4FF).with(f(ICICLES, 0xFFB8E4FF).count(8)),
            v("coral", "Coral Elder", WARM_OCEAN)
                .with(f(CORAL, 0xFFF0607E).count(4), f(CORAL, 0xFF4A86F0).seed(7).count(3))
        );

        // Coral Drowned puts one coral on HEAD and two more, count(2), at the default anchor.
        c.mob("drowned",
            v("barnacled", "Barnacled Drowned", ANY).with(f(BARNACLES, 0xFFE6DEC6).count(7)),
            v("kelp", "Kelp-Draped Drowned", ANY).with(f(VINES, 0xFF4A8A3A).count(3), f(MOSS, 0xFF4A8A3A).on(HEAD)),
            v("sunken_king", "Sunken King", ANY).tint(0xFF8ADCD4).with(f(CROWN, 0xFF5FBFA0).mat(METAL)),
            v("coral", "Coral Drowned", WARM_OCEAN)
                .with(f(CORAL, 0xFFF0607E).on(HEAD), f(CORAL, 0xFF4A86F0).count(2)),
            v("lurker", "Abyssal Lurker", DEEP_OCEAN).tint(0xFF8494C4).with(f(LURE, 0xFF545458))
        );

        // The shell features name the "shell" part as a plain string, which the compiler does not
        // check. Golden Nautilus's GEM names no part.
        c.mob("nautilus",
            v("pearl", "Pearl Nautilus", ANY).with(f(CRYSTALS, 0xFFF4EEE6).parts("shell").count(3)),
            v("spiked", "Spiked Nautilus", ANY).with(f(SPIKES, 0xFFE6DEC6).parts("shell").count(5)),
            v("golden", "Golden Nautilus", ANY).tint(0xFFFFE48A).with(f(GEM, 0xFF3A6CF0)),
            v("reef", "Reef Nautilus", WARM_OCEAN).with(f(CORAL, 0xFFF0607E).parts("shell").count(3)),
            v("frost", "Frost Nautilus", COLD_OCEAN).tint(0xFFC4E4FF).with(f(ICICLES, 0xFFB8E4FF).parts("shell").count(4))
        );

        // Follows the nautilus layout with decayed themes. Abyssal's LURE, like the golden
        // nautilus's GEM, names no part, while every other feature targets "shell".
        c.mob("zombie_nautilus",
            v("barnacled", "Barnacled Nautilus", ANY).with(f(BARNACLES, 0xFFE6DEC6).parts("shell").count(9)),
            v("kelp", "Kelp-Choked Nautilus", ANY).with(f(VINES, 0xFF4A8A3A).parts("shell").count(3)),
            v("bone", "Bone Nautilus", ANY).with(f(SPIKES, 0xFFE6DEC6).parts("shell").count(5)),
            v("dead_coral", "Dead Coral Nautilus", WARM_OCEAN).with(f(CORAL, 0xFF9A9A9A).parts("shell").count(3)),
            v("abyssal", "Abyssal Nautilus", DEEP_OCEAN).tint(0xFF8494C4).with(f(LURE, 0xFF545458))
        );
    }
}
