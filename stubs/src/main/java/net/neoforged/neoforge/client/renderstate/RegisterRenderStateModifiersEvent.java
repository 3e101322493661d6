// Stand-in for NeoForge's RegisterRenderStateModifiersEvent: mods register code that fills render
// states further after the renderers of a type (and its subtypes) have filled them.
package net.neoforged.neoforge.client.renderstate;

import com.google.common.reflect.TypeToken;

import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public final class RegisterRenderStateModifiersEvent extends Event implements IModBusEvent {
    /** A modifier and the renderer class it is for. */
    public record Modifier(Class<?> rendererType, BiConsumer<?, ?> modifier) {
    }

    private final List<Modifier> modifiers;

    public RegisterRenderStateModifiersEvent(List<Modifier> modifiers) {
        this.modifiers = modifiers;
    }

    public <E extends Entity, S extends EntityRenderState> void registerEntityModifier(
            TypeToken<? extends EntityRenderer<? extends E, ? extends S>> rendererType, BiConsumer<E, S> modifier) {
        modifiers.add(new Modifier(rendererType.getRawType(), modifier));
    }
}
