/*
 * Checks that the options in the mod's local TOML config are read from the file, and that a value
 * out of its range is replaced by the default, both in memory and in the file the game writes
 * back.
 */
package dev.melberel.wildvariants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Each option is read from the config file; what each one governs is tested with its job. */
class ConfigTest {
    @AfterEach
    void defaults() {
        // Runs after each test so later tests see default options: null deletes the file and then
        // reloads every mod's configs.
        TestGame.config(null);
    }

    @Test
    void optionsComeFromTheFileAndOutOfRangeValuesFallBackToTheDefault() throws Exception {
        TestGame.config("variantChance = 0.25\nbiomeVariantWeight = 500\ninheritFromParents = false\n"
                + "keepOnConversion = false\nrollExistingMobs = false\nsizeAndStats = false\nmoddedMobs = true\n");
        assertEquals(0.25, Config.VARIANT_CHANCE.getAsDouble());
        // 500 is out of range for this option, so the default 3 comes back instead of the written
        // value.
        assertEquals(3, Config.BIOME_VARIANT_WEIGHT.getAsInt());
        assertEquals(false, Config.INHERIT_FROM_PARENTS.getAsBoolean());
        assertEquals(false, Config.KEEP_ON_CONVERSION.getAsBoolean());
        assertEquals(false, Config.ROLL_EXISTING_MOBS.getAsBoolean());
        assertEquals(false, Config.SIZE_AND_STATS.getAsBoolean());
        assertEquals(true, Config.MODDED_MOBS.getAsBoolean());
        // The corrected value is also written into the file, so it now holds 3 rather than 500.
        String file = Files.readString(TestGame.game().gameDirectory.toPath().resolve("config/wildvariants-local.toml"));
        assertTrue(file.contains("biomeVariantWeight = 3"), file);
    }
}
