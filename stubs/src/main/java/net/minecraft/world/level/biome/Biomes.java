// Stand-in for the game's biomes and their biome tags (the tags the mod's spawn rules name).
package net.minecraft.world.level.biome;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public final class Biomes {
    /** Each line: a biome, then its tags (c: or minecraft:). */
    private static final String[] TABLE = {
        "plains c:is_plains",
        "sunflower_plains c:is_plains c:is_floral",
        "meadow c:is_plains c:is_floral minecraft:is_mountain c:is_mountain",
        "snowy_plains c:is_cold/overworld c:is_snowy",
        "ice_spikes c:is_cold/overworld c:is_snowy c:is_icy",
        "frozen_river c:is_cold/overworld c:is_snowy minecraft:is_river c:is_river",
        "frozen_ocean c:is_cold/overworld c:is_snowy minecraft:is_ocean c:is_ocean",
        "deep_frozen_ocean c:is_cold/overworld minecraft:is_ocean c:is_ocean minecraft:is_deep_ocean c:is_deep_ocean",
        "snowy_taiga c:is_cold/overworld c:is_snowy minecraft:is_taiga c:is_taiga minecraft:is_forest c:is_forest",
        "snowy_beach c:is_cold/overworld c:is_snowy",
        "grove c:is_cold/overworld c:is_snowy minecraft:is_mountain c:is_mountain",
        "snowy_slopes c:is_cold/overworld c:is_snowy minecraft:is_mountain c:is_mountain",
        "jagged_peaks c:is_cold/overworld c:is_snowy minecraft:is_mountain c:is_mountain c:is_mountain_peak",
        "frozen_peaks c:is_cold/overworld c:is_snowy c:is_icy minecraft:is_mountain c:is_mountain c:is_mountain_peak",
        "stony_peaks minecraft:is_mountain c:is_mountain c:is_mountain_peak",
        "windswept_hills minecraft:is_hill c:is_windswept",
        "forest minecraft:is_forest c:is_forest",
        "flower_forest minecraft:is_forest c:is_forest c:is_flower_forest c:is_floral",
        "birch_forest minecraft:is_forest c:is_forest c:is_birch_forest",
        "old_growth_birch_forest minecraft:is_forest c:is_forest c:is_birch_forest",
        "dark_forest minecraft:is_forest c:is_forest c:is_spooky",
        "pale_garden minecraft:is_forest c:is_forest c:is_spooky",
        "taiga minecraft:is_taiga c:is_taiga minecraft:is_forest c:is_forest",
        "cherry_grove minecraft:is_mountain c:is_mountain c:is_floral",
        "jungle minecraft:is_jungle c:is_jungle c:is_hot/overworld",
        "bamboo_jungle minecraft:is_jungle c:is_jungle c:is_hot/overworld",
        "swamp c:is_swamp",
        "mangrove_swamp c:is_swamp c:is_hot/overworld",
        "desert c:is_desert c:is_hot/overworld",
        "savanna minecraft:is_savanna c:is_savanna c:is_hot/overworld",
        "badlands minecraft:is_badlands c:is_badlands c:is_hot/overworld",
        "mushroom_fields c:is_mushroom",
        "river minecraft:is_river c:is_river",
        "beach",
        "stony_shore",
        "ocean minecraft:is_ocean c:is_ocean",
        "deep_ocean minecraft:is_ocean c:is_ocean minecraft:is_deep_ocean c:is_deep_ocean",
        "warm_ocean minecraft:is_ocean c:is_ocean c:is_hot/overworld",
        "lukewarm_ocean minecraft:is_ocean c:is_ocean",
        "deep_lukewarm_ocean minecraft:is_ocean c:is_ocean minecraft:is_deep_ocean c:is_deep_ocean",
        "cold_ocean minecraft:is_ocean c:is_ocean c:is_cold/overworld",
        "deep_cold_ocean minecraft:is_ocean c:is_ocean minecraft:is_deep_ocean c:is_deep_ocean c:is_cold/overworld",
        "dripstone_caves c:is_cave c:is_underground",
        "lush_caves c:is_cave c:is_underground c:is_lush",
        "deep_dark c:is_cave c:is_underground",
        "nether_wastes minecraft:is_nether c:is_nether",
        "crimson_forest minecraft:is_nether c:is_nether",
        "warped_forest minecraft:is_nether c:is_nether",
        "soul_sand_valley minecraft:is_nether c:is_nether",
        "basalt_deltas minecraft:is_nether c:is_nether",
        "the_end minecraft:is_end c:is_end",
        "end_highlands minecraft:is_end c:is_end",
        "end_midlands minecraft:is_end c:is_end",
        "small_end_islands minecraft:is_end c:is_end",
        "end_barrens minecraft:is_end c:is_end",
    };

    private static final Map<Identifier, Holder<Biome>> BY_ID = new LinkedHashMap<>();

    static {
        // Each biome's tags are fixed here from the table, whereas the game binds biome tags from
        // data pack tag files when a world loads.
        for (String line : TABLE) {
            String[] words = line.split(" ");
            Set<TagKey<Biome>> tags = new HashSet<>();
            for (int i = 1; i < words.length; i++) {
                tags.add(TagKey.create(Registries.BIOME, Identifier.parse(words[i])));
            }
            Identifier id = Identifier.withDefaultNamespace(words[0]);
            BY_ID.put(id, new Holder<>(ResourceKey.create(Registries.BIOME, id), Set.copyOf(tags)));
        }
    }

    private Biomes() {
    }

    /** The biome of this id, or an error naming the ones the world can be. */
    public static Holder<Biome> get(Identifier id) {
        Holder<Biome> biome = BY_ID.get(id);
        if (biome == null) {
            // An unknown id throws here with the list of known ids; the game's Biomes class holds
            // only resource key constants and offers no lookup by id.
            throw new IllegalArgumentException("Unknown biome " + id + "; known: " + BY_ID.keySet());
        }
        return biome;
    }
}
