/*
 * Checks that a variant can resize a mob and change its stats, and that turning sizeAndStats off
 * and calling `applyStats` puts them back. It also checks that an index past the variant list
 * falls back to the normal look. Each test builds a fresh cow and resets the config afterwards.
 */
package dev.melberel.wildvariants.variant;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.melberel.wildvariants.TestGame;

import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class StatsTest {
    @AfterEach
    void defaults() {
        TestGame.config(null);
    }

    @Test
    void aGiantChangesScaleHealthAndSpeedUnlessSizeAndStatsIsOff() {
        Mob cow = TestGame.create("cow", EntitySpawnReason.COMMAND, 0, 0);
        float width = cow.getBbWidth();
        cow.setHealth(5f);
        // Setting the aurochs variant applies its stats at once, with no separate `applyStats`
        // call.
        Variants.set(cow, VariantRegistry.indexOf(cow.getType(), "aurochs"), true);
        assertEquals(width * 1.3f, cow.getBbWidth(), 1e-4);
        // The cow's base maximum health of 10 rises to 14, a factor of 1.4.
        assertEquals(14f, cow.getMaxHealth(), 1e-4);
        // Current health scales by the same 1.4, so 5 becomes 7 rather than staying at 5.
        assertEquals(7f, cow.getHealth(), 1e-4);
        // The base speed of 0.2 is multiplied by 0.92.
        assertEquals(0.2 * 0.92, cow.getSpeed(), 1e-4);

        TestGame.config("sizeAndStats = false\n");
        // Stats are reapplied from the current config, so the width and health of a plain cow
        // return.
        Variants.applyStats(cow);
        assertEquals(width, cow.getBbWidth(), 1e-4);
        assertEquals(10f, cow.getMaxHealth(), 1e-4);
    }

    @Test
    void outOfRangeIndicesBecomeTheNormalLook() {
        Mob cow = TestGame.create("cow", EntitySpawnReason.COMMAND, 0, 0);
        // Index 6 is one past the cow's five variants and is stored as 0, while index 5 is kept.
        Variants.set(cow, 6, true);
        assertEquals(0, Variants.index(cow));
        Variants.set(cow, 5, true);
        assertEquals(5, Variants.index(cow));
    }
}
