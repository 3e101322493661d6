// Stand-in for the game's launcher: reads the launch options and runs the client.
//   --gameDir <dir>        game directory (config/, saves/, resourcepacks/, screenshots/); default run
//   --biome <id>           the biome the whole world is; default minecraft:plains
//   --quickPlaySingleplayer <world>   the world to play; default world
//   --username <name>      the player's name; default Player
//   --op <true|false>      whether the player is an operator; default true
package net.minecraft.client.main;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> options = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (!args[i].startsWith("--")) {
                throw new IllegalArgumentException("Unknown option " + args[i]);
            }
            options.put(args[i].substring(2), args[i + 1]);
        }
        Minecraft minecraft = new Minecraft(Path.of(options.getOrDefault("gameDir", "run")).toAbsolutePath());
        int code = minecraft.run(Identifier.parse(options.getOrDefault("biome", "minecraft:plains")),
                options.getOrDefault("quickPlaySingleplayer", "world"),
                options.getOrDefault("username", "Player"),
                Boolean.parseBoolean(options.getOrDefault("op", "true")));
        System.exit(code);
    }
}
