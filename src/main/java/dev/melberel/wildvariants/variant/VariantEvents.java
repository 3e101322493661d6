package dev.melberel.wildvariants.variant;

import dev.melberel.wildvariants.Config;

import java.util.Comparator;
import java.util.List;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.biome.Biome;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.BabyEntitySpawnEvent;
import net.neoforged.neoforge.event.entity.living.LivingConversionEvent;
import net.neoforged.neoforge.event.entity.living.MobSplitEvent;

/**
 * Rolls variants for mobs joining a server level and carries them over to offspring, converted
 * mobs and split mobs.
 */
public final class VariantEvents {
    /** Roll weight of a variant that spawns anywhere. */
    private static final int ANYWHERE_WEIGHT = 2;

    /** Types whose young may hatch rather than being bred. */
    private static final Set<Identifier> HATCHLINGS = Set.of(
            Identifier.withDefaultNamespace("turtle"),
            Identifier.withDefaultNamespace("sniffer"),
            Identifier.withDefaultNamespace("tadpole")
    );

    private VariantEvents() {
    }

    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onJoin(EntityJoinLevelEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level) || !(event.getEntity() instanceof Mob mob)) {
            return;
        }
        if (Variants.isRolled(mob)) {
            // still apply the stats - this runs every time the entity comes back
            Variants.applyStats(mob);
            return;
        }
        if (!VariantRegistry.appliesTo(mob.getType())) {
            return;
        }
        if (event.loadedFromDisk() && !Config.ROLL_EXISTING_MOBS.getAsBoolean()) {
            // existing mobs stay normal without a roll
            Variants.set(mob, 0, false);
            return;
        }

        // A null from the parent search falls back to a normal roll.
        Integer inherited = Config.INHERIT_FROM_PARENTS.getAsBoolean() ? fromNearbyParents(mob, level) : null;
        int index = inherited != null ? inherited : roll(mob, level, level.getRandom());
        Variants.set(mob, index, !event.loadedFromDisk());
    }

    /**
     * Lowest priority, so this sees the child as left by handlers that run before it.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onBaby(BabyEntitySpawnEvent event) {
        Mob child = event.getChild();
        if (child == null || child.level().isClientSide() || !Config.INHERIT_FROM_PARENTS.getAsBoolean()) {
            return;
        }
        if (!VariantRegistry.appliesTo(child.getType())) {
            return;
        }
        // The child's own random picks a parent; if that parent is null, whichever one exists is
        // used.
        Mob parent = child.getRandom().nextBoolean() ? event.getParentA() : event.getParentB();
        if (parent == null) {
            parent = event.getParentA() != null ? event.getParentA() : event.getParentB();
        }
        if (parent != null) {
            Variants.set(child, Variants.index(parent), true);
        }
    }

    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onConvert(LivingConversionEvent.Post event) {
        if (!Config.KEEP_ON_CONVERSION.getAsBoolean() || !(event.getOutcome() instanceof Mob outcome)
                || outcome.level().isClientSide()) {
            return;
        }
        // The index is copied as is, so it selects the same position in the outcome type's list,
        // not the same variant id.
        if (Variants.isRolled(event.getEntity()) && VariantRegistry.appliesTo(outcome.getType())) {
            Variants.set(outcome, Variants.index(event.getEntity()), false);
        }
    }

    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onSplit(MobSplitEvent event) {
        // Splitting is governed by the same switch as conversion.
        if (!Config.KEEP_ON_CONVERSION.getAsBoolean() || event.getParent().level().isClientSide()) {
            return;
        }
        int index = Variants.index(event.getParent());
        for (Mob child : event.getChildren()) {
            if (VariantRegistry.appliesTo(child.getType())) {
                Variants.set(child, index, true);
            }
        }
    }

    /**
     * Rolls a variant index for the mob at its position; 0 is the normal look. Anywhere-variants
     * weigh {@link #ANYWHERE_WEIGHT}, variants whose biome matches weigh the configured biome
     * weight, and the rest can't be rolled here.
     */
    public static int roll(Mob mob, ServerLevel level, RandomSource random) {
        // A chance of 0.1 gives a variant to about 1 mob in 10. At 1 or more every mob rolls; at 0
        // or less none does.
        if (random.nextDouble() >= Config.VARIANT_CHANCE.getAsDouble()) {
            return 0;
        }
        Holder<Biome> biome = level.getBiome(mob.blockPosition());
        List<MobVariant> variants = VariantRegistry.variants(mob.getType());
        int biomeWeight = Config.BIOME_VARIANT_WEIGHT.getAsInt();

        int total = 0;
        int[] weights = new int[variants.size()];
        for (int i = 0; i < variants.size(); i++) {
            MobVariant variant = variants.get(i);
            // With weights [2, 2, 2, 5, 0] the total is 11. A pick of 7 is left at 1 after the
            // first three and goes negative on the fourth, giving index 4.
            weights[i] = variant.spawn().isAnywhere() ? ANYWHERE_WEIGHT
                    : variant.spawn().matches(biome) ? biomeWeight : 0;
            total += weights[i];
        }
        // The check also guards nextInt, which needs a positive bound.
        if (total <= 0) {
            return 0; // no variant has any weight here
        }
        int pick = random.nextInt(total);
        for (int i = 0; i < weights.length; i++) {
            pick -= weights[i];
            if (pick < 0) {
                // Indices are 1-based because 0 is the normal look.
                return i + 1;
            }
        }
        return 0;
    }

    private static Integer fromNearbyParents(Mob mob, ServerLevel level) {
        Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType());
        boolean bred = mob.getSpawnType() == EntitySpawnReason.BREEDING;
        // Hatching is recognised only when no spawn reason was recorded. Tadpoles count at any
        // age; other hatchlings must be babies.
        boolean hatched = mob.getSpawnType() == null
                && HATCHLINGS.contains(id)
                && (mob.isBaby() || id.getPath().equals("tadpole"));
        if (!bred && !hatched) {
            return null; // found naturally, not born - that's a roll
        }

        // a tadpole's parents are its frogs; everything else breeds same-type
        EntityType<?> parentType = id.getPath().equals("tadpole")
                ? BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.withDefaultNamespace("frog"))
                : mob.getType();

        // the two nearest rolled adults of the parent type
        List<Mob> parents = level.getEntitiesOfClass(Mob.class, mob.getBoundingBox().inflate(16.0),
                other -> other != mob && other.getType() == parentType && !other.isBaby() && Variants.isRolled(other))
                .stream().sorted(Comparator.comparingDouble(other -> other.distanceToSqr(mob))).limit(2L).toList();
        if (parents.isEmpty()) {
            return null; // no parents nearby: roll instead
        }
        return Variants.index(parents.get(mob.getRandom().nextInt(parents.size())));
    }
}
