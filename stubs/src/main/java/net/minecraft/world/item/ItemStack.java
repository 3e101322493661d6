// Stand-in for the game's ItemStack: an item with its data components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;

public final class ItemStack {
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    /**
     * The item is ignored and not kept, whereas the game's ItemStack holds the item it was made
     * with.
     */
    public ItemStack(Item item) {
    }

    @SuppressWarnings("unchecked")
    public <T> T getOrDefault(DataComponentType<T> type, T fallback) {
        return (T) components.getOrDefault(type, fallback);
    }

    public <T> void set(DataComponentType<T> type, T value) {
        components.put(type, value);
    }
}
