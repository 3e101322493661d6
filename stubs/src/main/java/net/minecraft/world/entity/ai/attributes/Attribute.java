// Stand-in for the game's Attribute: a named stat with a default base value.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name, double defaultValue) {
}
