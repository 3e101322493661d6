// Stand-in for the game's StreamCodec: how a value crosses the network.
package net.minecraft.network.codec;

public final class StreamCodec<T> {
}
