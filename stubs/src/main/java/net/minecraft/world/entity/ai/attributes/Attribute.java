// Stand-in for the game's Attribute: a kind of stat; the base values live in AttributeInstance.
package net.minecraft.world.entity.ai.attributes;

public final class Attribute {
}
