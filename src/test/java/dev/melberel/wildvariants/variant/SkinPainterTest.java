package dev.melberel.wildvariants.variant;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.Arrays;
import java.util.Random;

import org.junit.jupiter.api.Test;

class SkinPainterTest {
    /** Strength 0 lays no pattern, so every painted pixel is the plain gradient. */
    private static final Skin FLAT = new Skin(Skin.Pattern.SPOTS, 1, 0f, 0x201008, 0x6A4A30, 0xC8B090, 0xFFFFFF);

    @Test
    void transparentStaysTransparentAndSameInputPaintsTheSame() {
        int[] src = new int[32 * 32];
        Random random = new Random(5);
        for (int i = 0; i < src.length; i++) {
            src[i] = i % 7 == 0 ? 0x00FF0000 : 0xFF000000 | random.nextInt(0x1000000);
        }
        src[1] = 0x08808080;
        Skin skin = new Skin(Skin.Pattern.SPOTS, 42, 1f, 0x201008, 0x6A4A30, 0xC8B090, 0x0A0A0A);

        int[] out = SkinPainter.paint(src, 32, 32, skin);
        assertArrayEquals(out, SkinPainter.paint(src.clone(), 32, 32, skin));
        for (int i = 0; i < src.length; i += 7) {
            assertEquals(0, out[i]);
        }
        // faint but not transparent: painted, alpha kept
        assertEquals(0x08, out[1] >>> 24);
        assertNotEquals(src[1], out[1]);

        // nothing counted (all faint): the texture comes back as it is
        int[] faint = new int[16];
        Arrays.fill(faint, 0x0A808080);
        assertArrayEquals(faint, SkinPainter.paint(faint, 4, 4, skin));
    }

    @Test
    void flatTexturePaintsToMidAndKeepsARareVividPixel() {
        int[] src = new int[20 * 20];
        Arrays.fill(src, 0xFF808080);
        src[0] = 0xFFE02020;

        int[] out = SkinPainter.paint(src, 20, 20, FLAT);
        // not stretched to dark or light
        for (int i = 1; i < out.length; i++) {
            assertEquals(0xFF6A4A30, out[i]);
        }
        assertEquals(0xFFE02020, out[0]);
    }

    @Test
    void onColourfulTextureOnlyRareFarHuesAreDetails() {
        int[] src = new int[20 * 20];
        // a vivid green body with a fifth in blue, a red detail far from both and a yellow-green
        // one near the main hue
        Arrays.fill(src, 0xFF30C030);
        Arrays.fill(src, 300, 380, 0xFF3030C0);
        src[0] = 0xFFE02020;
        src[1] = 0xFF90E020;

        int[] out = SkinPainter.paint(src, 20, 20, FLAT);
        assertEquals(0xFFE02020, out[0]);
        assertNotEquals(0xFF90E020, out[1]);
        // blue is as far from the main hue, but covers too much to be a detail
        assertNotEquals(0xFF3030C0, out[300]);
    }
}
