// Stand-in for DataFixerUpper's MapCodec: a codec that reads and writes one named field of a tag.
package com.mojang.serialization;

import net.minecraft.nbt.CompoundTag;

public record MapCodec<A>(String name, Codec<A> codec) {
    public CompoundTag encode(A value) {
        CompoundTag tag = new CompoundTag();
        tag.put(name, codec.encode(value));
        return tag;
    }

    public A decode(CompoundTag tag) {
        return codec.decode(tag.get(name));
    }
}
