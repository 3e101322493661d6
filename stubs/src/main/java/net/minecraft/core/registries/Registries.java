// Stand-in for the game's registry keys.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.level.biome.Biome;

/**
 * Only two keys exist here, while the game's Registries holds a key for every registry.
 */
public final class Registries {
    public static final ResourceKey<Registry<Biome>> BIOME =
            ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("worldgen/biome"));
    public static final ResourceKey<Registry<Attribute>> ATTRIBUTE =
            ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("attribute"));

    private Registries() {
    }
}
