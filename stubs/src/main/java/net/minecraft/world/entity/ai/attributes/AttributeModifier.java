// Stand-in for the game's AttributeModifier.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.Identifier;

public record AttributeModifier(Identifier id, double amount, Operation operation) {
    /**
     * Only one of the game's three operations.
     */
    public enum Operation { ADD_MULTIPLIED_BASE }
}
