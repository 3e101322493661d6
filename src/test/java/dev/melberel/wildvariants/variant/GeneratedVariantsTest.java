/*
 * Checks that a mob type from another namespace has no variants by default. With moddedMobs on,
 * the same type gets five generated variants, and their skins equal those from a fresh
 * `GeneratedVariants.create` call for its id. `CRITTER` is registered once in a static field so
 * that OffspringTest can reuse it.
 */
package dev.melberel.wildvariants.variant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.melberel.wildvariants.TestGame;
import dev.melberel.wildvariants.variant.catalog.GeneratedVariants;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Registering in a static field happens once per test run, since a type cannot be registered twice
 * under the same id.
 */
class GeneratedVariantsTest {
    /** A mob type registered as another mod would. */
    static final EntityType<Mob> CRITTER = Registry.register(BuiltInRegistries.ENTITY_TYPE,
            Identifier.fromNamespaceAndPath("othermod", "critter"),
            new EntityType<>(Mob::new, MobCategory.CREATURE, 0.6f, 0.6f, 10, 0.25));

    @AfterEach
    void defaults() {
        TestGame.config(null);
    }

    @Test
    void otherModsMobsGetFiveGeneratedVariantsOnlyWithModdedMobsOn() {
        Mob critter = CRITTER.create(TestGame.level(), EntitySpawnReason.NATURAL);
        TestGame.level().addFreshEntity(critter);
        // With the default config, a natural spawn of this modded mob is not rolled.
        assertFalse(Variants.isRolled(critter));

        TestGame.config("moddedMobs = true\n");
        List<MobVariant> variants = VariantRegistry.variants(CRITTER);
        assertEquals(5, variants.size());
        // The registry's skins equal a second generation for the same id, so generated skins are
        // repeatable.
        assertEquals(variants.stream().map(MobVariant::skin).toList(),
                GeneratedVariants.create(Identifier.parse("othermod:critter")).stream().map(MobVariant::skin).toList());
        Mob second = CRITTER.create(TestGame.level(), EntitySpawnReason.NATURAL);
        TestGame.level().addFreshEntity(second);
        // Only mobs added after moddedMobs is on get rolled.
        assertTrue(Variants.isRolled(second));
    }
}
