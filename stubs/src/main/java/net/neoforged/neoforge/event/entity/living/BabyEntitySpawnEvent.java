// Stand-in for NeoForge's BabyEntitySpawnEvent: two parents bred a child, which has not joined yet.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.Mob;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

import org.jspecify.annotations.Nullable;

public final class BabyEntitySpawnEvent extends Event implements ICancellableEvent {
    private final @Nullable Mob parentA;
    private final @Nullable Mob parentB;
    /**
     * The child is fixed here, unlike NeoForge, where listeners can replace it with setChild.
     */
    private final @Nullable Mob child;

    public BabyEntitySpawnEvent(@Nullable Mob parentA, @Nullable Mob parentB, @Nullable Mob child) {
        this.parentA = parentA;
        this.parentB = parentB;
        this.child = child;
    }

    public @Nullable Mob getParentA() {
        return parentA;
    }

    public @Nullable Mob getParentB() {
        return parentB;
    }

    public @Nullable Mob getChild() {
        return child;
    }
}
