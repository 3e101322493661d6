// Stand-in for NeoForge's DeferredRegister: entries made and registered when RegisterEvent fires.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.IEventBus;

public final class DeferredRegister<T> {
    private final Registry<T> registry;
    private final String namespace;
    private final Map<Identifier, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(Registry<T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
        return new DeferredRegister<>(registry, namespace);
    }

    /** A supplier of the entry, which resolves once registration has run. */
    public <I extends T> Supplier<I> register(String name, Supplier<I> factory) {
        Identifier id = Identifier.fromNamespaceAndPath(namespace, name);
        // A repeated name replaces the earlier factory here, unlike NeoForge, which throws on a
        // duplicate.
        entries.put(id, factory);
        return () -> {
            @SuppressWarnings("unchecked")
            I value = (I) registry.getValue(id);
            if (value == null) {
                throw new IllegalStateException("Registry entry not present: " + id);
            }
            return value;
        };
    }

    /**
     * Calling this twice adds a second listener here, unlike NeoForge, which throws.
     */
    public void register(IEventBus modBus) {
        modBus.addListener(RegisterEvent.class, event -> {
            if (event.getRegistry() == registry) {
                entries.forEach((id, factory) -> Registry.register(registry, id, factory.get()));
            }
        });
    }
}
