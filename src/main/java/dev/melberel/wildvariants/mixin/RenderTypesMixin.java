package dev.melberel.wildvariants.mixin;

import dev.melberel.wildvariants.client.render.SkinTextures;

import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Passes the texture of the entity render types through
 * {@link SkinTextures#swap} so a variant's skin can replace it. Missing
 * target methods are tolerated.
 */
@Mixin(RenderTypes.class)
public abstract class RenderTypesMixin {

    /**
     * argsOnly binds the Identifier parameter of each listed method; require = 0 lets the mixin
     * apply when some of these names are absent.
     */
    @ModifyVariable(method = {
            "entitySolid", "entitySolidZOffsetForward",
            "entityCutout", "entityCutoutCull", "entityCutoutZOffset",
            "entityTranslucent", "entityTranslucentCull"
    }, at = @At("HEAD"), argsOnly = true, require = 0)
    private static Identifier wildvariants$skin(Identifier texture) {
        // The value returned here becomes the texture the render type is built with.
        return SkinTextures.swap(texture);
    }
}
