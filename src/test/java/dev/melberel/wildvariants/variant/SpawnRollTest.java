/*
 * Checks the spawn roll. The tests cover the share of natural cows that get a variant, biome-only
 * variants appearing just in their biomes with the configured weight, biome matching by id and by
 * tag, and the registry's index lookups at both ends. `rolls` calls `VariantEvents.roll` many
 * times with a seeded random and counts the indices, so the biome checks are repeatable.
 */
package dev.melberel.wildvariants.variant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.melberel.wildvariants.TestGame;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.biome.Biomes;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SpawnRollTest {
    @AfterEach
    void defaults() {
        TestGame.config(null);
    }

    /**
     * Counts results by index (0 is normal). The seed of 42 makes the counts the same on every
     * run.
     */
    private static Map<Integer, Integer> rolls(ServerLevel level, int count) {
        Map<Integer, Integer> seen = new HashMap<>();
        Mob cow = TestGame.create("cow", EntitySpawnReason.NATURAL, 0, 0);
        RandomSource random = RandomSource.create(42);
        for (int i = 0; i < count; i++) {
            seen.merge(VariantEvents.roll(cow, level, random), 1, Integer::sum);
        }
        return seen;
    }

    @Test
    void summonedCowsInPlainsRollAboutTheChanceAndOnlyAnywhereVariants() {
        int variants = 0;
        for (int i = 0; i < 200; i++) {
            // Each cow gets its own x so that none of them shares a spot. It is rolled when it
            // joins the level and is discarded right after.
            Mob cow = TestGame.create("cow", EntitySpawnReason.NATURAL, 40 + i, 40);
            TestGame.level().addFreshEntity(cow);
            assertTrue(Variants.isRolled(cow));
            MobVariant variant = Variants.variant(cow);
            if (variant != null) {
                variants++;
                assertTrue(variant.spawn().isAnywhere(), variant.id());
            }
            cow.discard();
        }
        // Between 90 and 150 of 200 means roughly 45% to 75% of natural cows get a variant.
        assertTrue(variants > 90 && variants < 150, "variants: " + variants);
    }

    @Test
    void biomeVariantsRollOnlyInTheirBiomesWithTheConfiguredWeight() {
        // A second level whose biome is snowy plains.
        ServerLevel snowy = new ServerLevel(TestGame.game().getSingleplayerServer(),
                Biomes.get(Identifier.parse("minecraft:snowy_plains")));
        // highland (4) is the cow's cold variant; blossom (5) is for flowery biomes only
        Map<Integer, Integer> seen = rolls(snowy, 2000);
        // More than 300 of 2000 rolls, which is over 15%, land on highland in snow, and blossom
        // never appears there.
        assertTrue(seen.getOrDefault(4, 0) > 300, seen.toString());
        assertFalse(seen.containsKey(5), seen.toString());
        // The default level never gives the cold variant.
        assertFalse(rolls(TestGame.level(), 2000).containsKey(4));

        TestGame.config("biomeVariantWeight = 0\n");
        assertFalse(rolls(snowy, 2000).containsKey(4));
        TestGame.config("variantChance = 0.0\n");
        // With the chance at zero, all 100 rolls are index 0.
        assertEquals(Map.of(0, 100), rolls(snowy, 100));
    }

    @Test
    void spawnRulesMatchByTagAndById() {
        assertTrue(SpawnRule.biomes("minecraft:plains").matches(Biomes.get(Identifier.parse("minecraft:plains"))));
        assertFalse(SpawnRule.biomes("#c:is_snowy", "minecraft:desert").matches(Biomes.get(Identifier.parse("minecraft:plains"))));
        // A rule with no biomes is not an anywhere rule.
        assertFalse(SpawnRule.biomes().isAnywhere());
    }

    @Test
    void registryLookupsAtTheirEdges() {
        var cow = TestGame.create("cow", EntitySpawnReason.COMMAND, 0, 0).getType();
        List<MobVariant> variants = VariantRegistry.variants(cow);
        // Index 0 is the normal look, so it has no variant. Index 1 is the first entry of the
        // list, and 6 is past the five variants.
        assertNull(VariantRegistry.get(cow, 0));
        assertEquals(variants.get(0), VariantRegistry.get(cow, 1));
        assertNull(VariantRegistry.get(cow, 6));
    }
}
