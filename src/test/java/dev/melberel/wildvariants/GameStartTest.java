/*
 * Starts the game in separate processes that share one temporary game directory, so the config
 * file and the saved world carry over between runs as they would across real restarts. Commands
 * are typed on each process's input; a run ends once that input closes, and the tests search what
 * it printed.
 */
package dev.melberel.wildvariants;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The game started in its own process, as a player starts it: loading, the config file, saves. */
class GameStartTest {
    @TempDir
    Path gameDir;

    @Test
    void loadsTheModWritesItsConfigAndKeepsVariantsAcrossRestarts() throws Exception {
        // First run: summon a cow, give it the longhorn variant, and let the game write its config
        // file with defaults and comments.
        String first = TestGame.run(gameDir, List.of(), "/summon minecraft:cow 2 64 5", "/wildvariants set @e[type=cow] longhorn");
        assertTrue(first.contains("Loading mod wildvariants"), first);
        String config = Files.readString(gameDir.resolve("config/wildvariants-local.toml"));
        assertTrue(config.contains("# Chance (0-1)") && config.contains("variantChance = 0.6"), config);

        // A second process on the same directory must read the variant back from the save.
        String second = TestGame.run(gameDir, List.of(), "/wildvariants info @n[type=cow]");
        assertTrue(second.contains("Cow is Longhorn"), second);
    }

    @Test
    void mobsSavedWithoutTheModRollOnFirstLoadUnlessRollExistingMobsIsOff() throws Exception {
        Path save = gameDir.resolve("saves/world/entities.snbt");
        Files.createDirectories(save.getParent());
        // A cow saved with no variant data at all, as a world saved without the mod would hold it.
        Files.writeString(save, "{id:\"minecraft:cow\",Pos:[2.5d,64.0d,5.5d]}\n");
        Files.createDirectories(gameDir.resolve("config"));
        // With chance 1.0 any roll would give a variant, so a cow with the normal look shows that
        // no roll happened.
        Files.writeString(gameDir.resolve("config/wildvariants-local.toml"), "rollExistingMobs = false\nvariantChance = 1.0\n");
        assertTrue(TestGame.run(gameDir, List.of(), "/wildvariants info @n[type=cow]").contains("Cow is the normal look"));

        Files.writeString(save, "{id:\"minecraft:cow\",Pos:[2.5d,64.0d,5.5d]}\n");
        // The plain save is written again so this run starts from the same cow, now with
        // rollExistingMobs left unset.
        Files.writeString(gameDir.resolve("config/wildvariants-local.toml"), "variantChance = 1.0\n");
        String out = TestGame.run(gameDir, List.of(), "/wildvariants info @n[type=cow]");
        assertTrue(out.contains("Cow is ") && !out.contains("normal look"), out);
    }
}
