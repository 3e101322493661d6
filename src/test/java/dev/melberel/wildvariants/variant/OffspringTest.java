/*
 * Checks that a variant index passes from a parent or source mob to what comes from it: bred and
 * hatched young, converted mobs, split slimes, and bucketed mobs. `add` places a mob at z 300 with
 * an optional fixed index. `near` finds same-typed mobs around one entity, which is how each test
 * locates the offspring. Each scenario uses its own x spot, and mobs are discarded after every
 * test, so one scenario's mobs stay out of another's search.
 */
package dev.melberel.wildvariants.variant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.melberel.wildvariants.TestGame;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.Bucketable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.BabyEntitySpawnEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Variants carried to babies, hatchlings, converted mobs, split slimes and buckets. */
class OffspringTest {
    @AfterEach
    void cleanUp() {
        TestGame.config(null);
        TestGame.level().getAllEntities().stream().filter(e -> e instanceof Mob).forEach(Entity::discard);
    }

    /**
     * An index below 0 leaves the mob unset, so that hatching or the spawn roll decides its look.
     */
    private static <T extends Mob> T add(String id, EntitySpawnReason reason, double x, int index) {
        T mob = TestGame.create(id, reason, x, 300);
        if (index >= 0) {
            Variants.set(mob, index, true);
        }
        TestGame.level().addFreshEntity(mob);
        return mob;
    }

    /**
     * Searches 8 blocks around the entity and excludes the entity itself, so only offspring or
     * other nearby mobs of that type are returned.
     */
    private static List<Mob> near(Entity entity, String id) {
        return TestGame.level().getEntitiesOfClass(Mob.class, entity.getBoundingBox().inflate(8),
                e -> e.getType().toString().equals("minecraft:" + id) && e != entity);
    }

    @Test
    void bredBabiesTakeAParentsVariantUnlessInheritFromParentsIsOff() {
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 20; i++) {
            // The pairs stand 20 blocks apart, wider than the 8-block search, so each baby is read
            // only once.
            Animal a = add("sheep", EntitySpawnReason.COMMAND, i * 20, 1);
            Animal b = add("sheep", EntitySpawnReason.COMMAND, i * 20 + 1, 3);
            a.spawnChildFromBreeding(TestGame.level(), b);
            near(a, "sheep").stream().filter(Mob::isBaby).forEach(baby -> seen.add(Variants.index(baby)));
        }
        // Over 20 breedings both parents' indices turn up and nothing else, so babies inherit and
        // do not roll.
        assertEquals(Set.of(1, 3), seen);

        // the chosen parent may be missing: the other one is used
        Mob child = TestGame.create("sheep", EntitySpawnReason.BREEDING, 0, 0);
        // The event has no second parent, so the child must take index 2 from the parent that is
        // there.
        NeoForge.EVENT_BUS.post(new BabyEntitySpawnEvent(add("sheep", EntitySpawnReason.COMMAND, 500, 2), null, child));
        assertEquals(2, Variants.index(child));

        // With inheritance off and no chance to roll, a baby of two index-1 parents ends up
        // normal.
        TestGame.config("inheritFromParents = false\nvariantChance = 0.0\n");
        Animal a = add("sheep", EntitySpawnReason.COMMAND, 600, 1);
        a.spawnChildFromBreeding(TestGame.level(), add("sheep", EntitySpawnReason.COMMAND, 601, 1));
        assertEquals(0, Variants.index(near(a, "sheep").stream().filter(Mob::isBaby).findFirst().orElseThrow()));
    }

    @Test
    void hatchedYoungTakeANearbyAdultsVariantOrRollWithoutOne() {
        add("turtle", EntitySpawnReason.COMMAND, 0, 2);
        // The reason is null and the baby flag is set before adding, so the turtle joins the level
        // as a young one with no index of its own.
        Mob baby = TestGame.create("turtle", null, 1, 300);
        baby.setBaby(true);
        TestGame.level().addFreshEntity(baby);
        assertEquals(2, Variants.index(baby));

        add("frog", EntitySpawnReason.COMMAND, 100, 4);
        // The tadpole takes index 4 from the adult frog one block away.
        assertEquals(4, Variants.index(add("tadpole", null, 101, -1)));

        TestGame.config("variantChance = 0.0\n");
        // At x 200 there is no frog nearby, and with the chance at zero the tadpole rolls normal.
        assertEquals(0, Variants.index(add("tadpole", null, 200, -1)));
    }

    @Test
    void convertedMobsKeepTheirIndexUnlessKeepOnConversionIsOff() {
        Mob pig = add("pig", EntitySpawnReason.COMMAND, 0, 2);
        // A lightning bolt next to the pig, run for one tick, turns it into a zombified piglin.
        TestGame.level().addFreshEntity(TestGame.create("lightning_bolt", EntitySpawnReason.COMMAND, 1, 300));
        TestGame.level().tick();
        assertFalse(pig.isAlive());
        assertEquals(2, Variants.index(near(pig, "zombified_piglin").get(0)));

        Mob tadpole = add("tadpole", EntitySpawnReason.COMMAND, 100, 3);
        Mob critter = tadpole.convertTo(GeneratedVariantsTest.CRITTER);
        // The critter has no variants while moddedMobs is off, so the converted mob stays
        // unrolled.
        assertFalse(Variants.isRolled(critter));

        TestGame.config("keepOnConversion = false\nvariantChance = 0.0\n");
        // With keeping off and no chance to roll, the frog from an index-3 tadpole comes out
        // normal.
        assertEquals(0, Variants.index(add("tadpole", EntitySpawnReason.COMMAND, 200, 3).convertTo(
                net.minecraft.world.entity.EntityTypes.FROG)));
    }

    @Test
    void theSmallerSlimesOfAKilledSlimeKeepItsVariant() {
        Slime slime = TestGame.create("slime", EntitySpawnReason.COMMAND, 0, 300);
        slime.setSize(4);
        Variants.set(slime, 4, true);
        TestGame.level().addFreshEntity(slime);
        slime.kill(TestGame.level());
        List<Mob> pieces = near(slime, "slime");
        assertFalse(pieces.isEmpty());
        pieces.forEach(piece -> assertEquals(4, Variants.index(piece)));
        // Every piece is size 2, half of the killed size-4 slime.
        assertEquals(Set.of(2), new HashSet<>(pieces.stream().map(p -> ((Slime) p).getSize()).toList()));
    }

    @Test
    void aBucketedMobComesBackWithItsVariantAndAnUnrolledOneWritesNoKey() {
        Mob caught = TestGame.create("axolotl", EntitySpawnReason.COMMAND, 0, 0);
        Variants.set(caught, 2, true);
        ItemStack bucket = new ItemStack(Items.AXOLOTL_BUCKET);
        // The bucket tag is written from the mob with index 2, then read back into a mob created
        // for release from a bucket.
        Bucketable.saveDefaultDataToBucketTag(caught, bucket);
        Mob released = TestGame.create("axolotl", EntitySpawnReason.BUCKET, 0, 0);
        Bucketable.loadDefaultDataFromBucketTag(released,
                bucket.getOrDefault(DataComponents.BUCKET_ENTITY_DATA, CustomData.EMPTY).copyTag());
        assertEquals(2, Variants.index(released));

        ItemStack plain = new ItemStack(Items.AXOLOTL_BUCKET);
        Bucketable.saveDefaultDataToBucketTag(TestGame.create("axolotl", EntitySpawnReason.COMMAND, 0, 0), plain);
        // Health in the tag shows the bucket data was written, so the missing variant key means an
        // unrolled mob writes none.
        assertTrue(plain.getOrDefault(DataComponents.BUCKET_ENTITY_DATA, CustomData.EMPTY).copyTag().contains("Health"));
        assertFalse(plain.getOrDefault(DataComponents.BUCKET_ENTITY_DATA, CustomData.EMPTY).copyTag().contains("wildvariants:variant"));
    }
}
