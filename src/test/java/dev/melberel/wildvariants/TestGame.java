package dev.melberel.wildvariants;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.neoforged.fml.ModLoader;

/**
 * The stand-in game with the mod loaded, started once per test JVM as a player would start it, and
 * helpers to start it again in its own process.
 */
public final class TestGame {
    private static Minecraft game;
    private static Path gameDir;

    private TestGame() {
    }

    public static synchronized Minecraft game() {
        if (game == null) {
            try {
                gameDir = Files.createTempDirectory("wv-game");
                game = new Minecraft(gameDir);
                game.start(Identifier.parse("minecraft:plains"), "world", "Player", true);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return game;
    }

    public static ServerLevel level() {
        return game().getSingleplayerServer().overworld();
    }

    /** A new entity of this vanilla type at (x, 64, z), not yet in the level. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> T create(String id, EntitySpawnReason reason, double x, double z) {
        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.withDefaultNamespace(id));
        T entity = (T) type.create(level(), reason);
        entity.setPos(x, ServerLevel.GROUND, z);
        return entity;
    }

    /** Writes the mod's config file and reads it in as the game does at start; null restores defaults. */
    public static void config(String text) {
        Path dir = game().gameDirectory.toPath().resolve("config");
        try {
            Files.deleteIfExists(dir.resolve("wildvariants-local.toml"));
            if (text != null) {
                Files.createDirectories(dir);
                Files.writeString(dir.resolve("wildvariants-local.toml"), text);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ModLoader.mods().forEach(mod -> mod.getConfigs().forEach(config -> config.load(dir)));
    }

    /**
     * Starts the game in its own process with typed lines on its input, which then ends; with no
     * lines the input stays open. Returns what the game printed.
     */
    public static String run(Path gameDir, List<String> javaOptions, String... lines) throws Exception {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path")));
        command.addAll(javaOptions);
        command.addAll(List.of("net.minecraft.client.main.Main", "--gameDir", gameDir.toString()));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        if (lines.length > 0) {
            process.getOutputStream().write((String.join("\n", lines) + "\n").getBytes());
            process.getOutputStream().close();
        }
        String out = new String(process.getInputStream().readAllBytes());
        if (!process.waitFor(60, TimeUnit.SECONDS) || process.exitValue() != 0) {
            throw new AssertionError("The game failed:\n" + out);
        }
        return out;
    }
}
