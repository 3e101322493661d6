// Stand-in for the game's EntityRendererProvider: makes the renderer of an entity type each time
// the renderers are built.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    /** What renderers are built with; the stand-in's renderers build their own models. */
    final class Context {
    }

    EntityRenderer<T, ?> create(Context context);
}
