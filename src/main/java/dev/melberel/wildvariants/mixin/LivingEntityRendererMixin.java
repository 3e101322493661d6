package dev.melberel.wildvariants.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.melberel.wildvariants.client.render.SkinTextures;
import dev.melberel.wildvariants.client.render.VariantRenderData;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Draws every living mob with its variant's skin: the textures it draws with are repainted while it
 * draws, through {@link SkinTextures}.
 */
@Mixin(LivingEntityRenderer.class)
public class LivingEntityRendererMixin {
    /**
     * Wraps the whole draw, so the variant is set before the model's render type is made and
     * cleared afterwards, also when drawing throws. The collector is wrapped once, so textures
     * submitted through it are repainted too.
     */
    @WrapMethod(method = "submit")
    private void wildvariants$skin(LivingEntityRenderState state, PoseStack poseStack,
                                   SubmitNodeCollector collector, CameraRenderState camera,
                                   Operation<Void> original) {
        SkinTextures.begin(VariantRenderData.get(state));
        try {
            original.call(state, poseStack,
                    SkinTextures.isWrapped(collector) ? collector : SkinTextures.wrap(collector), camera);
        } finally {
            SkinTextures.end();
        }
    }
}
