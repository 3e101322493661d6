package dev.melberel.wildvariants.variant;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.EnumSet;
import java.util.List;

import org.junit.jupiter.api.Test;

class SkinTest {

    @Test
    void hsvGivesHueDegreesAndFractions() {
        assertArrayEquals(new float[]{0f, 1f, 1f}, Skin.hsv(0xFFFF0000), 1e-4f);
        assertArrayEquals(new float[]{240f, 1f, 1f}, Skin.hsv(0xFF0000FF), 1e-4f);
        // a red leaning to blue wraps to just under 360, never below 0
        assertEquals(330f, Skin.hsv(0xFFFF0080)[0], 0.5f);
        assertArrayEquals(new float[]{0f, 0f, 128 / 255f}, Skin.hsv(0xFF808080), 1e-4f);
        // black has no saturation rather than 0/0
        assertArrayEquals(new float[]{0f, 0f, 0f}, Skin.hsv(0xFF000000), 1e-4f);
    }

    @Test
    void coatComesFromTintElseFirstColouredFeature() {
        Skin tinted = auto(0xFF4080C0, Kind.GEM, 0xFFD83A3A);
        assertEquals(0x4080C0, tinted.mid());
        assertEquals(0xD83A3A, tinted.accent());

        // a white tint takes the first non-white feature colour; the white one is the accent
        Skin white = Skin.auto("cat", 0, "lucky", "Lucky", 0xFFFFFFFF,
                List.of(Feature.of(Kind.WHISKERS, 0xFFFFFFFF), Feature.of(Kind.SCARF, 0xFFF08A2A)),
                EnumSet.noneOf(Skin.Pattern.class));
        assertEquals(0xF08A2A, white.mid());
        assertEquals(0xFFFFFF, white.accent());

        // with no contrasting feature the accent is a shade of the coat, so the pattern shows
        Skin plain = auto(0xFFF08A2A, Kind.GEM, 0xFFF08A2A);
        assertNotEquals(plain.mid(), plain.accent());
    }

    private static Skin auto(int tint, Kind kind, int color) {
        return Skin.auto("pig", 0, "v", "V", tint, List.of(Feature.of(kind, color)),
                EnumSet.noneOf(Skin.Pattern.class));
    }
}
