// Stand-in for the game's Level: a world side, client or server.
package net.minecraft.world.level;

public abstract class Level {
    public abstract boolean isClientSide();
}
