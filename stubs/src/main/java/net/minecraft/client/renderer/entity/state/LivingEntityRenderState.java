// Stand-in for the game's LivingEntityRenderState: a living entity's body turn, where its head looks
// (relative to the body, in degrees), its size and whether it is a baby.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState extends EntityRenderState {
    public float bodyRot;
    public float yRot;
    public float xRot;
    public float scale = 1f;
    public boolean isBaby;
}
