// Stand-in for the game's stream codecs (the one the mod names).
package net.minecraft.network.codec;

public final class ByteBufCodecs {
    public static final StreamCodec<Integer> VAR_INT = new StreamCodec<>();

    private ByteBufCodecs() {
    }
}
