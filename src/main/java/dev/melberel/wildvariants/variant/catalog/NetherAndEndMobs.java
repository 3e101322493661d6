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
import static dev.melberel.wildvariants.variant.catalog.Dsl.ANY;
import static dev.melberel.wildvariants.variant.catalog.Dsl.BASALT;
import static dev.melberel.wildvariants.variant.catalog.Dsl.CRIMSON;
import static dev.melberel.wildvariants.variant.catalog.Dsl.OUTER_END;
import static dev.melberel.wildvariants.variant.catalog.Dsl.SOUL;
import static dev.melberel.wildvariants.variant.catalog.Dsl.WARPED;
import static dev.melberel.wildvariants.variant.catalog.Dsl.f;
import static dev.melberel.wildvariants.variant.catalog.Dsl.v;

import dev.melberel.wildvariants.variant.Anchor;
import dev.melberel.wildvariants.variant.Placement;

/** Nether and End variants. */
final class NetherAndEndMobs {

    /**
     * Holds only the static register entry point. The private constructor keeps the class from
     * being instantiated.
     */
    private NetherAndEndMobs() {}

    /**
     * Adds five variants per mob to the given catalog. Each mob lists three ANY variants first and
     * biome-bound ones after. The shulker has four ANY variants and one OUTER_END variant. Variant
     * ids such as "crowned" and "soul" recur across mobs, so they are distinct only inside one
     * c.mob call.
     */
    static void register(Catalog c) {
        // The soul and basalt variants tint the whole mob as well as adding features. The ANY
        // variants here leave the tint alone.
        c.mob("blaze",
            v("crowned", "Blaze Sovereign", ANY).with(f(CROWN, 0xFFFFD447)),
            v("crystal", "Crystal Blaze", ANY).with(f(CRYSTALS, 0xFFFFB43A).on(HEAD).count(3)),
            v("horned", "Horned Blaze", ANY).with(f(HORNS_DEVIL, 0xFF2E2A2C)),
            v("soul", "Soul Blaze", SOUL).tint(0xFF9AE0F0).with(f(FLAMES, 0xFF4CE4F4).on(HEAD).count(3)),
            v("basalt", "Basalt Blaze", BASALT).tint(0xFFA4A4A8).with(f(ROCKS, 0xFF545458).on(HEAD).count(2))
        );

        c.mob("ghast",
            v("crowned", "Ghast Monarch", ANY).with(f(CROWN, 0xFFFFD447)),
            v("quartz", "Quartz Ghast", ANY).with(f(CRYSTALS, 0xFFF4EEE6).count(6)),
            v("horned", "Horned Ghast", ANY).with(f(HORNS_DEVIL, 0xFF2E2A2C).size(1.1f)),
            v("soul", "Soul Ghast", SOUL).tint(0xFF9AE0F0).with(f(FLAMES, 0xFF4CE4F4).count(6)),
            v("basalt", "Basalt Ghast", BASALT).tint(0xFFA4A4A8).with(f(ROCKS, 0xFF545458).count(4))
        );

        // Unlike the other mobs, every feature here sets .on(Anchor.ROOT) explicitly. A feature
        // added without it would get whatever anchor f gives by default, not the one its siblings
        // use.
        c.mob("magma_cube",
            v("obsidian", "Obsidian Cube", ANY).tint(0xFFA890D0)
                .with(f(CRYSTALS, 0xFFC870FF).count(3).on(Anchor.ROOT)),
            v("crowned", "Magma Monarch", ANY).with(f(CROWN, 0xFFFFD447).on(Anchor.ROOT)),
            v("spiked", "Spiked Magma Cube", ANY).with(f(SPIKES, 0xFF2E2A2C).count(4).on(Anchor.ROOT)),
            v("soul", "Soul Cube", SOUL).tint(0xFF9AE0F0)
                .with(f(FLAMES, 0xFF4CE4F4).count(4).on(Anchor.ROOT)),
            v("basalt", "Basalt Cube", BASALT).tint(0xFFA4A4A8)
                .with(f(ROCKS, 0xFF9A9A9A).count(3).on(Anchor.ROOT))
        );

        // Molten Hoglin is the only hoglin variant with two features. Both go into one with()
        // call, in the order listed.
        c.mob("hoglin",
            v("tusker", "Great Tusker", ANY).with(f(TUSKS, 0xFFF2E8CC).size(1.4f)),
            v("armored", "Armored Hoglin", ANY).with(f(ARMOR, 0xFF4E4448)),
            v("molten", "Molten Hoglin", ANY).tint(0xFFFFB48A)
                .with(f(FLAMES, 0xFFFFA030).count(4), f(ROCKS, 0xFF3A2A2A).count(2)),
            v("crimson", "Crimson Hoglin", CRIMSON).tint(0xFFF09090)
                .with(f(MUSHROOMS, 0xFFB0283A).mat(MUSHROOM_BROWN).count(3)),
            v("warped", "Warped Hoglin", WARPED).tint(0xFF8ADCD4).with(f(MOSS, 0xFF2FA89A))
        );

        c.mob("zoglin",
            v("bone", "Bone Zoglin", ANY).with(f(BONES, 0xFFE6DEC6), f(SPIKES, 0xFFE6DEC6).count(4)),
            v("rotten", "Rotten Zoglin", ANY).with(f(MUSHROOMS, 0xFFFFFFFF).mat(MUSHROOM_BROWN).count(3)),
            v("horned", "Horned Zoglin", ANY).with(f(HORNS_BULL, 0xFFE6DEC6)),
            v("crimson_rot", "Crimson Rot Zoglin", CRIMSON).tint(0xFFF09090).with(f(MOSS, 0xFFB0283A)),
            v("soul", "Soul Zoglin", SOUL).tint(0xFF9AE0F0).with(f(FLAMES, 0xFF4CE4F4).count(4))
        );

        c.mob("piglin",
            v("chief", "Piglin Chief", ANY).with(f(CROWN, 0xFFFFD447)),
            v("tusked", "Gold-Tusked Piglin", ANY).with(f(TUSKS, 0xFFFFD447).mat(METAL)),
            v("hunter", "Feathered Hunter", ANY).with(f(CREST, 0xFFD83A3A)),
            v("crimson", "Crimson Piglin", CRIMSON).tint(0xFFF09090)
                .with(f(MUSHROOMS, 0xFFB0283A).mat(MUSHROOM_BROWN).on(HEAD).count(2)),
            v("warped", "Warped Piglin", WARPED).tint(0xFF8ADCD4).with(f(MOSS, 0xFF2FA89A).on(HEAD))
        );

        // stats takes three floats. Gilded is the only brute that sets them, and like every stats
        // call in these files it leaves the third at 1f. Its crown is scaled down to 0.8 next to
        // three armor pieces placed at BACK.
        c.mob("piglin_brute",
            v("horned", "Horned Brute", ANY).with(f(HORNS_BULL, 0xFFFFD447).mat(METAL)),
            v("spiked", "Spiked Brute", ANY).with(f(SPIKES, 0xFFFFD447).mat(METAL).at(Placement.BACK).count(4)),
            v("gilded", "Gilded Brute", ANY).stats(1.15f, 1.3f, 1f)
                .with(f(ARMOR, 0xFFFFD447).at(Placement.BACK).count(3), f(CROWN, 0xFFFFD447).size(0.8f)),
            v("soul", "Soul Brute", SOUL).tint(0xFF9AE0F0).with(f(FLAMES, 0xFF4CE4F4).on(HEAD).count(3)),
            v("basalt", "Basalt Brute", BASALT).tint(0xFFA4A4A8).with(f(ROCKS, 0xFF545458).on(HEAD).count(2))
        );

        c.mob("zombified_piglin",
            v("molten", "Molten Zombified Piglin", ANY).tint(0xFFFFB48A)
                .with(f(FLAMES, 0xFFFFA030).on(HEAD).count(3)),
            v("crowned", "Fallen Piglin King", ANY).with(f(CROWN, 0xFFFFD447)),
            v("bone", "Bone-Spined Piglin", ANY)
                .with(f(SPIKES, 0xFFE6DEC6).at(Placement.BACK).count(4), f(HORNS_DEVIL, 0xFFE6DEC6)),
            v("crimson", "Crimson Zombified Piglin", CRIMSON)
                .with(f(MUSHROOMS, 0xFFB0283A).mat(MUSHROOM_BROWN).on(HEAD).count(2)),
            v("soul", "Soul Zombified Piglin", SOUL).tint(0xFF9AE0F0)
                .with(f(FLAMES, 0xFF4CE4F4).on(HEAD).count(3))
        );

        // The crowned variant is the only one here that gives a feature a second material and
        // colour through second(CRYSTAL, ...), on top of METAL for the main part.
        c.mob("wither_skeleton",
            v("infernal", "Infernal Wither Skeleton", ANY)
                .with(f(FLAMES, 0xFFFFA030).on(HEAD).count(3), f(HORNS_DEVIL, 0xFF2E2A2C)),
            v("crowned", "Wither King", ANY)
                .with(f(CROWN, 0xFF4E4448).mat(METAL).second(CRYSTAL, 0xFFE8343F)),
            v("knight", "Netherite Knight", ANY)
                .with(f(ARMOR, 0xFF4E4448).at(Placement.BACK).count(3), f(HORNS_UP, 0xFF4E4448).mat(METAL)),
            v("soul_reaper", "Soul Reaper", SOUL).tint(0xFF9AE0F0)
                .with(f(ORBS, 0xFF4CE4F4).on(HEAD).count(3)),
            v("basalt", "Basalt Wither Skeleton", BASALT).tint(0xFFA4A4A8)
                .with(f(ROCKS, 0xFF545458).on(HEAD).count(2), f(SPIKES, 0xFF545458).at(Placement.BACK).count(3))
        );

        // Every shulker feature targets the "lid" part by a plain string, and a misspelling is not
        // caught when compiling. Chorus is the only variant tied to OUTER_END.
        c.mob("shulker",
            v("crystal", "Crystal Shulker", ANY)
                .with(f(CRYSTALS, 0xFFB878F8).parts("lid").count(3)),
            v("crowned", "Crowned Shulker", ANY).with(f(CROWN, 0xFFFFD447).parts("lid")),
            v("spiked", "Spiked Shulker", ANY)
                .with(f(SPIKES, 0xFF2E2A2C).parts("lid").count(3)),
            v("void", "Void Shulker", ANY).tint(0xFFA890D0)
                .with(f(ORBS, 0xFFC870FF).parts("lid").count(3)),
            v("chorus", "Chorus Shulker", OUTER_END).tint(0xFFD8B8FF)
                .with(f(FLOWERS, 0xFFB884C8).parts("lid").count(3))
        );
    }
}
