// Stand-in for NeoForge's AttachmentType: data that entities carry, saved with its codec. The client
// sees the integrated server's entities as they are, so the sync codec needs no work here, and
// nothing asks for the default value.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

import net.minecraft.network.codec.StreamCodec;

public final class AttachmentType<T> {
    private final MapCodec<T> codec;

    private AttachmentType(MapCodec<T> codec) {
        this.codec = codec;
    }

    public static <T> Builder<T> builder(Supplier<T> defaultValue) {
        return new Builder<>();
    }

    /** The codec the value is saved with. */
    public MapCodec<T> codec() {
        return codec;
    }

    public static final class Builder<T> {
        private MapCodec<T> codec;

        private Builder() {
        }

        public Builder<T> serialize(MapCodec<T> codec) {
            this.codec = codec;
            return this;
        }

        public Builder<T> sync(StreamCodec<T> sync) {
            return this;
        }

        public AttachmentType<T> build() {
            return new AttachmentType<>(codec);
        }
    }
}
