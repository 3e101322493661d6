// Stand-in for the game's OrderedSubmitNodeCollector: takes what a renderer submits to be drawn.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public interface OrderedSubmitNodeCollector {
    /**
     * A model posed from the state and drawn under the pose, tinted by the ARGB colour; a sprite, when
     * given, is the texture its faces are drawn from instead of the render type's; the outline colour
     * is that of a glowing entity's outline, 0 for none.
     */
    <S extends EntityRenderState> void submitModel(Model<? super S> model, S state, PoseStack poseStack,
                                                   RenderType renderType, int light, int overlay, int color,
                                                   @Nullable Identifier sprite, int outlineColor);
}
