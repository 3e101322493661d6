// Stand-in for the game's LightningBolt: on its first tick it strikes the entities beside it.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    @Override
    public void tick() {
        if (level() instanceof ServerLevel level) {
            for (Entity entity : level.getEntitiesOfClass(Entity.class, getBoundingBox().inflate(3.0),
                    e -> e != this && e.isAlive())) {
                entity.thunderHit(level, this);
            }
        }
        discard();
    }
}
