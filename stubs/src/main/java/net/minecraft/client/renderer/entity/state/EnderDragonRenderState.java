// Stand-in for the game's EnderDragonRenderState: what the dragon's renderer needs for one frame.
package net.minecraft.client.renderer.entity.state;

public class EnderDragonRenderState extends EntityRenderState {
}
