// Stand-in for the game's EnderDragonRenderer: draws the dragon's model with its texture, then its
// glowing eyes after it.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.monster.dragon.EnderDragonModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EnderDragonRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Mob;

public class EnderDragonRenderer extends EntityRenderer<Mob, EnderDragonRenderState> {
    private static final Identifier TEXTURE = Identifier.withDefaultNamespace("textures/entity/enderdragon/dragon.png");
    private static final Identifier EYES = Identifier.withDefaultNamespace("textures/entity/enderdragon/dragon_eyes.png");
    private final EnderDragonModel model = new EnderDragonModel(EnderDragonModel.createBodyLayer());

    public EnderDragonRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public EnderDragonRenderState createRenderState() {
        return new EnderDragonRenderState();
    }

    @Override
    public void submit(EnderDragonRenderState state, PoseStack poseStack, SubmitNodeCollector collector,
                       CameraRenderState camera) {
        // The game also turns the pose with the dragon's flight and draws crystal and death beams;
        // here both submits use the pose as given.
        collector.submitModel(model, state, poseStack, RenderTypes.entityCutout(TEXTURE), state.lightCoords,
                NO_OVERLAY, -1, null, 0);
        collector.order(1).submitModel(model, state, poseStack, RenderTypes.eyes(EYES), FULL_BRIGHT,
                NO_OVERLAY, -1, null, 0);
    }
}
