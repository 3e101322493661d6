package dev.melberel.wildvariants.variant;

import com.mojang.serialization.Codec;

import dev.melberel.wildvariants.Config;
import dev.melberel.wildvariants.WildVariants;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.jspecify.annotations.Nullable;

/** The core attachment API: which variant an entity rolled, plus variant-driven stats. */
public final class Variants {

    private Variants() {}

    /**
     * The rolled variant index — just an int. Synced to clients and saved.
     * Index {@code 0} means vanilla/no variant; {@link #isRolled(Entity)} only tells whether the attachment is present.
     */
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENTS =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, WildVariants.MODID);

    /**
     * The default supplier only fills the value when data is set or created; reads through
     * getExistingDataOrNull never create it. So an entity counts as rolled only once setData has
     * run, even if it was set to 0.
     */
    public static final Supplier<AttachmentType<Integer>> VARIANT = ATTACHMENTS.register(
            "variant",
            () -> AttachmentType.<Integer>builder(() -> 0)
                    .serialize(Codec.INT.fieldOf("index"))
                    .sync(ByteBufCodecs.VAR_INT)
                    .build());

    private static final Identifier MODIFIER = WildVariants.id("variant");

    /** Whether this entity rolled a variant. */
    public static boolean isRolled(final Entity entity) {
        return entity.hasData(VARIANT);
    }

    /** This entity's variant index, or {@code 0} (vanilla/none) when it never rolled one. */
    public static int index(final Entity entity) {
        // This read does not attach data, so asking for the index never makes isRolled true.
        final Integer index = entity.getExistingDataOrNull(VARIANT);
        return index == null ? 0 : index;
    }

    /** This entity's variant, or {@code null} when it is vanilla (never rolled or index 0). */
    public static @Nullable MobVariant variant(final Entity entity) {
        final int index = index(entity);

        return index > 0 ? VariantRegistry.get(entity.getType(), index) : null;
    }

    /**
     * Sets a mob's variant {@code index} and re-applies stats. Anything out of range collapses to {@code 0} — vanilla.
     */
    public static void set(final Mob mob, int index, final boolean fresh) {
        final int count = VariantRegistry.variants(mob.getType()).size();

        // The accepted range is 0 to count inclusive, with 0 meaning vanilla. For example, with 5
        // variants both -1 and 6 become 0.
        if (index < 0 || index > count) {
            index = 0;
        }

        mob.setData(VARIANT, index);
        applyStats(mob);
    }

    /** Overrides scale / max-health / speed from the variant, as composable modifiers over the base. */
    public static void applyStats(final Mob mob) {
        final MobVariant variant = variant(mob);
        // enabled implies variant is non-null, so the variant.scale() and similar calls below are
        // only reached when it is safe to dereference.
        final boolean enabled = variant != null && Config.SIZE_AND_STATS.getAsBoolean();
        // This must be read before the modifiers change, so that current health can be rescaled
        // proportionally afterwards.
        final float oldMax = mob.getMaxHealth();

        // A multiplier of 1.0 removes this mod's modifier. Disabling the config or setting index 0
        // therefore reverts all three stats.
        modify(mob, Attributes.SCALE, enabled ? variant.scale() : 1.0F);
        modify(mob, Attributes.MAX_HEALTH, enabled ? variant.health() : 1.0F);
        modify(mob, Attributes.MOVEMENT_SPEED, enabled ? variant.speed() : 1.0F);

        // The oldMax > 0 check avoids dividing by zero. Example: old max 20, health 10, variant
        // health 1.4 gives a new max of 28 and health 14. The result is clamped to between 1 and
        // the new max, so rescaling never kills the mob.
        if (oldMax > 0.0F && mob.getMaxHealth() != oldMax) {
            mob.setHealth(Math.max(1.0F, Math.min(mob.getMaxHealth(), mob.getHealth() * mob.getMaxHealth() / oldMax)));
        } else if (mob.getHealth() > mob.getMaxHealth()) {
            mob.setHealth(mob.getMaxHealth());
        }
    }

    private static void modify(final Mob mob, final Holder<Attribute> attribute, final float multiplier) {
        final AttributeInstance instance = mob.getAttribute(attribute);

        if (instance == null) {
            return;
        }

        // Removing by the fixed id first means repeated calls replace the modifier instead of
        // stacking it.
        instance.removeModifier(MODIFIER);

        // ADD_MULTIPLIED_BASE with amount (multiplier - 1) scales the base. For example, 1.4 on a
        // base of 20 adds 8, giving 28. It adds to other mods' multiplied-base modifiers rather
        // than multiplying with them.
        if (multiplier != 1.0F) {
            instance.addPermanentModifier(new AttributeModifier(
                    MODIFIER,
                    multiplier - 1.0F,
                    AttributeModifier.Operation.ADD_MULTIPLIED_BASE));
        }
    }
}
