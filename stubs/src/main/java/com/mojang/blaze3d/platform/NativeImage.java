// Stand-in for the game's NativeImage: an image in memory, one ARGB int a pixel, read from and
// written to PNG.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;

import javax.imageio.ImageIO;

public final class NativeImage implements AutoCloseable {
    private final BufferedImage image;

    /** A transparent image; the stand-in keeps every image on the heap, so useCalloc changes nothing. */
    public NativeImage(int width, int height, boolean useCalloc) {
        this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }

    public static NativeImage read(InputStream in) throws IOException {
        BufferedImage read = ImageIO.read(in);
        if (read == null) {
            throw new IOException("Not an image");
        }
        int width = read.getWidth();
        int height = read.getHeight();
        NativeImage out = new NativeImage(width, height, false);
        out.image.setRGB(0, 0, width, height, read.getRGB(0, 0, width, height, null, 0, width), 0, width);
        return out;
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    /** Throws ArrayIndexOutOfBoundsException outside the image, as does setPixel. */
    public int getPixel(int x, int y) {
        return image.getRGB(x, y);
    }

    public void setPixel(int x, int y, int argb) {
        image.setRGB(x, y, argb);
    }

    public void writeToFile(Path file) throws IOException {
        ImageIO.write(image, "png", file.toFile());
    }

    @Override
    public void close() {
    }
}
