// Stand-in for the game's EntityType: how to make an entity of one kind, its size, category and
// base stats.
package net.minecraft.world.entity;

import java.util.Locale;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public final class EntityType<T extends Entity> {
    /** Makes an entity of a type in a level. */
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width;
    private final float height;
    private final double maxHealth;
    private final double speed;

    public EntityType(EntityFactory<T> factory, MobCategory category, float width, float height,
                      double maxHealth, double speed) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.maxHealth = maxHealth;
        this.speed = speed;
    }

    /** A new entity of this type, not yet in the level; mobs record the reason. */
    public @Nullable T create(Level level, @Nullable EntitySpawnReason reason) {
        T entity = factory.create(this, level);
        if (entity instanceof Mob mob) {
            mob.setSpawnType(reason);
        }
        return entity;
    }

    /** The name players see, such as "Zombified Piglin". */
    public Component getDescription() {
        Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
        StringBuilder name = new StringBuilder();
        for (String word : (id == null ? "entity" : id.getPath()).split("_")) {
            if (!name.isEmpty()) {
                name.append(' ');
            }
            name.append(word.substring(0, 1).toUpperCase(Locale.ROOT)).append(word.substring(1));
        }
        return Component.literal(name.toString());
    }

    public MobCategory getCategory() {
        return category;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public double getMaxHealth() {
        return maxHealth;
    }

    public double getSpeed() {
        return speed;
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.ENTITY_TYPE.getKey(this));
    }
}
