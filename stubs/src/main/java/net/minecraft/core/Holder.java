// Stand-in for the game's Holder: a registered value's key and the tags it is in.
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public record Holder<T>(ResourceKey<T> key, Set<TagKey<T>> tags) {
    public boolean is(TagKey<T> tag) {
        return tags.contains(tag);
    }

    public boolean is(Identifier id) {
        return key.identifier().equals(id);
    }

    public Optional<ResourceKey<T>> unwrapKey() {
        return Optional.of(key);
    }
}
