// Stand-in for the game's MinecraftServer: one level, its players and commands, and the tasks queued
// for its thread. The world's entities are saved to and loaded from <gameDir>/saves/<world>/.
package net.minecraft.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.biome.Biome;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MinecraftServer {
    private static final Logger LOGGER = LoggerFactory.getLogger("MinecraftServer");

    private final Path worldDir;
    private final ServerLevel level;
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public MinecraftServer(Path worldDir, Holder<Biome> biome) {
        this.worldDir = worldDir;
        this.level = new ServerLevel(this, biome);
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
    }

    public ServerLevel overworld() {
        return level;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public Commands getCommands() {
        return commands;
    }

    /** The server's own command source: full permission, at the world's origin. */
    public CommandSourceStack createCommandSourceStack() {
        return CommandSourceStack.forServer(this);
    }

    /**
     * A line the player typed: a leading / runs a command, anything else is chat. A command line
     * ending in a Tab lists the completions of its last argument, as Tab does in the chat.
     */
    public void handleChat(ServerPlayer player, String line) {
        if (line.startsWith("/") && line.endsWith("\t")) {
            String typed = line.substring(1, line.length() - 1);
            System.out.println(String.join("  ", commands.getDispatcher()
                .getCompletionSuggestions(typed, CommandSourceStack.forPlayer(player)).join().getList()));
        } else if (line.startsWith("/")) {
            commands.performPrefixedCommand(CommandSourceStack.forPlayer(player), line);
        } else {
            System.out.println("<" + player.getName().getString() + "> " + line);
        }
    }

    /** Queues work for the server thread; it runs at the start of the next tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void tickServer() {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }
        level.tick();
    }

    /** The player joins the level. */
    public ServerPlayer addPlayer(String name, int permissionLevel) {
        ServerPlayer player = new ServerPlayer(level, name, permissionLevel);
        player.setPos(0.5, ServerLevel.GROUND, 0.5);
        playerList.getPlayers().add(player);
        level.addFreshEntity(player);
        return player;
    }

    /** Reads the saved entities back into the level; each joins as loaded from disk. */
    public void loadWorld() {
        Path file = worldDir.resolve("entities.snbt");
        if (!Files.exists(file)) {
            return;
        }
        try {
            for (String line : Files.readAllLines(file)) {
                if (line.isBlank()) {
                    continue;
                }
                CompoundTag tag = CompoundTag.parse(line);
                EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(tag.getString("id").orElseThrow()));
                if (type == null) {
                    LOGGER.warn("Skipping unknown entity {}", tag.getString("id").orElse("?"));
                    continue;
                }
                Entity entity = type.create(level, EntitySpawnReason.LOAD);
                entity.load(tag);
                level.addLoadedEntity(entity);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        LOGGER.info("Loaded {} entities from {}", level.getAllEntities().size(), file);
    }

    /** Writes every entity but the players to the world's save. */
    public void saveWorld() {
        List<String> lines = new ArrayList<>();
        for (Entity entity : level.getAllEntities()) {
            if (!(entity instanceof ServerPlayer)) {
                lines.add(entity.save().toString());
            }
        }
        try {
            Files.createDirectories(worldDir);
            Files.write(worldDir.resolve("entities.snbt"), lines);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        LOGGER.info("Saved {} entities to {}", lines.size(), worldDir);
    }
}
