package dev.melberel.wildvariants.variant;

import java.util.List;

import org.jspecify.annotations.Nullable;

/**
 * One resolved attachable: a kind with a concrete material, color, scale and
 * offset, placed on an anchor group.
 *
 * @param material  primary material
 * @param material2 secondary material for composite kinds, or {@code null}
 * @param parts     explicit attach points by part name; empty means none given
 */
public record Feature(Kind kind, Anchor anchor, Placement placement,
                      Material material, int color, @Nullable Material material2, int color2,
                      float size, float ox, float oy, float oz, int count, int seed,
                      List<String> parts) {

    /**
     * Starts from the kind's defaults: size 1, no offset, count and seed 0, no explicit parts.
     */
    public static Feature of(Kind kind, int color) {
        return new Feature(kind, kind.anchor, kind.placement, kind.material, color,
                kind.material2, kind.color2, 1f, 0f, 0f, 0f, 0, 0, List.of());
    }

    /** Scale multiplier. */
    public Feature size(float size) {
        // Every builder returns a new record and leaves this one unchanged, so one Feature can
        // serve as a base for several derived ones.
        return new Feature(kind, anchor, placement, material, color, material2, color2,
                size, ox, oy, oz, count, seed, parts);
    }

    /** Override the attachment group. */
    public Feature on(Anchor anchor) {
        return new Feature(kind, anchor, placement, material, color, material2, color2,
                size, ox, oy, oz, count, seed, parts);
    }

    /** Override the placement on the anchor group. */
    public Feature at(Placement placement) {
        return new Feature(kind, anchor, placement, material, color, material2, color2,
                size, ox, oy, oz, count, seed, parts);
    }

    /** Use a different material for the primary pass. */
    public Feature mat(Material material) {
        return new Feature(kind, anchor, placement, material, color, material2, color2,
                size, ox, oy, oz, count, seed, parts);
    }

    /** Set the secondary material and its color. */
    public Feature second(Material material2, int color2) {
        return new Feature(kind, anchor, placement, material, color, material2, color2,
                size, ox, oy, oz, count, seed, parts);
    }

    /** Set the secondary color (keeps the current secondary material). */
    public Feature second(int color2) {
        // Keeps the current material2; when that is null, only color2 changes.
        return second(material2, color2);
    }

    /** Shift relative to placement. */
    public Feature offset(float x, float y, float z) {
        // Replaces the offsets; it does not add to earlier ones.
        return new Feature(kind, anchor, placement, material, color, material2, color2,
                size, x, y, z, count, seed, parts);
    }

    /** Number of instances. */
    public Feature count(int count) {
        return new Feature(kind, anchor, placement, material, color, material2, color2,
                size, ox, oy, oz, count, seed, parts);
    }

    /** Random seed. */
    public Feature seed(int seed) {
        return new Feature(kind, anchor, placement, material, color, material2, color2,
                size, ox, oy, oz, count, seed, parts);
    }

    /** Explicit attach-point part names; see {@link #parts}. */
    public Feature parts(String... names) {
        // Calling with no names gives an empty list, meaning none given; List.of rejects null
        // names.
        return new Feature(kind, anchor, placement, material, color, material2, color2,
                size, ox, oy, oz, count, seed, List.of(names));
    }
}
