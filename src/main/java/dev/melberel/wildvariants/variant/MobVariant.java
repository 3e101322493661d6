package dev.melberel.wildvariants.variant;

import java.util.List;

/**
 * A variant: id, display name, spawn rule, tint, skin, stat multipliers and
 * attached features.
 */
public record MobVariant(
        String id,
        String name,
        SpawnRule spawn,
        int tint,
        Skin skin,
        float scale,
        float health,
        float speed,
        List<Feature> features) {

    public MobVariant {
        // Stores an immutable copy, so later changes to the caller's list do not reach the
        // variant; a null list or null element throws.
        features = List.copyOf(features);
    }

    /** Whether scale, health or speed differ from 1. */
    public boolean hasStats() {
        // Exact comparison: only a value of exactly 1 counts as unchanged.
        return scale != 1f || health != 1f || speed != 1f;
    }
}
