// Stand-in for the game's RandomSource: a seeded random stream; the same seed repeats.
package net.minecraft.util;

import java.util.Random;

/**
 * Unlike the game's RandomSource, an interface with several implementations, this stub is one
 * class over java.util.Random.
 */
public final class RandomSource {
    private final Random random;

    private RandomSource(Random random) {
        this.random = random;
    }

    public static RandomSource create(long seed) {
        return new RandomSource(new Random(seed));
    }

    public static RandomSource create() {
        return new RandomSource(new Random());
    }

    public int nextInt(int bound) {
        return random.nextInt(bound);
    }

    public double nextDouble() {
        return random.nextDouble();
    }

    public float nextFloat() {
        return random.nextFloat();
    }

    public boolean nextBoolean() {
        return random.nextBoolean();
    }
}
