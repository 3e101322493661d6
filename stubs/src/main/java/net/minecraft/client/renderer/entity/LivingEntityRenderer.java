// Stand-in for the game's LivingEntityRenderer: draws a living entity's model with its texture, then
// its layers over it. Mixins wrapping submit run around the drawing.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.fml.loading.Mixins;

public abstract class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState,
        M extends EntityModel<? super S>> extends EntityRenderer<T, S> implements RenderLayerParent<S, M> {
    protected final M model;
    private final List<RenderLayer<S, M>> layers = new ArrayList<>();

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model) {
        super(context);
        this.model = model;
    }

    public final boolean addLayer(RenderLayer<S, M> layer) {
        return layers.add(layer);
    }

    @Override
    public M getModel() {
        return model;
    }

    public abstract Identifier getTextureLocation(S state);

    @Override
    public void extractRenderState(T entity, S state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // Ignores partialTick; the game interpolates the yaws between ticks and wraps their
        // difference into -180..180.
        state.yRot = entity.yHeadRot - entity.yBodyRot;
        state.xRot = entity.getXRot();
    }

    /** The overlay texture's coordinates; the stand-in's mobs never flash or are hurt. */
    public static int getOverlayCoords(LivingEntityRenderState state, float whiteOverlayProgress) {
        return NO_OVERLAY;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void submit(S state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        Mixins.wrapMethod(LivingEntityRenderer.class, "submit", args -> {
            draw((S) args[0], (PoseStack) args[1], (SubmitNodeCollector) args[2]);
            return null;
        }, state, poseStack, collector, camera);
    }

    private void draw(S state, PoseStack poseStack, SubmitNodeCollector collector) {
        // Unlike the game, the pose is not rotated or flipped first and an invisible entity's
        // model is still drawn.
        collector.submitModel(model, state, poseStack, model.renderType(getTextureLocation(state)),
                state.lightCoords, getOverlayCoords(state, 0f), -1, null, 0);
        for (RenderLayer<S, M> layer : layers) {
            layer.submit(poseStack, collector, state.lightCoords, state, state.yRot, state.xRot);
        }
    }
}
