/*
 * Drives a full automated run of the mod from client tick events, as a state machine that moves
 * from waiting for a world through a settle period, a batch of server-side rule checks and a
 * per-type gallery, and ends by writing a pass or fail result and stopping the client. Client
 * ticks hand work to the integrated server thread through onServer, which counts unfinished tasks
 * in an atomic counter and records the first error any task throws. Failed checks are queued on
 * the server thread and moved to the client's list once the counter reaches zero. Any hard
 * failure, or a watchdog timeout, writes e2e-result.txt and halts the JVM with a nonzero exit
 * code.
 */
package dev.melberel.wildvariants.client;

import dev.melberel.wildvariants.WildVariants;
import dev.melberel.wildvariants.client.render.FeatureModels;
import dev.melberel.wildvariants.variant.MobVariant;
import dev.melberel.wildvariants.variant.VariantEvents;
import dev.melberel.wildvariants.variant.VariantRegistry;
import dev.melberel.wildvariants.variant.Variants;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Bucketable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;

/**
 * Self-driving end-to-end test, run only when the {@code wildvariants.e2e}
 * property is set. Once in a world it runs rule checks on the server, shows
 * the variants of each mob in a gallery, requests a screenshot of each, and
 * writes a result file before exiting.
 *
 * <p>Screenshots are requested via {@code shotreq/<name>} marker files under
 * the game directory.</p>
 */
@EventBusSubscriber(modid = WildVariants.MODID, value = Dist.CLIENT)
public final class E2EDriver {
    /**
     * Read once when the class loads; Boolean.getBoolean is true only when the property's value
     * equals "true", ignoring case. Every event handler returns at once when this is false.
     */
    static final boolean ON = Boolean.getBoolean("wildvariants.e2e");
    /** front | side — where the camera stands relative to the gallery row. */
    static final String VIEW = System.getProperty("wildvariants.e2e.view", "front");

    /**
     * Steps only move forward through go: BOOT waits for login, SETTLE configures the world,
     * CHECKS runs the server checks, GALLERY shows each type, and DONE writes the result.
     */
    private enum Step { BOOT, SETTLE, CHECKS, GALLERY, DONE }

    private static Step step = Step.BOOT;
    /**
     * Counts client ticks since the last go. onTick increments it before run, so the first tick of
     * a step sees 1.
     */
    private static int ticksInStep;
    private static boolean watchdogStarted;

    /**
     * Holds only the first failing task's message, because compareAndSet ignores later errors.
     * onTick polls it on every tick.
     */
    private static final AtomicReference<String> SERVER_ERROR = new AtomicReference<>();
    /**
     * Incremented before a task is queued and decremented in its finally block, so zero means
     * every scheduled task has finished, whether it passed or threw.
     */
    private static final AtomicInteger SERVER_PENDING = new AtomicInteger();

    /**
     * Touched only on the client thread; DONE decides pass or fail from whether it is empty.
     */
    private static final List<String> FAILURES = new ArrayList<>();
    // Filled on the server thread, drained on the client's.
    private static final ConcurrentLinkedQueue<String> SERVER_FAILURES =
            new ConcurrentLinkedQueue<>();
    /**
     * Set once when CHECKS ends. galleryIndex walks through it, and galleryTick counts 1 to 40
     * within one screenshot.
     */
    private static List<EntityType<?>> galleryTypes = List.of();
    private static int galleryIndex, galleryTick;
    /**
     * Network ids of the mobs that showcase placed, kept on the server thread so the next batch or
     * the final cleanup can discard them.
     */
    private static final List<Integer> galleryIds = new ArrayList<>();
    /**
     * Registry keys whose model was already logged; a false return from Set.add means that type is
     * skipped.
     */
    private static final Set<String> describedModels = new HashSet<>();
    /**
     * The player's block position captured by the setup task; every gallery and camera position is
     * computed from it.
     */
    private static BlockPos galleryBase = BlockPos.ZERO;

    private E2EDriver() {
    }

    private static void log(String message, Object... args) {
        WildVariants.LOGGER.info("E2E " + message, args);
    }

    private static Path gameDir() {
        return Minecraft.getInstance().gameDirectory.toPath();
    }

    private static void result(String text) {
        try {
            // Files.writeString truncates any existing file, so the last call wins. A failed write
            // is only logged and never stops the run.
            Files.writeString(gameDir().resolve("e2e-result.txt"), text + "\n");
        } catch (IOException e) {
            WildVariants.LOGGER.error("E2E could not write result", e);
        }
    }

    private static void fail(String reason, Throwable cause) {
        WildVariants.LOGGER.error("E2E FAIL: {}", reason, cause);
        // The cause is appended as its toString after " :: ", and halt(2) stops the JVM at once
        // without running shutdown hooks.
        result("FAIL " + reason + (cause == null ? "" : " :: " + cause));
        Runtime.getRuntime().halt(2);
    }

    /** Requests a screenshot by writing a marker file named {@code name} into {@code shotreq}. */
    private static void shot(String name) {
        try {
            // The name is used for both the file name and its content. A write error only logs a
            // warning, so a missing screenshot does not fail the run.
            Path dir = gameDir().resolve("shotreq");
            Files.createDirectories(dir);
            Files.writeString(dir.resolve(name), name);
        } catch (IOException e) {
            WildVariants.LOGGER.warn("E2E could not request screenshot", e);
        }
    }

    private static void go(Step next) {
        log("step {} -> {}", step, next);
        // Resetting ticksInStep makes each step's tick thresholds count from that step's start.
        step = next;
        ticksInStep = 0;
    }

    private static void startWatchdog() {
        // Called only from onTick on the client thread, so a plain boolean is enough to start a
        // single watchdog.
        if (watchdogStarted) {
            return;
        }
        watchdogStarted = true;
        Thread watchdog = new Thread(() -> {
            try {
                // 1,500,000 ms is 25 minutes for the whole run, counted from the first tick with
                // ON set. An interrupt ends the thread without failing.
                Thread.sleep(1_500_000L);
            } catch (InterruptedException ignored) {
                return;
            }
            WildVariants.LOGGER.error("E2E watchdog timeout in step {}", step);
            result("FAIL timeout in step " + step);
            // Exit code 4 marks a timeout, apart from the 2 used by fail. The thread is a daemon,
            // so it does not keep the JVM alive after a normal stop.
            Runtime.getRuntime().halt(4);
        }, "wildvariants-e2e-watchdog");
        watchdog.setDaemon(true);
        watchdog.start();
    }

    /** Runs {@code work} on the integrated server's thread. */
    private static void onServer(String what, Consumer<ServerPlayer> work) {
        IntegratedServer server = Minecraft.getInstance().getSingleplayerServer();
        // getSingleplayerServer is null when the client is not hosting a local world.
        if (server == null) {
            fail("no integrated server", null);
            return;
        }
        // The counter goes up before execute, so the client can never see zero while a task is
        // queued but not yet run.
        SERVER_PENDING.incrementAndGet();
        server.execute(() -> {
            try {
                // The first entry in the player list is used as the acting player for every task.
                work.accept(server.getPlayerList().getPlayers().get(0));
            } catch (Throwable t) {
                // Throwable is caught so the server thread keeps running. The error is only
                // recorded here, and onTick turns it into a fail on a later client tick.
                SERVER_ERROR.compareAndSet(null, what + ": " + t);
                WildVariants.LOGGER.error("E2E server task '{}' failed", what, t);
            } finally {
                SERVER_PENDING.decrementAndGet();
            }
        });
    }

    private static void command(ServerPlayer player, String command) {
        MinecraftServer server = player.level().getServer();
        // The command runs as the player, at the player's position and level, with chat feedback
        // suppressed.
        server.getCommands().performPrefixedCommand(server.createCommandSourceStack()
                .withSuppressedOutput()
                .withEntity(player)
                .withPosition(player.position())
                .withLevel(player.level()), command);
    }

    // ---- client steps -------------------------------------------------------

    @SubscribeEvent
    static void onLogin(ClientPlayerNetworkEvent.LoggingIn event) {
        if (!ON) {
            return;
        }
        log("logged in");
        // Only BOOT advances, so a second login later in the run leaves the current step alone.
        if (step == Step.BOOT) {
            go(Step.SETTLE);
        }
    }

    /** Cancels the pause and onboarding screens and fails on error screens. */
    @SubscribeEvent
    static void onScreenOpen(ScreenEvent.Opening event) {
        if (!ON) {
            return;
        }
        // Screens are matched by simple class name. Any name containing "Disconnected" counts as
        // an error screen.
        String screen = event.getNewScreen().getClass().getSimpleName();
        log("screen -> {}", screen);
        if (screen.equals("PauseScreen") || screen.equals("AccessibilityOnboardingScreen")) {
            event.setCanceled(true);
        } else if (screen.contains("Disconnected") || screen.equals("LoadingErrorScreen")
                || screen.equals("AlertScreen")) {
            fail("unexpected screen " + screen, null);
        }
    }

    @SubscribeEvent
    static void onTick(ClientTickEvent.Post event) {
        if (!ON) {
            return;
        }
        // The server error is checked before ticksInStep and run, so a failed task stops the run
        // on the next client tick. Anything run throws becomes a fail naming the current step.
        startWatchdog();
        String serverError = SERVER_ERROR.get();
        if (serverError != null) {
            fail("server task failed: " + serverError, null);
            return;
        }
        ticksInStep++;
        try {
            run(Minecraft.getInstance());
        } catch (Throwable t) {
            fail("exception in step " + step, t);
        }
    }

    private static void run(Minecraft mc) {
        switch (step) {
            case BOOT -> {
                // 6000 client ticks is about five minutes at 20 ticks per second.
                if (ticksInStep > 6000) {
                    fail("never reached a world (quick play did not load?)", null);
                }
            }
            case SETTLE -> {
                // Setup waits until a player exists and no screen is open.
                if (mc.player == null || mc.gui.screen() != null) {
                    return;
                }
                // The flag is set before the task is queued, so setup is scheduled exactly once
                // even though SETTLE runs for many ticks.
                if (!setupDone) {
                    setupDone = true;
                    onServer("setup", player -> {
                        galleryBase = player.blockPosition();
                        command(player, "gamemode spectator @s");
                        command(player, "time set midnight");
                        command(player, "weather clear");
                        command(player, "effect give @s night_vision infinite 0 true");
                        command(player, "gamerule doMobSpawning false");
                        command(player, "gamerule spawn_mobs false");
                        command(player, "gamerule doDaylightCycle false");
                        command(player, "gamerule advance_time false");
                    });
                }
                // The 80 ticks count from entering SETTLE, not from when the setup task ran.
                if (ticksInStep >= 80) {
                    go(Step.CHECKS);
                }
            }
            case CHECKS -> {
                // The five tasks are queued on tick 1 and run in that order on the server. The
                // slime-children check is queued at tick 60, which gives the killed slime time to
                // split.
                if (ticksInStep == 1) {
                    onServer("rule checks", E2EDriver::checkRegistry);
                    onServer("spawn rolls", E2EDriver::checkRolls);
                    onServer("breeding", E2EDriver::checkBreeding);
                    onServer("slime split", E2EDriver::killSlime);
                    onServer("bucket", E2EDriver::checkBucket);
                }
                if (ticksInStep == 60) {
                    onServer("slime children", E2EDriver::checkSlimeChildren);
                }
                // Waiting past tick 65 ensures the tick-60 task has been counted before the
                // counter is tested for zero. The queued failures are then moved into FAILURES.
                if (ticksInStep > 65 && SERVER_PENDING.get() == 0) {
                    String failure;
                    while ((failure = SERVER_FAILURES.poll()) != null) {
                        FAILURES.add(failure);
                    }
                    log("rule checks done, {} failure(s)", FAILURES.size());
                    // Computed here on the client, because isMobType creates its probe entities in
                    // the client level.
                    galleryTypes = galleryTypes();
                    go(Step.GALLERY);
                }
            }
            case GALLERY -> gallery(mc);
            case DONE -> {
                // The ten-tick wait starts after GALLERY queues its cleanup task. A pass reports
                // the number of gallery types, and a fail joins every message with " | ".
                if (ticksInStep == 10) {
                    if (FAILURES.isEmpty()) {
                        log("PASS: {} mobs shown", galleryTypes.size());
                        result("PASS " + galleryTypes.size() + " mobs");
                    } else {
                        FAILURES.forEach(f -> log("FAILED CHECK: {}", f));
                        result("FAIL " + String.join(" | ", FAILURES));
                    }
                    mc.stop();
                }
            }
            default -> { }
        }
    }

    // ---- rule checks (server thread) ---------------------------------------

    private static void check(boolean ok, String message) {
        // Records the failure without throwing, so the rest of the calling task still runs its
        // other checks.
        if (!ok) {
            SERVER_FAILURES.add(message);
            WildVariants.LOGGER.error("E2E check failed: {}", message);
        }
    }

    /** Every vanilla mob has five variants, at least three of them spawning anywhere. */
    private static void checkRegistry(ServerPlayer player) {
        ServerLevel level = player.level();
        int mobs = 0;
        List<String> generated = new ArrayList<>();
        // Only default-namespace types are probed. A type whose creation throws, or gives
        // something other than a Mob, is skipped, and non-mob probes are discarded.
        for (EntityType<?> type : BuiltInRegistries.ENTITY_TYPE) {
            Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(type);
            if (!id.getNamespace().equals(Identifier.DEFAULT_NAMESPACE)) {
                continue;
            }
            Entity probe;
            try {
                probe = type.create(level, EntitySpawnReason.LOAD);
            } catch (Throwable t) {
                continue;
            }
            if (!(probe instanceof Mob)) {
                if (probe != null) {
                    probe.discard();
                }
                continue;
            }
            probe.discard();
            mobs++;
            // Types without authored variants are only listed in the log. Both count checks apply
            // to every mob either way.
            if (!VariantRegistry.isAuthored(type)) {
                generated.add(id.getPath());
            }
            List<MobVariant> variants = VariantRegistry.variants(type);
            long anywhere = variants.stream().filter(v -> v.spawn().isAnywhere()).count();
            check(variants.size() == VariantRegistry.VARIANTS_PER_MOB, id + " has " + variants.size() + " variants");
            check(anywhere >= VariantRegistry.MIN_ANYWHERE, id + " has only " + anywhere + " anywhere variants");
        }
        List<String> unknown = new ArrayList<>();
        // Authored keys missing from the registry only go into the log message and never fail the
        // run.
        for (Identifier key : VariantRegistry.authored().keySet()) {
            if (!BuiltInRegistries.ENTITY_TYPE.containsKey(key)) {
                unknown.add(key.getPath());
            }
        }
        log("{} vanilla mobs, hand-made variants for {}; generated for {}; hand-made but not in this version: {}",
                mobs, mobs - generated.size(), generated, unknown);
        // The run fails if fewer than 80 mob types were found.
        check(mobs >= 80, "only " + mobs + " vanilla mobs found");
    }

    /** Natural cow spawns roll variants that belong to the spawn biome. */
    private static void checkRolls(ServerPlayer player) {
        ServerLevel level = player.level();
        EntityType<?> cowType = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.withDefaultNamespace("cow"));
        String biome = level.getBiome(player.blockPosition()).unwrapKey()
                .map(k -> k.identifier().toString()).orElse("?");
        Map<Integer, Integer> counts = new HashMap<>();
        List<MobVariant> variants = VariantRegistry.variants(cowType);
        // Each of the 300 cows is created but never added to the world and is rolled directly.
        // Index 0 means no variant, and index n maps to variants.get(n - 1).
        for (int i = 0; i < 300; i++) {
            Mob cow = (Mob) cowType.create(level, EntitySpawnReason.NATURAL);
            cow.setPos(player.getX() + 20, player.getY(), player.getZ() - 20);
            int index = VariantEvents.roll(cow, level, level.getRandom());
            counts.merge(index, 1, Integer::sum);
            cow.discard();
            if (index > 0) {
                MobVariant v = variants.get(index - 1);
                // The biome is looked up at the cow's own position, 20 blocks east and 20 north of
                // the player. The message names the player's biome instead.
                check(v.spawn().matches(level.getBiome(cow.blockPosition())),
                        "cow variant " + v.id() + " rolled outside its biomes in " + biome);
            }
        }
        log("cow rolls in {}: {}", biome, counts);
        // At least one plain roll and three distinct indices in total are required. For example,
        // {0=210, 2=50, 4=40} passes, while {0=300} or {0=280, 1=20} fails.
        check(counts.getOrDefault(0, 0) > 0 && counts.size() >= 3, "cow rolls look wrong: " + counts);
        // A cow added to the world must have been rolled as well.
        Mob joined = (Mob) cowType.create(level, EntitySpawnReason.NATURAL);
        // Unlike the rolled cows above, this one goes through addFreshEntity, so only the world's
        // add path can have given it a variant.
        joined.setPos(player.getX() + 20, player.getY(), player.getZ() - 20);
        level.addFreshEntity(joined);
        check(Variants.isRolled(joined), "a cow added to the world got no variant");
        joined.discard();
    }

    /** Vanilla breeding gives a lamb one of its parents' variants. */
    private static void checkBreeding(ServerPlayer player) {
        ServerLevel level = player.level();
        EntityType<?> sheepType = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.withDefaultNamespace("sheep"));
        Map<Integer, Integer> lambs = new HashMap<>();
        // The 24 pairs sit on a 6 by 4 grid with 4-block steps. For i = 7 the offset is (-25 - 4,
        // 0, -12 - 4) = (-29, 0, -16).
        for (int i = 0; i < 24; i++) {
            Animal parentA = (Animal) sheepType.create(level, EntitySpawnReason.COMMAND);
            Animal parentB = (Animal) sheepType.create(level, EntitySpawnReason.COMMAND);
            BlockPos at = player.blockPosition().offset(-25 - (i % 6) * 4, 0, -12 - (i / 6) * 4);
            parentA.setPos(at.getX(), at.getY(), at.getZ());
            parentB.setPos(at.getX() + 1, at.getY(), at.getZ());
            Variants.set(parentA, 1, true);
            Variants.set(parentB, 3, true);
            level.addFreshEntity(parentA);
            level.addFreshEntity(parentB);
            // Babies already near the pair are remembered so that only the lamb made by this
            // breeding call is counted.
            Set<Integer> alreadyThere = new HashSet<>();
            level.getEntitiesOfClass(Animal.class, parentA.getBoundingBox().inflate(4),
                            e -> e.isBaby())
                    .forEach(e -> alreadyThere.add(e.getId()));
            parentA.spawnChildFromBreeding(level, parentB);
            for (Animal baby : level.getEntitiesOfClass(Animal.class, parentA.getBoundingBox().inflate(4),
                    e -> e.isBaby() && !alreadyThere.contains(e.getId()))) {
                lambs.merge(Variants.index(baby), 1, Integer::sum);
                baby.discard();
            }
            parentA.discard();
            parentB.discard();
        }
        log("lambs of a variant 1 and a variant 3 sheep: {}", lambs);
        check(!lambs.isEmpty(), "breeding made no lambs");
        // Every lamb must carry 1 or 3, and across all 24 pairs both values must appear at least
        // once.
        check(lambs.keySet().stream().allMatch(k -> k == 1 || k == 3),
                "lambs did not take a parent's variant: " + lambs);
        check(lambs.containsKey(1) && lambs.containsKey(3), "lambs only took one parent's variant: " + lambs);
    }

    /** A caught variant axolotl comes back out of a bucket as the same one. */
    private static void checkBucket(ServerPlayer player) {
        ServerLevel level = player.level();
        EntityType<?> axolotlType = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.withDefaultNamespace("axolotl"));
        // Neither axolotl is ever added to the world.
        Mob caught = (Mob) axolotlType.create(level, EntitySpawnReason.COMMAND);
        Variants.set(caught, 2, true);
        // Copy the Bucketable data into the item, then load it into a fresh entity.
        ItemStack bucket = new ItemStack(Items.AXOLOTL_BUCKET);
        Bucketable.saveDefaultDataToBucketTag(caught, bucket);
        Mob released = (Mob) axolotlType.create(level, EntitySpawnReason.BUCKET);
        // released is set to 0 first, so only the bucket data can bring back index 2.
        Variants.set(released, 0, true);
        Bucketable.loadDefaultDataFromBucketTag(released,
                bucket.getOrDefault(DataComponents.BUCKET_ENTITY_DATA, CustomData.EMPTY).copyTag());
        log("axolotl through a bucket: variant 2 -> {}", Variants.index(released));
        check(Variants.index(released) == 2, "bucketed axolotl lost its variant: " + Variants.index(released));
        caught.discard();
        released.discard();
    }

    /**
     * Shared by killSlime on tick 1 and checkSlimeChildren on tick 60, both on the server thread.
     * The UUID set ends up holding every slime that existed before the split, the summoned one
     * included.
     */
    private static BlockPos slimeAt = BlockPos.ZERO;
    private static final Set<UUID> slimesBefore = new HashSet<>();

    /** Summons a big slime and kills it so it splits on the next ticks. */
    private static void killSlime(ServerPlayer player) {
        ServerLevel level = player.level();
        EntityType<?> slimeType = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.withDefaultNamespace("slime"));
        slimeAt = player.blockPosition().offset(-20, 0, -20);
        // Slimes already within 40 blocks are excluded first, so the check later sees only pieces
        // from this kill.
        level.getEntitiesOfClass(Mob.class, new AABB(slimeAt).inflate(40), e -> e.getType() == slimeType)
                .forEach(e -> slimesBefore.add(e.getUUID()));
        command(player, String.format(Locale.ROOT, "summon minecraft:slime %d %d %d {Size:3}",
                slimeAt.getX(), slimeAt.getY(), slimeAt.getZ()));
        // The search right after the summon command expects the new slime to be in the level
        // already. Each one found gets variant 4 and is then killed by its UUID.
        List<Mob> found = level.getEntitiesOfClass(Mob.class, new AABB(slimeAt).inflate(4),
                e -> e.getType() == slimeType && !slimesBefore.contains(e.getUUID()));
        check(!found.isEmpty(), "could not summon the test slime");
        for (Mob slime : found) {
            slimesBefore.add(slime.getUUID());
            Variants.set(slime, 4, true);
            command(player, "kill " + slime.getStringUUID());
        }
    }

    /** The pieces of the killed slime keep its variant. */
    private static void checkSlimeChildren(ServerPlayer player) {
        ServerLevel level = player.level();
        EntityType<?> slimeType = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.withDefaultNamespace("slime"));
        // Only living slimes within 12 blocks that were not recorded earlier count as pieces. They
        // are discarded after being tallied.
        List<Mob> children = level.getEntitiesOfClass(Mob.class, new AABB(slimeAt).inflate(12),
                e -> e.getType() == slimeType && e.isAlive() && !slimesBefore.contains(e.getUUID()));
        Map<Integer, Integer> seen = new HashMap<>();
        for (Mob child : children) {
            seen.merge(Variants.index(child), 1, Integer::sum);
            child.discard();
        }
        log("slime split into {}", seen);
        check(!seen.isEmpty(), "the killed slime did not split");
        // Passes only when every piece has variant 4, as in {4=3}. A result such as {4=2, 0=1}
        // fails.
        check(seen.size() == 1 && seen.containsKey(4), "split slimes changed variant: " + seen);
    }

    // ---- gallery (client dispatches server work, screenshots on the client) -

    private static List<EntityType<?>> galleryTypes() {
        List<EntityType<?>> types = new ArrayList<>();
        for (EntityType<?> type : BuiltInRegistries.ENTITY_TYPE) {
            Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(type);
            // A type qualifies if it has authored variants or its entity is a Mob. The list is
            // then sorted by path, which fixes the screenshot numbering.
            if (id.getNamespace().equals(Identifier.DEFAULT_NAMESPACE)
                    && (VariantRegistry.isAuthored(type) || isMobType(type))) {
                types.add(type);
            }
        }
        types.sort((a, b) -> BuiltInRegistries.ENTITY_TYPE.getKey(a).getPath()
                .compareTo(BuiltInRegistries.ENTITY_TYPE.getKey(b).getPath()));
        // A comma separated list of type paths to limit the gallery to.
        String only = System.getProperty("wildvariants.e2e.only", "");
        // For example, a value of "cow,sheep" keeps just those two types, still in sorted order.
        // An empty value keeps them all.
        if (!only.isEmpty()) {
            List<String> wanted = List.of(only.split(","));
            types.removeIf(t -> !wanted.contains(BuiltInRegistries.ENTITY_TYPE.getKey(t).getPath()));
        }
        return types;
    }

    private static boolean isMobType(EntityType<?> type) {
        Minecraft mc = Minecraft.getInstance();
        try {
            // The probe is made in the client level and is never added to it. A creation error
            // counts as not a mob.
            Entity e = type.create(mc.level, EntitySpawnReason.LOAD);
            return e instanceof Mob;
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Steps through the gallery types: shows the variants of one type on the
     * server, logs its model and requests a screenshot, then moves on.
     */
    private static void gallery(Minecraft mc) {
        // Once every type has been shown, cleanup is queued on the server and the run moves to
        // DONE.
        if (galleryIndex >= galleryTypes.size()) {
            onServer("cleanup", player -> clearGallery(player.level()));
            go(Step.DONE);
            return;
        }
        EntityType<?> type = galleryTypes.get(galleryIndex);
        String path = BuiltInRegistries.ENTITY_TYPE.getKey(type).getPath();
        // Wide mobs are shown two at a time.
        int perShot = type.getWidth() > 4f ? 2 : 6;

        // Each shot takes 40 ticks: the server batch is queued on tick 1, the model is logged on
        // tick 30, the screenshot is requested on tick 34, and the next shot starts after tick 40.
        galleryTick++;
        if (galleryTick == 1) {
            // Copied into a local so the queued task keeps this shot's start index after
            // galleryFrom moves on.
            int from = galleryFrom;
            onServer("gallery " + path, player -> showcase(player, type, from, Math.min(6, from + perShot)));
        }
        // Log the rendered model once the mobs have reached the client.
        if (galleryTick == 30) {
            describeModels(mc, type);
        }
        // Give the client a moment, then capture.
        if (galleryTick == 34) {
            // A narrow type gets one shot named like "07_cow". A type wider than 4 blocks gets
            // three shots, "07_x_0", "07_x_2" and "07_x_4", covering indices 0 to 5 two at a time.
            shot(String.format("%02d_%s%s", galleryIndex, path,
                    perShot == 6 ? "" : "_" + galleryFrom));
        }
        if (galleryTick >= 40) {
            galleryTick = 0;
            galleryFrom += perShot;
            // The type is done once galleryFrom reaches 6. For example, a wide type goes 0, 2, 4
            // and then 6, which resets it to 0 and moves to the next type.
            if (galleryFrom >= 6) {
                galleryFrom = 0;
                galleryIndex++;
            }
        }
    }

    /**
     * The first variant index of the current shot, from 0 up to 6 in steps of perShot.
     */
    private static int galleryFrom;

    private static void clearGallery(ServerLevel level) {
        for (int id : galleryIds) {
            // getEntity returns null for mobs that have already gone, and those are skipped.
            Entity e = level.getEntity(id);
            if (e != null) {
                e.discard();
            }
        }
        galleryIds.clear();
    }

    /**
     * Touched only on the client thread.
     */
    private static boolean setupDone;

    private static void showcase(ServerPlayer player, EntityType<?> type, int from, int to) {
        ServerLevel level = player.level();
        // The previous batch and every other mob within 48 blocks are removed before the new row
        // is placed.
        clearGallery(level);
        BlockPos base = galleryBase;
        // Remove any other mobs near the gallery.
        for (Mob stray : level.getEntitiesOfClass(Mob.class, new AABB(base).inflate(48))) {
            stray.discard();
        }
        // Clear snow around the gallery.
        command(player, String.format(Locale.ROOT, "fill %d %d %d %d %d %d air replace minecraft:snow",
                base.getX() - 30, base.getY() - 3, base.getZ() - 10,
                base.getX() + 30, base.getY() + 3, base.getZ() + 30));
        // The ground height is taken from the heightmap at the base column and is used for the
        // whole row.
        double groundY = level.getHeight(Heightmap.Types.MOTION_BLOCKING,
                base.getX(), base.getZ());
        List<Mob> row = new ArrayList<>();
        float width = 1f;
        float height = 1f;

        // Mobs are created for indices from up to to - 1. A non-mob aborts before any mob is added
        // to the level, and width and height become the largest bounding box, never less than 1.
        for (int i = from; i < to; i++) {
            Entity entity = type.create(level, EntitySpawnReason.COMMAND);
            if (entity instanceof Mob mob) {
                Variants.set(mob, i, true);
                row.add(mob);
                width = Math.max(width, mob.getBbWidth());
                height = Math.max(height, mob.getBbHeight());
            } else {
                if (entity != null) {
                    entity.discard();
                }
                log("{} is not a mob", type);
                return;
            }
        }
        // Ambient mobs are raised one block above the ground.
        boolean flying = type.getCategory() == MobCategory.AMBIENT;
        boolean side = VIEW.equals("side");
        // Line them up side by side.
        double yaw = side ? 90.0 : 28.0;
        double lineX = Math.cos(Math.toRadians(yaw));
        double lineZ = Math.sin(Math.toRadians(yaw));
        // For a cow of width 0.9 in front view, the spacing is max(1.4, 0.9 + 0.8) = 1.7, so six
        // cows sit at offsets from -4.25 to 4.25 along (cos 28°, sin 28°), centred 6 blocks south
        // of the base.
        double spacing = Math.max(1.4, width + (side ? 1.2 : 0.8));
        double cx = base.getX() + 0.5;
        double cz = base.getZ() + 0.5 + 6.0;
        for (int i = 0; i < row.size(); i++) {
            Mob mob = row.get(i);
            double offset = (i - (row.size() - 1) / 2.0) * spacing;
            mob.setPos(cx + lineX * offset, groundY + (flying ? 1 : 0),
                    cz + lineZ * offset);
            mob.setYRot(180f);
            mob.setYHeadRot(180f);
            mob.yBodyRot = 180f;
            mob.setNoAi(true);
            mob.setSilent(true);
            mob.setPersistenceRequired();
            MobVariant v = Variants.variant(mob);
            // A mob with no variant is labelled "Normal".
            mob.setCustomName(Component.literal(v == null ? "Normal" : v.name()));
            mob.setCustomNameVisible(true);
            level.addFreshEntity(mob);
            galleryIds.add(mob.getId());
        }
        // Place the camera so the whole row fits in view, looking at its middle.
        boolean big = height > 4f;
        // For that cow row, span = max(6 * 1.7, 1.4 * 1.6) = 10.2 and distance = max(3.2, 5.1) =
        // 5.1. The target is ground + 0.7, the eye is 5.1 * 0.42 = 2.14 higher, and the pitch is
        // atan2(2.14, 5.1), about 22.8 degrees.
        double span = Math.max(row.size() * spacing, height * 1.6);
        double distance = Math.max(3.2, span * (big ? 0.85 : 0.5));
        double target = groundY + height * (big ? 0.7 : 0.5);
        double eyeY = target + distance * (side ? 0.25 : 0.42) + (big ? height * 0.3 : 0);
        // The camera offset (sin yaw, -cos yaw) is perpendicular to the row and points back toward
        // its centre, so looking along yaw faces the middle mob.
        double camX = cx + Math.sin(Math.toRadians(yaw)) * distance;
        double camZ = cz - Math.cos(Math.toRadians(yaw)) * distance;
        float pitch = (float) Math.toDegrees(Math.atan2(eyeY - target, distance));
        // 1.62 is subtracted because tp places the feet, which leaves the eye at eyeY.
        command(player, String.format(Locale.ROOT, "tp @s %.2f %.2f %.2f %.1f %.1f",
                camX, eyeY - 1.62, camZ, yaw, pitch));
    }

    /** Logs the model of one rendered entity, once per type. */
    private static void describeModels(Minecraft mc, EntityType<?> type) {
        if (mc.level == null) {
            return;
        }
        // The key is added only when an entity of this type is found. A type with nothing rendered
        // at tick 30 can therefore still be logged on a later shot of that type.
        for (Entity entity : mc.level.entitiesForRendering()) {
            if (entity.getType() != type
                    || !describedModels.add(BuiltInRegistries.ENTITY_TYPE.getKey(type).toString())) {
                continue;
            }
            EntityRenderer<?, ?> renderer = mc.getEntityRenderDispatcher().getRenderer(entity);
            if (renderer instanceof LivingEntityRenderer<?, ?, ?> living) {
                log("model {} ({}): {}", BuiltInRegistries.ENTITY_TYPE.getKey(type).getPath(),
                        living.getModel().getClass().getSimpleName(),
                        FeatureModels.describe(living.getModel()));
            } else {
                log("model {}: renderer {} is not a living entity renderer",
                        BuiltInRegistries.ENTITY_TYPE.getKey(type).getPath(),
                        renderer.getClass().getSimpleName());
            }
            // Only the first matching entity is described.
            break;
        }
    }
}
