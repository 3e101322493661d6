// Stand-in for the game's EnderDragonRenderState: the dragon's turn for one frame.
package net.minecraft.client.renderer.entity.state;

public class EnderDragonRenderState extends EntityRenderState {
    public float yRot;
}
