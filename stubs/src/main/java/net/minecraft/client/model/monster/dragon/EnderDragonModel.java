// Stand-in for the game's EnderDragonModel: the dragon's body, neck with the head at its end, wings
// that beat with its age, and tail.
package net.minecraft.client.model.monster.dragon;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.EnderDragonRenderState;
import net.minecraft.util.Mth;

public class EnderDragonModel extends EntityModel<EnderDragonRenderState> {
    public EnderDragonModel(ModelPart root) {
        super(root);
    }

    /**
     * The game's createBodyLayer returns a LayerDefinition that is baked later; this stub bakes
     * the tree itself and returns the ModelPart, with no legs or wing tips.
     */
    public static ModelPart createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("body", box(-12, 0, -16, 24, 24, 64), PartPose.offsetAndRotation(0, 4, 8, 0, 0, 0));
        root.addOrReplaceChild("neck", box(-5, -5, -10, 10, 10, 10), PartPose.offsetAndRotation(0, 10, -8, 0, 0, 0))
                .addOrReplaceChild("head", box(-8, -8, -16, 16, 16, 16), PartPose.offsetAndRotation(0, 0, -10, 0, 0, 0));
        root.addOrReplaceChild("left_wing", box(0, -4, -4, 56, 8, 8), PartPose.offsetAndRotation(12, 5, 2, 0, 0, 0));
        root.addOrReplaceChild("right_wing", box(-56, -4, -4, 56, 8, 8), PartPose.offsetAndRotation(-12, 5, 2, 0, 0, 0));
        root.addOrReplaceChild("tail", box(-5, -5, 0, 10, 10, 40), PartPose.offsetAndRotation(0, 10, 56, 0, 0, 0));
        return root.bake(256, 256);
    }

    private static CubeListBuilder box(float x, float y, float z, float w, float h, float d) {
        return CubeListBuilder.create().addBox(x, y, z, w, h, d, CubeDeformation.NONE, 1f, 1f);
    }

    @Override
    public void setupAnim(EnderDragonRenderState state) {
        super.setupAnim(state);
        float flap = Mth.sin(state.ageInTicks * 0.2f) * 0.5f;
        root.getChild("left_wing").zRot = flap;
        root.getChild("right_wing").zRot = -flap;
    }
}
