package dev.melberel.wildvariants.client.render;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.RandomSource;

import org.jspecify.annotations.Nullable;

/**
 * Builder for one variant's feature mesh: parts are added under a root node, optionally
 * mirrored, with per-part animations collected as they are declared.
 *
 * <p>Coordinates are the model's pixel grid, y down.
 */
final class Shape {
    final float s;
    final float w;
    final float d;
    final float t;
    final boolean mirror;
    final RandomSource random;
    final List<Anim> anims;
    /**
     * Shared by every node of this Shape, so the names p0, p1, … are unique within it. Both sides
     * reuse the same name.
     */
    private int counter;
    private final Node root;

    record Anim(List<String> path, Anim.Type type, float speed, float phase, float amount) {
        enum Type { SPIN, BOB, SWAY_X, SWAY_Z, FLICKER }
    }

    /**
     * x, y, z are the minimum corner; w, h, d are the sizes.
     */
    record Box(float x, float y, float z, float w, float h, float d) {}

    /**
     * A point in the model to add geometry to: a part on side A and, optionally, its twin on
     * side B.
     */
    final class Node {
        final PartDefinition main;
        final @Nullable PartDefinition other;
        final List<String> path;

        Node(PartDefinition main, @Nullable PartDefinition other, List<String> path) {
            this.main = main;
            this.other = other;
            this.path = path;
        }

        Node add(float px, float py, float pz, float rx, float ry, float rz, Box... boxes) {
            return addAB(px, py, pz, rx, ry, rz, boxes, new Box[0]);
        }

        /** Geometry for the B side only, or for the A side when there is no B side. */
        Node addB(float px, float py, float pz, float rx, float ry, float rz, Box... boxes) {
            return addAB(px, py, pz, rx, ry, rz, new Box[0], boxes);
        }

        Node addAB(float px, float py, float pz, float rx, float ry, float rz,
                   Box[] boxesA, Box[] boxesB) {
            String name = "p" + counter++;
            // Reflects across the x = 0 plane. The x offset and the y and z rotations flip; x
            // rotation is unchanged.
            if (mirror) {
                px = -px;
                ry = -ry;
                rz = -rz;
            }
            // One pose serves both sides, so the mirror flag affects A and B alike.
            PartPose pose = PartPose.offsetAndRotation(px, py, pz, rx, ry, rz);
            // Without a B side, its boxes go onto the A side.
            if (other == null && boxesB.length > 0) {
                Box[] all = Arrays.copyOf(boxesA, boxesA.length + boxesB.length);
                System.arraycopy(boxesB, 0, all, boxesA.length, boxesB.length);
                boxesA = all;
            }
            PartDefinition ca = main.addOrReplaceChild(name, cubes(boxesA), pose);
            PartDefinition cb = other == null ? null
                    : other.addOrReplaceChild(name, cubes(boxesB), pose);
            List<String> childPath = new ArrayList<>(path);
            childPath.add(name);
            // The path follows the shared name, so it addresses the A-side part and its B twin
            // equally.
            return new Node(ca, cb, List.copyOf(childPath));
        }

        Node animate(Anim.Type type, float speed, float phase, float amount) {
            if (mirror && type == Anim.Type.SWAY_Z) {
                amount = -amount; // mirror the sideways sway
            }
            if (mirror && type == Anim.Type.SPIN) {
                speed = -speed; // counter-rotating prongs
            }
            // The list belongs to the caller and is appended to, never replaced.
            anims.add(new Anim(path, type, speed, phase, amount));
            return this;
        }

        /**
         * A line of segments stepping down from this point. Each is drawn downward in its own
         * coordinates and the next hangs at its bottom, so the line curves as far as the segment
         * rotations say. The returned node sits at the tip.
         *
         * @param len segment length in model pixels; the last is 12% shorter than the first
         * @param w0  starting width and depth, tapering to w1
         * @param rx  first segment's rotation
         * @param drx every later segment's rotation
         */
        Node chain(int n, float len, float w0, float w1,
                    float rx, float ry, float rz, float drx, float dry, float drz) {
            return chain(n, len, w0, w1, w0, w1, rx, ry, rz, drx, dry, drz, 0);
        }

        Node chain(int n, float len, float wx0, float wx1, float wz0, float wz1,
                    float rx, float ry, float rz, float drx, float dry, float drz, float sideOffset) {
            Node current = this;
            float py = 0f;
            for (int i = 0; i < n; i++) {
                // This guards division by zero when n is 1. With n 0 or less no segments are
                // added, and the tip sits at this node.
                float t = n == 1 ? 0f : (float) i / (n - 1);
                float wx = wx0 + (wx1 - wx0) * t;
                float wz = wz0 + (wz1 - wz0) * t;
                // With len 10 and n 3, the segments are 10, 9.4 and 8.8.
                float segLen = len * (1f - 0.12f * t);
                // Each box overshoots both ends by 5% of len so neighbouring segments overlap.
                // With len 10 and segLen 10, it spans y −10.5 to 0.5.
                Box box = new Box(-wx / 2 + sideOffset, -segLen - 0.05f * len, -wz / 2,
                        wx, segLen + 0.1f * len, wz);
                current = i == 0
                        ? current.add(0, py, 0, rx, ry, rz, box)
                        : current.add(0, py, 0, drx, dry, drz, box);
                py = -segLen;
            }
            // An empty, unrotated part that marks where the last segment ends.
            return current.add(0, py, 0, 0, 0, 0);
        }
    }

    Shape(PartDefinition alignA, @Nullable PartDefinition alignB, List<String> alignPath,
           float scale, float width, float depth, float thickness, boolean mirror, long seed,
           List<Anim> anims) {
        this.s = scale;
        this.w = width;
        this.d = depth;
        this.t = thickness;
        this.mirror = mirror;
        // Every UV pick and every range() call draw from this one stream. The same seed and the
        // same call order reproduce the same mesh.
        this.random = RandomSource.create(seed);
        this.anims = anims;
        this.root = new Node(alignA, alignB, alignPath);
    }

    Node root() {
        return root;
    }

    /** A box whose bottom sits at y, extending upward. */
    static Box up(float cx, float y, float cz, float w, float h, float d) {
        return new Box(cx - w / 2, y - h, cz - d / 2, w, h, d);
    }

    /** A box hanging below y. */
    static Box down(float cx, float y, float cz, float w, float h, float d) {
        return new Box(cx - w / 2, y, cz - d / 2, w, h, d);
    }

    static Box centered(float cx, float cy, float cz, float w, float h, float d) {
        return new Box(cx - w / 2, cy - h / 2, cz - d / 2, w, h, d);
    }

    float range(float min, float max) {
        // This shares the stream with UV picks, so adding or removing boxes shifts later range()
        // results.
        return min + random.nextFloat() * (max - min);
    }

    private CubeListBuilder cubes(Box[] boxes) {
        CubeListBuilder builder = CubeListBuilder.create();
        for (Box box : boxes) {
            // Mirrors the box across x = 0. x 1 with w 3 becomes −4, spanning −4 to −1.
            float x = mirror ? -(box.x() + box.w()) : box.x();
            // Pick a random UV origin that keeps the box's unwrapped footprint inside the
            // texture, scaled up for boxes too big for 64 pixels.
            float footW = 2 * (box.w() + box.d());
            float footH = box.d() + box.h();
            // A 120-pixel-wide footprint gives texScale 2 and a 128-pixel range, so maxU is 8.
            float texScale = Math.max(1f, Math.max(footW, footH) / 60f);
            int maxU = Math.max(0, (int) (FeatureModels.TEXTURE_SIZE * texScale - footW));
            int maxV = Math.max(0, (int) (FeatureModels.TEXTURE_SIZE * texScale - footH));
            // The bound is at least 1, and the upper value is inclusive.
            builder.texOffs(random.nextInt(maxU + 1), random.nextInt(maxV + 1));
            builder.addBox(x, box.y(), box.z(), box.w(), box.h(), box.d(),
                    CubeDeformation.NONE, texScale, texScale);
        }
        return builder;
    }
}
