/*
 * Looks up the variant recorded on the render state and, when it has features and the mob is
 * visible, submits each feature model through the same collector and pose stack as the body. The
 * static submitFeatures is also called by the dragon renderer, which has no render layers and
 * passes in its own model, collector and overlay.
 */
package dev.melberel.wildvariants.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.melberel.wildvariants.variant.MobVariant;

import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.OrderedSubmitNodeCollector;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

/**
 * Draws a variant's feature models on top of the mob's own body. It checks the variant rather
 * than the mob type.
 */
public final class VariantLayer<S extends LivingEntityRenderState, M extends EntityModel<? super S>>
        extends RenderLayer<S, M> {

    public VariantLayer(RenderLayerParent<S, M> renderer) {
        super(renderer);
    }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int light,
                       S state, float yRot, float xRot) {
        MobVariant variant = VariantRenderData.get(state);
        // No variant recorded for this mob means there is nothing extra to draw.
        if (variant == null) return;

        // submitFeatures does not check visibility itself, so each caller must skip invisible mobs
        // first.
        if (!variant.features().isEmpty() && !state.isInvisible) {
            submitFeatures(getParentModel(), variant, state, poseStack, collector, light,
                    LivingEntityRenderer.getOverlayCoords(state, 0.0f));
        }
    }

    public static void submitFeatures(Model<?> model, MobVariant variant,
                                      EntityRenderState state, PoseStack poseStack,
                                      OrderedSubmitNodeCollector collector, int light, int overlay) {
        List<FeatureModels.Part> parts = FeatureModels.get(model, variant);
        for (FeatureModels.Part part : parts) {
            // Each feature uses its own render type and tint but the caller's pose, light and
            // overlay, so features follow the body's current transform.
            collector.submitModel(part.model(), state, poseStack, part.model().type(), light, overlay,
                    part.color(), null, 0);
        }
    }
}
