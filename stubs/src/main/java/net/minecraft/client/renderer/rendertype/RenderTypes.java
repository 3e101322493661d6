// Stand-in for the game's RenderTypes: the entity render types made from a texture. Mixins that
// modify the texture argument of one of them run at its head.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;
import net.neoforged.fml.loading.Mixins;

public final class RenderTypes {
    private RenderTypes() {
    }

    public static RenderType entityCutout(Identifier texture) {
        texture = Mixins.modifyArg(RenderTypes.class, "entityCutout", texture);
        return new RenderType("entity_cutout", texture);
    }

    public static RenderType entityTranslucent(Identifier texture) {
        texture = Mixins.modifyArg(RenderTypes.class, "entityTranslucent", texture);
        return new RenderType("entity_translucent", texture);
    }

    /** Glowing parts drawn over a model, such as the dragon's eyes. */
    public static RenderType eyes(Identifier texture) {
        return new RenderType("eyes", texture);
    }
}
