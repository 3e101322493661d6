/*
 * Decides whether a variant may spawn in a given biome. The biomes factory sorts each entry into a
 * biome tag when it starts with "#" and a biome id otherwise; matches succeeds when any tag or id
 * fits, and ANYWHERE fits every biome.
 */
package dev.melberel.wildvariants.variant;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

/** Where a variant may spawn: in biomes matching given tags or ids, or anywhere. */
public final class SpawnRule {
    /**
     * isAnywhere tests identity with this instance, so biomes() called with no entries yields a
     * rule that matches no biome at all.
     */
    public static final SpawnRule ANYWHERE = new SpawnRule(List.of(), List.of(), "anywhere");

    private final List<TagKey<Biome>> tags;
    private final List<Identifier> biomes;
    private final String description;

    private SpawnRule(List<TagKey<Biome>> tags, List<Identifier> biomes, String description) {
        this.tags = tags;
        this.biomes = biomes;
        this.description = description;
    }

    /** Accepts biome ids ("minecraft:swamp") and biome tags ("#minecraft:is_ocean"). */
    public static SpawnRule biomes(String... entries) {
        List<TagKey<Biome>> tags = new ArrayList<>();
        List<Identifier> ids = new ArrayList<>();
        for (String entry : entries) {
            // For example "#minecraft:is_ocean" becomes the tag minecraft:is_ocean once the "#" is
            // stripped.
            if (entry.startsWith("#")) {
                tags.add(TagKey.create(Registries.BIOME, Identifier.parse(entry.substring(1))));
            } else {
                ids.add(Identifier.parse(entry));
            }
        }
        // The description keeps the raw entries, including any "#" prefixes.
        return new SpawnRule(List.copyOf(tags), List.copyOf(ids), String.join(", ", entries));
    }

    public boolean isAnywhere() {
        return this == ANYWHERE;
    }

    public boolean matches(Holder<Biome> biome) {
        if (isAnywhere()) {
            return true;
        }
        // Tags are tried before ids, and the first hit returns true.
        for (TagKey<Biome> tag : tags) {
            if (biome.is(tag)) {
                return true;
            }
        }
        for (Identifier id : biomes) {
            if (biome.is(id)) {
                return true;
            }
        }
        return false;
    }

    public String description() {
        return description;
    }
}
