package dev.melberel.wildvariants.client.render;

import dev.melberel.wildvariants.WildVariants;
import dev.melberel.wildvariants.variant.MobVariant;
import dev.melberel.wildvariants.variant.Variants;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.util.context.ContextKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

import org.jspecify.annotations.Nullable;

/**
 * Carries an entity's {@link MobVariant} into its {@link EntityRenderState}, so that renderers
 * working only from the render state can still see which variant to draw.
 */
public final class VariantRenderData {

    /** The render-data slot holding the variant. */
    public static final ContextKey<MobVariant> KEY =
        new ContextKey<>(WildVariants.id("variant"));

    /**
     * Holds only the static key and helpers, so it is never instantiated.
     */
    private VariantRenderData() {
    }

    /**
     * Copies an entity's variant into its render state; non-mobs get {@code null}.
     */
    public static void extract(Entity entity, EntityRenderState state) {
        // The slot is written on every call, with null for non-mobs, so a value set earlier for
        // another entity never stays behind in the state.
        state.setRenderData(KEY, entity instanceof Mob mob ? Variants.variant(mob) : null);
    }

    /** The variant to draw, or {@code null} for a vanilla-looking mob. */
    public static @Nullable MobVariant get(EntityRenderState state) {
        return state.getRenderData(KEY);
    }
}
