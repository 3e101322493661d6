// Stand-in for DataFixerUpper's Codec: turns a value into a tag value and back.
package com.mojang.serialization;

import java.util.function.Function;

public interface Codec<A> {
    /**
     * A non-number tag throws ClassCastException here; DataFixerUpper's INT returns an error
     * DataResult.
     */
    Codec<Integer> INT = of(value -> value, tag -> ((Number) tag).intValue());

    Object encode(A value);

    A decode(Object tag);

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this);
    }

    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            @Override
            public Object encode(A value) {
                return encoder.apply(value);
            }

            @Override
            public A decode(Object tag) {
                return decoder.apply(tag);
            }
        };
    }
}
