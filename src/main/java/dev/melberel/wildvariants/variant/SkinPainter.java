package dev.melberel.wildvariants.variant;

/**
 * Repaints a mob texture with a variant {@link Skin}. Transparent pixels stay transparent and rare
 * vivid details are kept as they are; every other pixel is mapped by its brightness onto the skin's
 * dark/mid/light gradient, with the skin's pattern laid over it in the accent colour. The result
 * depends only on the texture and the skin, so the same input always gives the same paint.
 */
public final class SkinPainter {
    private static final int HUE_BINS = 12;

    private SkinPainter() {
    }

    /** Returns a skin-recolored copy of the mob texture. */
    public static int[] paint(int[] src, int width, int height, Skin skin) {
        int[] out = new int[src.length];

        int[] lumaHist = new int[256];
        int[] hueHist = new int[HUE_BINS];
        int opaque = 0;
        double sinSum = 0, cosSum = 0;
        for (int argb : src) {
            // Pixels below alpha 16 are left out of every statistic (histograms, opaque count, hue
            // sums), yet they are still painted below unless their alpha is exactly 0.
            if ((argb >>> 24) < 16) {
                continue;
            }
            lumaHist[luma(argb)]++;
            opaque++;
            float[] hsv = Skin.hsv(argb);
            if (vivid(hsv)) {
                hueHist[hueBin(hsv[0])]++;
            }
            // circular mean hue, weighted by how coloured and how bright the pixel is
            double w = hsv[1] * hsv[2];
            cosSum += Math.cos(Math.toRadians(hsv[0])) * w;
            sinSum += Math.sin(Math.toRadians(hsv[0])) * w;
        }
        // With no counted pixel there are no brightness references to stretch against, and the
        // percentile and colourful maths would divide by zero; the texture comes back unchanged.
        if (opaque == 0) {
            return src.clone();
        }

        // With 1000 counted pixels, 0.04 targets the 40th darkest and 0.96 the 960th, so stray
        // shadows and highlights don't set the range.
        float lowRef = percentile(lumaHist, opaque, 0.04f) / 255f;
        float highRef = percentile(lumaHist, opaque, 0.96f) / 255f;
        // never stretch a flat texture to full black->white contrast
        if (highRef - lowRef < 0.12f) {
            float mid = (highRef + lowRef) / 2f;
            lowRef = mid - 0.12f;
            highRef = mid + 0.12f;
        }

        // atan2 yields -180..180 degrees; adding 360 and taking the remainder maps it to 0..360.
        float mainHue = (float) ((Math.toDegrees(Math.atan2(sinSum, cosSum)) + 360f) % 360f);
        // Each weight is at most 1, so the mean vector length per pixel lies in 0..1. Below 0.12
        // the hues cancel or are faint, and mainHue is not used.
        boolean colourful = Math.hypot(cosSum, sinSum) / opaque > 0.12;

        // pattern units ~1 texel on a 64-wide texture, scaled up with wider textures
        float unit = Math.max(1f, width / 64f);
        Noise noise = new Noise(skin.seed());

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                int argb = src[i];
                int alpha = argb >>> 24;
                // Only fully transparent pixels are zeroed; partial alpha is kept on the painted
                // colour.
                if (alpha == 0) {
                    out[i] = 0;
                    continue;
                }
                if (isDetail(argb, mainHue, colourful, hueHist, opaque)) {
                    out[i] = argb;
                    continue;
                }
                // Remaps brightness between the references. Luma 128 with references 0.2 and 0.8
                // gives (0.502 - 0.2) / 0.6 ≈ 0.50.
                float r = clamp((luma(argb) / 255f - lowRef) / (highRef - lowRef));
                int paint = gradient(skin, r);
                float m = skin.strength() * mask(skin.pattern(), x / unit, y / unit, noise);
                if (m > 0f) {
                    // the accent follows the pixel's shading
                    int second = scale(skin.accent(), 0.70f + 0.55f * r);
                    // The cap keeps the mix weight at 1 or less if the skin strength exceeds 1.
                    paint = mix(paint, second, Math.min(1f, m));
                }
                out[i] = (alpha << 24) | (paint & 0xFFFFFF);
            }
        }
        return out;
    }

    private static boolean vivid(float[] hsv) {
        return hsv[1] >= 0.5f && hsv[2] >= 0.35f;
    }

    private static int hueBin(float hue) {
        // Hue 360 would land in bin 12; the min keeps it inside the 12-entry array.
        return Math.min(HUE_BINS - 1, (int) (hue / (360f / HUE_BINS)));
    }

    private static boolean isDetail(int argb, float mainHue, boolean colourful, int[] vividHist, int opaque) {
        float[] hsv = Skin.hsv(argb);
        if (!vivid(hsv)) {
            return false;
        }
        // a vivid colour covering a real area of the texture is body colour and gets the paint;
        // only rare vivid colours count as details
        if (vividHist[hueBin(hsv[0])] > opaque * 0.035f) {
            return false;
        }
        if (!colourful) {
            return true;
        }
        // on a colourful texture, keep only details far from the main hue
        float d = Math.abs(((hsv[0] - mainHue) % 360f + 540f) % 360f - 180f);
        return d > 75f;
    }

    /** 0..1 strength of the secondary at this texel. */
    private static float mask(Skin.Pattern pattern, float x, float y, Noise n) {
        return switch (pattern) {
            case SPOTS -> {
                float d = n.cellDistance(x / 7f, y / 7f, 0.65f);
                yield d < 0.28f ? 1f : 0f;
            }
            case ROSETTES -> {
                float d = n.cellDistance(x / 8f, y / 8f, 0.8f);
                yield d < 0.20f ? 0.35f : d < 0.33f ? 1f : 0f;
            }
            case STRIPES -> {
                float s = (float) Math.sin((x * 0.85f + y * 0.30f + n.fbm(x / 9f, y / 9f) * 7f)
                        * Math.PI / 3.2f);
                yield s > 0.3f ? 1f : 0f;
            }
            case BRINDLE -> {
                float b = (float) Math.sin((y + n.fbm(x / 5f, y / 5f) * 9f) * Math.PI / 1.6f);
                yield b > 0.55f && n.fbm(x / 4f + 30f, y / 4f) > 0.35f ? 0.85f : 0f;
            }
            case BANDS -> {
                float b = (float) Math.sin((y + n.fbm(x / 12f, y / 12f) * 2.5f) * Math.PI / 4.0);
                yield b > 0.2f ? 0.9f : 0f;
            }
            case PATCHES -> n.fbm(x / 11f, y / 11f) > 0.56f ? 1f : 0f;
            case MOTTLED -> clamp((n.fbm(x / 4.5f, y / 4.5f) - 0.42f) * 3f) * 0.8f;
            case SPECKLE -> n.hash((int) x, (int) y, 11) < 0.17f ? 0.9f : 0f;
            case SCALES -> {
                // offset rows read as overlapping scales
                int row = (int) Math.floor(y / 3f);
                // Odd rows shift by 2 units, half of a 4-unit scale, so the rows interlock.
                float px = (x + (row & 1) * 2) / 4f;
                float lx = px - (float) Math.floor(px) - 0.5f;
                float ly = y / 3f - row - 0.15f;
                float d = (float) Math.sqrt(lx * lx * 1.2f + ly * ly);
                yield d > 0.48f ? 0.9f : d > 0.36f ? 0.35f : 0f;
            }
            case CRACKS -> n.cellEdge(x / 6f, y / 6f) < 0.09f ? 1f : 0f;
            case MARBLE -> {
                float m = (float) Math.abs(Math.sin(x * 0.35f + y * 0.2f
                        + n.fbm(x / 7f, y / 7f) * 9f));
                yield m < 0.2f ? 0.95f : m < 0.32f ? 0.35f : 0f;
            }
            case FLECKS -> {
                float h = n.hash((int) x, (int) y, 23);
                yield h < 0.1f ? 1f : n.fbm(x / 6f, y / 6f) > 0.62f ? 0.45f : 0f;
            }
            default -> 0f;
        };
    }

    private static int gradient(Skin skin, float r) {
        // r = 0.25 gives halfway from dark to mid; r = 0.75 gives halfway from mid to light.
        return r < 0.5f
                ? mix(skin.dark(), skin.mid(), r * 2f)
                : mix(skin.mid(), skin.light(), (r - 0.5f) * 2f);
    }

    static int luma(int argb) {
        // The weights sum to 1000, so the result stays in 0..255 and always indexes the 256-entry
        // histogram.
        return (((argb >> 16) & 255) * 299 + ((argb >> 8) & 255) * 587 + (argb & 255) * 114) / 1000;
    }

    private static int percentile(int[] histogram, int total, float p) {
        // With few pixels the target can round to 0, which returns 0 at once. For instance, 10
        // pixels at 0.04 gives target 0.
        int target = Math.round(total * p);
        int acc = 0;
        for (int i = 0; i < 256; i++) {
            acc += histogram[i];
            if (acc >= target) {
                return i;
            }
        }
        return 255;
    }

    private static float clamp(float v) {
        return v < 0f ? 0f : v > 1f ? 1f : v;
    }

    static int scale(int rgb, float f) {
        int r = Math.min(255, Math.round(((rgb >> 16) & 255) * f));
        int g = Math.min(255, Math.round(((rgb >> 8) & 255) * f));
        int b = Math.min(255, Math.round((rgb & 255) * f));
        return (r << 16) | (g << 8) | b;
    }

    static int mix(int a, int b, float t) {
        // The channels are not clamped; t is kept within 0..1 by every caller here, which keeps
        // results within 0..255.
        int r = Math.round(((a >> 16) & 255) * (1 - t) + ((b >> 16) & 255) * t);
        int g = Math.round(((a >> 8) & 255) * (1 - t) + ((b >> 8) & 255) * t);
        int bl = Math.round((a & 255) * (1 - t) + (b & 255) * t);
        return (r << 16) | (g << 8) | bl;
    }

    /** Hash-based value noise, a pure function of (seed, lattice point). */
    private record Noise(int seed) {
        float hash(int x, int y, int salt) {
            int h = seed * 0x27d4eb2d ^ x * 0x165667b1 ^ y * 0x5f356495 ^ salt * 0x2545f491;
            h ^= h >>> 15;
            h *= 0x2c1b3c6d;
            h ^= h >>> 12;
            h *= 0x297a2d39;
            h ^= h >>> 15;
            // The low 24 bits divided by 2^24 give a value from 0 up to, but not including, 1.
            // Distinct salts give independent values for the same point.
            return (h & 0xFFFFFF) / (float) 0x1000000;
        }

        float value(float x, float y) {
            int xi = (int) Math.floor(x);
            int yi = (int) Math.floor(y);
            float fx = x - xi;
            float fy = y - yi;
            fx = fx * fx * (3 - 2 * fx); // smoothstep
            fy = fy * fy * (3 - 2 * fy);
            float a = hash(xi, yi, 1);
            float b = hash(xi + 1, yi, 1);
            float c = hash(xi, yi + 1, 1);
            float d = hash(xi + 1, yi + 1, 1);
            // Expanded bilinear interpolation; it equals a at fx = fy = 0 and d at fx = fy = 1.
            return a + (b - a) * fx + (c - a) * fy + (a - b - c + d) * fx * fy;
        }

        float fbm(float x, float y) {
            // The octave weights sum to 1.0, so fbm stays in 0..1 like value(). The offsets keep
            // the octaves from lining up.
            return value(x, y) * 0.57f + value(x * 2.1f + 17f, y * 2.1f + 9f) * 0.29f
                    + value(x * 4.3f + 5f, y * 4.3f + 31f) * 0.14f;
        }

        /** Distance to the nearest feature point, normalized so ~1 is the blob edge. */
        float cellDistance(float x, float y, float chance) {
            int xi = (int) Math.floor(x);
            int yi = (int) Math.floor(y);
            // If none of the 9 cells holds a point, 9 is returned and every threshold test in
            // mask() fails. Chance is the share of cells holding a point, placed 0.2..0.8 into the
            // cell and sized 0.75..1.25.
            float best = 9f;
            for (int dy = -1; dy <= 1; dy++) {
                for (int dx = -1; dx <= 1; dx++) {
                    int cx = xi + dx;
                    int cy = yi + dy;
                    if (hash(cx, cy, 3) > chance) {
                        continue;
                    }
                    float px = cx + 0.2f + 0.6f * hash(cx, cy, 4);
                    float py = cy + 0.2f + 0.6f * hash(cx, cy, 5);
                    float size = 0.75f + 0.5f * hash(cx, cy, 6);
                    float d = (float) Math.hypot(x - px, y - py) / size;
                    best = Math.min(best, d);
                }
            }
            return best;
        }

        /** Edge distance of a Voronoi tessellation — ~0 right on a cell border (for cracks). */
        float cellEdge(float x, float y) {
            int xi = (int) Math.floor(x);
            int yi = (int) Math.floor(y);
            float f1 = 9f;
            float f2 = 9f;
            for (int dy = -1; dy <= 1; dy++) {
                for (int dx = -1; dx <= 1; dx++) {
                    int cx = xi + dx;
                    int cy = yi + dy;
                    // Every cell holds a point here. f2 - f1 reaches 0 where two points are
                    // equally near, which is on a cell border.
                    float px = cx + hash(cx, cy, 7);
                    float py = cy + hash(cx, cy, 8);
                    float d = (float) Math.hypot(x - px, y - py);
                    if (d < f1) {
                        f2 = f1;
                        f1 = d;
                    } else if (d < f2) {
                        f2 = d;
                    }
                }
            }
            return f2 - f1;
        }
    }
}
