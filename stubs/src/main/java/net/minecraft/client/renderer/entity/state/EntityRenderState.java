// Stand-in for the game's EntityRenderState: what a renderer needs of an entity for one frame,
// taken from the entity before drawing, with the render data mods attach to it.
package net.minecraft.client.renderer.entity.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.context.ContextKey;

import org.jspecify.annotations.Nullable;

public class EntityRenderState {
    public float ageInTicks;
    /** The stand-in's entities are never invisible; a state may be made so. */
    public boolean isInvisible;
    public int lightCoords;
    private final Map<ContextKey<?>, Object> renderData = new HashMap<>();

    /** Sets a render data slot; null empties it. */
    public <T> void setRenderData(ContextKey<T> key, @Nullable T value) {
        if (value == null) {
            renderData.remove(key);
        } else {
            renderData.put(key, value);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> @Nullable T getRenderData(ContextKey<T> key) {
        return (T) renderData.get(key);
    }

    /** Every filled render data slot. */
    public Map<ContextKey<?>, Object> renderData() {
        return Map.copyOf(renderData);
    }
}
