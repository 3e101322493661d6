// Stand-in for the game's Animal: a mob that breeds with a partner of its type.
package net.minecraft.world.entity.animal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.BabyEntitySpawnEvent;

public class Animal extends Mob {
    public Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    /**
     * Makes a baby of this type with the partner (spawn reason BREEDING), fires
     * BabyEntitySpawnEvent with both parents, and adds the baby to the level unless the event was
     * cancelled.
     */
    public void spawnChildFromBreeding(ServerLevel level, Animal partner) {
        Mob baby = (Mob) getType().create(level, EntitySpawnReason.BREEDING);
        baby.setBaby(true);
        baby.setPos(getX(), getY(), getZ());
        BabyEntitySpawnEvent event = NeoForge.EVENT_BUS.post(new BabyEntitySpawnEvent(this, partner, baby));
        if (!event.isCanceled()) {
            level.addFreshEntity(baby);
        }
    }
}
