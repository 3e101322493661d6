/*
 * Turns a variant's feature list into baked models attached to a host model instance. get looks up
 * CACHE first by model and then by variant identity, and builds the result on first use. build
 * wraps buildUnsafe so that a failure produces an empty list. buildUnsafe resolves each feature to
 * a node of the model's PartTree and converts the feature's placement from model space into that
 * part's rest space. It then hangs an aligned empty part under a proxy chain in a Group keyed by
 * material and colour, and FeatureGeometry adds the cubes. Each Group is baked into one
 * FeatureModel whose chains copy the host's anchor parts every frame.
 */
package dev.melberel.wildvariants.client.render;

import dev.melberel.wildvariants.WildVariants;
import dev.melberel.wildvariants.variant.Anchor;
import dev.melberel.wildvariants.variant.Feature;
import dev.melberel.wildvariants.variant.Material;
import dev.melberel.wildvariants.variant.MobVariant;
import dev.melberel.wildvariants.variant.Placement;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.jspecify.annotations.Nullable;

/**
 * Builds and caches, per model instance and variant, the geometry of the variant's features:
 * one baked model per material and colour, whose proxy chains follow the anchor parts of the
 * host model.
 */
public final class FeatureModels {
    /** Texture size the feature meshes are baked with. */
    static final int TEXTURE_SIZE = 64;

    /** One feature model with the tint colour it renders with. */
    public record Part(FeatureModel model, int color) {}

    /**
     * Weak keys let the cached trees and geometry be dropped once their model is no longer
     * referenced elsewhere.
     */
    private static final Map<Model<?>, PartTree> TREES = new WeakHashMap<>();
    /**
     * The inner map is an IdentityHashMap, so two equal but distinct MobVariant instances are
     * baked separately.
     */
    private static final Map<Model<?>, Map<MobVariant, List<Part>>> CACHE = new WeakHashMap<>();
    /**
     * The texture and render type caches depend only on the material, so clear leaves them intact.
     */
    private static final Map<Material, Identifier> TEXTURES = new EnumMap<>(Material.class);
    private static final Map<Material, RenderType> TYPES = new EnumMap<>(Material.class);

    private FeatureModels() {}

    /** Bakes (once per model and variant) and returns the model's feature pieces for a variant. */
    public static List<Part> get(Model<?> model, MobVariant variant) {
        // build only touches TREES and never CACHE, so neither nested computeIfAbsent modifies the
        // map it is running on. A failed build caches its empty list, and the build is not retried
        // until clear runs.
        return CACHE.computeIfAbsent(model, k -> new IdentityHashMap<>())
                .computeIfAbsent(variant, v -> build(model, v));
    }

    /** Drops all cached part trees and geometry. */
    public static void clear() {
        TREES.clear();
        CACHE.clear();
    }

    /** One-line summary of the resolved anchors and the parts of a model. */
    public static String describe(Model<?> model) {
        // Each anchor is resolved with no explicit parts; a null result is shown as root.
        PartTree tree = tree(model);
        StringBuilder sb = new StringBuilder();
        for (Anchor anchor : Anchor.values()) {
            PartTree.Node node = resolve(tree, anchor, List.of());
            sb.append(anchor).append('=')
                    .append(node == null ? "root" : String.join("/", node.path()))
                    .append(' ');
        }
        return sb.append("| parts: ").append(tree.describe()).toString();
    }

    public static Identifier texture(Material material) {
        // For example, a material whose texture() is "x" maps to
        // wildvariants:textures/entity/feature/x.png.
        return TEXTURES.computeIfAbsent(material,
                m -> WildVariants.id("textures/entity/feature/" + m.texture() + ".png"));
    }

    static RenderType renderType(Material material) {
        return TYPES.computeIfAbsent(material, m -> switch (m.mode) {
            case CUTOUT -> RenderTypes.entityCutout(texture(m));
            case TRANSLUCENT -> RenderTypes.entityTranslucent(texture(m));
        });
    }

    private static PartTree tree(Model<?> model) {
        return TREES.computeIfAbsent(model, PartTree::new);
    }

    /** Features with the same material and colour share one model. */
    private record GroupKey(Material material, int color) {}

    /**
     * One mesh per material and colour. Chains are keyed by the anchor's joined part path, so all
     * features on the same part in a group share a single proxy chain.
     */
    private static final class Group {
        final MeshDefinition mesh = new MeshDefinition();
        final Map<String, PartDefinition> chainEnds = new HashMap<>();
        final Map<String, List<String>> chainNames = new LinkedHashMap<>();
        final Map<String, PartTree.Node> chainNodes = new HashMap<>();
        final List<Shape.Anim> anims = new ArrayList<>();
        /**
         * Numbers the chains so that proxy names are unique within the group: the first chain is
         * named c0_0, c0_1, and so on.
         */
        int chainCount;

        /** The last proxy part of a node's chain, creating the chain on first use. */
        PartDefinition chainEnd(PartTree.Node node) {
            // For example, a node whose chain holds two parts creates c0_0 with c0_1 nested inside
            // it, and returns c0_1. The root node's chain is empty, so its chain end is the mesh
            // root itself and its name list is empty.
            String key = String.join("/", node.path());
            PartDefinition end = chainEnds.get(key);
            if (end == null) {
                int id = chainCount++;
                end = mesh.getRoot();
                List<String> names = new ArrayList<>();
                for (int i = 0; i < node.chain().size(); i++) {
                    String name = "c" + id + "_" + i;
                    // The zero pose is only a placeholder, because FeatureModel overwrites each
                    // proxy's pose from its source every frame.
                    end = end.addOrReplaceChild(name, CubeListBuilder.create(), PartPose.ZERO);
                    names.add(name);
                }
                chainEnds.put(key, end);
                chainNames.put(key, names);
                chainNodes.put(key, node);
            }
            return end;
        }
    }

    /**
     * Any RuntimeException is logged with the variant and model class, and the feature set becomes
     * empty.
     */
    private static List<Part> build(Model<?> model, MobVariant variant) {
        try {
            return buildUnsafe(model, variant);
        } catch (RuntimeException e) {
            WildVariants.LOGGER.warn("Could not build features of variant {} for {}",
                    variant.id(), model.getClass().getSimpleName(), e);
            return List.of();
        }
    }

    private static List<Part> buildUnsafe(Model<?> model, MobVariant variant) {
        PartTree tree = tree(model);
        Map<GroupKey, Group> groups = new LinkedHashMap<>();
        int featureIndex = 0;

        for (Feature feature : variant.features()) {
            // Incremented before the validity checks, so skipped features still use up a number
            // and later part names stay the same.
            featureIndex++;
            // Anchor the feature to a model part, or to the whole model when none is found.
            PartTree.Node node = resolve(tree, feature.anchor(), feature.parts());
            // bounds is laid out as min x, y, z followed by max x, y, z, as the width computation
            // below shows.
            float[] bounds = node != null ? node.bounds() : tree.allBounds();
            if (!PartTree.isValid(bounds)) {
                continue;
            }
            List<ModelPart> chain = node != null ? node.chain() : List.of();
            // Bounds are in model space: convert placements into the anchor part's rest space.
            var rest = tree.restMatrix(nodeOrRoot(node).path());
            var restRotation = tree.restRotation(chain);
            if (rest == null) {
                continue; // no rest pose for this part
            }
            // The inverse maps model-space points into the anchor part's rest space.
            var toLocal = new Matrix4f(rest).invert();
            var toLocalRotation = new Quaternionf(restRotation).invert();

            float w = bounds[3] - bounds[0];
            float h = bounds[4] - bounds[1];
            float d = bounds[5] - bounds[2];
            // Base size is the cube root of the volume, with each side raised to at least 0.5,
            // divided by 8 and clamped to 0.3 to 4. For example, 8x8x8 gives cbrt(512)/8 = 1,
            // while 2x0.1x2 gives cbrt(2)/8 ≈ 0.16, which is clamped to 0.3.
            float s = Mth.clamp(
                    (float) Math.cbrt(Math.max(w, 0.5f) * Math.max(h, 0.5f) * Math.max(d, 0.5f)) / 8f,
                    0.3f, 4f) * feature.size();

            Placement placement = feature.placement();
            boolean surface = FeatureGeometry.isSurface(feature.kind());
            // Kinds that are not surface features always use the UP orientation, whatever their
            // placement.
            Face face = surface ? Face.of(placement) : Face.UP;
            // Picks the bounding extents along the face's own axes; for FRONT these are width w,
            // depth h and thickness d.
            float sw = face.width(w, h, d);
            float sd = face.depth(w, h, d);
            float st = face.thickness(w, h, d);

            // Shape sizes are in the anchor part's local units: undo its rest scale.
            float partScale = tree.restScale(chain);
            // The unscaled size is kept because offsets are added in model space, before the point
            // is moved into local space.
            float modelS = s;
            // For example, a part with rest scale 2 halves every size, so the result looks the
            // same size in the world.
            s /= partScale;
            sw /= partScale;
            sd /= partScale;
            st /= partScale;

            GroupKey keyA = new GroupKey(feature.material(), feature.color());
            GroupKey keyB = feature.material2() != null
                    ? new GroupKey(feature.material2(), feature.color2()) : null;
            // A second material and colour identical to the first merges into group A instead of
            // duplicating the geometry.
            if (keyA.equals(keyB)) {
                keyB = null;
            }
            Group groupA = groups.computeIfAbsent(keyA, k -> new Group());
            Group groupB = keyB == null ? null : groups.computeIfAbsent(keyB, k -> new Group());

            // Mirrored placements run twice; the second pass reflects fx and negates ox, so fx 0.2
            // becomes 0.8.
            for (int side = 0; side < (placement.mirrored ? 2 : 1); side++) {
                boolean mirror = side == 1;
                float fx = mirror ? 1f - placement.fx : placement.fx;
                // Offsets scale with the feature's model-space size.
                var point = new Vector3f(
                        bounds[0] + fx * w + (mirror ? -feature.ox() : feature.ox()) * modelS,
                        bounds[1] + placement.fy * h + feature.oy() * modelS,
                        bounds[2] + placement.fz * d + feature.oz() * modelS);
                toLocal.transformPosition(point);
                // The inverse rest rotation is applied first, then the face rotation, so the
                // cube's thickness axis lines up with the face normal in model space.
                var orientation = new Quaternionf(toLocalRotation)
                        .mul(face.rotation(mirror));
                var euler = orientation.getEulerAnglesZYX(new Vector3f());
                // The ZYX Euler angles are decomposed into the rotation fields of the PartPose.
                PartPose alignPose = PartPose.offsetAndRotation(point.x, point.y, point.z,
                        euler.x, euler.y, euler.z);

                // Names look like f3, or f3m for the mirrored copy, so both sides can sit under
                // the same chain end.
                String name = "f" + featureIndex + (mirror ? "m" : "");
                PartDefinition alignA = groupA.chainEnd(nodeOrRoot(node))
                        .addOrReplaceChild(name, CubeListBuilder.create(), alignPose);
                PartDefinition alignB = groupB == null ? null
                        : groupB.chainEnd(nodeOrRoot(node))
                        .addOrReplaceChild(name, CubeListBuilder.create(), alignPose);

                // chainNames is filled by the chainEnd call above, so that call has to come first.
                // chainKey produces the same key that chainEnd stored.
                List<String> alignPath = new ArrayList<>(groupA.chainNames.get(chainKey(node)));
                alignPath.add(name);

                List<Shape.Anim> anims = new ArrayList<>();
                // The seed mixes the feature index, the feature's own seed and its kind. It does
                // not include the side, so both mirrored halves get the same seed.
                long seed = 31L * featureIndex + feature.seed() * 977L
                        + feature.kind().ordinal() * 7919L;
                Shape shape = new Shape(alignA, alignB, List.copyOf(alignPath), s, sw, sd, st, mirror, seed, anims);
                FeatureGeometry.build(shape, feature);

                groupA.anims.addAll(anims);
                if (groupB != null) {
                    for (Shape.Anim a : anims) {
                        List<String> path = new ArrayList<>(groupB.chainNames.get(chainKey(node)));
                        // Swaps group A's chain prefix for group B's. For example, with A's chain
                        // [c0_0] and alignPath [c0_0, f1], the path [c0_0, f1, x] becomes [c2_0,
                        // f1, x] when B's chain is [c2_0].
                        path.addAll(a.path().subList(alignPath.size() - 1, a.path().size()));
                        groupB.anims.add(new Shape.Anim(List.copyOf(path),
                                a.type(), a.speed(), a.phase(), a.amount()));
                    }
                }
            }
        }

        List<Part> parts = new ArrayList<>();
        for (var entry : groups.entrySet()) {
            Group group = entry.getValue();
            // Baked at the same 64x64 texture size that the feature meshes are laid out for.
            ModelPart root = group.mesh.getRoot().bake(TEXTURE_SIZE, TEXTURE_SIZE);
            List<FeatureModel.Chain> chains = new ArrayList<>();
            for (var chainEntry : group.chainNames.entrySet()) {
                PartTree.Node node = group.chainNodes.get(chainEntry.getKey());
                List<String> names = chainEntry.getValue();
                ModelPart[] proxies = new ModelPart[names.size()];
                ModelPart current = root;
                for (int i = 0; i < names.size(); i++) {
                    // Walks the proxy names down from the baked root, so proxies[i] lines up with
                    // node.chain().get(i).
                    current = current.getChild(names.get(i));
                    proxies[i] = current;
                }
                chains.add(new FeatureModel.Chain(proxies, node.chain().toArray(new ModelPart[0])));
            }
            List<FeatureModel.Animated> animated = new ArrayList<>();
            for (Shape.Anim a : group.anims) {
                // Animations whose path does not exist in the baked tree are dropped.
                ModelPart part = find(root, a.path());
                if (part != null) {
                    // The baked initial pose serves as the rest pose that animate offsets from.
                    animated.add(new FeatureModel.Animated(part, part.getInitialPose(), a));
                }
            }
            Material material = entry.getKey().material();
            FeatureModel featureModel = new FeatureModel(root, model, chains, animated, renderType(material));
            parts.add(new Part(featureModel, entry.getKey().color()));
        }
        return List.copyOf(parts);
    }

    /** The "no part" node used when a feature anchors to the model root. */
    private static final PartTree.Node ROOT_NODE =
            new PartTree.Node("", List.of(), List.of(), PartTree.emptyBounds(), PartTree.emptyBounds());

    private static PartTree.Node nodeOrRoot(PartTree.@Nullable Node node) {
        return node != null ? node : ROOT_NODE;
    }

    private static String chainKey(PartTree.@Nullable Node node) {
        return String.join("/", nodeOrRoot(node).path());
    }

    /**
     * Returns null as soon as one name along the path is missing.
     */
    private static @Nullable ModelPart find(ModelPart root, List<String> path) {
        ModelPart current = root;
        for (String name : path) {
            if (!current.hasChild(name)) {
                return null;
            }
            current = current.getChild(name);
        }
        return current;
    }

    /** Explicit parts first, then the part names of the anchor and its fallbacks; a missing body
     *  resolves to the largest part, anything else to null (the model root). */
    static PartTree.@Nullable Node resolve(PartTree tree, Anchor anchor, List<String> explicit) {
        // Explicit parts win if they are found. Otherwise the anchor and its fallbacks are tried
        // in turn, reaching BODY falls back to the largest part, and reaching ROOT ends with null.
        if (!explicit.isEmpty()) {
            PartTree.Node node = tree.find(explicit);
            if (node != null) {
                return node;
            }
        }
        for (Anchor current = anchor; current != Anchor.ROOT; current = current.fallback()) {
            PartTree.Node node = tree.find(current.partNames());
            if (node != null) {
                return node;
            }
            if (current == Anchor.BODY) {
                return tree.largest();
            }
        }
        return null;
    }

    /**
     * Turns a placement into one of five cube orientations, and gives the bounding extents that
     * serve as that face's width, depth and thickness.
     */
    private enum Face {
        UP, FRONT, BACK, DOWN, SIDE;

        static Face of(Placement placement) {
            return switch (placement) {
                case FRONT, FRONT_TOP, FRONT_SIDES -> FRONT;
                case BACK -> BACK;
                case BOTTOM, CHIN, BOTTOM_SIDES -> DOWN;
                case SIDES, BACK_SIDES -> SIDE;
                default -> UP;
            };
        }

        /** Rotates the cube (whose +Y axis is its thickness) into this face's normal. */
        Quaternionf rotation(boolean mirror) {
            float half = Mth.HALF_PI;
            return switch (this) {
                case UP -> new Quaternionf();
                case FRONT -> new Quaternionf().rotationX(half);
                case BACK -> new Quaternionf().rotationX(-half);
                case DOWN -> new Quaternionf().rotationX(Mth.PI);
                // the mirrored side faces the other way
                case SIDE -> new Quaternionf().rotationZ(mirror ? -half : half);
            };
        }

        float width(float w, float h, float d) {
            return this == SIDE ? h : w;
        }

        float depth(float w, float h, float d) {
            return switch (this) {
                case FRONT, BACK -> h;
                default -> d;
            };
        }

        /**
         * For example, SIDE uses h as width, d as depth and w as thickness.
         */
        float thickness(float w, float h, float d) {
            return switch (this) {
                case FRONT, BACK -> d;
                case SIDE -> w;
                default -> h;
            };
        }
    }
}
