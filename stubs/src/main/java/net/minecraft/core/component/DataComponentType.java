// Stand-in for the game's DataComponentType: the key of one item data component.
package net.minecraft.core.component;

public final class DataComponentType<T> {
}
