package dev.melberel.wildvariants.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.jspecify.annotations.Nullable;

/**
 * A model's hierarchy flattened across its whole tree so a part can be found by walking only the
 * children that actually exist, by name, at any depth.
 *
 * <p>Each node carries its pose chain and the rest-pose bounds of what it and its subtree draw.
 */
final class PartTree {
    private final ModelPart root;
    private final Map<String, Node> nodes = new LinkedHashMap<>();
    /**
     * Starts inverted, so it stays invalid (min above max) when no cube in the model resolves to a
     * part.
     */
    private final float[] allBounds = emptyBounds();
    /** Total cube volume drawn by each part, to find the largest one. */
    private final Map<String, Float> boxVolume = new HashMap<>();

    /**
     * Bounds arrays are {minX, minY, minZ, maxX, maxY, maxZ} in model space. The subtree array is
     * filled in after the node is created.
     */
    record Node(String name, List<String> path, List<ModelPart> chain, float[] own, float[] subtree) {
        /** The node's own box extent, or the subtree's extent if the node draws nothing. */
        float[] bounds() {
            return isValid(own) ? own : subtree;
        }

        float width() {
            return bounds()[3] - bounds()[0];
        }

        float height() {
            return bounds()[4] - bounds()[1];
        }

        float depth() {
            return bounds()[5] - bounds()[2];
        }
    }

    PartTree(Model<?> model) {
        this.root = model.root();

        Map<String, float[]> ownBounds = new LinkedHashMap<>();
        // Paths are normalized so '/' and '.' separators give the same key. All cubes of one part
        // accumulate into one entry.
        root.visit(new PoseStack(), (pose, path, i, cube) -> {
            String key = normalize(path);
            float[] b = ownBounds.computeIfAbsent(key, k -> emptyBounds());
            // Volume is counted even when the path fails to resolve below, so such a part can have
            // volume but empty bounds.
            boxVolume.merge(key, (cube.maxX - cube.minX)
                    * (cube.maxY - cube.minY) * (cube.maxZ - cube.minZ), Float::sum);

            // Carry the box's eight corners through the rest pose into the part's and the model's bounds.
            List<String> segments = split(key);
            Matrix4f rest = restMatrix(segments);
            if (rest == null) return;
            // Bit 0 of the corner index picks x, bit 1 picks y, bit 2 picks z. For example, corner
            // 5 (binary 101) is (maxX, minY, maxZ).
            for (int corner = 0; corner < 8; corner++) {
                Vector3f p = new Vector3f(
                        (corner & 1) == 0 ? cube.minX : cube.maxX,
                        (corner & 2) == 0 ? cube.minY : cube.maxY,
                        (corner & 4) == 0 ? cube.minZ : cube.maxZ);
                rest.transformPosition(p);
                include(b, p);
                include(allBounds, p);
            }
        });

        for (String key : new ArrayList<>(ownBounds.keySet())) {
            List<String> segments = split(key);
            // Every prefix of a drawing path becomes a node, so ancestors that draw nothing still
            // exist. Each ancestor's subtree also absorbs this path's own bounds.
            for (int i = 1; i <= segments.size(); i++) {
                String prefix = String.join("/", segments.subList(0, i));
                Node node = nodes.get(prefix);
                if (node == null) {
                    List<ModelPart> chain = chain(segments.subList(0, i));
                    // If one segment is missing, no deeper prefix can resolve either.
                    if (chain == null) break;
                    float[] ownSelf = ownBounds.getOrDefault(prefix, emptyBounds());
                    node = new Node(segments.get(i - 1), List.copyOf(segments.subList(0, i)),
                            chain, ownSelf, emptyBounds());
                    nodes.put(prefix, node);
                }
                float[] own = ownBounds.get(key);
                // A resolvable path can still hold empty own bounds, and merging those would
                // change nothing.
                if (own != null && isValid(own)) merge(node.subtree(), own);
            }
        }
    }

    ModelPart root() {
        return root;
    }

    float[] allBounds() {
        return allBounds;
    }

    /** The shallowest drawing node named after the first of lookupNames that has one, or null. */
    @Nullable Node find(List<String> lookupNames) {
        for (String name : lookupNames) {
            Node best = null;
            for (Node node : nodes.values()) {
                if (!node.name().equals(name) || !isValid(node.bounds())) continue;
                if (best == null || node.path().size() < best.path().size()) best = node;
            }
            if (best != null) return best;
        }
        return null;
    }

    /** Every node's path, space separated. */
    String describe() {
        StringBuilder sb = new StringBuilder();
        for (Node node : nodes.values()) {
            if (!sb.isEmpty()) sb.append(' ');
            sb.append(String.join("/", node.path()));
        }
        return sb.toString();
    }

    /** The node drawing the largest total volume, or null if nothing draws. */
    @Nullable Node largest() {
        Node best = null;
        // Starting below zero lets a drawing node with no recorded volume still be picked. Ties
        // keep the earlier node.
        float bestVolume = -1f;
        for (Node node : nodes.values()) {
            if (!isValid(node.bounds())) continue;
            // This counts only the node's own cubes, not its subtree's.
            float volume = boxVolume.getOrDefault(String.join("/", node.path()), 0f);
            if (volume > bestVolume) {
                bestVolume = volume;
                best = node;
            }
        }
        return best;
    }

    /**
     * Carry a point in the innermost part of this path's own coordinates out to model space,
     * through every ancestor's rest pose.
     */
    @Nullable Matrix4f restMatrix(List<String> segments) {
        List<ModelPart> chain = chain(segments);
        if (chain == null) return null;
        Matrix4f m = new Matrix4f();
        // Root first, then each child outward in. A point is therefore transformed by the
        // innermost pose first.
        apply(m, root.getInitialPose());
        for (ModelPart part : chain) apply(m, part.getInitialPose());
        return m;
    }

    /** The rest-pose rotation accumulated down a whole chain. */
    Quaternionf restRotation(List<ModelPart> chain) {
        Quaternionf q = new Quaternionf();
        // Same multiplication order as restMatrix, so the rotation matches that matrix.
        q.mul(rotation(root.getInitialPose()));
        for (ModelPart part : chain) q.mul(rotation(part.getInitialPose()));
        return q;
    }

    /**
     * Compose the uniform rest-pose scale down the whole chain; a near-zero result falls back to 1.
     */
    float restScale(List<ModelPart> chain) {
        float scale = uniform(root.getInitialPose());
        for (ModelPart part : chain) scale *= uniform(part.getInitialPose());
        // Any result at or below 1e-4 is treated as no scaling.
        return scale > 1e-4f ? scale : 1.0f;
    }

    private static float uniform(PartPose pose) {
        // This is the cube root of the absolute volume factor. Scales 2, 1, 4 give cbrt(8) = 2. A
        // negative (mirrored) axis still yields a positive value.
        return (float) Math.cbrt(Math.abs(pose.xScale() * pose.yScale() * pose.zScale()));
    }

    private @Nullable List<ModelPart> chain(List<String> segments) {
        List<ModelPart> chain = new ArrayList<>(segments.size());
        ModelPart current = root;
        for (String segment : segments) {
            if (!current.hasChild(segment)) return null;
            current = current.getChild(segment);
            chain.add(current);
        }
        // An empty segment list gives an empty chain, meaning the root alone.
        return Collections.unmodifiableList(chain);
    }

    private static void apply(Matrix4f m, PartPose pose) {
        // Translate, then rotate, then scale, all in the parent's space.
        m.translate(pose.x(), pose.y(), pose.z());
        m.rotate(rotation(pose));
        m.scale(pose.xScale(), pose.yScale(), pose.zScale());
    }

    private static Quaternionf rotation(PartPose pose) {
        // ZYX composes Rz·Ry·Rx, so x rotation reaches a point first.
        return new Quaternionf().rotationZYX(pose.zRot(), pose.yRot(), pose.xRot());
    }

    private static String normalize(String path) {
        return String.join("/", split(path));
    }

    private static List<String> split(String path) {
        List<String> out = new ArrayList<>();
        // Both separators split, and empty pieces are dropped. "a.b//c" gives [a, b, c].
        for (String s : path.split("[/.]")) if (!s.isEmpty()) out.add(s);
        return out;
    }

    static float[] emptyBounds() {
        // Inverted extremes make the first included point set both min and max.
        return new float[]{Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE,
                -Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
    }

    /**
     * A single point, which has zero size, counts as valid.
     */
    static boolean isValid(float[] b) {
        return b[0] <= b[3] && b[1] <= b[4] && b[2] <= b[5];
    }

    private static void include(float[] b, Vector3f p) {
        b[0] = Math.min(b[0], p.x);
        b[1] = Math.min(b[1], p.y);
        b[2] = Math.min(b[2], p.z);
        b[3] = Math.max(b[3], p.x);
        b[4] = Math.max(b[4], p.y);
        b[5] = Math.max(b[5], p.z);
    }

    private static void merge(float[] into, float[] from) {
        for (int i = 0; i < 3; i++) {
            into[i] = Math.min(into[i], from[i]);
            into[i + 3] = Math.max(into[i + 3], from[i + 3]);
        }
    }
}
