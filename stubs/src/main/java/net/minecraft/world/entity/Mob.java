// Stand-in for the game's Mob: a living entity with a spawn reason, AI switch and persistence, that
// can convert into another type.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingConversionEvent;

import org.jspecify.annotations.Nullable;

public class Mob extends LivingEntity {
    private @Nullable EntitySpawnReason spawnType;
    private boolean noAi;
    private boolean persistenceRequired;

    public Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    /** Why the mob was made, or null when the game recorded no reason (hatched young). */
    public @Nullable EntitySpawnReason getSpawnType() {
        return spawnType;
    }

    public void setSpawnType(@Nullable EntitySpawnReason spawnType) {
        this.spawnType = spawnType;
    }

    public void setNoAi(boolean noAi) {
        this.noAi = noAi;
    }

    public boolean isNoAi() {
        return noAi;
    }

    public void setPersistenceRequired() {
        this.persistenceRequired = true;
    }

    public boolean isPersistenceRequired() {
        return persistenceRequired;
    }

    /**
     * Replaces this mob with one of another type in the same place: the outcome keeps the name,
     * AI switch, persistence and age, LivingConversionEvent.Post is fired, and the outcome joins
     * the level as this mob leaves it.
     */
    public <T extends Mob> @Nullable T convertTo(EntityType<T> type) {
        if (isRemoved() || !(level() instanceof ServerLevel level)) {
            return null;
        }
        T outcome = type.create(level, EntitySpawnReason.CONVERSION);
        outcome.setPos(getX(), getY(), getZ());
        outcome.setYRot(getYRot());
        outcome.setCustomName(getCustomName());
        outcome.setNoAi(noAi);
        outcome.setBaby(isBaby());
        if (persistenceRequired) {
            outcome.setPersistenceRequired();
        }
        NeoForge.EVENT_BUS.post(new LivingConversionEvent.Post(this, outcome));
        discard();
        level.addFreshEntity(outcome);
        return outcome;
    }

    @Override
    public CompoundTag save() {
        CompoundTag tag = super.save();
        tag.put("NoAI", noAi ? 1 : 0);
        tag.put("PersistenceRequired", persistenceRequired ? 1 : 0);
        return tag;
    }

    @Override
    public void load(CompoundTag tag) {
        super.load(tag);
        noAi = tag.getIntOr("NoAI", 0) != 0;
        persistenceRequired = tag.getIntOr("PersistenceRequired", 0) != 0;
    }
}
