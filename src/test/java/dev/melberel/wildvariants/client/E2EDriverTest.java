/*
 * Runs the game with its end-to-end driver switched on and limited to two mobs. No lines are
 * typed, so the input stays open and the run ends only when the game exits by itself. The driver's
 * result is then read from the game directory.
 */
package dev.melberel.wildvariants.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.melberel.wildvariants.TestGame;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class E2EDriverTest {
    @TempDir
    Path gameDir;

    @Test
    void theDriverRunsItsChecksAndGalleryInTheGameAndPasses() throws Exception {
        TestGame.run(gameDir, List.of("-Dwildvariants.e2e=true", "-Dwildvariants.e2e.only=cow,ender_dragon"));
        assertEquals("PASS 2 mobs", Files.readString(gameDir.resolve("e2e-result.txt")).strip());
    }
}
