/*
 * Static vocabulary for the catalog groups: named spawn rules built from biome ids and tags
 * (prefixed #), 0xAARRGGBB feature colours and body tints, and f and v as short factories. A
 * Builder mutates itself and returns this from each setter, so catalog lines chain tint, stats and
 * with in any order. Catalog.mob then calls build once per builder with the mob id, the builder's
 * position and that mob's shared pattern set. build hands everything to Skin.auto and creates the
 * MobVariant.
 */
package dev.melberel.wildvariants.variant.catalog;

import dev.melberel.wildvariants.variant.Feature;
import dev.melberel.wildvariants.variant.Kind;
import dev.melberel.wildvariants.variant.MobVariant;
import dev.melberel.wildvariants.variant.Skin;
import dev.melberel.wildvariants.variant.SpawnRule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * Tiny fluent DSL for declaring a mob's variants compactly. Only the fields that differ from the defaults need to be
 * set (white tint, unit size, no stat change, auto coat pattern).
 */
final class Dsl {

    private Dsl() {}
    // ---- spawn rules ----
    static final SpawnRule ANY = SpawnRule.ANYWHERE;
    /**
     * Rules can overlap. ICY and COLD both list #c:is_icy, and PEAKS and MOUNTAIN share mountain
     * tags, so one biome can satisfy several rules.
     */
    static final SpawnRule COLD = SpawnRule.biomes("#c:is_cold/overworld", "#c:is_snowy", "#c:is_icy");
    static final SpawnRule ICY = SpawnRule.biomes("#c:is_icy", "minecraft:ice_spikes", "minecraft:frozen_ocean", "minecraft:deep_frozen_ocean", "minecraft:frozen_river");
    static final SpawnRule PEAKS = SpawnRule.biomes("#c:is_mountain_peak", "#c:is_mountain", "#minecraft:is_mountain", "minecraft:grove", "minecraft:snowy_slopes");
    static final SpawnRule MOUNTAIN = SpawnRule.biomes("#minecraft:is_mountain", "#c:is_mountain", "#minecraft:is_hill", "#c:is_windswept");
    static final SpawnRule HOT = SpawnRule.biomes("#c:is_hot/overworld", "#c:is_desert", "#minecraft:is_badlands", "#minecraft:is_savanna");
    static final SpawnRule DESERT = SpawnRule.biomes("#c:is_desert", "minecraft:desert");
    static final SpawnRule BADLANDS = SpawnRule.biomes("#minecraft:is_badlands", "#c:is_badlands");
    static final SpawnRule SAVANNA = SpawnRule.biomes("#minecraft:is_savanna", "#c:is_savanna");
    static final SpawnRule FOREST = SpawnRule.biomes("#minecraft:is_forest", "#c:is_forest", "#minecraft:is_taiga");
    /**
     * Combines the forest tags with the swamp entries from SWAMP plus lush caves, for variants
     * that fit either setting.
     */
    static final SpawnRule WOODS_OR_WETLANDS = SpawnRule.biomes("#minecraft:is_forest", "#c:is_forest", "#c:is_swamp", "minecraft:swamp", "minecraft:mangrove_swamp", "minecraft:lush_caves");
    static final SpawnRule TAIGA = SpawnRule.biomes("#minecraft:is_taiga", "#c:is_taiga");
    static final SpawnRule JUNGLE = SpawnRule.biomes("#minecraft:is_jungle", "#c:is_jungle");
    static final SpawnRule BAMBOO = SpawnRule.biomes("minecraft:bamboo_jungle");
    static final SpawnRule SWAMP = SpawnRule.biomes("#c:is_swamp", "minecraft:swamp", "minecraft:mangrove_swamp");
    static final SpawnRule MANGROVE = SpawnRule.biomes("minecraft:mangrove_swamp");
    static final SpawnRule PLAINS = SpawnRule.biomes("#c:is_plains", "minecraft:plains", "minecraft:sunflower_plains", "minecraft:meadow");
    /**
     * Meadow and sunflower plains also appear in PLAINS, and cherry grove matches CHERRY.
     */
    static final SpawnRule FLOWERY = SpawnRule.biomes("#c:is_flower_forest", "#c:is_floral", "minecraft:flower_forest", "minecraft:meadow", "minecraft:cherry_grove", "minecraft:sunflower_plains");
    static final SpawnRule CHERRY = SpawnRule.biomes("minecraft:cherry_grove");
    static final SpawnRule BIRCH = SpawnRule.biomes("#c:is_birch_forest", "minecraft:birch_forest", "minecraft:old_growth_birch_forest");
    static final SpawnRule SPOOKY = SpawnRule.biomes("#c:is_spooky", "minecraft:dark_forest", "minecraft:pale_garden");
    static final SpawnRule PALE = SpawnRule.biomes("minecraft:pale_garden");
    static final SpawnRule MUSHROOM = SpawnRule.biomes("#c:is_mushroom", "minecraft:mushroom_fields");
    static final SpawnRule RIVER = SpawnRule.biomes("#minecraft:is_river", "#c:is_river");
    static final SpawnRule BEACH = SpawnRule.biomes("minecraft:beach");
    static final SpawnRule SNOWY_BEACH = SpawnRule.biomes("minecraft:snowy_beach", "minecraft:stony_shore");
    static final SpawnRule OCEAN = SpawnRule.biomes("#minecraft:is_ocean", "#c:is_ocean");
    static final SpawnRule DEEP_OCEAN = SpawnRule.biomes("#minecraft:is_deep_ocean", "#c:is_deep_ocean");
    static final SpawnRule WARM_OCEAN = SpawnRule.biomes("minecraft:warm_ocean", "minecraft:lukewarm_ocean", "minecraft:deep_lukewarm_ocean");
    static final SpawnRule LUKEWARM = SpawnRule.biomes("minecraft:lukewarm_ocean", "minecraft:deep_lukewarm_ocean");
    static final SpawnRule COLD_OCEAN = SpawnRule.biomes("minecraft:cold_ocean", "minecraft:deep_cold_ocean", "minecraft:frozen_ocean", "minecraft:deep_frozen_ocean");
    static final SpawnRule CAVES = SpawnRule.biomes("#c:is_cave", "#c:is_underground", "minecraft:dripstone_caves", "minecraft:deep_dark");
    static final SpawnRule LUSH = SpawnRule.biomes("minecraft:lush_caves", "#c:is_lush");
    static final SpawnRule DEEP_DARK = SpawnRule.biomes("minecraft:deep_dark");
    static final SpawnRule NETHER = SpawnRule.biomes("#minecraft:is_nether", "#c:is_nether");
    static final SpawnRule NETHER_WASTES = SpawnRule.biomes("minecraft:nether_wastes");
    static final SpawnRule CRIMSON = SpawnRule.biomes("minecraft:crimson_forest");
    static final SpawnRule WARPED = SpawnRule.biomes("minecraft:warped_forest");
    static final SpawnRule SOUL = SpawnRule.biomes("minecraft:soul_sand_valley");
    static final SpawnRule BASALT = SpawnRule.biomes("minecraft:basalt_deltas");
    static final SpawnRule END = SpawnRule.biomes("#minecraft:is_end", "#c:is_end");
    static final SpawnRule OUTER_END = SpawnRule.biomes("minecraft:end_highlands", "minecraft:end_midlands", "minecraft:small_end_islands", "minecraft:end_barrens");
    // ---- shared feature colors ----
    static final int WHITE = 0xFFFFFFFF, IVORY = 0xFFF2E8CC, BONE = 0xFFE6DEC6,
            TAN_HORN = 0xFFCDB487, DARK_HORN = 0xFF5A4636, BLACK = 0xFF2E2A2C, GOLD = 0xFFFFD447,
            IRON = 0xFFDCDCDC, RUSTY = 0xFF9A6A4C, COPPER = 0xFFD8845A, VERDIGRIS = 0xFF5FBFA0,
            NETHERITE = 0xFF4E4448, DIAMOND = 0xFF6CF0E6, EMERALD = 0xFF3FD878,
            AMETHYST = 0xFFB878F8, RUBY = 0xFFE8343F, SAPPHIRE = 0xFF3A6CF0, TOPAZ = 0xFFFFB43A,
            QUARTZ = 0xFFF4EEE6, PRISMARINE = 0xFF6CC8B4, ICE = 0xFFB8E4FF, SNOW = 0xFFF8FAFF,
            FIRE = 0xFFFFA030, SOUL_FIRE = 0xFF4CE4F4, GREEN_FIRE = 0xFF7CF06A, PURPLE_FIRE = 0xFFC870FF,
            LEAF = 0xFF5AA040, DARK_LEAF = 0xFF3A6A2A, MOSS_GREEN = 0xFF6A9A36, KELP = 0xFF4A8A3A,
            TEAL = 0xFF2FA89A, CRIMSON_RED = 0xFFB0283A, CHERRY_PINK = 0xFFF8B4D0, PINK = 0xFFF078B0,
            RED = 0xFFD83A3A, ORANGE = 0xFFF08A2A, YELLOW = 0xFFF4E04A, BLUE = 0xFF4A78E8, CYAN = 0xFF4AD8E8,
            PURPLE = 0xFF8A4AD0, LILAC = 0xFFD0A8F8, BROWN = 0xFF8A5A36, DARK_BROWN = 0xFF5A3A24,
            SAND = 0xFFE8D4A0, GREY = 0xFF9A9A9A, DARK_GREY = 0xFF545458, SCULK = 0xFF0E5A6A, SCULK_GLOW = 0xFF3AE8F8,
            CORAL_PINK = 0xFFF0607E, CORAL_BLUE = 0xFF4A86F0, CORAL_YELLOW = 0xFFF2D44A, CHORUS = 0xFFB884C8;
    // ---- shared body tints ----
    static final int T_FROST = 0xFFC4E4FF, T_EMBER = 0xFFFFB48A, T_INFERNAL = 0xFFFF8A78, T_SOUL = 0xFF9AE0F0,
            T_SHADOW = 0xFF6A6A7A, T_GOLD = 0xFFFFE48A, T_MOSS = 0xFFB4D89A, T_SAND = 0xFFF2E2B4,
            T_CANYON = 0xFFF0B48A, T_PALE = 0xFFE4E4EC, T_ROSE = 0xFFFFC4D8, T_VOID = 0xFFA890D0,
            T_ASH = 0xFFA4A4A8, T_COPPER = 0xFFF2B494, T_JADE = 0xFFA4E8C4, T_TEAL = 0xFF8ADCD4,
            T_SCULK = 0xFF6A9AAA, T_DARK = 0xFF54545E, T_BROWN = 0xFFC49A74, T_RUST = 0xFFD89470,
            T_AZURE = 0xFFA8C8FF, T_LILAC = 0xFFD8B8FF, T_SUNNY = 0xFFFFF0A4, T_DEEP = 0xFF8494C4,
            T_CRIMSON = 0xFFF09090, T_LEAF = 0xFFA8D890;

    // ---- vocabulary shorthands ----

    static Feature f(final Kind kind, final int color) {
        // A thin wrapper so catalog lines stay short. Settings such as parts, size, count, at, on
        // and mat are chained on the returned Feature.
        return Feature.of(kind, color);
    }

    static Builder v(final String id, final String name, final SpawnRule spawn) {
        // Starts with WHITE tint, all three stat multipliers at 1.0 and no features. Only the
        // fields that differ need setting.
        return new Builder(id, name, spawn);
    }

    /** Fluent variant builder; built with its lineage {@code index} and the coat patterns already used. */
    static final class Builder {
        private final String id;
        private final String name;
        private final SpawnRule spawn;
        private int tint = WHITE;
        /**
         * Multipliers over the base attribute value. Variants.applyStats turns each one into an
         * ADD_MULTIPLIED_BASE modifier of value minus 1, and adds none when the value is exactly
         * 1.0.
         */
        private float scale = 1.0F, health = 1.0F, speed = 1.0F;
        /**
         * Collects features across every with call, in call order.
         */
        private final List<Feature> features = new ArrayList<>();

        private Builder(final String id, final String name, final SpawnRule spawn) {
            this.id = id;
            this.name = name;
            this.spawn = spawn;
        }

        Builder tint(final int tint) {
            // A later tint call replaces the earlier one.
            this.tint = tint;
            return this;
        }

        /**
         * Sets all three at once. A later stats, giant or runt call overwrites every value from an
         * earlier one.
         */
        Builder stats(final float scale, final float health, final float speed) {
            this.scale = scale;
            this.health = health;
            this.speed = speed;
            return this;
        }

        Builder giant() {
            // With no other modifiers, a base max health of 20 gets +0.4 × 20, giving 28. Scale
            // gets +0.3 × base and speed −0.08 × base, and only while Config.SIZE_AND_STATS is on.
            return stats(1.3F, 1.4F, 0.92F);
        }

        Builder runt() {
            // Smaller, weaker and faster. Scale gets a −0.28 × base modifier, health −0.2 and
            // speed +0.12, so a base max health of 20 becomes 16.
            return stats(0.72F, 0.8F, 1.12F);
        }

        Builder with(final Feature... fs) {
            // Appends in argument order and keeps duplicates. Calling with twice adds both groups.
            features.addAll(Arrays.asList(fs));
            return this;
        }

        /**
         * Catalog.mob passes the same used set for every variant of one mob, along with the mob id
         * and this builder's position in that mob's list.
         */
        MobVariant build(final String mob, final int index, final Set<Skin.Pattern> used) {
            final Skin skin = Skin.auto(mob, index, id, name, tint, features, used);

            // Scale, health and speed are passed through unchanged. They only affect a mob once
            // Variants.applyStats reads them from the variant.
            return new MobVariant(id, name, spawn, tint, skin, scale, health, speed, features);
        }
    }
}
