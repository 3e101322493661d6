// Stand-in for the game's heightmaps.
package net.minecraft.world.level.levelgen;

public final class Heightmap {
    public enum Types { MOTION_BLOCKING }

    private Heightmap() {
    }
}
