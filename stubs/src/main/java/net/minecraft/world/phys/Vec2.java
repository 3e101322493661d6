// Stand-in for the game's Vec2; as a rotation, x is the pitch and y the yaw.
package net.minecraft.world.phys;

public final class Vec2 {
    public final float x;
    public final float y;

    public Vec2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
