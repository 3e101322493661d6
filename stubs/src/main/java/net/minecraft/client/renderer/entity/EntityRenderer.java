// Stand-in for the game's EntityRenderer: takes an entity's render state for a frame and submits
// what draws it.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity, S extends EntityRenderState> {
    /** Light at full sky and block light; the stand-in's world is lit everywhere. */
    public static final int FULL_BRIGHT = 0xF000F0;
    /** Overlay coordinates of a model neither flashing nor tinted red. */
    public static final int NO_OVERLAY = 10 << 16;

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    public abstract S createRenderState();

    public void extractRenderState(T entity, S state, float partialTick) {
        state.ageInTicks = entity.tickCount + partialTick;
        state.lightCoords = FULL_BRIGHT;
    }

    /** Submits the entity; the pose is at the entity's feet. */
    public abstract void submit(S state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera);
}
