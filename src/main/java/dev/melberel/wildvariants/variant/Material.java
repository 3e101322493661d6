/*
 * Materials a feature can be drawn with, each tied to a render mode (cutout or translucent) and to
 * a texture name derived from the constant itself. Only CRYSTAL, ICE, SLIME and FLAME are
 * translucent; GLOW stays cutout.
 */
package dev.melberel.wildvariants.variant;

import java.util.Locale;

public enum Material {
    HORN(Mode.CUTOUT),
    BONE(Mode.CUTOUT),
    METAL(Mode.CUTOUT),
    CRYSTAL(Mode.TRANSLUCENT),
    ICE(Mode.TRANSLUCENT),
    FUR(Mode.CUTOUT),
    FEATHER(Mode.CUTOUT),
    LEAF(Mode.CUTOUT),
    MOSS(Mode.CUTOUT),
    BARK(Mode.CUTOUT),
    STONE(Mode.CUTOUT),
    SHELL(Mode.CUTOUT),
    SCALE(Mode.CUTOUT),
    CLOTH(Mode.CUTOUT),
    PETAL(Mode.CUTOUT),
    MUSHROOM_RED(Mode.CUTOUT),
    MUSHROOM_BROWN(Mode.CUTOUT),
    STEM(Mode.CUTOUT),
    CORAL(Mode.CUTOUT),
    SLIME(Mode.TRANSLUCENT),
    WAX(Mode.CUTOUT),
    FLAME(Mode.TRANSLUCENT),
    GLOW(Mode.CUTOUT),
    SNOW(Mode.CUTOUT);

    /** Render mode of the material. */
    public enum Mode { CUTOUT, TRANSLUCENT }

    public final Mode mode;

    Material(Mode mode) {
        this.mode = mode;
    }

    /** Texture name: the constant's name in lower case. */
    public String texture() {
        return name().toLowerCase(Locale.ROOT);
    }
}
