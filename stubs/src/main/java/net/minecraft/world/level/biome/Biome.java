// Stand-in for the game's Biome. The world's biome and its tags live in Biomes.
package net.minecraft.world.level.biome;

public final class Biome {
}
