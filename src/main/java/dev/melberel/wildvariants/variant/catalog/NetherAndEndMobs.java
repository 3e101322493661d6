/*
 * Registers Nether and End mob variants into a Catalog by passing each mob id and five variants to
 * Catalog.mob. Each variant is built with Dsl.v from an id, a display name and a spawn condition,
 * then gets an optional tint or stats override and features from Dsl.f (a kind plus a colour).
 * Each feature builder can be narrowed with on(anchor), at(placement), count, size, mat, second or
 * parts. Nine of the ten mobs give their first three variants ANY and their last two a narrower
 * condition such as SOUL, BASALT, CRIMSON or WARPED; the shulker instead has four ANY variants and
 * one OUTER_END. The class keeps no state, so register's only effect is its Catalog calls.
 */
package dev.melberel.wildvariants.variant.catalog;

import static dev.melberel.wildvariants.variant.Anchor.HEAD;
import static dev.melberel.wildvariants.variant.Kind.ARMOR;
import static dev.melberel.wildvariants.variant.Kind.BONES;
import static dev.melberel.wildvariants.variant.Kind.CREST;
import static dev.melberel.wildvariants.variant.Kind.CROWN;
import static dev.melberel.wildvariants.variant.Kind.CRYSTALS;
import static dev.melberel.wildvariants.variant.Kind.FLAMES;
import static dev.melberel.wildvariants.variant.Kind.FLOWERS;
import static dev.melberel.wildvariants.variant.Kind.HORNS_BULL;
import static dev.melberel.wildvariants.variant.Kind.HORNS_DEVIL;
import static dev.melberel.wildvariants.variant.Kind.HORNS_UP;
import static dev.melberel.wildvariants.variant.Kind.MOSS;
import static dev.melberel.wildvariants.variant.Kind.MUSHROOMS;
import static dev.melberel.wildvariants.variant.Kind.ORBS;
import static dev.melberel.wildvariants.variant.Kind.ROCKS;
import static dev.melberel.wildvariants.variant.Kind.SPIKES;
import static dev.melberel.wildvariants.variant.Kind.TUSKS;
import static dev.melberel.wildvariants.variant.Material.CRYSTAL;
import static dev.melberel.wildvariants.variant.Material.METAL;
import static dev.melberel.wildvariants.variant.Material.MUSHROOM_BROWN;
import static dev.melberel.wildvariants.variant.catalog.Dsl.AMETHYST;
import static dev.melberel.wildvariants.variant.catalog.Dsl.ANY;
import static dev.melberel.wildvariants.variant.catalog.Dsl.BASALT;
import static dev.melberel.wildvariants.variant.catalog.Dsl.BLACK;
import static dev.melberel.wildvariants.variant.catalog.Dsl.BONE;
import static dev.melberel.wildvariants.variant.catalog.Dsl.CHORUS;
import static dev.melberel.wildvariants.variant.catalog.Dsl.CRIMSON;
import static dev.melberel.wildvariants.variant.catalog.Dsl.CRIMSON_RED;
import static dev.melberel.wildvariants.variant.catalog.Dsl.DARK_GREY;
import static dev.melberel.wildvariants.variant.catalog.Dsl.FIRE;
import static dev.melberel.wildvariants.variant.catalog.Dsl.GOLD;
import static dev.melberel.wildvariants.variant.catalog.Dsl.GREY;
import static dev.melberel.wildvariants.variant.catalog.Dsl.IVORY;
import static dev.melberel.wildvariants.variant.catalog.Dsl.NETHERITE;
import static dev.melberel.wildvariants.variant.catalog.Dsl.OUTER_END;
import static dev.melberel.wildvariants.variant.catalog.Dsl.PURPLE_FIRE;
import static dev.melberel.wildvariants.variant.catalog.Dsl.QUARTZ;
import static dev.melberel.wildvariants.variant.catalog.Dsl.RED;
import static dev.melberel.wildvariants.variant.catalog.Dsl.RUBY;
import static dev.melberel.wildvariants.variant.catalog.Dsl.SOUL;
import static dev.melberel.wildvariants.variant.catalog.Dsl.SOUL_FIRE;
import static dev.melberel.wildvariants.variant.catalog.Dsl.TEAL;
import static dev.melberel.wildvariants.variant.catalog.Dsl.TOPAZ;
import static dev.melberel.wildvariants.variant.catalog.Dsl.T_ASH;
import static dev.melberel.wildvariants.variant.catalog.Dsl.T_CRIMSON;
import static dev.melberel.wildvariants.variant.catalog.Dsl.T_EMBER;
import static dev.melberel.wildvariants.variant.catalog.Dsl.T_LILAC;
import static dev.melberel.wildvariants.variant.catalog.Dsl.T_SOUL;
import static dev.melberel.wildvariants.variant.catalog.Dsl.T_TEAL;
import static dev.melberel.wildvariants.variant.catalog.Dsl.T_VOID;
import static dev.melberel.wildvariants.variant.catalog.Dsl.WARPED;
import static dev.melberel.wildvariants.variant.catalog.Dsl.WHITE;
import static dev.melberel.wildvariants.variant.catalog.Dsl.f;
import static dev.melberel.wildvariants.variant.catalog.Dsl.v;

import dev.melberel.wildvariants.variant.Anchor;
import dev.melberel.wildvariants.variant.Placement;

/** Nether and End variants. */
final class NetherAndEndMobs {

    /**
     * Private and empty so the class cannot be instantiated; the static register method is its
     * only entry point.
     */
    private NetherAndEndMobs() {}

    /**
     * Makes one Catalog.mob call per mob, in source order, and each call receives the mob id
     * string and five variant builders. Variant ids such as "soul", "crowned" and "basalt" repeat
     * across mobs, so in this method an id is unique only within its own mob's call.
     */
    static void register(Catalog c) {
        // Features without on(...) leave anchoring to f's own setting. Here only the crystal, soul
        // and basalt features are pinned to HEAD, with counts of 3, 3 and 2.
        c.mob("blaze",
            v("crowned", "Blaze Sovereign", ANY).with(f(CROWN, GOLD)),
            v("crystal", "Crystal Blaze", ANY).with(f(CRYSTALS, TOPAZ).on(HEAD).count(3)),
            v("horned", "Horned Blaze", ANY).with(f(HORNS_DEVIL, BLACK)),
            v("soul", "Soul Blaze", SOUL).tint(T_SOUL).with(f(FLAMES, SOUL_FIRE).on(HEAD).count(3)),
            v("basalt", "Basalt Blaze", BASALT).tint(T_ASH).with(f(ROCKS, DARK_GREY).on(HEAD).count(2))
        );

        // Unlike the blaze block, no ghast feature sets an anchor. Only the counts (6, 6 and 4)
        // and the horn size of 1.1 change the features f builds.
        c.mob("ghast",
            v("crowned", "Ghast Monarch", ANY).with(f(CROWN, GOLD)),
            v("quartz", "Quartz Ghast", ANY).with(f(CRYSTALS, QUARTZ).count(6)),
            v("horned", "Horned Ghast", ANY).with(f(HORNS_DEVIL, BLACK).size(1.1f)),
            v("soul", "Soul Ghast", SOUL).tint(T_SOUL).with(f(FLAMES, SOUL_FIRE).count(6)),
            v("basalt", "Basalt Ghast", BASALT).tint(T_ASH).with(f(ROCKS, DARK_GREY).count(4))
        );

        // Every magma cube feature is placed on Anchor.ROOT rather than HEAD, and ROOT is written
        // qualified because only HEAD is statically imported. The obsidian variant is the one
        // ANY-spawning entry in this block that also takes a tint.
        c.mob("magma_cube",
            v("obsidian", "Obsidian Cube", ANY).tint(T_VOID)
                .with(f(CRYSTALS, PURPLE_FIRE).count(3).on(Anchor.ROOT)),
            v("crowned", "Magma Monarch", ANY).with(f(CROWN, GOLD).on(Anchor.ROOT)),
            v("spiked", "Spiked Magma Cube", ANY).with(f(SPIKES, BLACK).count(4).on(Anchor.ROOT)),
            v("soul", "Soul Cube", SOUL).tint(T_SOUL)
                .with(f(FLAMES, SOUL_FIRE).count(4).on(Anchor.ROOT)),
            v("basalt", "Basalt Cube", BASALT).tint(T_ASH)
                .with(f(ROCKS, GREY).count(3).on(Anchor.ROOT))
        );

        // The molten variant attaches two features in one with call, and its rock colour is a raw
        // int literal instead of a Dsl constant. The crimson mushrooms override the material with
        // mat(MUSHROOM_BROWN) while keeping the CRIMSON_RED colour.
        c.mob("hoglin",
            v("tusker", "Great Tusker", ANY).with(f(TUSKS, IVORY).size(1.4f)),
            v("armored", "Armored Hoglin", ANY).with(f(ARMOR, NETHERITE)),
            v("molten", "Molten Hoglin", ANY).tint(T_EMBER)
                .with(f(FLAMES, FIRE).count(4), f(ROCKS, 0xFF3A2A2A).count(2)),
            v("crimson", "Crimson Hoglin", CRIMSON).tint(T_CRIMSON)
                .with(f(MUSHROOMS, CRIMSON_RED).mat(MUSHROOM_BROWN).count(3)),
            v("warped", "Warped Hoglin", WARPED).tint(T_TEAL).with(f(MOSS, TEAL))
        );

        // The bone variant stacks a BONES feature with a four-count SPIKES feature in the same
        // BONE colour. The two restricted variants use CRIMSON and SOUL.
        c.mob("zoglin",
            v("bone", "Bone Zoglin", ANY).with(f(BONES, BONE), f(SPIKES, BONE).count(4)),
            v("rotten", "Rotten Zoglin", ANY).with(f(MUSHROOMS, WHITE).mat(MUSHROOM_BROWN).count(3)),
            v("horned", "Horned Zoglin", ANY).with(f(HORNS_BULL, BONE)),
            v("crimson_rot", "Crimson Rot Zoglin", CRIMSON).tint(T_CRIMSON).with(f(MOSS, CRIMSON_RED)),
            v("soul", "Soul Zoglin", SOUL).tint(T_SOUL).with(f(FLAMES, SOUL_FIRE).count(4))
        );

        // The tusked variant keeps the GOLD colour but switches the material to METAL. The warped
        // moss is pinned to HEAD and sets no count.
        c.mob("piglin",
            v("chief", "Piglin Chief", ANY).with(f(CROWN, GOLD)),
            v("tusked", "Gold-Tusked Piglin", ANY).with(f(TUSKS, GOLD).mat(METAL)),
            v("hunter", "Feathered Hunter", ANY).with(f(CREST, RED)),
            v("crimson", "Crimson Piglin", CRIMSON).tint(T_CRIMSON)
                .with(f(MUSHROOMS, CRIMSON_RED).mat(MUSHROOM_BROWN).on(HEAD).count(2)),
            v("warped", "Warped Piglin", WARPED).tint(T_TEAL).with(f(MOSS, TEAL).on(HEAD))
        );

        // Gilded is the only variant in this file that calls stats, passing 1.15, 1.3 and 1. Its
        // armour sits at Placement.BACK with count 3, while its crown is scaled to 0.8.
        c.mob("piglin_brute",
            v("horned", "Horned Brute", ANY).with(f(HORNS_BULL, GOLD).mat(METAL)),
            v("spiked", "Spiked Brute", ANY).with(f(SPIKES, GOLD).mat(METAL).at(Placement.BACK).count(4)),
            v("gilded", "Gilded Brute", ANY).stats(1.15f, 1.3f, 1f)
                .with(f(ARMOR, GOLD).at(Placement.BACK).count(3), f(CROWN, GOLD).size(0.8f)),
            v("soul", "Soul Brute", SOUL).tint(T_SOUL).with(f(FLAMES, SOUL_FIRE).on(HEAD).count(3)),
            v("basalt", "Basalt Brute", BASALT).tint(T_ASH).with(f(ROCKS, DARK_GREY).on(HEAD).count(2))
        );

        // Unlike the crimson hoglin and the crimson piglin, the crimson variant here sets no tint
        // while still spawning under CRIMSON.
        c.mob("zombified_piglin",
            v("molten", "Molten Zombified Piglin", ANY).tint(T_EMBER)
                .with(f(FLAMES, FIRE).on(HEAD).count(3)),
            v("crowned", "Fallen Piglin King", ANY).with(f(CROWN, GOLD)),
            v("bone", "Bone-Spined Piglin", ANY)
                .with(f(SPIKES, BONE).at(Placement.BACK).count(4), f(HORNS_DEVIL, BONE)),
            v("crimson", "Crimson Zombified Piglin", CRIMSON)
                .with(f(MUSHROOMS, CRIMSON_RED).mat(MUSHROOM_BROWN).on(HEAD).count(2)),
            v("soul", "Soul Zombified Piglin", SOUL).tint(T_SOUL)
                .with(f(FLAMES, SOUL_FIRE).on(HEAD).count(3))
        );

        // The crowned variant is the only feature in this file that calls second, adding a CRYSTAL
        // material in RUBY alongside the METAL NETHERITE crown. The knight and basalt variants
        // each add a BACK-placed feature with count 3.
        c.mob("wither_skeleton",
            v("infernal", "Infernal Wither Skeleton", ANY)
                .with(f(FLAMES, FIRE).on(HEAD).count(3), f(HORNS_DEVIL, BLACK)),
            v("crowned", "Wither King", ANY)
                .with(f(CROWN, NETHERITE).mat(METAL).second(CRYSTAL, RUBY)),
            v("knight", "Netherite Knight", ANY)
                .with(f(ARMOR, NETHERITE).at(Placement.BACK).count(3), f(HORNS_UP, NETHERITE).mat(METAL)),
            v("soul_reaper", "Soul Reaper", SOUL).tint(T_SOUL)
                .with(f(ORBS, SOUL_FIRE).on(HEAD).count(3)),
            v("basalt", "Basalt Wither Skeleton", BASALT).tint(T_ASH)
                .with(f(ROCKS, DARK_GREY).on(HEAD).count(2), f(SPIKES, DARK_GREY).at(Placement.BACK).count(3))
        );

        // Every shulker feature targets the part named "lid" through parts(...) instead of an
        // anchor. The chorus variant is the only entry in this file restricted to OUTER_END.
        c.mob("shulker",
            v("crystal", "Crystal Shulker", ANY)
                .with(f(CRYSTALS, AMETHYST).parts("lid").count(3)),
            v("crowned", "Crowned Shulker", ANY).with(f(CROWN, GOLD).parts("lid")),
            v("spiked", "Spiked Shulker", ANY)
                .with(f(SPIKES, BLACK).parts("lid").count(3)),
            v("void", "Void Shulker", ANY).tint(T_VOID)
                .with(f(ORBS, PURPLE_FIRE).parts("lid").count(3)),
            v("chorus", "Chorus Shulker", OUTER_END).tint(T_LILAC)
                .with(f(FLOWERS, CHORUS).parts("lid").count(3))
        );
    }
}
