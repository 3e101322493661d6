// Stand-in for the game's IntegratedServer: the single-player server that runs inside the client.
package net.minecraft.client.server;

import java.nio.file.Path;

import net.minecraft.core.Holder;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.biome.Biome;

public final class IntegratedServer extends MinecraftServer {
    public IntegratedServer(Path worldDir, Holder<Biome> biome) {
        super(worldDir, biome);
    }
}
