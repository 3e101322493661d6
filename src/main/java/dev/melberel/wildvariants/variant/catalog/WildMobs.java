package dev.melberel.wildvariants.variant.catalog;

import dev.melberel.wildvariants.variant.Anchor;
import dev.melberel.wildvariants.variant.Kind;
import dev.melberel.wildvariants.variant.Material;
import dev.melberel.wildvariants.variant.Placement;
import dev.melberel.wildvariants.variant.SpawnRule;

import static dev.melberel.wildvariants.variant.catalog.Dsl.ANY;
import static dev.melberel.wildvariants.variant.catalog.Dsl.BADLANDS;
import static dev.melberel.wildvariants.variant.catalog.Dsl.BAMBOO;
import static dev.melberel.wildvariants.variant.catalog.Dsl.BASALT;
import static dev.melberel.wildvariants.variant.catalog.Dsl.BEACH;
import static dev.melberel.wildvariants.variant.catalog.Dsl.CAVES;
import static dev.melberel.wildvariants.variant.catalog.Dsl.CHERRY;
import static dev.melberel.wildvariants.variant.catalog.Dsl.COLD;
import static dev.melberel.wildvariants.variant.catalog.Dsl.DESERT;
import static dev.melberel.wildvariants.variant.catalog.Dsl.FLOWERY;
import static dev.melberel.wildvariants.variant.catalog.Dsl.FOREST;
import static dev.melberel.wildvariants.variant.catalog.Dsl.ICY;
import static dev.melberel.wildvariants.variant.catalog.Dsl.JUNGLE;
import static dev.melberel.wildvariants.variant.catalog.Dsl.MANGROVE;
import static dev.melberel.wildvariants.variant.catalog.Dsl.PEAKS;
import static dev.melberel.wildvariants.variant.catalog.Dsl.SAVANNA;
import static dev.melberel.wildvariants.variant.catalog.Dsl.SNOWY_BEACH;
import static dev.melberel.wildvariants.variant.catalog.Dsl.SOUL;
import static dev.melberel.wildvariants.variant.catalog.Dsl.SWAMP;
import static dev.melberel.wildvariants.variant.catalog.Dsl.TAIGA;
import static dev.melberel.wildvariants.variant.catalog.Dsl.f;

/**
 * Variants for wild animals, golems, villagers and other friendly mobs.
 */
final class WildMobs {

    /**
     * This class only holds static registration, so it is never instantiated.
     */
    private WildMobs() {}

    /**
     * Each c.mob call below registers one mob id followed by exactly five variants: three that
     * spawn in ANY biome, then two tied to a biome rule. Every mob in this file keeps that shape,
     * so a mob with a different count or order would stand out from the rest. Variant ids such as
     * "golden", "crowned", "geode", "frost" and "blossom" repeat under different mobs, so in this
     * file an id is only distinct inside a single c.mob call. Keep it distinct there.
     */
    static void register(Catalog c) {
        // Every colour literal in this file is eight hex digits with 0xFF as the top byte, both in
        // tint(...) and in f(...). New entries follow the same form.
        c.mob("cat",
            Dsl.v("lynx", "Lynx", ANY).tint(0xFFE8D0B0)
                .with(f(Kind.EARS_POINTY, 0xFF8A6A4A).size(0.8f), f(Kind.WHISKERS, 0xFFFFFFFF)),
            Dsl.v("lucky", "Lucky Cat", ANY)
                .with(f(Kind.SCARF, 0xFFD83A3A), f(Kind.GEM, 0xFFFFD447).at(Placement.CHIN)),
            Dsl.v("witch_cat", "Witch's Cat", ANY).tint(0xFF6A6A7A).with(f(Kind.HAT_WIZARD, 0xFF5A2A8A)),
            Dsl.v("lion", "Little Lion", SAVANNA).tint(0xFFFFF0A4).with(f(Kind.MANE, 0xFFC8843A)),
            Dsl.v("snow_leopard", "Snow Leopard", COLD).tint(0xFFC4E4FF)
                .with(f(Kind.TAIL_PLUME, 0xFFF8FAFF).mat(Material.FUR).size(0.7f)));

        // Ocelot, panda and armadillo each have a "golden" variant, and all three tint with
        // 0xFFFFE48A. Gilded Guardian on the iron golem uses the same tint.
        c.mob("ocelot",
            Dsl.v("clouded", "Clouded Leopard", ANY).tint(0xFFB8C0C8)
                .with(f(Kind.EARS_POINTY, 0xFF545458).size(0.7f)),
            Dsl.v("golden", "Golden Ocelot", ANY).tint(0xFFFFE48A).with(f(Kind.GEM, 0xFF3FD878)),
            Dsl.v("tiger", "Tiger Cub", ANY).tint(0xFFFFB070).stats(1.25f, 1.3f, 1.0f)
                .with(f(Kind.WHISKERS, 0xFFFFFFFF)),
            Dsl.v("jaguar", "Black Jaguar", JUNGLE).tint(0xFF54545E).with(f(Kind.WHISKERS, 0xFF9A9A9A)),
            Dsl.v("bamboo_stalker", "Bamboo Stalker", BAMBOO).tint(0xFFA8D890).with(f(Kind.MOSS, 0xFF5AA040)));

        // Dire Wolf and Grizzly call giant() where other variants call stats(...); Red Panda calls
        // runt().
        c.mob("wolf",
            Dsl.v("dire", "Dire Wolf", ANY).giant()
                .with(f(Kind.MANE, 0xFF545458).size(0.9f), f(Kind.SPIKES, 0xFFE6DEC6).count(4).size(0.7f)),
            Dsl.v("hellhound", "Hellhound", ANY).tint(0xFFFF8A78)
                .with(f(Kind.HORNS_DEVIL, 0xFF2E2A2C), f(Kind.FLAMES, 0xFFFFA030).count(4)),
            Dsl.v("moon", "Moon Wolf", ANY).tint(0xFFE4E4EC)
                .with(f(Kind.HALO, 0xFFE8F0FF), f(Kind.GEM, 0xFF3A6CF0)),
            Dsl.v("frost", "Frost Wolf", COLD).tint(0xFFC4E4FF)
                .with(f(Kind.ICICLES, 0xFFB8E4FF), f(Kind.CRYSTALS, 0xFFB8E4FF).count(3).size(0.7f)),
            Dsl.v("thicket", "Thicket Wolf", FOREST).tint(0xFFB4D89A)
                .with(f(Kind.MOSS, 0xFF6A9A36), f(Kind.FLOWERS, 0xFFF078B0).count(3)));

        c.mob("fox",
            Dsl.v("kitsune", "Kitsune", ANY).tint(0xFFFFF0E8)
                .with(f(Kind.FLAMES, 0xFF4CE4F4).on(Anchor.TAIL).count(3).size(0.7f), f(Kind.GEM, 0xFFE8343F)),
            Dsl.v("silver", "Silver Fox", ANY).tint(0xFFB4B8C4).with(f(Kind.SCARF, 0xFF3A6CF0)),
            Dsl.v("maple", "Maple Fox", ANY).tint(0xFFFF9860).with(f(Kind.FLOWERS, 0xFFF08A2A).count(4)),
            Dsl.v("fennec", "Fennec Fox", DESERT).tint(0xFFF2E2B4).with(f(Kind.EARS_LONG, 0xFFE8D4A0).size(0.9f)),
            Dsl.v("aurora", "Aurora Fox", COLD).tint(0xFFC4E4FF).with(f(Kind.ORBS, 0xFF9CFFD8).count(3)));

        // Sakura Panda adds FLOWERS twice in the same colour. Three go on Anchor.HEAD, and four
        // are placed wherever f() puts them without an on(...) call.
        c.mob("panda",
            Dsl.v("red_panda", "Red Panda", ANY).tint(0xFFF09058).runt()
                .with(f(Kind.TAIL_PLUME, 0xFFC8682A).mat(Material.FUR)),
            Dsl.v("sakura", "Sakura Panda", ANY).tint(0xFFFFC4D8)
                .with(f(Kind.FLOWERS, 0xFFF8B4D0).on(Anchor.HEAD).count(3), f(Kind.FLOWERS, 0xFFF8B4D0).count(4)),
            Dsl.v("golden", "Golden Panda", ANY).tint(0xFFFFE48A).with(f(Kind.GEM, 0xFFFFD447)),
            Dsl.v("bamboo_grove", "Bamboo Grove Panda", BAMBOO)
                .with(f(Kind.SAPLING, 0xFF8AB040).second(Material.LEAF, 0xFF7AC040)),
            Dsl.v("mossy", "Mossy Panda", JUNGLE).tint(0xFFB4D89A)
                .with(f(Kind.MOSS, 0xFF6A9A36), f(Kind.VINES, 0xFF5AA040)));

        // Frostfang's tusks are given Material.ICE, while the tusks on Tusked Sniffer keep the
        // material f() chooses and only grow to size 1.2.
        c.mob("polar_bear",
            Dsl.v("grizzly", "Grizzly", ANY).tint(0xFF9A6A48).giant()
                .with(f(Kind.MANE, 0xFF5A3A24).size(0.8f)),
            Dsl.v("cave_bear", "Cave Bear", ANY).tint(0xFFA4A4A8).with(f(Kind.ROCKS, 0xFF9A9A9A)),
            Dsl.v("spirit", "Spirit Bear", ANY).tint(0xFFE4E4EC)
                .with(f(Kind.FLAMES, 0xFF4CE4F4).count(3), f(Kind.HALO, 0xFF4CE4F4)),
            Dsl.v("glacier", "Glacier Bear", COLD).tint(0xFFC4E4FF)
                .with(f(Kind.CRYSTALS, 0xFFB8E4FF), f(Kind.ICICLES, 0xFFB8E4FF)),
            Dsl.v("frostfang", "Frostfang", ICY).tint(0xFFC4E4FF)
                .with(f(Kind.TUSKS, 0xFFB8E4FF).mat(Material.ICE), f(Kind.MANE, 0xFFF8FAFF).size(0.8f)));

        // Honeycomb Bee, and Bloom Sniffer further down, use the nested SpawnRules lists instead
        // of a Dsl constant. Those fields are not compile-time constants, so the nested class is
        // initialised the first time one of them is read here. Queen Bee's stats(1.25f, 1.5f,
        // 1.0f) and Bumblebee's 0.95f third argument differ from the other stats calls.
        // Bumblebee's is the only third argument below 1.0 in this file.
        c.mob("bee",
            Dsl.v("queen", "Queen Bee", ANY).stats(1.25f, 1.5f, 1.0f).with(f(Kind.CROWN, 0xFFFFD447).size(0.8f)),
            Dsl.v("bumble", "Fuzzy Bumblebee", ANY).stats(1.2f, 1.1f, 0.95f).tint(0xFFFFE8A0)
                .with(f(Kind.MANE, 0xFFF0C84A).size(0.6f)),
            Dsl.v("amethyst", "Amethyst Bee", ANY).with(f(Kind.CRYSTALS, 0xFFB878F8).count(3).size(0.6f)),
            Dsl.v("blossom", "Blossom Bee", FLOWERY).tint(0xFFFFC4D8)
                .with(f(Kind.FLOWERS, 0xFFF8B4D0).count(2)),
            Dsl.v("honeycomb", "Honeycomb Bee", SpawnRules.BEE_MEADOWS).with(f(Kind.ARMOR, 0xFFF0B030).count(3)));

        c.mob("allay",
            Dsl.v("angel", "Angel Allay", ANY).with(f(Kind.HALO, 0xFFFFD447)),
            Dsl.v("melody", "Melody Allay", ANY).with(f(Kind.ORBS, 0xFF4AD8E8).count(3).size(0.7f)),
            Dsl.v("crystal", "Crystal Allay", ANY)
                .with(f(Kind.CRYSTALS, 0xFFB878F8).on(Anchor.HEAD).count(3).size(0.6f)),
            Dsl.v("forest", "Forest Allay", FOREST).tint(0xFFA8D890)
                .with(f(Kind.FLOWERS, 0xFFF4E04A).on(Anchor.HEAD).count(3)),
            Dsl.v("snowflake", "Snowflake Allay", COLD).tint(0xFFC4E4FF)
                .with(f(Kind.CRYSTALS, 0xFFB8E4FF).count(3).size(0.6f)));

        c.mob("armadillo",
            Dsl.v("spiked", "Spiked Armadillo", ANY).with(f(Kind.SPIKES, 0xFFE6DEC6).count(5)),
            Dsl.v("golden", "Golden Armadillo", ANY).tint(0xFFFFE48A).with(f(Kind.ARMOR, 0xFFFFD447)),
            Dsl.v("pangolin", "Pangolin", ANY).tint(0xFFC49A74).with(f(Kind.PLATES, 0xFF8A5A36).count(6)),
            Dsl.v("canyon", "Canyon Armadillo", BADLANDS).tint(0xFFF0B48A).with(f(Kind.ROCKS, 0xFFC0703A)),
            Dsl.v("thornback", "Thornback", SAVANNA).with(f(Kind.CACTUS, 0xFF5AA040)));

        // Megabat passes the largest first two stats factors in the file, 1.8f and 1.6f, against
        // 1.25f to 1.3f for Tiger Cub and Queen Bee.
        c.mob("bat",
            Dsl.v("vampire", "Vampire Bat", ANY).tint(0xFFF09090)
                .with(f(Kind.HORNS_DEVIL, 0xFF2E2A2C).size(0.8f)),
            Dsl.v("ghost", "Ghost Bat", ANY).tint(0xFFE4E4EC)
                .with(f(Kind.FLAMES, 0xFF4CE4F4).count(2).size(0.6f)),
            Dsl.v("mega", "Megabat", ANY).stats(1.8f, 1.6f, 1.0f)
                .with(f(Kind.EARS_POINTY, 0xFF5A3A24).size(0.8f)),
            Dsl.v("fruit", "Fruit Bat", JUNGLE).tint(0xFFFFB878)
                .with(f(Kind.EARS_POINTY, 0xFF8A5A3A).size(0.7f)),
            Dsl.v("geode", "Geode Bat", CAVES).with(f(Kind.CRYSTALS, 0xFFB878F8).count(2).size(0.6f)));

        c.mob("parrot",
            Dsl.v("macaw", "Scarlet Macaw", ANY).tint(0xFFFF9A8A)
                .with(f(Kind.CREST, 0xFFD83A3A), f(Kind.TAIL_PLUME, 0xFFD83A3A).size(1.3f)),
            Dsl.v("cockatoo", "Cockatoo", ANY).tint(0xFFF8F8F4)
                .with(f(Kind.CREST, 0xFFF4E04A).size(1.3f)),
            Dsl.v("phoenix", "Phoenix", ANY).tint(0xFFFFB48A)
                .with(f(Kind.FLAMES, 0xFFFFA030).count(3), f(Kind.TAIL_PLUME, 0xFFF08A2A)),
            Dsl.v("jungle_crown", "Jungle Crown Parrot", JUNGLE)
                .with(f(Kind.FLOWERS, 0xFFF078B0).on(Anchor.HEAD).count(2)),
            Dsl.v("bamboo", "Bamboo Parrot", BAMBOO).tint(0xFFA8D890)
                .with(f(Kind.TAIL_PLUME, 0xFF5AA040)));

        c.mob("frog",
            Dsl.v("horned", "Horned Frog", ANY).with(f(Kind.HORNS_DEVIL, 0xFFCDB487)),
            Dsl.v("prince", "Frog Prince", ANY).with(f(Kind.CROWN, 0xFFFFD447)),
            Dsl.v("toadstool", "Toadstool Toad", ANY).tint(0xFFC49A74).with(f(Kind.MUSHROOMS, 0xFFFFFFFF).count(2)),
            Dsl.v("lily", "Lily Frog", SWAMP)
                .with(f(Kind.MOSS, 0xFF5AA040), f(Kind.FLOWERS, 0xFFFFFFFF).count(2)),
            Dsl.v("mangrove", "Mangrove Frog", MANGROVE).tint(0xFFB4D89A)
                .with(f(Kind.VINES, 0xFF3A6A2A).count(2)));

        // Tadpole variants reuse the frog ids one for one (horned, prince, toadstool, lily,
        // mangrove) with the features scaled down. Horns and crown are at size 0.7, and the
        // mushroom, flower and vine counts are 1 where the frog has 2. Changing a frog variant
        // without its tadpole entry breaks that pairing.
        c.mob("tadpole",
            Dsl.v("horned", "Horned Tadpole", ANY).with(f(Kind.HORNS_DEVIL, 0xFFCDB487).size(0.7f)),
            Dsl.v("prince", "Princely Tadpole", ANY).with(f(Kind.CROWN, 0xFFFFD447).size(0.7f)),
            Dsl.v("toadstool", "Toadstool Tadpole", ANY).tint(0xFFC49A74).with(f(Kind.MUSHROOMS, 0xFFFFFFFF).count(1)),
            Dsl.v("lily", "Lily Tadpole", SWAMP).with(f(Kind.FLOWERS, 0xFFFFFFFF).count(1)),
            Dsl.v("mangrove", "Mangrove Tadpole", MANGROVE).tint(0xFFB4D89A)
                .with(f(Kind.VINES, 0xFF3A6A2A).count(1)));

        // Reef Turtle lists CORAL twice with different colours. Only the second sets seed(3), so
        // the two coral features differ in seed as well as colour and count. Snapping Turtle's
        // nose horn at size 0.5 is the smallest size in this file.
        c.mob("turtle",
            Dsl.v("snapping", "Snapping Turtle", ANY).tint(0xFF54545E)
                .with(f(Kind.SPIKES, 0xFF5A4636).count(5), f(Kind.NOSE_HORN, 0xFF5A4636).size(0.5f)),
            Dsl.v("mossback", "Mossback Turtle", ANY)
                .with(f(Kind.MOSS, 0xFF6A9A36), f(Kind.FLOWERS, 0xFFF4E04A).count(2)),
            Dsl.v("reef", "Reef Turtle", ANY)
                .with(f(Kind.CORAL, 0xFFF0607E), f(Kind.CORAL, 0xFF4A86F0).seed(3).count(2)),
            Dsl.v("island", "Island Turtle", BEACH)
                .with(f(Kind.SAPLING, 0xFF9A7A50).second(Material.LEAF, 0xFF5AA040), f(Kind.ROCKS, 0xFFE8D4A0).count(2)),
            Dsl.v("frost", "Frost Turtle", SNOWY_BEACH).tint(0xFFC4E4FF)
                .with(f(Kind.SNOW_CAP, 0xFFF8FAFF), f(Kind.ICICLES, 0xFFB8E4FF).count(4)));

        c.mob("sniffer",
            Dsl.v("mossy", "Mossy Sniffer", ANY)
                .with(f(Kind.MOSS, 0xFF6A9A36), f(Kind.FLOWERS, 0xFFF078B0).count(5)),
            Dsl.v("tusked", "Tusked Sniffer", ANY).with(f(Kind.TUSKS, 0xFFF2E8CC).size(1.2f)),
            Dsl.v("geode", "Geode Sniffer", ANY).with(f(Kind.CRYSTALS, 0xFFB878F8).count(6)),
            Dsl.v("woolly", "Woolly Sniffer", COLD).tint(0xFFC4E4FF)
                .with(f(Kind.MANE, 0xFFE8E0D0), f(Kind.SNOW_CAP, 0xFFF8FAFF)),
            Dsl.v("bloom", "Bloom Sniffer", SpawnRules.LUSH_OR_JUNGLE)
                .with(f(Kind.SAPLING, 0xFF8A5A36).second(Material.LEAF, 0xFF5AA040),
                    f(Kind.FLOWERS, 0xFFF08A2A).count(4)));

        c.mob("strider",
            Dsl.v("magma", "Magma Strider", ANY)
                .with(f(Kind.ROCKS, 0xFF3A2A2A), f(Kind.FLAMES, 0xFFFFA030).count(3)),
            Dsl.v("crowned", "Strider Royale", ANY).with(f(Kind.CROWN, 0xFFFFD447).on(Anchor.BODY)),
            Dsl.v("crying", "Crying Strider", ANY).tint(0xFFA890D0).with(f(Kind.CRYSTALS, 0xFFC870FF).count(4)),
            Dsl.v("soul", "Soul Strider", SOUL).tint(0xFF9AE0F0).with(f(Kind.FLAMES, 0xFF4CE4F4)),
            Dsl.v("basalt", "Basalt Strider", BASALT).tint(0xFFA4A4A8)
                .with(f(Kind.ROCKS, 0xFF545458), f(Kind.SPIKES, 0xFF545458).count(4)));

        // Frosty's top hat calls second with a colour only, while the sapling entries (Bamboo
        // Grove Panda, Island Turtle, Bloom Sniffer, Pine Golem) pass Material.LEAF along with the
        // colour.
        c.mob("snow_golem",
            Dsl.v("frosty", "Frosty", ANY)
                .with(f(Kind.HAT_TOP, 0xFF2E2A2C).second(0xFFD83A3A), f(Kind.SCARF, 0xFFD83A3A)),
            Dsl.v("ice_golem", "Ice Golem", ANY).tint(0xFFC4E4FF)
                .with(f(Kind.CRYSTALS, 0xFFB8E4FF).on(Anchor.HEAD), f(Kind.ICICLES, 0xFFB8E4FF)),
            Dsl.v("festive", "Festive Golem", ANY)
                .with(f(Kind.ORBS, 0xFFD83A3A).count(4), f(Kind.CROWN, 0xFFFFD447)),
            Dsl.v("pine", "Pine Golem", TAIGA)
                .with(f(Kind.SAPLING, 0xFF8A5A36).second(Material.LEAF, 0xFF3A6A2A).on(Anchor.HEAD)),
            Dsl.v("avalanche", "Avalanche Golem", PEAKS)
                .with(f(Kind.ROCKS, 0xFF9A9A9A).on(Anchor.HEAD), f(Kind.SNOW_CAP, 0xFFF8FAFF)));

        c.mob("iron_golem",
            Dsl.v("copper", "Copper-Plated Golem", ANY).tint(0xFFF2B494).with(f(Kind.ARMOR, 0xFFD8845A)),
            Dsl.v("gilded", "Gilded Guardian", ANY).tint(0xFFFFE48A).with(f(Kind.CROWN, 0xFFFFD447)),
            Dsl.v("viking", "Viking Golem", ANY)
                .with(f(Kind.HORNS_UP, 0xFFDCDCDC).mat(Material.METAL), f(Kind.BEARD, 0xFFC8843A)),
            Dsl.v("overgrown", "Overgrown Golem", FOREST).tint(0xFFB4D89A)
                .with(f(Kind.MOSS, 0xFF6A9A36), f(Kind.VINES, 0xFF5AA040), f(Kind.FLOWERS, 0xFFD83A3A).on(Anchor.HEAD).count(2)),
            Dsl.v("sandstone", "Sandstone Golem", DESERT).tint(0xFFF2E2B4).with(f(Kind.ROCKS, 0xFFE8D4A0)));

        // Stormcaller's antennae and Rusty Golem's barnacles set Material.METAL explicitly, as do
        // Viking Golem's horns above. Other features here leave the material to f().
        c.mob("copper_golem",
            Dsl.v("verdant", "Verdant Golem", ANY)
                .with(f(Kind.MOSS, 0xFF5FBFA0), f(Kind.VINES, 0xFF5AA040).count(2)),
            Dsl.v("stormcaller", "Stormcaller", ANY)
                .with(f(Kind.ANTENNAE, 0xFFD8845A).mat(Material.METAL), f(Kind.ORBS, 0xFFB0E8FF).count(2)),
            Dsl.v("candlewick", "Candlewick Golem", ANY).with(f(Kind.CANDLE, 0xFFF4E8D0)),
            Dsl.v("rusty", "Rusty Golem", CAVES).tint(0xFFD89470)
                .with(f(Kind.BARNACLES, 0xFF9A6A4C).mat(Material.METAL).count(5)),
            Dsl.v("gardener", "Gardener Golem", FLOWERY)
                .with(f(Kind.FLOWERS, 0xFFF078B0).on(Anchor.HEAD).count(3)));

        c.mob("villager",
            Dsl.v("wizard", "Village Wizard", ANY)
                .with(f(Kind.HAT_WIZARD, 0xFF3A4AA0), f(Kind.BEARD, 0xFFF8FAFF)),
            Dsl.v("elder", "Village Elder", ANY).with(f(Kind.CROWN, 0xFFFFD447), f(Kind.BEARD, 0xFFD8D8D8)),
            Dsl.v("candle_keeper", "Candle Keeper", ANY).with(f(Kind.CANDLE, 0xFFF4E8D0)),
            Dsl.v("nomad", "Desert Nomad", DESERT).tint(0xFFF2E2B4).with(f(Kind.SCARF, 0xFFE8B84A)),
            Dsl.v("furclad", "Fur-Clad Villager", COLD).with(f(Kind.MANE, 0xFF8A6A4A).size(0.9f)));

        c.mob("wandering_trader",
            Dsl.v("mystic", "Mystic Trader", ANY)
                .with(f(Kind.HAT_WIZARD, 0xFF2A5AA0), f(Kind.ORBS, 0xFF4AD8E8).count(3).size(0.7f)),
            Dsl.v("magnate", "Emerald Magnate", ANY)
                .with(f(Kind.CROWN, 0xFFFFD447), f(Kind.GEM, 0xFF3FD878)),
            Dsl.v("lamplighter", "Lamplighter", ANY).with(f(Kind.CANDLE, 0xFFF4E8D0)),
            Dsl.v("desert_merchant", "Desert Merchant", DESERT).tint(0xFFF2E2B4)
                .with(f(Kind.SCARF, 0xFFD8A040), f(Kind.SADDLEBAGS, 0xFFB04A3A)),
            Dsl.v("jungle_trader", "Jungle Trader", JUNGLE)
                .with(f(Kind.FLOWERS, 0xFFF078B0).on(Anchor.HEAD).count(3), f(Kind.VINES, 0xFF5AA040)));

        // Flower Ghast, like Reef Turtle, repeats one kind with a separate seed(5) and colour on
        // the second entry. The happy ghast carries the largest counts in the file: 7 and 5
        // flowers here, 9 for Blossom Ghast and 8 icicles for Snowy Ghast.
        c.mob("happy_ghast",
            Dsl.v("flowery", "Flower Ghast", ANY)
                .with(f(Kind.FLOWERS, 0xFFF078B0).count(7), f(Kind.FLOWERS, 0xFFF4E04A).seed(5).count(5)),
            Dsl.v("cloud", "Cloud Ghast", ANY)
                .with(f(Kind.SNOW_CAP, 0xFFFFFFFF), f(Kind.ROCKS, 0xFFFFFFFF).mat(Material.SNOW).count(4)),
            Dsl.v("crowned", "Crowned Ghast", ANY).with(f(Kind.CROWN, 0xFFFFD447)),
            Dsl.v("blossom", "Blossom Ghast", CHERRY).tint(0xFFFFC4D8)
                .with(f(Kind.FLOWERS, 0xFFF8B4D0).count(9)),
            Dsl.v("snowy", "Snowy Ghast", COLD).tint(0xFFC4E4FF)
                .with(f(Kind.ICICLES, 0xFFB8E4FF).count(8)));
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
