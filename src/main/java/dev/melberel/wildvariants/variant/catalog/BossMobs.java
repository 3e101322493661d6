/*
 * Registers the Wither and Ender Dragon variant lists with a Catalog, using Dsl shorthands for
 * spawn rules, colours, tints and features. Each c.mob call takes a mob id followed by builders,
 * and their order becomes each variant's position in the stored list. The Wither's features are
 * pinned to named model parts with parts(...). The dragon's features set no parts, and one dragon
 * feature uses an Anchor instead.
 */
package dev.melberel.wildvariants.variant.catalog;

import dev.melberel.wildvariants.variant.Anchor;
import dev.melberel.wildvariants.variant.Kind;
import dev.melberel.wildvariants.variant.Material;
import dev.melberel.wildvariants.variant.Placement;

/** <b>Boss mobs</b> — Wither and Ender Dragon variants. */
final class BossMobs {

    private BossMobs() {}

    /**
     * Catalog.registerAll calls this once, last of the six groups. A second call on the same
     * Catalog would throw from Catalog.mob, because the "wither" key would already be in the map.
     */
    static void register(final Catalog c) {
        // Catalog.mob stores this list under minecraft:wither and builds the five builders with
        // positions 0 to 4, in the order written here. Reordering them changes which index each
        // variant gets.
        c.mob(
            "wither",
            Dsl.v("crowned", "Crowned Wither", Dsl.ANY).with(
                Dsl.f(Kind.CROWN, Dsl.GOLD).parts("center_head"),
                Dsl.f(Kind.CROWN, Dsl.GOLD).parts("left_head").size(0.7F),
                Dsl.f(Kind.CROWN, Dsl.GOLD).parts("right_head").size(0.7F)),
            Dsl.v("horned", "Horned Wither", Dsl.ANY).with(
                Dsl.f(Kind.HORNS_RAM, Dsl.BONE).parts("center_head"),
                Dsl.f(Kind.HORNS_DEVIL, Dsl.BONE).parts("left_head"),
                Dsl.f(Kind.HORNS_DEVIL, Dsl.BONE).parts("right_head")),
            Dsl.v("void", "Void Wither", Dsl.ANY).tint(Dsl.T_VOID).with(
                Dsl.f(Kind.HALO, Dsl.PURPLE_FIRE).parts("center_head"),
                Dsl.f(Kind.ORBS, Dsl.PURPLE_FIRE).parts("shoulders").count(4)),
            Dsl.v("infernal", "Infernal Wither", Dsl.NETHER).tint(Dsl.T_INFERNAL).with(
                Dsl.f(Kind.FLAMES, Dsl.FIRE).parts("shoulders").count(6),
                Dsl.f(Kind.SPIKES, Dsl.BLACK).parts("ribcage").at(Placement.BACK).count(4)),
            Dsl.v("frost", "Frost Wither", Dsl.COLD).tint(Dsl.T_FROST).with(
                Dsl.f(Kind.CRYSTALS, Dsl.ICE).parts("shoulders").count(6),
                Dsl.f(Kind.ICICLES, Dsl.ICE).parts("ribcage").count(5)));

        // Stored under minecraft:ender_dragon. These are independent of the Wither list, and each
        // mob's pattern-tracking set starts empty inside Catalog.mob.
        c.mob(
            "ender_dragon",
            Dsl.v("crowned", "Crowned Dragon", Dsl.ANY).with(
                Dsl.f(Kind.CROWN, Dsl.GOLD).size(0.8F),
                Dsl.f(Kind.GEM, Dsl.AMETHYST).size(0.7F)),
            Dsl.v("horned", "Great-Horned Dragon", Dsl.ANY).with(
                Dsl.f(Kind.HORNS_RAM, Dsl.DARK_HORN).size(0.8F),
                Dsl.f(Kind.SPIKES, Dsl.DARK_HORN).count(7).size(0.6F)),
            Dsl.v("ember", "Ember Dragon", Dsl.ANY).tint(Dsl.T_EMBER).with(
                Dsl.f(Kind.FLAMES, Dsl.FIRE).count(8).size(0.6F),
                Dsl.f(Kind.HORNS_DEVIL, Dsl.BLACK).size(0.8F)),
            Dsl.v("crystal", "Crystal Dragon", Dsl.ANY).tint(Dsl.T_ROSE).with(
                Dsl.f(Kind.CRYSTALS, Dsl.CHERRY_PINK).count(8).size(0.6F),
                Dsl.f(Kind.CRYSTALS, Dsl.AMETHYST).on(Anchor.HEAD).count(3).size(0.6F)),
            Dsl.v("frost_wyrm", "Frost Wyrm", Dsl.ANY).tint(Dsl.T_FROST).with(
                Dsl.f(Kind.ICICLES, Dsl.ICE).count(10).size(0.6F),
                Dsl.f(Kind.HORNS_GOAT, Dsl.ICE).mat(Material.ICE).size(0.8F)));
    }
}
