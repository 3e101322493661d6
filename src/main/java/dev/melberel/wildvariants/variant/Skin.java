package dev.melberel.wildvariants.variant;

import com.google.common.hash.Hashing;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * A variant's coat: a dark/mid/light gradient and an accent colour laid on in a pattern. It is a
 * value, so equal skins paint equal textures.
 *
 * @param seed     pattern noise seed, fixed by mob and variant id
 * @param strength 0..1 weight of the accent where the pattern is full
 * @param dark     RGB of the shadows
 * @param mid      RGB of the middle tones
 * @param light    RGB of the highlights
 * @param accent   RGB of the pattern
 */
public record Skin(Pattern pattern, int seed, float strength, int dark, int mid, int light, int accent) {

    /** Coat patterns, one per variant within a mob. */
    public enum Pattern {
        SPOTS, ROSETTES, STRIPES, BRINDLE, BANDS, PATCHES, MOTTLED, SPECKLE, SCALES, CRACKS, MARBLE, FLECKS
    }

    private static final int WHITE = 0xFFFFFF;

    /**
     * The coat of a variant: the mid tone is the tint, or the first non-white feature colour when
     * the tint is white; the accent is the feature colour farthest from it. The pattern is one not
     * yet in {@code used}, and is added to it. index and name do not change the skin, so the seed
     * stays with the variant id wherever the variant sits in the list.
     */
    public static Skin auto(String mob, int index, String id, String name, int tint,
                            List<Feature> features, Set<Pattern> used) {
        // A fixed hash of the ids, so the same catalog always gives the same seeds and ids that
        // differ in one letter get unrelated patterns and strengths.
        int seed = Hashing.murmur3_32_fixed().hashUnencodedChars(mob + ":" + id).asInt();

        int base = tint & WHITE;
        // A white tint changes nothing, so the coat takes its colour from the features instead;
        // with only white features it stays white, shaded by dark.
        for (int i = 0; base == WHITE && i < features.size(); i++) {
            base = features.get(i).color() & WHITE;
        }
        int accent = base;
        for (Feature f : features) {
            if (distance(f.color(), base) > distance(accent, base)) {
                accent = f.color() & WHITE;
            }
        }
        // An accent too close to the coat would hide the pattern; a bright coat then gets a
        // darker shade of itself, a dark one a lighter shade. 64 is a quarter of a channel range.
        if (distance(accent, base) < 64 * 64) {
            accent = SkinPainter.luma(base) > 128 ? SkinPainter.scale(base, 0.55f)
                    : SkinPainter.mix(base, WHITE, 0.5f);
        }

        // The free patterns keep their enum order; the seed picks among them. With at most 12
        // variants per mob one is always free.
        List<Pattern> free = Arrays.stream(Pattern.values()).filter(p -> !used.contains(p)).toList();
        Pattern pattern = free.get(Math.floorMod(seed, free.size()));
        used.add(pattern);

        // Bits 8..15 of the seed set the strength in 0.55..0.90.
        float strength = 0.55f + 0.35f * ((seed >>> 8) & 255) / 255f;
        return new Skin(pattern, seed, strength, SkinPainter.scale(base, 0.45f), base,
                SkinPainter.mix(base, WHITE, 0.45f), accent);
    }

    /** Hue in degrees 0..360, saturation 0..1 and value 0..1 of an ARGB colour; alpha is ignored. */
    public static float[] hsv(int argb) {
        float r = ((argb >> 16) & 255) / 255f;
        float g = ((argb >> 8) & 255) / 255f;
        float b = (argb & 255) / 255f;
        float max = Math.max(r, Math.max(g, b));
        float min = Math.min(r, Math.min(g, b));
        float d = max - min;
        float h;
        if (d == 0f) {
            // greys have no hue; 0 stands in for it
            h = 0f;
        } else if (max == r) {
            // red sits at 0 degrees; below it (b > g) the hue wraps to 300..360
            h = 60f * ((g - b) / d);
            if (h < 0f) {
                h += 360f;
            }
        } else if (max == g) {
            h = 60f * ((b - r) / d) + 120f;
        } else {
            h = 60f * ((r - g) / d) + 240f;
        }
        return new float[]{h, max == 0f ? 0f : d / max, max};
    }

    private static int distance(int a, int b) {
        // Squared RGB distance; black to white gives 3 * 255^2.
        int r = ((a >> 16) & 255) - ((b >> 16) & 255);
        int g = ((a >> 8) & 255) - ((b >> 8) & 255);
        int bl = (a & 255) - (b & 255);
        return r * r + g * g + bl * bl;
    }
}
