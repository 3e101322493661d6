// Stand-in for NeoForge's AttachmentType: data that entities carry, with its default, its save
// codec and its sync codec.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

import net.minecraft.network.codec.StreamCodec;

import org.jspecify.annotations.Nullable;

public final class AttachmentType<T> {
    private final Supplier<T> defaultValue;
    private final @Nullable MapCodec<T> codec;
    private final @Nullable StreamCodec<T> sync;

    private AttachmentType(Supplier<T> defaultValue, @Nullable MapCodec<T> codec, @Nullable StreamCodec<T> sync) {
        this.defaultValue = defaultValue;
        this.codec = codec;
        this.sync = sync;
    }

    public static <T> Builder<T> builder(Supplier<T> defaultValue) {
        return new Builder<>(defaultValue);
    }

    public T createDefault() {
        return defaultValue.get();
    }

    /** The codec the value is saved with, or null when it is not saved. */
    public @Nullable MapCodec<T> codec() {
        return codec;
    }

    public static final class Builder<T> {
        private final Supplier<T> defaultValue;
        private MapCodec<T> codec;
        private StreamCodec<T> sync;

        private Builder(Supplier<T> defaultValue) {
            this.defaultValue = defaultValue;
        }

        public Builder<T> serialize(MapCodec<T> codec) {
            this.codec = codec;
            return this;
        }

        public Builder<T> sync(StreamCodec<T> sync) {
            this.sync = sync;
            return this;
        }

        public AttachmentType<T> build() {
            return new AttachmentType<>(defaultValue, codec, sync);
        }
    }
}
