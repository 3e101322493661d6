// Stand-in for the game's Pig: struck by lightning it becomes a zombified piglin.
package net.minecraft.world.entity.animal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.level.Level;

public class Pig extends Animal {
    public Pig(EntityType<? extends Pig> type, Level level) {
        super(type, level);
    }

    @Override
    public void thunderHit(ServerLevel level, LightningBolt bolt) {
        convertTo(EntityTypes.ZOMBIFIED_PIGLIN);
    }
}
