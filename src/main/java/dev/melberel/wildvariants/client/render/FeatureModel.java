/*
 * Draws one group of a variant's features as a separate Model that follows its parent model. On
 * each frame, setupAnim poses the parent with the same render state. It then copies the pose of
 * the parent's root onto this model's root and the pose of each source part onto its proxy in
 * every chain. Finally it applies the baked procedural animations on top of that. Any runtime or
 * linkage error thrown while posing marks the model broken, and from then on it stays hidden.
 */
package dev.melberel.wildvariants.client.render;

import dev.melberel.wildvariants.WildVariants;

import java.util.List;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.util.Mth;

/**
 * A variant's features as their own model: proxy parts copy the poses of the parent model's
 * root and anchor chains each frame, so the features follow the parent's animation.
 */
final class FeatureModel extends Model<EntityRenderState> {
    /** Proxy parts that copy the poses of their source parts each frame. */
    record Chain(ModelPart[] proxies, ModelPart[] sources) {}

    /** A baked animation target together with its rest pose. */
    record Animated(ModelPart part, PartPose rest, Shape.Anim anim) {}

    /**
     * The host model whose parts the chains read after they have been posed.
     */
    private final Model<?> parent;
    private final List<Chain> chains;
    private final List<Animated> animated;
    private final RenderType type;
    /**
     * Set only in the catch block and never cleared in this class, so one failure hides these
     * features for as long as this instance is in use.
     */
    private boolean broken;

    FeatureModel(ModelPart root, Model<?> parent, List<Chain> chains, List<Animated> animated,
                 RenderType type) {
        // Every part renders with the fixed render type, whatever texture identifier it is asked
        // for.
        super(root, id -> type);
        this.parent = parent;
        this.chains = chains;
        this.animated = animated;
        this.type = type;
    }

    RenderType type() {
        return type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setupAnim(EntityRenderState state) {
        if (broken) {
            root.visible = false;
            return;
        }
        try {
            ((Model<EntityRenderState>) parent).setupAnim(state);
            copy(parent.root(), root);
            // Proxies and sources are index-aligned. Proxies are nested in the same order as the
            // sources, so each copied local pose composes the same way it does in the parent's
            // hierarchy.
            for (Chain chain : chains) {
                for (int i = 0; i < chain.proxies().length; i++) {
                    copy(chain.sources()[i], chain.proxies()[i]);
                }
            }
            // ageInTicks keeps the animations continuous across frames, so they do not jump
            // between ticks.
            float time = state.ageInTicks;
            for (Animated a : animated) {
                animate(a, time);
            }
        } catch (RuntimeException | LinkageError e) {
            // Hide this variant's features for good rather than failing the host mob's render.
            broken = true;
            root.visible = false;
            WildVariants.LOGGER.warn("Hiding variant features on {}: posing failed",
                    parent.getClass().getSimpleName(), e);
        }
    }

    /**
     * Visibility is copied along with the transform, so hiding a parent part also hides any
     * features hung on its proxy.
     */
    private static void copy(ModelPart from, ModelPart to) {
        to.x = from.x;
        to.y = from.y;
        to.z = from.z;
        to.xRot = from.xRot;
        to.yRot = from.yRot;
        to.zRot = from.zRot;
        to.xScale = from.xScale;
        to.yScale = from.yScale;
        to.zScale = from.zScale;
        to.visible = from.visible;
    }

    /**
     * Every animation sets its value from the rest pose, so the effect never builds up from frame
     * to frame.
     */
    private static void animate(Animated a, float time) {
        ModelPart part = a.part();
        PartPose rest = a.rest();
        Shape.Anim anim = a.anim();
        // wave lies in [-1, 1]. SPIN ignores it and grows linearly instead, so with speed 0.1 at
        // time 20 yRot is rest plus 2 radians.
        float wave = Mth.sin(time * anim.speed() + anim.phase());
        switch (anim.type()) {
            case SPIN -> part.yRot = rest.yRot() + time * anim.speed();
            case BOB -> part.y = rest.y() + wave * anim.amount();
            case SWAY_X -> part.xRot = rest.xRot() + wave * anim.amount();
            case SWAY_Z -> part.zRot = rest.zRot() + wave * anim.amount();
            case FLICKER -> {
                // Worked example: with amount 0.2 and wave 1, yScale is 1.2 while xScale and
                // zScale are 1 - 0.06 = 0.94.
                part.yScale = 1f + wave * anim.amount();
                part.xScale = 1f - wave * anim.amount() * 0.3f;
                part.zScale = part.xScale;
            }
        }
    }
}
