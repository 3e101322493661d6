package dev.melberel.wildvariants.variant;

/**
 * Fractions across the anchor part: y 0 is the top and 1 the bottom, z 0 the front and 1 the back.
 * ABOVE's -0.45 lies beyond the top.
 */
public enum Placement {
    TOP(0.5f, 0.0f, 0.5f, false),
    TOP_FRONT(0.5f, 0.0f, 0.2f, false),
    TOP_BACK(0.5f, 0.0f, 0.8f, false),
    ABOVE(0.5f, -0.45f, 0.5f, false),
    FRONT(0.5f, 0.5f, 0.0f, false),
    FRONT_TOP(0.5f, 0.3f, 0.0f, false),
    CHIN(0.5f, 1.0f, 0.25f, false),
    BACK(0.5f, 0.5f, 1.0f, false),
    BOTTOM(0.5f, 1.0f, 0.5f, false),
    CENTER(0.5f, 0.5f, 0.5f, false),
    SIDES(1.0f, 0.5f, 0.5f, true),
    TOP_SIDES(0.85f, 0.0f, 0.45f, true),
    FRONT_SIDES(0.8f, 0.8f, 0.0f, true),
    BACK_SIDES(1.0f, 0.25f, 0.65f, true),
    BOTTOM_SIDES(0.85f, 1.0f, 0.5f, true);

    /** Relative position on the anchor part along x, y and z. */
    public final float fx, fy, fz;
    /** Whether the placement is mirrored to both sides. */
    public final boolean mirrored;

    Placement(float fx, float fy, float fz, boolean mirrored) {
        this.fx = fx;
        this.fy = fy;
        this.fz = fz;
        this.mirrored = mirrored;
    }
}
