// Stand-in for the game's client: loads the mods, starts the integrated server in one world and
// plays in it at 20 ticks a second. Lines typed on standard input are the player's chat; at the end
// of input, /stop or stop(), the world is saved and the game exits.
package net.minecraft.client;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.biome.Biomes;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.jspecify.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Minecraft {
    private static final Logger LOGGER = LoggerFactory.getLogger("Minecraft");
    private static final String END_OF_INPUT = "\u0000eof";
    private static Minecraft instance;

    public final File gameDirectory;
    public final Gui gui = new Gui();
    public final GameRenderer gameRenderer = new GameRenderer(this);
    private final TextureManager textureManager = new TextureManager();
    private final ResourceManager resourceManager;
    private @Nullable EntityRenderDispatcher entityRenderDispatcher;
    public @Nullable ServerPlayer player;
    public @Nullable ClientLevel level;
    private @Nullable IntegratedServer server;
    private final BlockingQueue<String> input = new LinkedBlockingQueue<>();
    private volatile boolean running = true;

    public Minecraft(Path gameDir) {
        this.gameDirectory = gameDir.toFile();
        this.resourceManager = new ResourceManager(gameDir.resolve("resourcepacks"));
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public @Nullable IntegratedServer getSingleplayerServer() {
        return server;
    }

    /** Ends the game after the current tick. */
    public void stop() {
        running = false;
    }

    /** Loads the mods and enters the world; the game runs once start() has been followed by loop(). */
    public void start(Identifier biome, String world, String username, boolean op) throws Exception {
        Path gameDir = gameDirectory.toPath();
        ModLoader.load(gameDir);
        entityRenderDispatcher = new EntityRenderDispatcher();
        entityRenderDispatcher.onResourceManagerReload();
        server = new IntegratedServer(gameDir.resolve("saves").resolve(world), Biomes.get(biome));
        server.loadWorld();
        player = server.addPlayer(username, op ? 4 : 0);
        level = new ClientLevel(server.overworld());
        LOGGER.info("Entered world {} ({}) as {}", world, biome, username);
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
    }

    /** One game tick: typed lines (F2 and F3+T are keys), the server's tick, the client tick, a frame. */
    public void tick() {
        String line;
        while ((line = input.poll()) != null) {
            if (line.equals(END_OF_INPUT) || line.strip().equals("/stop")) {
                stop();
                return;
            }
            switch (line.strip()) {
                case "F2" -> screenshot();
                case "F3+T" -> reloadResourcePacks();
                default -> server.handleChat(player, line);
            }
        }
        server.tickServer();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        gameRenderer.render();
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }

    /** Reads the resource packs again and builds the entity renderers anew. */
    public void reloadResourcePacks() {
        resourceManager.reload();
        entityRenderDispatcher.onResourceManagerReload();
        LOGGER.info("Reloaded resources");
    }

    /** F2: draws the world as it stands and writes that frame as a screenshot. */
    private void screenshot() {
        gameRenderer.render();
        try {
            LOGGER.info("Saved screenshot as {}", gameRenderer.takeScreenshot());
        } catch (java.io.IOException e) {
            LOGGER.warn("Couldn't save screenshot", e);
        }
    }

    public int run(Identifier biome, String world, String username, boolean op) throws Exception {
        start(biome, world, username, op);
        Thread reader = new Thread(this::readInput, "Chat input");
        reader.setDaemon(true);
        reader.start();
        long next = System.nanoTime();
        while (running) {
            tick();
            next += 50_000_000L;
            long wait = next - System.nanoTime();
            if (wait > 0) {
                Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
            }
        }
        server.saveWorld();
        LOGGER.info("Stopping!");
        return 0;
    }

    private void readInput() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                input.add(line);
            }
        } catch (java.io.IOException e) {
            LOGGER.warn("Chat input failed", e);
        }
        input.add(END_OF_INPUT);
    }
}
