/*
 * Drives the /wildvariants command end to end through the singleplayer server. `type` feeds a chat
 * line to the server and returns everything printed, while `execute` runs a command line (without
 * its slash) on the dispatcher for a given source, so the int result and thrown syntax errors can
 * be checked directly. Tests place cows at chosen spots with fixed variant indices, then check
 * info, list, set, reroll, gallery and Tab completion. The level and the player are shared between
 * tests, so `cleanUp` restores them after each one.
 */
package dev.melberel.wildvariants.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.melberel.wildvariants.TestGame;
import dev.melberel.wildvariants.variant.MobVariant;
import dev.melberel.wildvariants.variant.VariantRegistry;
import dev.melberel.wildvariants.variant.Variants;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** /wildvariants typed by the player (an operator unless said otherwise) through the game's dispatcher. */
class VariantCommandTest {
    @AfterEach
    void cleanUp() {
        // Drops any config text a test installed, such as the zero variant chance used by the
        // reroll test.
        TestGame.config(null);
        // Puts the shared player back at yaw 0, because the gallery test turns it to 90.
        player(0);
        // Removes every mob so that cows left by one test cannot be picked by info's view ray or
        // counted in the gallery's search box.
        TestGame.level().getAllEntities().stream().filter(e -> e instanceof Mob).forEach(Entity::discard);
    }

    private static MinecraftServer server() {
        return TestGame.game().getSingleplayerServer();
    }

    /** The player at (0.5, 64, 0.5) looking level at this yaw (0 is +z, 90 is -x). */
    private static ServerPlayer player(float yaw) {
        // This is the game's one player, moved in place, so each call also resets the player the
        // other helpers use.
        ServerPlayer player = TestGame.game().player;
        player.setPos(0.5, ServerLevel.GROUND, 0.5);
        player.setYRot(yaw);
        player.setXRot(0);
        return player;
    }

    /**
     * Builds a cow at (x, z) and fixes its variant index before it joins the level, so each test
     * starts from a known look.
     */
    private static Mob cow(double x, double z, int index) {
        Mob cow = TestGame.create("cow", EntitySpawnReason.COMMAND, x, z);
        Variants.set(cow, index, true);
        TestGame.level().addFreshEntity(cow);
        return cow;
    }

    /** What the game prints for a typed line: chat, failures and the operators' log. */
    private static String type(ServerPlayer player, String line) {
        // Both streams are saved before swapping them, so the finally block can put back the real
        // console.
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        // At this point System.out is already the buffer, so failures written to err land in the
        // same string as chat.
        System.setErr(System.out);
        try {
            server().handleChat(player, line);
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return printed.toString();
    }

    private static int execute(CommandSourceStack source, String command) throws CommandSyntaxException {
        // This skips chat, so the command's int result comes back and a CommandSyntaxException
        // reaches the test instead of being printed.
        return server().getCommands().getDispatcher().execute(command, source);
    }

    @Test
    void infoNamesTheTargetsVariantAndFailsWithoutVariantsOrALookingEntity() throws Exception {
        // The cow stands at (30, 30), well away from the player's view, so info has to find it by
        // UUID.
        Mob cow = cow(30, 30, 3);
        MobVariant variant = VariantRegistry.get(cow.getType(), 3);
        assertTrue(type(player(0), "/wildvariants info " + cow.getStringUUID())
            .contains("Cow is " + variant.name() + " (anywhere)"));
        // "Player" targets the player itself, which as a non-mob reports no variants.
        assertTrue(type(player(0), "/wildvariants info Player").contains("Player has no variants."));
        // The server's own source has no entity, so the info form without a target cannot look
        // from anything.
        CommandSyntaxException e = assertThrows(CommandSyntaxException.class,
            () -> execute(server().createCommandSourceStack(), "wildvariants info"));
        assertEquals("An entity is required to run this command here", e.getMessage());
    }

    @Test
    void infoPicksTheNearestMobInFrontCloseToTheViewRay() throws Exception {
        // The player stands at (0.5, 64, 0.5) facing +z. The cow at z 5 is 4.5 blocks straight
        // ahead and the one at z 9 is further along the same ray.
        CommandSourceStack source = CommandSourceStack.forPlayer(player(0));
        Mob ahead = cow(0.5, 5, 1);
        Mob further = cow(0.5, 9, 2);
        cow(0.5, -1.5, 3); // behind, nearer
        cow(2.5, 2, 4); // nearer, but 2 blocks off the ray
        // The result is the picked mob's variant index. It is 1 here, so the nearest mob wins only
        // among those in front and near the ray.
        assertEquals(1, execute(source, "wildvariants info"));
        ahead.discard();
        assertEquals(2, execute(source, "wildvariants info"));
        further.discard();
        // Once both ray cows are gone, only the one behind and the one 2 blocks off the ray
        // remain, and neither qualifies.
        assertEquals("Look at a mob first.",
            assertThrows(CommandSyntaxException.class, () -> execute(source, "wildvariants info")).getMessage());
    }

    @Test
    void listNumbersTheVariantsWithIdsAndSpawnRulesAndRefusesUnknownAndNonMobIds() {
        String out = type(player(0), "/wildvariants list cow");
        List<MobVariant> variants = VariantRegistry.variants(BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse("cow")));
        for (int i = 0; i < 5; i++) {
            // The listing numbers from 1 while the registry list is zero-based, so entry i is
            // printed as i + 1.
            assertTrue(out.contains(" " + (i + 1) + ". " + variants.get(i).name() + " [" + variants.get(i).id() + "] - "), out);
        }
        // "item" names a registered entity type that is not a mob, which is why it gets the
        // no-variants reply rather than "Unknown mob".
        assertTrue(type(player(0), "/wildvariants list item").contains("item has no variants."));
        assertTrue(type(player(0), "/wildvariants list unicorn").contains("Unknown mob: unicorn"));
    }

    @Test
    void setTakesAnIdInAnyCaseANumberOrNormalForOperatorsOnly() {
        Mob cow = cow(30, 30, 1);
        String target = "/wildvariants set " + cow.getStringUUID() + " ";
        // The uppercase id still matches the lowercase registry id "highland".
        assertTrue(type(player(0), target + "HIGHLAND").contains("Set the variant of 1 mob(s) to HIGHLAND."));
        assertEquals(VariantRegistry.indexOf(cow.getType(), "highland"), Variants.index(cow));
        // A bare number picks that index directly, so "2" sets index 2.
        type(player(0), target + "2");
        assertEquals(2, Variants.index(cow));
        type(player(0), target + "normal");
        assertEquals(0, Variants.index(cow));
        // The guest is built with a 0 as its last argument and is not treated as an operator. Its
        // set line fails to parse, and the cow keeps index 0.
        ServerPlayer guest = new ServerPlayer(TestGame.level(), "Guest", 0);
        assertTrue(type(guest, target + "3").contains("Incorrect argument for command"));
        assertEquals(0, Variants.index(cow));
    }

    @Test
    void setFindsNoVariantForPositionsOutOfRangeDoubleZeroOrNumbersPastInt() {
        Mob cow = cow(30, 30, 4);
        // "6" is one past the five variants, "00" is not read as normal, and the last value is too
        // large for an int. Each is reported as unknown and leaves index 4 in place.
        for (String value : List.of("6", "00", "99999999999")) {
            assertTrue(type(player(0), "/wildvariants set " + cow.getStringUUID() + " " + value)
                .contains("No mob with a variant called '" + value + "'."), value);
            assertEquals(4, Variants.index(cow));
        }
    }

    @Test
    void rerollRollsTheTargetsAgainWhereTheyStand() {
        Mob cow = cow(30, 30, 4);
        // With the chance at zero, the reroll can only land on index 0, which proves the cow was
        // rolled again.
        TestGame.config("variantChance = 0.0\n");
        assertTrue(type(player(0), "/wildvariants reroll " + cow.getStringUUID()).contains("Rerolled 1 mob(s)."));
        assertEquals(0, Variants.index(cow));
    }

    @Test
    void gallerySpawnsEachLookNamedWithoutAiInARowInFrontFacingTheSource() {
        // Yaw 90 faces the player toward -x.
        type(player(90), "/wildvariants gallery cow");
        List<Mob> row = TestGame.level().getEntitiesOfClass(Mob.class, player(90).getBoundingBox().inflate(16),
            e -> e.getType().toString().equals("minecraft:cow"));
        // Six cows are expected: the normal look plus five variants.
        assertEquals(6, row.size());
        Set<Double> places = row.stream().map(Entity::getZ).collect(Collectors.toSet());
        // All six z values differ, so the cows stand side by side across the view and not in a
        // line along it.
        assertEquals(6, places.size());
        for (Mob mob : row) {
            MobVariant variant = Variants.variant(mob);
            assertEquals(variant == null ? "Normal" : variant.name(), mob.getCustomName().getString());
            assertTrue(mob.isNoAi() && mob.isPersistenceRequired());
            // Facing +x, back at the player 4.9 blocks to the -x side of them.
            assertEquals(0.5 - 4.9, mob.getX(), 1e-6);
            assertEquals(-90f, mob.getYRot(), 1e-4);
        }
        // Every index from 0 to 5 appears exactly once, so no look is repeated or missing.
        assertEquals(Set.of(0, 1, 2, 3, 4, 5), row.stream().map(Variants::index).collect(Collectors.toSet()));
    }

    @Test
    void tabCompletesMobIdsAndTheTargetsVariantIds() {
        // A trailing tab asks for completions; they are printed sorted and separated by two
        // spaces.
        assertEquals("cod  copper_golem  cow", type(player(0), "/wildvariants list co\t").strip());
        Mob cow = cow(30, 30, 0);
        // Completion lists the target cow's variant ids that start with "b".
        assertEquals("belled  blossom", type(player(0), "/wildvariants set " + cow.getStringUUID() + " b\t").strip());
    }
}
