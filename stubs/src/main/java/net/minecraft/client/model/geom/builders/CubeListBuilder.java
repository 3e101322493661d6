// Stand-in for the game's CubeListBuilder: the boxes of one model part.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

public final class CubeListBuilder {
    private final List<ModelPart.Cube> cubes = new ArrayList<>();

    private CubeListBuilder() {
    }

    public static CubeListBuilder create() {
        return new CubeListBuilder();
    }

    /** Where the next boxes' faces sit on the texture; the stand-in draws no pixels, so it only chains. */
    public CubeListBuilder texOffs(int u, int v) {
        return this;
    }

    /** A box from (x, y, z) of the given size. */
    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth,
                                  CubeDeformation deformation, float texScaleU, float texScaleV) {
        cubes.add(new ModelPart.Cube(x, y, z, x + width, y + height, z + depth));
        return this;
    }

    List<ModelPart.Cube> cubes() {
        return List.copyOf(cubes);
    }
}
