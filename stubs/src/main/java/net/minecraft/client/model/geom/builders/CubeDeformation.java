// Stand-in for the game's CubeDeformation: how far a cube grows on every side; only NONE is used.
package net.minecraft.client.model.geom.builders;

public final class CubeDeformation {
    public static final CubeDeformation NONE = new CubeDeformation();

    private CubeDeformation() {
    }
}
