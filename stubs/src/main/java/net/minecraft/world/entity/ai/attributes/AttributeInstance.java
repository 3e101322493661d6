// Stand-in for the game's AttributeInstance: a base value and modifiers; the value is the base times
// one plus the modifiers' amounts (each one multiplies the base).
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public final class AttributeInstance {
    private double baseValue;
    private final Map<Identifier, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(double baseValue) {
        this.baseValue = baseValue;
    }

    public double getBaseValue() {
        return baseValue;
    }

    public void setBaseValue(double baseValue) {
        this.baseValue = baseValue;
    }

    public void addPermanentModifier(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }

    public void removeModifier(Identifier id) {
        modifiers.remove(id);
    }

    public Map<Identifier, AttributeModifier> modifiers() {
        return modifiers;
    }

    public double getValue() {
        double sum = 1.0;
        for (AttributeModifier m : modifiers.values()) {
            sum += m.amount();
        }
        return baseValue * sum;
    }
}
