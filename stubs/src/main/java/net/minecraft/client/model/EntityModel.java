// Stand-in for the game's EntityModel: the model of an entity, drawn cut out by default; a living
// entity's head part turns to where it looks.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;

public class EntityModel<S extends EntityRenderState> extends Model<S> {
    public EntityModel(ModelPart root) {
        super(root, RenderTypes::entityCutout);
    }

    @Override
    public void setupAnim(S state) {
        super.setupAnim(state);
        if (state instanceof LivingEntityRenderState living && root.hasChild("head")) {
            ModelPart head = root.getChild("head");
            head.yRot += (float) Math.toRadians(living.yRot);
            head.xRot += (float) Math.toRadians(living.xRot);
        }
    }
}
