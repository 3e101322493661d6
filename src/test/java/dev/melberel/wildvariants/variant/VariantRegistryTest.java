/*
 * Checks the authored catalog. Every mob in it has five variants, at least three of which may
 * spawn anywhere, and each variant uses a different pattern. A second `Catalog.registerAll` into
 * an empty map must give the same mob ids and the same skins, so loading is repeatable.
 */
package dev.melberel.wildvariants.variant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.melberel.wildvariants.variant.catalog.Catalog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

class VariantRegistryTest {

    @Test
    void everyAuthoredMobHasFiveVariantsWithOwnCoatsAndTheSameSkinsOnEveryLoad() {
        Map<Identifier, List<MobVariant>> authored = VariantRegistry.authored();
        Map<Identifier, List<MobVariant>> fresh = new HashMap<>();
        // Registers into a new map so the result can be compared with what the registry already
        // holds.
        Catalog.registerAll(fresh);

        assertFalse(authored.isEmpty());
        assertEquals(fresh.keySet(), authored.keySet());
        for (Map.Entry<Identifier, List<MobVariant>> e : authored.entrySet()) {
            List<MobVariant> variants = e.getValue();
            String mob = e.getKey().getPath();
            assertEquals(5, variants.size(), mob);
            // At least three of the five variants must be able to spawn anywhere.
            assertTrue(variants.stream().filter(v -> v.spawn().isAnywhere()).count() >= 3, mob);
            // Each variant uses its own pattern, so five variants give five distinct patterns.
            assertEquals(5, variants.stream().map(v -> v.skin().pattern()).distinct().count(), mob);
            // The skins must match between loads, in order.
            assertEquals(fresh.get(e.getKey()).stream().map(MobVariant::skin).toList(),
                    variants.stream().map(MobVariant::skin).toList(), mob);
        }
    }
}
