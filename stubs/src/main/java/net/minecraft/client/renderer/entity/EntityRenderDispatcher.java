// Stand-in for the game's EntityRenderDispatcher: holds the renderer of each entity type and takes an
// entity's render state through its renderer and the mods' render-state modifiers. The modifiers
// and the mods' renderers are registered once; the renderers are built again on each resource
// reload, and mods then add their layers.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.renderstate.RegisterRenderStateModifiersEvent;

import org.jspecify.annotations.Nullable;

public final class EntityRenderDispatcher {
    private final List<RegisterRenderStateModifiersEvent.Modifier> modifiers = new ArrayList<>();
    private final Map<EntityType<?>, EntityRendererProvider<?>> providers = EntityRenderers.providers();
    private Map<EntityType<?>, EntityRenderer<?, ?>> renderers = Map.of();

    /** Fires the registration of render-state modifiers, then of renderers. */
    public EntityRenderDispatcher() {
        ModLoader.postModEvent(new RegisterRenderStateModifiersEvent(modifiers));
        ModLoader.postModEvent(new EntityRenderersEvent.RegisterRenderers(providers));
    }

    /** Builds every renderer anew, then lets the mods add their layers. */
    public void onResourceManagerReload() {
        Map<EntityType<?>, EntityRenderer<?, ?>> built = new LinkedHashMap<>();
        EntityRendererProvider.Context context = new EntityRendererProvider.Context();
        providers.forEach((type, provider) -> built.put(type, provider.create(context)));
        renderers = built;
        ModLoader.postModEvent(new EntityRenderersEvent.AddLayers(renderers));
    }

    public @Nullable EntityRenderer<?, ?> getRenderer(Entity entity) {
        return renderers.get(entity.getType());
    }

    /** The entity's render state: made and filled by its renderer, then by each modifier registered for it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public EntityRenderState extractEntity(Entity entity, EntityRenderer renderer, float partialTick) {
        EntityRenderState state = renderer.createRenderState();
        renderer.extractRenderState(entity, state, partialTick);
        for (RegisterRenderStateModifiersEvent.Modifier modifier : modifiers) {
            if (modifier.rendererType().isInstance(renderer)) {
                ((BiConsumer) modifier.modifier()).accept(entity, state);
            }
        }
        return state;
    }
}
