// Stand-in for the game's DynamicTexture: a texture made in memory from an image.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

import java.util.function.Supplier;

public final class DynamicTexture implements AutoCloseable {
    private final Supplier<String> label;
    private final NativeImage pixels;

    public DynamicTexture(Supplier<String> label, NativeImage pixels) {
        this.label = label;
        this.pixels = pixels;
    }

    public NativeImage getPixels() {
        return pixels;
    }

    @Override
    public void close() {
        // Only frees the image; the game's also releases its GPU texture.
        pixels.close();
    }

    @Override
    public String toString() {
        return "DynamicTexture[" + label.get() + "]";
    }
}
