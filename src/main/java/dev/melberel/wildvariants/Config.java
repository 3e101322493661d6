/*
 * Declares the mod's options on one shared ModConfigSpec builder. Each static field adds its
 * option to BUILDER as the class initialises, and SPEC is built from whatever was defined before
 * it. The entry point registers SPEC as a LOCAL config.
 */
package dev.melberel.wildvariants;

import net.neoforged.neoforge.common.ModConfigSpec;

/** The mod's config options. */
public final class Config {
    /**
     * Static initialisers run top to bottom, so only options defined above SPEC end up in the
     * built spec; a new option must be declared before it.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /** Chance that a newly spawned mob rolls one of its 5 variants instead of the normal look. */
    public static final ModConfigSpec.DoubleValue VARIANT_CHANCE = BUILDER
            .comment("Chance (0-1) that a newly spawned mob is one of its 5 variants instead of the normal look.")
            .defineInRange("variantChance", 0.60, 0.0, 1.0);

    /** Weight of a biome-specific variant while in its biome (anywhere variants have 2). */
    public static final ModConfigSpec.IntValue BIOME_VARIANT_WEIGHT = BUILDER
            .comment("How strongly a biome variant is favoured in its own biome, compared to a "
                    + "weight of 2 for each anywhere variant.")
            .defineInRange("biomeVariantWeight", 3, 0, 100);

    /**
     * Of the boolean options, only MODDED_MOBS defaults to false; the other four start enabled.
     */
    public static final ModConfigSpec.BooleanValue INHERIT_FROM_PARENTS = BUILDER
            .comment("Babies born from breeding (and hatched from eggs or frogspawn) take the "
                    + "variant of one of their parents.")
            .define("inheritFromParents", true);

    public static final ModConfigSpec.BooleanValue KEEP_ON_CONVERSION = BUILDER
            .comment("Mobs keep their variant when they convert (zombie villager cured, pig struck "
                    + "by lightning, tadpole growing up, slime splitting, ...).")
            .define("keepOnConversion", true);

    public static final ModConfigSpec.BooleanValue ROLL_EXISTING_MOBS = BUILDER
            .comment("Mobs that already existed before the mod was installed get a variant the "
                    + "next time they load.")
            .define("rollExistingMobs", true);

    public static final ModConfigSpec.BooleanValue SIZE_AND_STATS = BUILDER
            .comment("Variants may change size, health and speed (giants, runts, ...). "
                    + "If false, variants only change looks.")
            .define("sizeAndStats", true);

    public static final ModConfigSpec.BooleanValue MODDED_MOBS = BUILDER
            .comment("Also give mobs from other mods 5 generated variants.")
            .define("moddedMobs", false);

    /**
     * Built after every define call, which freezes the option list; this is the object the entry
     * point hands to registerConfig.
     */
    static final ModConfigSpec SPEC = BUILDER.build();

    private Config() {}
}
