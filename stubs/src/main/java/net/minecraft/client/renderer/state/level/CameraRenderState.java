// Stand-in for the game's CameraRenderState: the camera for one frame; the stand-in's renderers need
// nothing of it.
package net.minecraft.client.renderer.state.level;

public class CameraRenderState {
}
