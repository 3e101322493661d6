/*
 * Fills a catalog with variant definitions for twenty-two mob ids, using one catalog call per mob.
 * register is the only entry point. Each call hands the catalog a mob id plus five variant
 * builders chained from the shared Dsl helpers. Each builder sets a variant id, a display name and
 * a spawn rule, may add a tint, stats or a giant or runt marker, and attaches a list of features.
 * Every mob follows the same shape: three variants with the ANY rule, then two tied to a narrower
 * rule. The nested SpawnRules class builds two extra rules from biome id lists, used once each by
 * the bee and sniffer entries.
 */
package dev.melberel.wildvariants.variant.catalog;

import dev.melberel.wildvariants.variant.Anchor;
import dev.melberel.wildvariants.variant.Kind;
import dev.melberel.wildvariants.variant.Material;
import dev.melberel.wildvariants.variant.Placement;
import dev.melberel.wildvariants.variant.SpawnRule;

import static dev.melberel.wildvariants.variant.catalog.Dsl.AMETHYST;
import static dev.melberel.wildvariants.variant.catalog.Dsl.ANY;
import static dev.melberel.wildvariants.variant.catalog.Dsl.BADLANDS;
import static dev.melberel.wildvariants.variant.catalog.Dsl.BAMBOO;
import static dev.melberel.wildvariants.variant.catalog.Dsl.BASALT;
import static dev.melberel.wildvariants.variant.catalog.Dsl.BEACH;
import static dev.melberel.wildvariants.variant.catalog.Dsl.BLACK;
import static dev.melberel.wildvariants.variant.catalog.Dsl.BONE;
import static dev.melberel.wildvariants.variant.catalog.Dsl.BROWN;
import static dev.melberel.wildvariants.variant.catalog.Dsl.CAVES;
import static dev.melberel.wildvariants.variant.catalog.Dsl.CHERRY;
import static dev.melberel.wildvariants.variant.catalog.Dsl.CHERRY_PINK;
import static dev.melberel.wildvariants.variant.catalog.Dsl.COLD;
import static dev.melberel.wildvariants.variant.catalog.Dsl.COPPER;
import static dev.melberel.wildvariants.variant.catalog.Dsl.CORAL_BLUE;
import static dev.melberel.wildvariants.variant.catalog.Dsl.CORAL_PINK;
import static dev.melberel.wildvariants.variant.catalog.Dsl.CYAN;
import static dev.melberel.wildvariants.variant.catalog.Dsl.DARK_BROWN;
import static dev.melberel.wildvariants.variant.catalog.Dsl.DARK_GREY;
import static dev.melberel.wildvariants.variant.catalog.Dsl.DARK_HORN;
import static dev.melberel.wildvariants.variant.catalog.Dsl.DARK_LEAF;
import static dev.melberel.wildvariants.variant.catalog.Dsl.DESERT;
import static dev.melberel.wildvariants.variant.catalog.Dsl.EMERALD;
import static dev.melberel.wildvariants.variant.catalog.Dsl.FIRE;
import static dev.melberel.wildvariants.variant.catalog.Dsl.FLOWERY;
import static dev.melberel.wildvariants.variant.catalog.Dsl.FOREST;
import static dev.melberel.wildvariants.variant.catalog.Dsl.GOLD;
import static dev.melberel.wildvariants.variant.catalog.Dsl.GREY;
import static dev.melberel.wildvariants.variant.catalog.Dsl.ICE;
import static dev.melberel.wildvariants.variant.catalog.Dsl.ICY;
import static dev.melberel.wildvariants.variant.catalog.Dsl.IRON;
import static dev.melberel.wildvariants.variant.catalog.Dsl.IVORY;
import static dev.melberel.wildvariants.variant.catalog.Dsl.JUNGLE;
import static dev.melberel.wildvariants.variant.catalog.Dsl.LEAF;
import static dev.melberel.wildvariants.variant.catalog.Dsl.MANGROVE;
import static dev.melberel.wildvariants.variant.catalog.Dsl.MOSS_GREEN;
import static dev.melberel.wildvariants.variant.catalog.Dsl.ORANGE;
import static dev.melberel.wildvariants.variant.catalog.Dsl.PEAKS;
import static dev.melberel.wildvariants.variant.catalog.Dsl.PINK;
import static dev.melberel.wildvariants.variant.catalog.Dsl.PURPLE_FIRE;
import static dev.melberel.wildvariants.variant.catalog.Dsl.RED;
import static dev.melberel.wildvariants.variant.catalog.Dsl.RUBY;
import static dev.melberel.wildvariants.variant.catalog.Dsl.RUSTY;
import static dev.melberel.wildvariants.variant.catalog.Dsl.SAND;
import static dev.melberel.wildvariants.variant.catalog.Dsl.SAPPHIRE;
import static dev.melberel.wildvariants.variant.catalog.Dsl.SAVANNA;
import static dev.melberel.wildvariants.variant.catalog.Dsl.SNOW;
import static dev.melberel.wildvariants.variant.catalog.Dsl.SNOWY_BEACH;
import static dev.melberel.wildvariants.variant.catalog.Dsl.SOUL;
import static dev.melberel.wildvariants.variant.catalog.Dsl.SOUL_FIRE;
import static dev.melberel.wildvariants.variant.catalog.Dsl.SWAMP;
import static dev.melberel.wildvariants.variant.catalog.Dsl.TAIGA;
import static dev.melberel.wildvariants.variant.catalog.Dsl.TAN_HORN;
import static dev.melberel.wildvariants.variant.catalog.Dsl.T_ASH;
import static dev.melberel.wildvariants.variant.catalog.Dsl.T_BROWN;
import static dev.melberel.wildvariants.variant.catalog.Dsl.T_CANYON;
import static dev.melberel.wildvariants.variant.catalog.Dsl.T_COPPER;
import static dev.melberel.wildvariants.variant.catalog.Dsl.T_CRIMSON;
import static dev.melberel.wildvariants.variant.catalog.Dsl.T_DARK;
import static dev.melberel.wildvariants.variant.catalog.Dsl.T_EMBER;
import static dev.melberel.wildvariants.variant.catalog.Dsl.T_FROST;
import static dev.melberel.wildvariants.variant.catalog.Dsl.T_GOLD;
import static dev.melberel.wildvariants.variant.catalog.Dsl.T_INFERNAL;
import static dev.melberel.wildvariants.variant.catalog.Dsl.T_LEAF;
import static dev.melberel.wildvariants.variant.catalog.Dsl.T_MOSS;
import static dev.melberel.wildvariants.variant.catalog.Dsl.T_PALE;
import static dev.melberel.wildvariants.variant.catalog.Dsl.T_ROSE;
import static dev.melberel.wildvariants.variant.catalog.Dsl.T_RUST;
import static dev.melberel.wildvariants.variant.catalog.Dsl.T_SAND;
import static dev.melberel.wildvariants.variant.catalog.Dsl.T_SHADOW;
import static dev.melberel.wildvariants.variant.catalog.Dsl.T_SOUL;
import static dev.melberel.wildvariants.variant.catalog.Dsl.T_SUNNY;
import static dev.melberel.wildvariants.variant.catalog.Dsl.T_VOID;
import static dev.melberel.wildvariants.variant.catalog.Dsl.VERDIGRIS;
import static dev.melberel.wildvariants.variant.catalog.Dsl.WHITE;
import static dev.melberel.wildvariants.variant.catalog.Dsl.YELLOW;
import static dev.melberel.wildvariants.variant.catalog.Dsl.f;

/**
 * Variants for wild animals, golems, villagers and other friendly mobs.
 */
final class WildMobs {

    /**
     * The private constructor stops the class from being instantiated, so the static register
     * method is its whole surface; the class itself is package-private, so only code in the
     * catalog package can reach it.
     */
    private WildMobs() {}

    /**
     * Adds mobs in a fixed order, one Catalog.mob call per mob id, and returns nothing. No check
     * is made here for repeats, so calling register twice sends every definition twice. Variant
     * ids in this file are distinct only within one mob's list: golden appears under ocelot, panda
     * and armadillo, and frost under wolf and turtle.
     */
    static void register(Catalog c) {
        // In every Dsl.v call below, the third argument is the spawn rule; the bee entry passes a
        // SpawnRule there directly. Here lynx, lucky and witch_cat use ANY, while lion and
        // snow_leopard are limited to SAVANNA and COLD. Lynx shows that with takes several
        // features at once, each with its own chain, so size 0.8f touches only the ears. Lucky Cat
        // positions its gem with at(Placement.CHIN) rather than an on(Anchor) call.
        c.mob("cat",
            Dsl.v("lynx", "Lynx", ANY).tint(0xFFE8D0B0)
                .with(f(Kind.EARS_POINTY, 0xFF8A6A4A).size(0.8f), f(Kind.WHISKERS, WHITE)),
            Dsl.v("lucky", "Lucky Cat", ANY)
                .with(f(Kind.SCARF, RED), f(Kind.GEM, GOLD).at(Placement.CHIN)),
            Dsl.v("witch_cat", "Witch's Cat", ANY).tint(T_SHADOW).with(f(Kind.HAT_WIZARD, 0xFF5A2A8A)),
            Dsl.v("lion", "Little Lion", SAVANNA).tint(T_SUNNY).with(f(Kind.MANE, 0xFFC8843A)),
            Dsl.v("snow_leopard", "Snow Leopard", COLD).tint(T_FROST)
                .with(f(Kind.TAIL_PLUME, SNOW).mat(Material.FUR).size(0.7f)));

        // Tiger Cub is the only ocelot with stats, three positional floats (1.25f, 1.3f, 1.0f).
        // The same three-float shape appears on the queen bee, the bumblebee and the megabat. tint
        // accepts either a literal hex value beginning 0xFF, as on clouded and tiger, or a shared
        // T_ constant such as T_GOLD.
        c.mob("ocelot",
            Dsl.v("clouded", "Clouded Leopard", ANY).tint(0xFFB8C0C8)
                .with(f(Kind.EARS_POINTY, DARK_GREY).size(0.7f)),
            Dsl.v("golden", "Golden Ocelot", ANY).tint(T_GOLD).with(f(Kind.GEM, EMERALD)),
            Dsl.v("tiger", "Tiger Cub", ANY).tint(0xFFFFB070).stats(1.25f, 1.3f, 1.0f)
                .with(f(Kind.WHISKERS, WHITE)),
            Dsl.v("jaguar", "Black Jaguar", JUNGLE).tint(T_DARK).with(f(Kind.WHISKERS, GREY)),
            Dsl.v("bamboo_stalker", "Bamboo Stalker", BAMBOO).tint(T_LEAF).with(f(Kind.MOSS, LEAF)));

        // Dire Wolf uses giant() with no tint, while the grizzly below combines both. Counts and
        // sizes are set per feature, so the dire wolf's four spikes at 0.7f leave its mane at 0.9f
        // untouched.
        c.mob("wolf",
            Dsl.v("dire", "Dire Wolf", ANY).giant()
                .with(f(Kind.MANE, DARK_GREY).size(0.9f), f(Kind.SPIKES, BONE).count(4).size(0.7f)),
            Dsl.v("hellhound", "Hellhound", ANY).tint(T_INFERNAL)
                .with(f(Kind.HORNS_DEVIL, BLACK), f(Kind.FLAMES, FIRE).count(4)),
            Dsl.v("moon", "Moon Wolf", ANY).tint(T_PALE)
                .with(f(Kind.HALO, 0xFFE8F0FF), f(Kind.GEM, SAPPHIRE)),
            Dsl.v("frost", "Frost Wolf", COLD).tint(T_FROST)
                .with(f(Kind.ICICLES, ICE), f(Kind.CRYSTALS, ICE).count(3).size(0.7f)),
            Dsl.v("thicket", "Thicket Wolf", FOREST).tint(T_MOSS)
                .with(f(Kind.MOSS, MOSS_GREEN), f(Kind.FLOWERS, PINK).count(3)));

        // Kitsune's flames carry the only on(Anchor.TAIL) call in this file; every other on() call
        // picks HEAD or BODY. The kitsune chains on, count and size on one feature before adding a
        // second feature, a ruby gem, in the same with call.
        c.mob("fox",
            Dsl.v("kitsune", "Kitsune", ANY).tint(0xFFFFF0E8)
                .with(f(Kind.FLAMES, SOUL_FIRE).on(Anchor.TAIL).count(3).size(0.7f), f(Kind.GEM, RUBY)),
            Dsl.v("silver", "Silver Fox", ANY).tint(0xFFB4B8C4).with(f(Kind.SCARF, SAPPHIRE)),
            Dsl.v("maple", "Maple Fox", ANY).tint(0xFFFF9860).with(f(Kind.FLOWERS, ORANGE).count(4)),
            Dsl.v("fennec", "Fennec Fox", DESERT).tint(T_SAND).with(f(Kind.EARS_LONG, SAND).size(0.9f)),
            Dsl.v("aurora", "Aurora Fox", COLD).tint(T_FROST).with(f(Kind.ORBS, 0xFF9CFFD8).count(3)));

        // Red Panda is the only variant here that calls runt(). Sakura adds two FLOWERS features
        // of the same colour: one with on(Anchor.HEAD) and count 3, the other with no on() call
        // and count 4. This shows that one variant can hold the same Kind twice. Bamboo Grove has
        // no tint, and its sapling uses the two-argument second(Material.LEAF, colour) form.
        c.mob("panda",
            Dsl.v("red_panda", "Red Panda", ANY).tint(0xFFF09058).runt()
                .with(f(Kind.TAIL_PLUME, 0xFFC8682A).mat(Material.FUR)),
            Dsl.v("sakura", "Sakura Panda", ANY).tint(T_ROSE)
                .with(f(Kind.FLOWERS, CHERRY_PINK).on(Anchor.HEAD).count(3), f(Kind.FLOWERS, CHERRY_PINK).count(4)),
            Dsl.v("golden", "Golden Panda", ANY).tint(T_GOLD).with(f(Kind.GEM, GOLD)),
            Dsl.v("bamboo_grove", "Bamboo Grove Panda", BAMBOO)
                .with(f(Kind.SAPLING, 0xFF8AB040).second(Material.LEAF, 0xFF7AC040)),
            Dsl.v("mossy", "Mossy Panda", JUNGLE).tint(T_MOSS)
                .with(f(Kind.MOSS, MOSS_GREEN), f(Kind.VINES, LEAF)));

        // Grizzly is the one variant that calls both tint and giant. Glacier and frostfang share
        // T_FROST but use different rules, COLD and ICY. Frostfang's tusks pair the ICE colour
        // constant with mat(Material.ICE), so colour and material are set by separate calls.
        c.mob("polar_bear",
            Dsl.v("grizzly", "Grizzly", ANY).tint(0xFF9A6A48).giant()
                .with(f(Kind.MANE, DARK_BROWN).size(0.8f)),
            Dsl.v("cave_bear", "Cave Bear", ANY).tint(T_ASH).with(f(Kind.ROCKS, GREY)),
            Dsl.v("spirit", "Spirit Bear", ANY).tint(T_PALE)
                .with(f(Kind.FLAMES, SOUL_FIRE).count(3), f(Kind.HALO, SOUL_FIRE)),
            Dsl.v("glacier", "Glacier Bear", COLD).tint(T_FROST)
                .with(f(Kind.CRYSTALS, ICE), f(Kind.ICICLES, ICE)),
            Dsl.v("frostfang", "Frostfang", ICY).tint(T_FROST)
                .with(f(Kind.TUSKS, ICE).mat(Material.ICE), f(Kind.MANE, SNOW).size(0.8f)));

        // Queen Bee and Fuzzy Bumblebee both call stats. The bumblebee calls it before tint and
        // the queen before with, so stats sits in the same builder chain as the other calls.
        // Honeycomb Bee is the first code in register to read the nested SpawnRules class.
        // Evaluating that argument triggers the class's static initialisation, which builds both
        // biome-list rules at once.
        c.mob("bee",
            Dsl.v("queen", "Queen Bee", ANY).stats(1.25f, 1.5f, 1.0f).with(f(Kind.CROWN, GOLD).size(0.8f)),
            Dsl.v("bumble", "Fuzzy Bumblebee", ANY).stats(1.2f, 1.1f, 0.95f).tint(0xFFFFE8A0)
                .with(f(Kind.MANE, 0xFFF0C84A).size(0.6f)),
            Dsl.v("amethyst", "Amethyst Bee", ANY).with(f(Kind.CRYSTALS, AMETHYST).count(3).size(0.6f)),
            Dsl.v("blossom", "Blossom Bee", FLOWERY).tint(T_ROSE)
                .with(f(Kind.FLOWERS, CHERRY_PINK).count(2)),
            Dsl.v("honeycomb", "Honeycomb Bee", SpawnRules.BEE_MEADOWS).with(f(Kind.ARMOR, 0xFFF0B030).count(3)));

        // Every allay variant attaches exactly one feature. Crystal and snowflake both use
        // CRYSTALS with count 3 and size 0.6f. Crystal puts AMETHYST crystals on the head.
        // Snowflake makes no on() call, uses ICE and adds the T_FROST tint.
        c.mob("allay",
            Dsl.v("angel", "Angel Allay", ANY).with(f(Kind.HALO, GOLD)),
            Dsl.v("melody", "Melody Allay", ANY).with(f(Kind.ORBS, CYAN).count(3).size(0.7f)),
            Dsl.v("crystal", "Crystal Allay", ANY)
                .with(f(Kind.CRYSTALS, AMETHYST).on(Anchor.HEAD).count(3).size(0.6f)),
            Dsl.v("forest", "Forest Allay", FOREST).tint(T_LEAF)
                .with(f(Kind.FLOWERS, YELLOW).on(Anchor.HEAD).count(3)),
            Dsl.v("snowflake", "Snowflake Allay", COLD).tint(T_FROST)
                .with(f(Kind.CRYSTALS, ICE).count(3).size(0.6f)));

        // Counts are chosen per variant: spiked gets five spikes and pangolin six plates. Golden
        // Armadillo reuses the id golden, which is also used under ocelot and panda. Thornback
        // uses the SAVANNA rule and no tint, while canyon uses BADLANDS with T_CANYON.
        c.mob("armadillo",
            Dsl.v("spiked", "Spiked Armadillo", ANY).with(f(Kind.SPIKES, BONE).count(5)),
            Dsl.v("golden", "Golden Armadillo", ANY).tint(T_GOLD).with(f(Kind.ARMOR, GOLD)),
            Dsl.v("pangolin", "Pangolin", ANY).tint(T_BROWN).with(f(Kind.PLATES, BROWN).count(6)),
            Dsl.v("canyon", "Canyon Armadillo", BADLANDS).tint(T_CANYON).with(f(Kind.ROCKS, 0xFFC0703A)),
            Dsl.v("thornback", "Thornback", SAVANNA).with(f(Kind.CACTUS, LEAF)));

        // Megabat's stats, 1.8f and 1.6f for the first two values, are the largest passed to stats
        // in this file; tiger passes 1.25f and 1.3f, and queen bee 1.25f and 1.5f. Fruit and mega
        // both use EARS_POINTY, at sizes 0.7f and 0.8f. Geode Bat shares the CAVES rule with the
        // rusty copper golem.
        c.mob("bat",
            Dsl.v("vampire", "Vampire Bat", ANY).tint(T_CRIMSON)
                .with(f(Kind.HORNS_DEVIL, BLACK).size(0.8f)),
            Dsl.v("ghost", "Ghost Bat", ANY).tint(T_PALE)
                .with(f(Kind.FLAMES, SOUL_FIRE).count(2).size(0.6f)),
            Dsl.v("mega", "Megabat", ANY).stats(1.8f, 1.6f, 1.0f)
                .with(f(Kind.EARS_POINTY, DARK_BROWN).size(0.8f)),
            Dsl.v("fruit", "Fruit Bat", JUNGLE).tint(0xFFFFB878)
                .with(f(Kind.EARS_POINTY, 0xFF8A5A3A).size(0.7f)),
            Dsl.v("geode", "Geode Bat", CAVES).with(f(Kind.CRYSTALS, AMETHYST).count(2).size(0.6f)));

        // Macaw's tail plume and cockatoo's crest both use size 1.3f. Together with the sniffer's
        // 1.2f tusks, these are the only sizes above 1 in this file. Jungle Crown has no tint and
        // only a pair of flowers on the head.
        c.mob("parrot",
            Dsl.v("macaw", "Scarlet Macaw", ANY).tint(0xFFFF9A8A)
                .with(f(Kind.CREST, RED), f(Kind.TAIL_PLUME, RED).size(1.3f)),
            Dsl.v("cockatoo", "Cockatoo", ANY).tint(0xFFF8F8F4)
                .with(f(Kind.CREST, YELLOW).size(1.3f)),
            Dsl.v("phoenix", "Phoenix", ANY).tint(T_EMBER)
                .with(f(Kind.FLAMES, FIRE).count(3), f(Kind.TAIL_PLUME, ORANGE)),
            Dsl.v("jungle_crown", "Jungle Crown Parrot", JUNGLE)
                .with(f(Kind.FLOWERS, PINK).on(Anchor.HEAD).count(2)),
            Dsl.v("bamboo", "Bamboo Parrot", BAMBOO).tint(T_LEAF)
                .with(f(Kind.TAIL_PLUME, LEAF)));

        // The frog list and the tadpole list below use the same five variant ids and the same
        // spawn rules, in the same order. Horned and prince pass no size here, while their tadpole
        // counterparts pass 0.7f. Lily is the only frog with two features.
        c.mob("frog",
            Dsl.v("horned", "Horned Frog", ANY).with(f(Kind.HORNS_DEVIL, TAN_HORN)),
            Dsl.v("prince", "Frog Prince", ANY).with(f(Kind.CROWN, GOLD)),
            Dsl.v("toadstool", "Toadstool Toad", ANY).tint(T_BROWN).with(f(Kind.MUSHROOMS, WHITE).count(2)),
            Dsl.v("lily", "Lily Frog", SWAMP)
                .with(f(Kind.MOSS, LEAF), f(Kind.FLOWERS, WHITE).count(2)),
            Dsl.v("mangrove", "Mangrove Frog", MANGROVE).tint(T_MOSS)
                .with(f(Kind.VINES, DARK_LEAF).count(2)));

        // Each tadpole variant matches the frog variant with the same id, scaled down. Horned and
        // prince add size 0.7f. Toadstool and mangrove cut their counts from 2 to 1. Lily drops
        // the MOSS feature and keeps one flower. Editing a frog variant without the matching
        // tadpole breaks this pairing.
        c.mob("tadpole",
            Dsl.v("horned", "Horned Tadpole", ANY).with(f(Kind.HORNS_DEVIL, TAN_HORN).size(0.7f)),
            Dsl.v("prince", "Princely Tadpole", ANY).with(f(Kind.CROWN, GOLD).size(0.7f)),
            Dsl.v("toadstool", "Toadstool Tadpole", ANY).tint(T_BROWN).with(f(Kind.MUSHROOMS, WHITE).count(1)),
            Dsl.v("lily", "Lily Tadpole", SWAMP).with(f(Kind.FLOWERS, WHITE).count(1)),
            Dsl.v("mangrove", "Mangrove Tadpole", MANGROVE).tint(T_MOSS)
                .with(f(Kind.VINES, DARK_LEAF).count(1)));

        // Reef Turtle carries two CORAL features, and the second adds seed(3) and count 2. seed
        // appears only on such a repeated Kind in this file, as with the flower ghast's seed(5).
        // Snapping's nose horn uses size 0.5f, the smallest size here. Island and frost split the
        // shore between BEACH and SNOWY_BEACH.
        c.mob("turtle",
            Dsl.v("snapping", "Snapping Turtle", ANY).tint(T_DARK)
                .with(f(Kind.SPIKES, DARK_HORN).count(5), f(Kind.NOSE_HORN, DARK_HORN).size(0.5f)),
            Dsl.v("mossback", "Mossback Turtle", ANY)
                .with(f(Kind.MOSS, MOSS_GREEN), f(Kind.FLOWERS, YELLOW).count(2)),
            Dsl.v("reef", "Reef Turtle", ANY)
                .with(f(Kind.CORAL, CORAL_PINK), f(Kind.CORAL, CORAL_BLUE).seed(3).count(2)),
            Dsl.v("island", "Island Turtle", BEACH)
                .with(f(Kind.SAPLING, 0xFF9A7A50).second(Material.LEAF, LEAF), f(Kind.ROCKS, SAND).count(2)),
            Dsl.v("frost", "Frost Turtle", SNOWY_BEACH).tint(T_FROST)
                .with(f(Kind.SNOW_CAP, SNOW), f(Kind.ICICLES, ICE).count(4)));

        // Geode's six crystals tie the pangolin's six plates. Only the happy ghast entries use
        // higher counts. Bloom Sniffer is the only user of SpawnRules.LUSH_OR_JUNGLE, and it pairs
        // a sapling using the two-argument second form with four orange flowers.
        c.mob("sniffer",
            Dsl.v("mossy", "Mossy Sniffer", ANY)
                .with(f(Kind.MOSS, MOSS_GREEN), f(Kind.FLOWERS, PINK).count(5)),
            Dsl.v("tusked", "Tusked Sniffer", ANY).with(f(Kind.TUSKS, IVORY).size(1.2f)),
            Dsl.v("geode", "Geode Sniffer", ANY).with(f(Kind.CRYSTALS, AMETHYST).count(6)),
            Dsl.v("woolly", "Woolly Sniffer", COLD).tint(T_FROST)
                .with(f(Kind.MANE, 0xFFE8E0D0), f(Kind.SNOW_CAP, SNOW)),
            Dsl.v("bloom", "Bloom Sniffer", SpawnRules.LUSH_OR_JUNGLE)
                .with(f(Kind.SAPLING, BROWN).second(Material.LEAF, LEAF),
                    f(Kind.FLOWERS, ORANGE).count(4)));

        // Strider Royale's crown uses on(Anchor.BODY), the only BODY anchor in this file. The id
        // crowned is used again under happy_ghast with a different display name. Soul and basalt
        // are bound to the SOUL and BASALT rules and tinted T_SOUL and T_ASH.
        c.mob("strider",
            Dsl.v("magma", "Magma Strider", ANY)
                .with(f(Kind.ROCKS, 0xFF3A2A2A), f(Kind.FLAMES, FIRE).count(3)),
            Dsl.v("crowned", "Strider Royale", ANY).with(f(Kind.CROWN, GOLD).on(Anchor.BODY)),
            Dsl.v("crying", "Crying Strider", ANY).tint(T_VOID).with(f(Kind.CRYSTALS, PURPLE_FIRE).count(4)),
            Dsl.v("soul", "Soul Strider", SOUL).tint(T_SOUL).with(f(Kind.FLAMES, SOUL_FIRE)),
            Dsl.v("basalt", "Basalt Strider", BASALT).tint(T_ASH)
                .with(f(Kind.ROCKS, DARK_GREY), f(Kind.SPIKES, DARK_GREY).count(4)));

        // Frosty's hat uses the one-argument second(RED), while sapling features pass a Material
        // and a colour, so second is overloaded. Pine Golem calls on(Anchor.HEAD) after second on
        // the same feature. Avalanche anchors its rocks on the head but makes no on() call for its
        // snow cap.
        c.mob("snow_golem",
            Dsl.v("frosty", "Frosty", ANY)
                .with(f(Kind.HAT_TOP, BLACK).second(RED), f(Kind.SCARF, RED)),
            Dsl.v("ice_golem", "Ice Golem", ANY).tint(T_FROST)
                .with(f(Kind.CRYSTALS, ICE).on(Anchor.HEAD), f(Kind.ICICLES, ICE)),
            Dsl.v("festive", "Festive Golem", ANY)
                .with(f(Kind.ORBS, RED).count(4), f(Kind.CROWN, GOLD)),
            Dsl.v("pine", "Pine Golem", TAIGA)
                .with(f(Kind.SAPLING, BROWN).second(Material.LEAF, DARK_LEAF).on(Anchor.HEAD)),
            Dsl.v("avalanche", "Avalanche Golem", PEAKS)
                .with(f(Kind.ROCKS, GREY).on(Anchor.HEAD), f(Kind.SNOW_CAP, SNOW)));

        // Overgrown is the only variant in this file that passes three features to with; every
        // other variant passes one or two. Viking pairs the IRON colour with mat(Material.METAL)
        // on its horns. Its beard colour is a literal rather than a named constant.
        c.mob("iron_golem",
            Dsl.v("copper", "Copper-Plated Golem", ANY).tint(T_COPPER).with(f(Kind.ARMOR, COPPER)),
            Dsl.v("gilded", "Gilded Guardian", ANY).tint(T_GOLD).with(f(Kind.CROWN, GOLD)),
            Dsl.v("viking", "Viking Golem", ANY)
                .with(f(Kind.HORNS_UP, IRON).mat(Material.METAL), f(Kind.BEARD, 0xFFC8843A)),
            Dsl.v("overgrown", "Overgrown Golem", FOREST).tint(T_MOSS)
                .with(f(Kind.MOSS, MOSS_GREEN), f(Kind.VINES, LEAF), f(Kind.FLOWERS, RED).on(Anchor.HEAD).count(2)),
            Dsl.v("sandstone", "Sandstone Golem", DESERT).tint(T_SAND).with(f(Kind.ROCKS, SAND)));

        // Rusty sets mat(Material.METAL) on five barnacles under the CAVES rule. Candlewick's
        // candle colour is the same literal used by the candle keeper villager and the lamplighter
        // trader. Every CANDLE feature here repeats that literal, so changing one shade leaves the
        // other two unchanged.
        c.mob("copper_golem",
            Dsl.v("verdant", "Verdant Golem", ANY)
                .with(f(Kind.MOSS, VERDIGRIS), f(Kind.VINES, LEAF).count(2)),
            Dsl.v("stormcaller", "Stormcaller", ANY)
                .with(f(Kind.ANTENNAE, COPPER).mat(Material.METAL), f(Kind.ORBS, 0xFFB0E8FF).count(2)),
            Dsl.v("candlewick", "Candlewick Golem", ANY).with(f(Kind.CANDLE, 0xFFF4E8D0)),
            Dsl.v("rusty", "Rusty Golem", CAVES).tint(T_RUST)
                .with(f(Kind.BARNACLES, RUSTY).mat(Material.METAL).count(5)),
            Dsl.v("gardener", "Gardener Golem", FLOWERY)
                .with(f(Kind.FLOWERS, PINK).on(Anchor.HEAD).count(3)));

        // Wizard and elder both carry a BEARD, using SNOW and a literal colour. Furclad is the
        // only COLD-rule variant in this file without a tint; every other COLD variant uses
        // T_FROST. Nomad shares the DESERT rule and T_SAND tint with the fennec fox.
        c.mob("villager",
            Dsl.v("wizard", "Village Wizard", ANY)
                .with(f(Kind.HAT_WIZARD, 0xFF3A4AA0), f(Kind.BEARD, SNOW)),
            Dsl.v("elder", "Village Elder", ANY).with(f(Kind.CROWN, GOLD), f(Kind.BEARD, 0xFFD8D8D8)),
            Dsl.v("candle_keeper", "Candle Keeper", ANY).with(f(Kind.CANDLE, 0xFFF4E8D0)),
            Dsl.v("nomad", "Desert Nomad", DESERT).tint(T_SAND).with(f(Kind.SCARF, 0xFFE8B84A)),
            Dsl.v("furclad", "Fur-Clad Villager", COLD).with(f(Kind.MANE, 0xFF8A6A4A).size(0.9f)));

        // None of these ids overlaps the villager ids above. Mystic's orbs repeat the melody
        // allay's settings: CYAN, count 3, size 0.7f. Desert Merchant is the only SADDLEBAGS user
        // and pairs it with a literal-coloured scarf.
        c.mob("wandering_trader",
            Dsl.v("mystic", "Mystic Trader", ANY)
                .with(f(Kind.HAT_WIZARD, 0xFF2A5AA0), f(Kind.ORBS, CYAN).count(3).size(0.7f)),
            Dsl.v("magnate", "Emerald Magnate", ANY)
                .with(f(Kind.CROWN, GOLD), f(Kind.GEM, EMERALD)),
            Dsl.v("lamplighter", "Lamplighter", ANY).with(f(Kind.CANDLE, 0xFFF4E8D0)),
            Dsl.v("desert_merchant", "Desert Merchant", DESERT).tint(T_SAND)
                .with(f(Kind.SCARF, 0xFFD8A040), f(Kind.SADDLEBAGS, 0xFFB04A3A)),
            Dsl.v("jungle_trader", "Jungle Trader", JUNGLE)
                .with(f(Kind.FLOWERS, PINK).on(Anchor.HEAD).count(3), f(Kind.VINES, LEAF)));

        // This is the last Catalog.mob call; register ends after it. The largest counts in the
        // file are here: nine blossom flowers, eight icicles, and seven plus five flowers on the
        // flower ghast. Cloud Ghast puts mat(Material.SNOW) on a WHITE ROCKS feature, so a
        // feature's Kind and its material are set independently. Blossom is the only use of the
        // CHERRY rule.
        c.mob("happy_ghast",
            Dsl.v("flowery", "Flower Ghast", ANY)
                .with(f(Kind.FLOWERS, PINK).count(7), f(Kind.FLOWERS, YELLOW).seed(5).count(5)),
            Dsl.v("cloud", "Cloud Ghast", ANY)
                .with(f(Kind.SNOW_CAP, WHITE), f(Kind.ROCKS, WHITE).mat(Material.SNOW).count(4)),
            Dsl.v("crowned", "Crowned Ghast", ANY).with(f(Kind.CROWN, GOLD)),
            Dsl.v("blossom", "Blossom Ghast", CHERRY).tint(T_ROSE)
                .with(f(Kind.FLOWERS, CHERRY_PINK).count(9)),
            Dsl.v("snowy", "Snowy Ghast", COLD).tint(T_FROST)
                .with(f(Kind.ICICLES, ICE).count(8)));
    }

    /**
     * Spawn rules built from explicit biome lists for variants that the shared rules in {@link Dsl} don't cover.
     */
    private static final class SpawnRules {

        /** Plains and birch forest biomes. */
        static final SpawnRule BEE_MEADOWS = SpawnRule.biomes(
                "#c:is_plains", "minecraft:plains", "minecraft:sunflower_plains",
                "#c:is_birch_forest", "minecraft:birch_forest");

        /** Lush caves and jungle biomes. */
        static final SpawnRule LUSH_OR_JUNGLE = SpawnRule.biomes(
                "minecraft:lush_caves", "#minecraft:is_jungle", "#c:is_lush");
    }
}
