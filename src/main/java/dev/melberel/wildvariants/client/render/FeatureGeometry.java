/*
 * Turns a variant Feature into box geometry hung under a Shape's root node so that the feature is
 * drawn on the model. build reads the feature's kind and count, and when count() is not positive
 * it uses a default count for that kind. It creates child nodes with boxes through Shape.Node.add,
 * addB, addAB and chain, and attaches animations to some of them. Every size scales by shape.s and
 * spreads relative to shape.w, shape.d and shape.t, with placement values taken from shape.range.
 * isSurface reports whether a kind is in the same group of kinds that build handles first, and the
 * larger forms are built in private helpers that receive the same root node and scale.
 */
package dev.melberel.wildvariants.client.render;

import dev.melberel.wildvariants.variant.Feature;
import dev.melberel.wildvariants.variant.Kind;

import net.minecraft.util.Mth;

import static dev.melberel.wildvariants.client.render.Shape.centered;
import static dev.melberel.wildvariants.client.render.Shape.down;
import static dev.melberel.wildvariants.client.render.Shape.up;

/** Builds feature geometry on the shape root. */
final class FeatureGeometry {
    /**
     * Float alias of Mth.PI, used for angle arguments, for yaw ranges such as range(0, PI) and for
     * the sine arches.
     */
    private static final float PI = Mth.PI;

    /**
     * Static utility; never instantiated.
     */
    private FeatureGeometry() {}

    /**
     * Returns true for the seventeen kinds listed, which are the same kinds, in the same order, as
     * the first group of cases in build; every other kind returns false.
     */
    static boolean isSurface(Kind kind) {
        return switch (kind) {
            case SPIKES, PLATES, CRYSTALS, MUSHROOMS, FLOWERS, MOSS, SAPLING, SHELL, ARMOR,
                    FIN, ICICLES, FLAMES, CORAL, BARNACLES, ROCKS, SNOW_CAP, CACTUS -> true;
            default -> false;
        };
    }

    /**
     * All geometry hangs directly or indirectly from shape.root(), so it follows that node's
     * transform. The first three add arguments place the new node and the next three are angles,
     * as ORBS shows by passing the orbit angle a in the fifth slot.
     */
    static void build(Shape shape, Feature feature) {
        Shape.Node parent = shape.root();
        float s = shape.s;
        switch (feature.kind()) {
            // spikes receives a count that is always at least 1, because a count of zero or less
            // falls back to 5.
            case SPIKES -> spikes(shape, parent, s, feature.count() > 0 ? feature.count() : 5);
            case PLATES -> {
                int n = feature.count() > 0 ? feature.count() : 5;
                for (int i = 0; i < n; i++) {
                    // Plates run evenly from -0.38d to +0.38d along z. With n = 5 the step is
                    // 0.76d / 4 = 0.19d. Math.max(1, n - 1) keeps the divisor at 1 when n = 1,
                    // which puts the single plate at -0.38d.
                    float z = -shape.d * 0.38F + i * (shape.d * 0.76F / Math.max(1, n - 1));
                    // A half sine arch makes the middle plates tallest. With n = 5: i = 2 gives
                    // sin(0.5π) = 1, so h = 5s, and i = 0 gives sin(0.1π) ≈ 0.31, so h ≈ 3.6s.
                    float h = (3.0F + 2.0F * Mth.sin((i + 0.5F) / n * PI)) * s;
                    // Even and odd plates alternate 0.6s to each side of the centre line.
                    float side = (i % 2 == 0 ? 0.6F : -0.6F) * s;
                    parent.add(side, 0.3F * s, z, -0.2F, 0, 0,
                            up(0, 0, 0, 0.6F * s, h, 2.6F * s),
                            up(0, -h, 0, 0.4F * s, 0.7F * s, 1.6F * s));
                }
            }
            case CRYSTALS -> crystals(shape, parent, s, feature.count() > 0 ? feature.count() : 5);
            case MUSHROOMS -> {
                int n = feature.count() > 0 ? feature.count() : 3;
                for (int i = 0; i < n; i++) {
                    float x = shape.range(-0.3F, 0.3F) * shape.w, z = shape.range(-0.3F, 0.3F) * shape.d;
                    float size = shape.range(0.75F, 1.2F) * s;
                    Shape.Node cap = parent.add(x, 0.3F * s, z,
                            shape.range(-0.25F, 0.25F), shape.range(0, PI), shape.range(-0.25F, 0.25F));
                    // The stem is 2.8·size tall and the cap node sits at -2.6·size, so the cap
                    // overlaps the stem top by 0.2·size and no gap shows.
                    cap.addB(0, 0, 0, 0, 0, 0, up(0, 0, 0, 1.0F * size, 2.8F * size, 1.0F * size));
                    // The cap is a wide flat box plus a narrower box 1.3·size further along,
                    // giving a stepped dome.
                    cap.add(0, -2.6F * size, 0, 0, 0, 0,
                            up(0, 0, 0, 3.6F * size, 1.4F * size, 3.6F * size),
                            up(0, -1.3F * size, 0, 2.2F * size, 0.8F * size, 2.2F * size));
                }
            }
            case FLOWERS -> {
                int n = feature.count() > 0 ? feature.count() : 4;
                for (int i = 0; i < n; i++) {
                    float x = shape.range(-0.35F, 0.35F) * shape.w, z = shape.range(-0.35F, 0.35F) * shape.d;
                    float size = shape.range(0.7F, 1.1F) * s;
                    Shape.Node stem = parent.add(x, 0.2F * s, z,
                            shape.range(-0.2F, 0.2F), shape.range(0, PI), shape.range(-0.2F, 0.2F));
                    // The second box in the stem is a leaf at 0.6·size on x, part way along the
                    // stem.
                    stem.addB(0, 0, 0, 0, 0, 0,
                            up(0, 0, 0, 0.45F * size, 2.6F * size, 0.45F * size),
                            up(0.6F * size, -0.8F * size, 0, 1.0F * size, 0.4F * size, 0.6F * size));
                    // The flower head sits at the 2.6·size stem length. It is two crossed 2.6 ×
                    // 0.9 boxes forming petals, plus a small 0.8 centre box.
                    stem.add(0, -2.6F * size, 0, 0, 0, 0,
                            up(0, 0, 0, 2.6F * size, 0.6F * size, 0.9F * size),
                            up(0, 0, 0, 0.9F * size, 0.6F * size, 2.6F * size),
                            up(0, -0.5F * size, 0, 0.8F * size, 0.5F * size, 0.8F * size));
                }
            }
            case MOSS -> {
                // One slab covering 88% of the top; tufts are added to the patch node so they
                // share its offset.
                Shape.Node patch = parent.add(0, 1.0F * s, 0, 0, 0, 0,
                        up(0, 0, 0, shape.w * 0.88F, 1.4F * s, shape.d * 0.88F));
                // Six tufts, each placed and sized from shape.range within ±38% of the width and
                // depth.
                for (int i = 0; i < 6; i++) {
                    patch.addB(shape.range(-0.38F, 0.38F) * shape.w, -1.3F * s,
                            shape.range(-0.38F, 0.38F) * shape.d,
                            shape.range(-0.3F, 0.3F), shape.range(0, PI), 0,
                            up(0, 0, 0, 1.3F * s, shape.range(1.0F, 2.2F) * s, 1.3F * s));
                }
            }
            case SAPLING -> {
                // The trunk is a two-segment chain on a bare node. The foliage is attached to the
                // node that chain returns, so it follows that node.
                Shape.Node trunk = parent.add(0, 0.3F * s, 0, 0, 0, 0)
                        .chain(2, 2.4F * s, 1.3F * s, 1.0F * s, 0.1F, 0, 0.08F, -0.1F, 0, -0.1F);
                // Two leaf blocks: a large centred block and a smaller one offset up and to the
                // side.
                trunk.addB(0, 0, 0, 0, 0.4F, 0,
                        centered(0, -1.2F * s, 0, 4.6F * s, 3.4F * s, 4.6F * s),
                        centered(1.2F * s, -3.2F * s, 0.6F * s, 2.6F * s, 2.0F * s, 2.6F * s));
            }
            case SHELL -> {
                // The shell base is 72% of the width and 62% of the depth.
                float w = shape.w * 0.72F, shD = shape.d * 0.62F;
                // Four stacked tiers shrink in width to 1, 0.78, 0.52 and 0.26 of w, and each tier
                // shifts slightly along z, forming a tilted spiral-like dome.
                parent.add(0, 0.5F * s, shape.d * 0.05F, -0.15F, 0, 0,
                        up(0, 0, 0, w, 2.2F * s, shD),
                        up(0, -2.0F * s, shD * 0.12F, w * 0.78F, 2.2F * s, shD * 0.75F),
                        up(0, -4.0F * s, shD * 0.22F, w * 0.52F, 1.9F * s, shD * 0.50F),
                        up(0, -5.7F * s, shD * 0.30F, w * 0.26F, 1.5F * s, shD * 0.26F));
            }
            case ARMOR -> {
                int n = feature.count() > 0 ? feature.count() : 4;
                // Each plate is 1.25 times its share of the depth, so neighbouring plates overlap.
                float pd = shape.d / n * 1.25F;
                for (int i = 0; i < n; i++) {
                    // The first plate sits 0.4·pd inside the back edge and the last 0.4·pd inside
                    // the front edge. For n = 4 and d = 8: pd = 2.5, z0 = -4 + 1 = -3, step = (8 -
                    // 2) / 3 = 2, giving z = -3, -1, 1, 3.
                    float z = -shape.d * 0.5F + pd * 0.4F + i * (shape.d - pd * 0.8F) / Math.max(1, n - 1);
                    parent.add(0, 0.6F * s, z, -0.14F, 0, 0,
                            up(0, 0, 0, shape.w * 1.02F, 1.1F * s, pd),
                            up(0, -1.0F * s, pd * 0.1F, 0.8F * s, 1.0F * s, 1.2F * s));
                }
            }
            case FIN -> {
                // Heights of the three fins from back to front; they are fixed and do not use
                // feature.count().
                float[] h = {5.0F, 3.9F, 2.6F};
                for (int i = 0; i < 3; i++) {
                    // Fins are spaced 2.2s apart starting at -0.2d and all share the -0.45 tilt.
                    parent.add(0, 0.3F * s, -shape.d * 0.2F + i * 2.2F * s, -0.45F, 0, 0,
                            up(0, 0, 0, 0.55F * s, h[i] * s, 2.8F * s));
                }
            }
            case ICICLES -> {
                int n = feature.count() > 0 ? feature.count() : 6;
                for (int i = 0; i < n; i++) {
                    float x = shape.range(-0.38F, 0.38F) * shape.w, z = shape.range(-0.38F, 0.38F) * shape.d;
                    // len sets the icicle length and w its thickness.
                    float len = shape.range(2.0F, 5.0F) * s, w = shape.range(1.0F, 1.5F) * s;
                    // The second box starts at 0.58·len and is 0.42·len long, so the two boxes
                    // reach exactly len, with a 0.02·len overlap against the 0.6·len first box.
                    parent.add(x, 0.4F * s, z, shape.range(-0.15F, 0.15F), shape.range(0, PI), shape.range(-0.15F, 0.15F),
                            up(0, 0, 0, w, len * 0.6F, w),
                            up(0, -len * 0.58F, 0, w * 0.55F, len * 0.42F, w * 0.55F));
                }
            }
            case FLAMES -> {
                int n = feature.count() > 0 ? feature.count() : 5;
                for (int i = 0; i < n; i++) {
                    float x = shape.range(-0.3F, 0.3F) * shape.w, z = shape.range(-0.3F, 0.3F) * shape.d;
                    float h = shape.range(3.0F, 6.0F) * s, w = shape.range(1.2F, 2.0F) * s;
                    // The node that add returns carries the FLICKER animation, so both boxes of
                    // each flame move together. Speed and phase come from shape.range so the
                    // flames do not move in step.
                    parent.add(x, 0.3F * s, z, 0, shape.range(0, PI), 0,
                                    up(0, 0, 0, w, h, w),
                                    up(0, -h, 0, w * 0.5F, h * 0.35F, w * 0.5F))
                            .animate(Shape.Anim.Type.FLICKER, shape.range(0.4F, 0.8F), shape.range(0, 6.28F), 0.30F);
                }
            }
            case CORAL -> {
                int n = feature.count() > 0 ? feature.count() : 3;
                for (int i = 0; i < n; i++) {
                    // Each coral gets its own yawed base node, and its branch chain plus two side
                    // prongs all hang from that base.
                    Shape.Node base = parent.add(shape.range(-0.3F, 0.3F) * shape.w, 0.3F * s,
                            shape.range(-0.3F, 0.3F) * shape.d, 0, shape.range(0, PI), 0);
                    Shape.Node b1 = base.chain(2, 2.2F * s, 1.1F * s, 0.9F * s,
                            shape.range(-0.2F, 0.2F), 0, shape.range(-0.2F, 0.2F), 0.1F, 0, -0.1F);
                    // The side prongs lean opposite ways (rz 0.75 and -0.7) at different heights.
                    base.add(0, -1.8F * s, 0, 0, 0, 0.75F,
                            up(0, 0, 0, 0.8F * s, 2.4F * s, 0.8F * s));
                    base.add(0, -2.6F * s, 0, 0, 0, -0.7F,
                            up(0, 0, 0, 0.8F * s, 2.0F * s, 0.8F * s));
                    // The centred blob sits on the node returned by the chain, capping the branch.
                    b1.add(0, 0, 0, 0, 0, 0, centered(0, 0, 0, 1.3F * s, 1.3F * s, 1.3F * s));
                }
            }
            // Barnacles are many small flat bumps; ROCKS reuses scatter with fewer, larger and
            // taller boxes.
            case BARNACLES -> scatter(shape, parent, s, feature.count() > 0 ? feature.count() : 9,
                    0.9F, 1.8F, 0.7F, 1.4F);
            case ROCKS -> scatter(shape, parent, s, feature.count() > 0 ? feature.count() : 3,
                    2.0F, 3.6F, 1.4F, 2.6F);
            case SNOW_CAP -> {
                // The snow slab covers 96% of the top, and the four lumps are children of the slab
                // node.
                Shape.Node cap = parent.add(0, 0.8F * s, 0, 0, 0, 0,
                        up(0, 0, 0, shape.w * 0.96F, 1.2F * s, shape.d * 0.96F));
                for (int i = 0; i < 4; i++) {
                    cap.add(shape.range(-0.3F, 0.3F) * shape.w, -1.1F * s, shape.range(-0.3F, 0.3F) * shape.d,
                            0, shape.range(0, PI), 0,
                            up(0, 0, 0, shape.range(1.5F, 2.6F) * s, 1.0F * s, shape.range(1.5F, 2.6F) * s));
                }
            }
            case CACTUS -> {
                // Defaults to 12 spines; each spine leans by up to ±0.5 on x and z.
                int n = feature.count() > 0 ? feature.count() : 12;
                for (int i = 0; i < n; i++) {
                    parent.add(shape.range(-0.42F, 0.42F) * shape.w, 0.2F * s,
                            shape.range(-0.42F, 0.42F) * shape.d,
                            shape.range(-0.5F, 0.5F), 0, shape.range(-0.5F, 0.5F),
                            up(0, 0, 0, 0.3F * s, shape.range(1.2F, 2.2F) * s, 0.3F * s));
                }
            }

            // ---- horns ----
            case HORNS_RAM -> parent.chain(8, 2.3F * s, 2.9F * s, 1.0F * s, -0.35F, 0, 0.95F, -0.52F, 0, 0.07F);
            // Each horn kind differs only in segment count, segment sizes and per-step angles
            // passed to chain.
            case HORNS_BULL -> parent.chain(5, 1.9F * s, 2.3F * s, 0.8F * s, 0.05F, 0, 1.45F, 0.14F, 0, -0.33F);
            case HORNS_DEVIL -> parent.chain(4, 1.8F * s, 2.3F * s, 0.6F * s, -0.15F, 0, 0.30F, -0.34F, 0, -0.05F);
            case HORNS_GOAT -> parent.chain(5, 2.3F * s, 2.2F * s, 0.8F * s, -0.75F, 0, 0.18F, -0.24F, 0, 0.02F);
            case HORNS_UP -> parent.chain(5, 1.8F * s, 2.3F * s, 0.8F * s, -0.10F, 0, 1.30F, 0, 0, -0.42F);
            // SPIRAL, UNICORN, LANCE, EARS_POINTY and TAIL_PLUME use the chain overload that takes
            // thirteen arguments.
            case HORNS_SPIRAL -> parent.chain(9, 1.7F * s, 1.9F * s, 0.7F * s,
                    1.9F * s, 0.7F * s, -0.45F, 0, 0.35F, -0.07F, 0.7F, 0.03F, 0.45F * s);
            case ANTLERS -> antlers(parent, s);
            case UNICORN -> parent.chain(5, 2.4F * s, 2.3F * s, 0.5F * s, 2.3F * s, 0.5F * s,
                    0.55F, 0, 0, 0, 0.75F, 0, 0);
            case LANCE -> parent.chain(6, 2.6F * s, 1.8F * s, 0.4F * s, 1.8F * s, 0.4F * s,
                    PI / 2 - 0.12F, 0, 0, 0, 0.80F, 0, 0);
            case NOSE_HORN -> {
                // The main horn is a three-segment chain; the second, smaller horn starts on a
                // node 2.6s further along z.
                parent.chain(3, 2.1F * s, 2.7F * s, 1.0F * s, 1.15F, 0, 0, -0.32F, 0, 0);
                parent.add(0, -0.2F * s, 2.6F * s, 0, 0, 0).chain(2, 1.3F * s, 1.8F * s, 0.8F * s,
                        0.50F, 0, 0, -0.2F, 0, 0);
            }
            case TUSKS -> parent.chain(3, 1.8F * s, 1.4F * s, 0.6F * s, 0.95F, 0, 0.25F, -0.5F, 0, 0);

            // ---- headwear ----
            case CROWN -> crown(shape, parent, s);
            case HALO -> halo(shape, parent, s);
            case HAT_TOP -> {
                // The brim is 95% of the shape's footprint, and the crown of the hat is 60% of
                // that.
                float w = shape.w * 0.95F, shD = shape.d * 0.95F;
                Shape.Node hat = parent.add(0, 0.2F * s, 0, 0, 0, 0.08F);
                // addAB takes two box arrays: the first holds the brim and tall crown, the second
                // holds the band at the crown's base.
                hat.addAB(0, 0, 0, 0, 0, 0,
                        new Shape.Box[] { up(0, 0, 0, w, 0.6F * s, shD),
                                up(0, -0.6F * s, 0, w * 0.6F, 5.0F * s, shD * 0.6F) },
                        new Shape.Box[] { up(0, -0.6F * s, 0, w * 0.62F, 1.1F * s, shD * 0.62F) });
            }
            case HAT_WIZARD -> wizardHat(shape, parent, s);
            case CANDLE -> {
                // The candle body, a wax drip and the wick are boxes on one node; the flame is a
                // separate child so that only it flickers.
                Shape.Node wick = parent.add(0, 0, 0, 0, 0, 0,
                        up(0, 0.2F * s, 0, 1.7F * s, 3.2F * s, 1.7F * s),
                        up(0.6F * s, -1.0F * s, 0.5F * s, 0.6F * s, 0.6F * s, 0.6F * s),
                        up(0, -3.0F * s, 0, 0.3F * s, 0.9F * s, 0.3F * s));
                wick.addB(0, -3.6F * s, 0, 0, 0, 0, up(0, 0, 0, 1.0F * s, 1.8F * s, 1.0F * s))
                        .animate(Shape.Anim.Type.FLICKER, 0.6F, 0, 0.25F);
            }
            case ANTENNAE -> {
                // The bobbing ball is attached to the node returned by the three-segment chain.
                Shape.Node tip = parent.chain(3, 2.0F * s, 0.5F * s, 0.4F * s,
                        0.20F, 0, 0.35F, 0.22F, 0, -0.05F);
                tip.addB(0, 0, 0, 0, 0, 0, centered(0, 0, 0, 1.5F * s, 1.5F * s, 1.5F * s))
                        .animate(Shape.Anim.Type.BOB, 0.15F, 0, 0.25F * s);
            }
            case CREST -> {
                // Crest always uses five ridges and ignores feature.count().
                int n = 5;
                for (int i = 0; i < n; i++) {
                    // The spacing divides by n - 1 = 4 without a guard, which is fine only because
                    // n is fixed at 5 here.
                    float z = -shape.d * 0.35F + i * (shape.d * 0.7F / (n - 1));
                    // Height peaks at i = 1 and 2 (3.45s), then drops to 2.75s at i = 0 and 2.05s
                    // at i = 4.
                    float h = (3.8F - Math.abs(i - 1.5F) * 0.7F) * s;
                    parent.add(0, 0.2F * s, z, -0.35F, 0, 0, up(0, 0, 0, 0.7F * s, h, 1.4F * s));
                }
            }

            // ---- ears / hair ----
            case EARS_LONG -> parent.add(0, 0.2F * s, 0, -0.2F, 0, 0.28F,
                    up(0, 0, 0, 1.2F * s, 6.5F * s, 2.6F * s),
                    up(0, -6.2F * s, 0, 0.9F * s, 0.8F * s, 1.8F * s));
            // Uses the thirteen-argument chain overload, like other tapered shapes.
            case EARS_POINTY -> parent.chain(3, 1.6F * s, 0.5F * s, 0.3F * s,
                    2.4F * s, 0.5F * s, -0.35F, 0, 1.25F, -0.15F, 0, 0.1F, 0);
            case MANE -> mane(shape, parent, s);
            // Both beard boxes use down, and the second starts 3.6s along, just before the first
            // box's 4s length ends.
            case BEARD -> parent.add(0, 0, 0, 0.15F, 0, 0,
                    down(0, -0.3F * s, 0, shape.w * 0.5F, 4.0F * s, 2.0F * s),
                    down(0, 3.6F * s, 0.2F * s, shape.w * 0.3F, 2.2F * s, 1.5F * s));
            case WHISKERS -> {
                for (int i = 0; i < 3; i++) {
                    // Three whiskers fan out with rz of -0.3, 0 and 0.3. Each box starts at x = 0
                    // and runs 5s outward.
                    parent.add(0, 0, -0.3F * s, 0, 0.3F, -0.3F + i * 0.3F,
                            new Shape.Box(0, -0.12F * s, -0.12F * s, 5.0F * s, 0.25F * s, 0.25F * s));
                }
            }
            case FRILL -> {
                int n = 7;
                for (int i = 0; i < n; i++) {
                    // Seven spines fan evenly from rz = -1.4 to 1.4, in steps of 2.8 / 6 ≈ 0.467.
                    float rz = -1.4F + i * (2.8F / (n - 1));
                    parent.add(0, 0, 0.3F * s, -0.35F, 0, rz,
                            up(0, 0, 0, 1.6F * s, 5.5F * s, 0.6F * s),
                            up(0, -5.4F * s, 0, 0.8F * s, 1.2F * s, 0.5F * s));
                }
                // A flat plate behind the spines, 0.9w wide and 0.6w tall, fills the gaps between
                // them.
                parent.add(0, 0, 0.5F * s, 0, 0, 0,
                        centered(0, 0, 0, shape.w * 0.9F, shape.w * 0.6F, 0.5F * s));
            }
            // The PI/4 roll turns the square gem into a diamond outline.
            case GEM -> parent.add(0, 0, -0.2F * s, 0, 0, PI * 0.25F,
                    centered(0, 0, 0, 1.7F * s, 1.7F * s, 0.9F * s));
            case LURE -> {
                // The lure is a four-segment stalk; the lit bulb on its returned node bobs.
                Shape.Node tip = parent.chain(4, 2.1F * s, 0.55F * s, 0.4F * s,
                        0.35F, 0, 0, 0.35F, 0, 0);
                tip.addB(0, 0, 0, 0, 0, 0, centered(0, 0.6F * s, 0, 1.9F * s, 1.9F * s, 1.9F * s))
                        .animate(Shape.Anim.Type.BOB, 0.12F, 0, 0.30F * s);
            }

            // ---- back / tail ----
            case SCARF -> {
                // w and dd enlarge the footprint by 1.2s so the scarf sits outside the body. c is
                // the band thickness and h its height.
                float w = shape.w + 1.2F * s, dd = shape.d + 1.2F * s, c = 0.7F * s, h = 1.7F * s;
                // The four boxes are centred on the edges at ±dd/2 and ±w/2, forming a closed
                // rectangular collar.
                parent.add(0, -0.8F * s, 0, 0, 0, 0,
                        centered(0, 0, -dd / 2.0F, w, h, c),
                        centered(0, 0, dd / 2.0F, w, h, c),
                        centered(-w / 2.0F, 0, 0, c, h, dd),
                        centered(w / 2.0F, 0, 0, c, h, dd));
                // The hanging end is offset to one side at the front edge and sways on X
                // independently of the collar.
                parent.add(w * 0.25F, 0, dd / 2.0F, 0.25F, 0, 0,
                        down(0, 0, 0.3F * s, 1.7F * s, 4.5F * s, 0.6F * s))
                        .animate(Shape.Anim.Type.SWAY_X, 0.08F, 0, 0.12F);
            }
            case WINGS -> {
                // All three feathers are children of one root node, so the SWAY_Z animation flaps
                // them together.
                Shape.Node root = parent.add(0, 0, 0, 0, 0, -0.35F)
                        .animate(Shape.Anim.Type.SWAY_Z, 0.35F, 0, 0.22F);
                for (int i = 0; i < 3; i++) {
                    // Lengths step down 6.5s, 5.1s and 3.7s while yaw fans out by 0.32 per feather
                    // and z shifts 0.9s each.
                    float len = (6.5F - i * 1.4F) * s;
                    root.add(0, 0, i * 0.9F * s, 0, 0.32F * i, 0,
                            new Shape.Box(0, -0.25F * s, -0.2F * s, len, 0.5F * s, 2.4F * s));
                }
            }
            case ORBS -> {
                int n = feature.count() > 0 ? feature.count() : 3;
                // The orbit radius clears the larger footprint side by 60% plus 1.5s.
                float radius = Math.max(shape.w, shape.d) * 0.6F + 1.5F * s;
                // SPIN sits on the shared ring node, so every orb circles together while each one
                // bobs with its own phase (i·2.1).
                Shape.Node ring = parent.add(0, 0, 0, 0, 0, 0)
                        .animate(Shape.Anim.Type.SPIN, 0.06F, 0, 0);
                for (int i = 0; i < n; i++) {
                    // The orbs are spaced evenly: with n = 3 the angles are 0, 2π/3 and 4π/3.
                    float a = i * 2 * PI / n;
                    ring.add(Mth.cos(a) * radius, 0, Mth.sin(a) * radius, 0, a, 0,
                                    centered(0, 0, 0, 1.7F * s, 1.7F * s, 1.7F * s))
                            .animate(Shape.Anim.Type.BOB, 0.1F, i * 2.1F, 0.6F * s);
                }
            }
            case VINES -> {
                int n = feature.count() > 0 ? feature.count() : 3;
                for (int i = 0; i < n; i++) {
                    float z = -shape.d * 0.35F + i * (shape.d * 0.7F / Math.max(1, n - 1));
                    // Each strand has its own SWAY_X node whose phase grows by 1.7 per index, so
                    // the strands swing out of step.
                    Shape.Node strand = parent.add(0, -0.2F * s, z, 0, 0, 0)
                            .animate(Shape.Anim.Type.SWAY_X, 0.07F, i * 1.7F, 0.15F);
                    float len = shape.range(2.0F, 3.0F) * s;
                    // Two segments of length len are stacked, and a leaf box sits at 0.6·len.
                    strand.add(0, 0, 0, 0, 0, 0,
                            down(0, 0, 0, 0.7F * s, len, 0.7F * s),
                            down(0, len, 0, 0.6F * s, len, 0.6F * s),
                            down(0.3F * s, len * 0.6F, 0, 1.2F * s, 0.5F * s, 0.9F * s));
                }
            }
            case BONES -> {
                int n = feature.count() > 0 ? feature.count() : 3;
                for (int i = 0; i < n; i++) {
                    // The bones are spread from -0.3d to +0.3d, using the same divisor guard as
                    // PLATES.
                    float z = -shape.d * 0.3F + i * (shape.d * 0.6F / Math.max(1, n - 1));
                    // Each bone starts a quarter of the shape's height t off centre and is a
                    // three-segment chain.
                    parent.add(-0.3F * s, -shape.t * 0.25F, z, 0, 0, 0)
                            .chain(3, 1.7F * s, 0.9F * s, 0.6F * s, 0, 0, 1.25F, 0, 0, 0.55F);
                }
            }
            case SADDLEBAGS -> {
                // The bag body and its flap are plain boxes on one node; the buckle is added
                // through addB as a child.
                Shape.Node root = parent.add(0, 0, 0, 0, 0, 0,
                        new Shape.Box(0, -1.0F * s, -2.6F * s, 2.3F * s, 4.2F * s, 5.2F * s),
                        new Shape.Box(0.2F * s, -1.6F * s, -2.4F * s, 1.9F * s, 0.8F * s, 4.8F * s));
                root.addB(0, 0, 0, 0, 0, 0, new Shape.Box(2.2F * s, 0.4F * s, -0.6F * s,
                        0.4F * s, 1.2F * s, 1.2F * s));
            }
            case TENTACLES -> {
                int n = feature.count() > 0 ? feature.count() : 6;
                // The tentacle roots lie on a circle of 30% of the smaller footprint side.
                float radius = Math.min(shape.w, shape.d) * 0.3F;
                for (int i = 0; i < n; i++) {
                    float a = i * 2 * PI / n;
                    // Each root has its own SWAY_X phase (i·1.1); the chain's first angle of PI
                    // flips it to hang away from the body.
                    Shape.Node root = parent.add(Mth.cos(a) * radius, -0.3F * s, Mth.sin(a) * radius, 0, 0, 0)
                            .animate(Shape.Anim.Type.SWAY_X, 0.09F, i * 1.1F, 0.25F);
                    root.chain(3, 2.0F * s, 1.3F * s, 0.6F * s, PI, 0, 0, 0.18F, 0, 0);
                }
            }
            case TAIL_PLUME -> parent.chain(4, 2.2F * s, 1.6F * s, 1.2F * s,
                    2.8F * s, 2.2F * s, -1.20F, 0, 0, 0.28F, 0, 0, 0);
        }
    }

    /**
     * Builds one antler as a nested line of nodes a, b, c and d, each placed 2.2 to 2.4s along its
     * parent. Each of b, c and d grows a side tine, so every tine inherits the bends above it.
     */
    private static void antlers(Shape.Node parent, float s) {
        Shape.Node a = parent.add(0, 0, 0, -0.25F, 0, 0.45F,
                up(0, 0.1F * s, 0, 1.4F * s, 2.6F * s, 1.4F * s));
        Shape.Node b = a.add(0, -2.4F * s, 0, -0.10F, 0, -0.12F,
                up(0, 0, 0, 1.2F * s, 2.6F * s, 1.2F * s));
        b.add(0, -1.2F * s, 0, 0.9F, 0, 0, up(0, 0, 0, 0.8F * s, 2.0F * s, 0.8F * s));
        Shape.Node c = b.add(0, -2.4F * s, 0, -0.10F, 0, -0.15F,
                up(0, 0, 0, 1.0F * s, 2.4F * s, 1.0F * s));
        c.add(0, -1.0F * s, 0, 0.2F, 0, 0.8F, up(0, 0, 0, 0.7F * s, 2.0F * s, 0.7F * s));
        Shape.Node d = c.add(0, -2.2F * s, 0, 0.2F, 0, -0.2F,
                up(0, 0, 0, 0.8F * s, 2.0F * s, 0.8F * s));
        d.add(0, -1.6F * s, 0, -0.5F, 0, 0.5F, up(0, 0, 0, 0.6F * s, 1.6F * s, 0.6F * s));
    }

    private static void crown(Shape shape, Shape.Node parent, float s) {
        // Max with 3s keeps the crown from shrinking below a minimum size on small shapes.
        float w = Math.max(shape.w * 0.80F, 3.0F * s), shD = Math.max(shape.d * 0.80F, 3.0F * s);
        float t = 0.6F * s, h = 1.6F * s;
        // The four bands sit centred on the edges, like the scarf collar, forming an open square
        // ring.
        Shape.Node band = parent.add(0, 0.3F * s, 0, 0, 0, 0,
                up(0, 0, -shD / 2.0F, w, h, t),
                up(0, 0, shD / 2.0F, w, h, t),
                up(-w / 2.0F, 0, 0, t, h, shD),
                up(w / 2.0F, 0, 0, t, h, shD));
        // Eight spike positions: the four corners, then the four edge midpoints.
        float[][] pts = {
                {-w / 2, -shD / 2}, {w / 2, -shD / 2}, {-w / 2, shD / 2}, {w / 2, shD / 2},
                {0, -shD / 2}, {0, shD / 2}, {-w / 2, 0}, {w / 2, 0}
        };
        for (float[] p : pts) {
            // A point counts as a corner only when both of its coordinates are non-zero, so the
            // four corners get 1.8s spikes and the midpoints 1.2s. This relies on w/2 and shD/2
            // being non-zero, which the 3s minimum gives when s is positive.
            boolean corner = p[0] != 0 && p[1] != 0;
            float pt = (corner ? 1.8F : 1.2F) * s;
            band.add(p[0], -h, p[1], 0, PI / 4, 0, up(0, 0, 0, 0.8F * s, pt, 0.8F * s));
        }
        // The gem sits half a band thickness outside the front face, at mid band height, turned
        // PI/4 into a diamond.
        band.addB(0, -h * 0.5F, -shD / 2.0F - t * 0.5F, 0, 0, PI / 4,
                centered(0, 0, 0, 0.9F * s, 0.9F * s, 0.5F * s));
    }

    private static void halo(Shape shape, Shape.Node parent, float s) {
        // The halo radius is 42% of the larger footprint side plus 0.5s; the ring both spins and
        // bobs.
        float radius = Math.max(shape.w, shape.d) * 0.42F + 0.5F * s;
        Shape.Node ring = parent.add(0, 0, 0, 0, 0, 0)
                .animate(Shape.Anim.Type.SPIN, 0.05F, 0, 0)
                .animate(Shape.Anim.Type.BOB, 0.10F, 0, 0.4F * s);
        int n = 8;
        // 2·r·tan(π/n) is the side of a regular n-gon whose edges touch a circle of radius r, and
        // adding 0.1s overlaps the neighbours. For r = 4 and n = 8, tan(π/8) ≈ 0.414, so chord ≈
        // 3.31 + 0.1s.
        float chord = 2.0F * radius * (float) Math.tan(PI / n) + 0.1F * s;
        for (int i = 0; i < n; i++) {
            float a = i * 2 * PI / n;
            // Each segment is placed at distance r and yawed by its own angle a, so its long side
            // lies along the ring.
            ring.add(Mth.sin(a) * radius, 0, Mth.cos(a) * radius, 0, a, 0,
                    centered(0, 0, 0, chord, 0.55F * s, 0.65F * s));
        }
    }

    private static void wizardHat(Shape shape, Shape.Node parent, float s) {
        // The brim is 15% wider than the shape on each axis.
        float w = shape.w * 1.15F, shD = shape.d * 1.15F;
        Shape.Node cap = parent.add(0, 0.3F * s, 0, 0, 0, -0.06F,
                up(0, 0, 0, w, 0.5F * s, shD));
        // lvl is reassigned each pass, so every tier is a child of the one before and the -0.16
        // tilts add up toward the tip.
        Shape.Node lvl = cap;
        float[] r = {0.70F, 0.50F, 0.32F, 0.16F};
        for (int i = 0; i < r.length; i++) {
            // The first tier sits right on the brim with no tilt; later tiers step 2.2s, a little
            // under their 2.4s height, so they overlap.
            lvl = lvl.add(0, i == 0 ? -0.5F * s : -2.2F * s, 0,
                    i == 0 ? 0 : -0.16F, 0, 0,
                    up(0, 0, 0, shape.w * r[i], 2.4F * s, shape.d * r[i]));
        }
        // The buckle is placed on the brim node, not a tier, so it stays still when tiers tilt.
        cap.addB(0, -1.6F * s, -shape.d * 0.35F - 0.3F * s, 0, 0, PI / 4,
                centered(0, 0, 0, 1.0F * s, 1.0F * s, 0.4F * s));
    }

    private static void mane(Shape shape, Shape.Node parent, float s) {
        // hw, hh and hd are half the width, height (t) and depth; t here is the mane thickness,
        // not shape.t.
        float hw = shape.w / 2.0F, hh = shape.t / 2.0F, hd = shape.d / 2.0F;
        float t = 2.6F * s;
        // The first four boxes frame the w-by-t cross-section on the right, left, top and bottom,
        // and extend 0.3s into the body to avoid gaps. The fifth is a back plate just inside the
        // rear face.
        parent.add(0, 0, 0, 0, 0, 0,
                new Shape.Box(hw - 0.3F * s, -hh - 1.4F * s, -hd * 0.1F,
                        t, shape.t + 2.8F * s, hd * 1.1F + 1.4F * s),
                new Shape.Box(-hw - t + 0.3F * s, -hh - 1.4F * s, -hd * 0.1F,
                        t, shape.t + 2.8F * s, hd * 1.1F + 1.4F * s),
                new Shape.Box(-hw - t + 0.3F * s, -hh - t + 0.3F * s, -hd * 0.1F,
                        shape.w + t * 2F - 0.6F * s, t, hd * 1.1F + 1.4F * s),
                new Shape.Box(-hw - t + 0.3F * s, hh - 0.3F * s, -hd * 0.1F,
                        shape.w + t * 2F - 0.6F * s, t, hd * 1.1F + 1.4F * s),
                new Shape.Box(-hw - 0.5F * s, -hh - 0.5F * s, hd - 0.2F * s,
                        shape.w + 1.0F * s, shape.t + 1.0F * s, 1.6F * s));
        for (int i = 0; i < 5; i++) {
            // Five tufts at angles from -π/2 to π/2 in steps of π/4 cover one half of the ring.
            float a = -PI / 2.0F + i * (PI / 4.0F);
            // The tufts sit on an ellipse 0.8t outside the frame, and each is rolled by a + π/2 to
            // face outward from the centre.
            parent.add(Mth.cos(a) * (hw + t * 0.8F), Mth.sin(a) * (hh + t * 0.8F),
                    hd * 0.3F, 0, 0, a + PI / 2.0F,
                    up(0, 0, 0, 1.8F * s, 1.6F * s, 2.6F * s));
        }
    }

    private static void spikes(Shape shape, Shape.Node parent, float s, int count) {
        for (int i = 0; i < count; i++) {
            // A single spike is placed at z = 0 because with count = 1 the divisor count - 1 would
            // be zero, giving an infinite step and NaN for i = 0. Otherwise spikes span -0.4d to
            // 0.4d.
            float z = count == 1 ? 0 : -shape.d * 0.4F + i * (shape.d * 0.8F / (count - 1));
            // This is the same half sine arch as PLATES but flatter. With count = 5 the middle
            // spike gets h = 1.6s and the ends about 1.19s.
            float h = (1.0F + 0.6F * Mth.sin((i + 0.5F) / count * PI)) * s;
            // The tip box starts at 1.6h, inside the base's 1.7h, so the two boxes overlap.
            parent.add(0, 0.3F * s, z, -0.35F, 0, 0,
                    up(0, 0, 0, 1.9F * s, h * 1.7F, 1.9F * s),
                    up(0, -h * 1.6F, 0, 1.0F * s, h * 1.9F, 1.0F * s));
        }
    }

    private static void crystals(Shape shape, Shape.Node parent, float s, int count) {
        for (int i = 0; i < count; i++) {
            // Crystals are scattered within ±33% of width and depth, each with its own tilt and
            // yaw.
            float x = shape.range(-0.33F, 0.33F) * shape.w, z = shape.range(-0.33F, 0.33F) * shape.d;
            float w = shape.range(1.4F, 2.3F) * s, h = shape.range(3.0F, 6.5F) * s;
            // The second box starts at the top of the first and is narrower, forming a pointed
            // cap.
            parent.add(x, 0.5F * s, z, shape.range(-0.5F, 0.5F), shape.range(0, PI), shape.range(-0.5F, 0.5F),
                    up(0, 0, 0, w, h, w),
                    up(0, -h, 0, w * 0.55F, w * 0.6F, w * 0.55F));
        }
    }

    /**
     * Shared by BARNACLES and ROCKS: it places count boxes within ±40% of the footprint, with
     * width w from [minW, maxW], height from [minH, maxH] and depth w times a factor from 0.8 to
     * 1.2.
     */
    private static void scatter(Shape shape, Shape.Node parent, float s, int count,
                                float minW, float maxW, float minH, float maxH) {
        for (int i = 0; i < count; i++) {
            float w = shape.range(minW, maxW) * s;
            parent.add(shape.range(-0.4F, 0.4F) * shape.w, 0.4F * s, shape.range(-0.4F, 0.4F) * shape.d,
                    shape.range(-0.15F, 0.15F), shape.range(0, PI), shape.range(-0.15F, 0.15F),
                    up(0, 0, 0, w, shape.range(minH, maxH) * s, w * shape.range(0.8F, 1.2F)));
        }
    }
}
