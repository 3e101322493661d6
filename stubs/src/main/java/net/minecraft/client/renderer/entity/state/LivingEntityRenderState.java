// Stand-in for the game's LivingEntityRenderState: where a living entity's head looks (relative to
// its body, in degrees).
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState extends EntityRenderState {
    public float yRot;
    public float xRot;
}
