// Stand-in for the game's ServerLevel: a flat world of one biome that holds entities. Adding an
// entity fires EntityJoinLevelEvent (loadedFromDisk when read from the save); each tick the entities
// tick and removed ones leave.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

import org.jspecify.annotations.Nullable;

public class ServerLevel extends Level {
    /** The y of the flat ground's surface: mobs stand on it. */
    public static final int GROUND = 64;

    private final MinecraftServer server;
    private final Holder<Biome> biome;
    private final RandomSource random = RandomSource.create();
    private final List<Entity> entities = new ArrayList<>();

    public ServerLevel(MinecraftServer server, Holder<Biome> biome) {
        this.server = server;
        this.biome = biome;
    }

    @Override
    public boolean isClientSide() {
        return false;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public RandomSource getRandom() {
        return random;
    }

    public Holder<Biome> getBiome(BlockPos pos) {
        return biome;
    }

    public int getHeight(Heightmap.Types type, int x, int z) {
        return GROUND;
    }

    /** A new entity joins the level; false when a listener cancelled its joining. */
    public boolean addFreshEntity(Entity entity) {
        return add(entity, false);
    }

    /** An entity read from the saved world joins the level. */
    public boolean addLoadedEntity(Entity entity) {
        return add(entity, true);
    }

    private boolean add(Entity entity, boolean loadedFromDisk) {
        if (entity.isRemoved() || NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, loadedFromDisk)).isCanceled()) {
            return false;
        }
        entities.add(entity);
        return true;
    }

    /** Every entity still in the level. */
    public List<Entity> getAllEntities() {
        entities.removeIf(Entity::isRemoved);
        return List.copyOf(entities);
    }

    public @Nullable Entity getEntity(int id) {
        for (Entity entity : getAllEntities()) {
            if (entity.getId() == id) {
                return entity;
            }
        }
        return null;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : getAllEntities()) {
            if (type.isInstance(entity) && entity.getBoundingBox().intersects(box) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return getEntitiesOfClass(type, box, e -> true);
    }

    public void tick() {
        for (Entity entity : getAllEntities()) {
            if (!entity.isRemoved()) {
                entity.tick();
            }
        }
    }
}
