// Stand-in for the game's Slime (and magma cube): its size scales it, and one bigger than the
// smallest splits into smaller ones of its type as it dies; MobSplitEvent fires before they join.
package net.minecraft.world.entity.monster;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.MobSplitEvent;

public class Slime extends Mob {
    private int size = 1;

    public Slime(EntityType<? extends Slime> type, Level level) {
        super(type, level);
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        // Only the lower bound is kept. The game also caps size at 127 and sets health and speed
        // from it.
        this.size = Math.max(1, size);
    }

    @Override
    public float getScale() {
        return super.getScale() * size;
    }

    @Override
    protected void die(ServerLevel level) {
        if (size <= 1) {
            return;
        }
        List<Mob> children = new ArrayList<>();
        int count = 2 + random.nextInt(3);
        for (int i = 0; i < count; i++) {
            Slime child = (Slime) getType().create(level, EntitySpawnReason.TRIGGERED);
            child.setSize(size / 2);
            // Children copy only the name here, while the game also copies the AI switch,
            // persistence and invulnerability.
            child.setCustomName(getCustomName());
            child.setPos(getX() + (i % 2 - 0.5) * size / 4.0, getY() + 0.5, getZ() + (i / 2 - 0.5) * size / 4.0);
            children.add(child);
        }
        if (!NeoForge.EVENT_BUS.post(new MobSplitEvent(this, children)).isCanceled()) {
            children.forEach(level::addFreshEntity);
        }
    }

    @Override
    public CompoundTag save() {
        CompoundTag tag = super.save();
        tag.put("Size", size - 1);
        return tag;
    }

    @Override
    public void load(CompoundTag tag) {
        super.load(tag);
        setSize(tag.getIntOr("Size", 0) + 1);
    }
}
