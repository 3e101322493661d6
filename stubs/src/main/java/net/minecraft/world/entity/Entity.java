// Stand-in for the game's Entity: a thing in a level with a position, rotation, size and attached
// data, saved to and loaded from a tag.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentHolder;

import org.jspecify.annotations.Nullable;

public class Entity extends AttachmentHolder {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final EntityType<?> type;
    private final Level level;
    private final int id = NEXT_ID.getAndIncrement();
    private UUID uuid = UUID.randomUUID();
    protected final RandomSource random = RandomSource.create();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private boolean removed;
    private @Nullable Component customName;
    /** Ticks the entity has been in a level. */
    public int tickCount;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public String getStringUUID() {
        return uuid.toString();
    }

    public RandomSource getRandom() {
        return random;
    }

    public Component getName() {
        return customName != null ? customName : getType().getDescription();
    }

    public @Nullable Component getCustomName() {
        return customName;
    }

    public void setCustomName(@Nullable Component name) {
        this.customName = name;
    }

    /**
     * This does nothing in this stub, while the game keeps the flag and saves it as
     * CustomNameVisible.
     */
    public void setCustomNameVisible(boolean visible) {
    }

    /**
     * This does nothing here, while the game keeps the flag, saves it as Silent and mutes the
     * entity's sounds.
     */
    public void setSilent(boolean silent) {
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    /** Size multiplier; living entities take it from their scale attribute. */
    public float getScale() {
        return 1f;
    }

    public float getBbWidth() {
        return type.getWidth() * getScale();
    }

    public float getBbHeight() {
        return type.getHeight() * getScale();
    }

    public float getEyeHeight() {
        return getBbHeight() * 0.85f;
    }

    public AABB getBoundingBox() {
        double half = getBbWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + getBbHeight(), z + half);
    }

    public Vec3 getEyePosition() {
        return new Vec3(x, y + getEyeHeight(), z);
    }

    public Vec3 getViewVector(float partialTick) {
        // The partial tick is ignored here, while the game blends the previous and current
        // rotation by it.
        return Vec3.directionFromRotation(xRot, yRot);
    }

    public double distanceToSqr(Entity other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean isAlive() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    /** Removes the entity from its level. */
    public void discard() {
        removed = true;
    }

    /** What /kill does: living entities die, others are removed. */
    public void kill(ServerLevel level) {
        discard();
    }

    /** Runs once a game tick while the entity is in a server level. */
    public void tick() {
        // Only the tick count moves here, while the game's base tick also handles fire, water and
        // portals.
        tickCount++;
    }

    /** A lightning bolt struck this entity. */
    public void thunderHit(ServerLevel level, LightningBolt bolt) {
    }

    public CompoundTag save() {
        // Far less is written than in the game, which also saves motion, fall distance, fire time
        // and more.
        CompoundTag tag = new CompoundTag();
        tag.put("id", BuiltInRegistries.ENTITY_TYPE.getKey(type).toString());
        // The game stores the UUID as an array of four ints, not as this text.
        tag.put("UUID", uuid.toString());
        tag.put("Pos", java.util.List.of(x, y, z));
        tag.put("Rotation", java.util.List.of((double) yRot, (double) xRot));
        if (customName != null) {
            tag.put("CustomName", customName.getString());
        }
        CompoundTag attachments = saveAttachments();
        if (!attachments.keySet().isEmpty()) {
            tag.put("neoforge:attachments", attachments);
        }
        return tag;
    }

    public void load(CompoundTag tag) {
        tag.getString("UUID").ifPresent(s -> uuid = UUID.fromString(s));
        java.util.List<?> pos = tag.getListOrEmpty("Pos");
        if (pos.size() == 3) {
            setPos(((Number) pos.get(0)).doubleValue(), ((Number) pos.get(1)).doubleValue(),
                    ((Number) pos.get(2)).doubleValue());
        }
        java.util.List<?> rotation = tag.getListOrEmpty("Rotation");
        if (rotation.size() == 2) {
            yRot = ((Number) rotation.get(0)).floatValue();
            xRot = ((Number) rotation.get(1)).floatValue();
        }
        tag.getString("CustomName").ifPresent(s -> customName = Component.literal(s));
        tag.getCompound("neoforge:attachments").ifPresent(this::loadAttachments);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + getName().getString() + "'/" + id + ", "
                + BuiltInRegistries.ENTITY_TYPE.getKey(type) + " at " + position() + "]";
    }
}
