// Stand-in for the game's StreamCodec: how a value crosses the network.
package net.minecraft.network.codec;

public record StreamCodec<T>(String name) {
}
