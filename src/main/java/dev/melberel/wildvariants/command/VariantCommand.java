/*
 * Builds the /wildvariants command tree and routes each branch to a static handler that reads or
 * writes mob variants through Variants and VariantRegistry. Every handler returns an int that
 * Brigadier uses as the command result: a count of affected or listed mobs, or a variant index for
 * info, and 0 on failure. The set, reroll and gallery branches require gamemaster permission,
 * while info and list are open to everyone. Typed mob names are resolved and validated by mobType,
 * and the two suggest methods feed tab completion for mob and variant arguments.
 */
package dev.melberel.wildvariants.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import dev.melberel.wildvariants.variant.MobVariant;
import dev.melberel.wildvariants.variant.VariantEvents;
import dev.melberel.wildvariants.variant.VariantRegistry;
import dev.melberel.wildvariants.variant.Variants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * {@code /wildvariants}: inspect, set and test mob variants.
 *
 * <p>What each sub-command does:</p>
 * <ul>
 *   <li>{@code info}: what variant the looked-at or targeted mob rolled.</li>
 *   <li>{@code list}: every variant a mob type defines, with spawn rules.</li>
 *   <li>{@code set} / {@code reroll}: edit an existing mob in place. No respawning.</li>
 *   <li>{@code gallery}: spawn one of the mob per variant, lined up in front of the source.</li>
 * </ul>
 */
public final class VariantCommand {

    private VariantCommand() {
    }

    /** Registers the command tree. */
    public static void register(RegisterCommandsEvent event) {
        // Hands the event's dispatcher to build, which registers the whole tree in one call.
        build(event.getDispatcher());
    }

    private static void build(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The mob arguments use greedyString, so they take the rest of the input, spaces included;
        // variant uses word, so it stops at the first space.
        dispatcher.register(Commands.literal("wildvariants")
            .then(Commands.literal("info")
                .executes(ctx -> info(ctx.getSource(), lookedAt(ctx.getSource())))
                .then(Commands.argument("target", EntityArgument.entity())
                    .executes(ctx -> info(ctx.getSource(), EntityArgument.getEntity(ctx, "target")))))
            .then(Commands.literal("list")
                .then(Commands.argument("mob", StringArgumentType.greedyString())
                    .suggests(VariantCommand::suggestMobs)
                    .executes(ctx -> list(ctx.getSource(), mobType(ctx)))))
            .then(Commands.literal("set")
                .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                .then(Commands.argument("targets", EntityArgument.entities())
                    .then(Commands.argument("variant", StringArgumentType.word())
                        .suggests(VariantCommand::suggestVariants)
                        .executes(ctx -> set(ctx.getSource(),
                            EntityArgument.getEntities(ctx, "targets"),
                            StringArgumentType.getString(ctx, "variant"))))))
            .then(Commands.literal("reroll")
                .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                .then(Commands.argument("targets", EntityArgument.entities())
                    .executes(ctx -> reroll(ctx.getSource(),
                        EntityArgument.getEntities(ctx, "targets")))))
            .then(Commands.literal("gallery")
                .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                .then(Commands.argument("mob", StringArgumentType.greedyString())
                    .suggests(VariantCommand::suggestMobs)
                    .executes(ctx -> gallery(ctx.getSource(), mobType(ctx))))));
    }

    // --- /wildvariants info -------------------------------------------------------------

    private static int info(CommandSourceStack source, Entity entity) {
        // A non-mob, or a mob whose type has no variants, fails with result 0 before any variant
        // lookup happens.
        if (!(entity instanceof Mob mob) || !VariantRegistry.appliesTo(mob.getType())) {
            source.sendFailure(Component.literal(entity.getName().getString() + " has no variants."));
            return 0;
        }
        // The index becomes the command's result, so a mob at index 0 returns the same result as a
        // failure.
        int index = Variants.index(mob);
        MobVariant variant = Variants.variant(mob);
        MutableComponent message = Component.literal(mob.getName().getString() + " is ")
            .append(name(variant, index));
        // Spawn rules are shown only when a variant object exists; the normal look has none to
        // show.
        if (variant != null) {
            message.append(Component.literal(" (" + spawnText(variant) + ")")
                .withStyle(ChatFormatting.GRAY));
        }
        // Passing false keeps the message to the caller only, without echoing it to operators.
        source.sendSuccess(() -> message, false);
        return index;
    }

    /**
     * The mob under the viewer's crosshair: the nearest mob within 16 blocks that lies in
     * front of the viewer and whose centre is close enough to the view ray.
     */
    private static Entity lookedAt(CommandSourceStack source) throws CommandSyntaxException {
        // Throws for a source that is not an entity, such as the server console.
        Entity player = source.getEntityOrException();
        Vec3 eye = player.getEyePosition();
        Vec3 look = player.getViewVector(1.0F);

        Mob best = null;
        double bestDistance = Double.MAX_VALUE;
        // The search area is a cube reaching 16 blocks from the viewer's box on every axis, while
        // distances are measured from the eye.
        for (Mob candidate : source.getLevel().getEntitiesOfClass(Mob.class,
            player.getBoundingBox().inflate(16.0))) {
            Vec3 toMob = candidate.getBoundingBox().getCenter().subtract(eye);
            double distance = toMob.length();
            // Perpendicular distance from the mob's centre to the view ray, found by removing the
            // part along the look vector. With look (0,0,1) and toMob (1,0,5), the projection is
            // (0,0,5) and offAxis is 1.
            double offAxis = toMob.subtract(look.scale(toMob.dot(look))).length();
            // A positive dot product keeps only mobs in front. The tolerance is half the mob's
            // width plus 0.6, so offAxis 1 misses a 0.6-wide mob (limit 0.9) but hits a 1.4-wide
            // one (limit 1.3). Among the hits, the closest wins.
            if (toMob.dot(look) > 0 && offAxis < candidate.getBbWidth() / 2 + 0.6 && distance < bestDistance) {
                best = candidate;
                bestDistance = distance;
            }
        }

        // No candidate passed the tests, so the command fails with a readable message instead of a
        // null entity.
        if (best == null) {
            throw new SimpleCommandExceptionType(Component.literal("Look at a mob first.")).create();
        }
        return best;
    }

    // --- /wildvariants list -------------------------------------------------------------

    private static int list(CommandSourceStack source, EntityType<?> type) {
        List<MobVariant> variants = VariantRegistry.variants(type);
        MutableComponent message = Component.literal("Variants of ")
            .append(type.getDescription())
            .append(":");
        // Entries are numbered from 1, the same positions parseVariant accepts as numbers.
        for (int i = 0; i < variants.size(); i++) {
            MobVariant variant = variants.get(i);
            message.append(Component.literal("\n " + (i + 1) + ". "))
                .append(name(variant, i + 1))
                .append(Component.literal(" [" + variant.id() + "] - " + spawnText(variant))
                    .withStyle(ChatFormatting.GRAY));
        }
        source.sendSuccess(() -> message, false);
        return variants.size();
    }

    // --- /wildvariants set / reroll -----------------------------------------------------

    private static int set(CommandSourceStack source, Collection<? extends Entity> targets, String value) {
        // The string is parsed again for each mob, because the same word can map to a different
        // index, or to none, for each mob type.
        int changed = 0;
        for (Entity target : targets) {
            if (target instanceof Mob mob && VariantRegistry.appliesTo(mob.getType())) {
                int index = parseVariant(mob.getType(), value);
                if (index < 0) {
                    // Mobs whose type lacks the named variant are skipped without a message; only
                    // a total miss is reported.
                    continue;
                }
                Variants.set(mob, index, false);
                changed++;
            }
        }

        if (changed == 0) {
            source.sendFailure(Component.literal("No mob with a variant called '" + value + "'. "
                + "Try /wildvariants list <mob>."));
            return 0;
        }
        // The counter is copied into an effectively final local so the message lambda can capture
        // it; true broadcasts the change to operators.
        int count = changed;
        source.sendSuccess(() -> Component.literal("Set the variant of " + count + " mob(s) to " + value + "."), true);
        return changed;
    }

    private static int reroll(CommandSourceStack source, Collection<? extends Entity> targets) {
        int changed = 0;
        for (Entity target : targets) {
            // Rolling needs a ServerLevel for its random source, so mobs in any other level are
            // left unchanged.
            if (target instanceof Mob mob && VariantRegistry.appliesTo(mob.getType())
                && mob.level() instanceof ServerLevel level) {
                Variants.set(mob, VariantEvents.roll(mob, level, level.getRandom()), false);
                changed++;
            }
        }
        int count = changed;
        // Reports success even when no target qualified, with a result of 0.
        source.sendSuccess(() -> Component.literal("Rerolled " + count + " mob(s)."), true);
        return changed;
    }

    // --- /wildvariants gallery ----------------------------------------------------------

    /**
     * Spawns the mob six times, indices 0 to 5 with the normal look first, in a row in front
     * of the source, all facing back towards it.
     */
    private static int gallery(CommandSourceStack source, EntityType<?> type) {
        ServerLevel level = source.getLevel();
        Vec3 origin = source.getPosition();
        float yaw = source.getRotation().y;

        // Horizontal direction the source faces, and the direction perpendicular to it.
        Vec3 forward = Vec3.directionFromRotation(0, yaw);
        // Rotating the horizontal forward vector a quarter turn gives the sideways axis of the
        // row; forward is built with pitch 0, so the row stays level.
        Vec3 side = new Vec3(-forward.z, 0, forward.x);

        int spawned = 0;
        // The bound is inclusive, so the loop makes VARIANTS_PER_MOB + 1 mobs, index 0 being the
        // normal look.
        for (int index = 0; index <= VariantRegistry.VARIANTS_PER_MOB; index++) {
            Entity entity = type.create(level, EntitySpawnReason.COMMAND);
            // The type makes the same kind of entity every time, so this fails on the first pass,
            // before anything has been added to the level.
            if (!(entity instanceof Mob mob)) {
                if (entity != null) {
                    entity.discard();
                }
                source.sendFailure(Component.literal("That is not a mob."));
                return 0;
            }

            // At least 1.6 blocks apart, more for wide mobs. For a 0.6-wide mob, spacing is 1.6
            // and the row sits 4.6 blocks ahead.
            double spacing = Math.max(1.6, mob.getBbWidth() + 1.0);
            // Subtracting 2.5 centres six entries on the source: index 0 sits at -2.5 spacings and
            // index 5 at +2.5.
            Vec3 pos = origin.add(forward.scale(4.0 + mob.getBbWidth()))
                .add(side.scale((index - 2.5) * spacing));
            mob.setPos(pos.x, pos.y, pos.z);
            // Turning by 180 degrees faces the source. For example, yaw 90 gives 270, which wraps
            // to -90.
            float face = Mth.wrapDegrees(yaw + 180f);
            mob.setYRot(face);
            mob.setYHeadRot(face);
            mob.yBodyRot = face;

            // Without AI the mobs stay in line and keep facing the source; persistence stops them
            // from despawning.
            mob.setNoAi(true);
            mob.setPersistenceRequired();
            // The variant is set before naming, because the name is read back from the mob's
            // stored variant.
            Variants.set(mob, index, true);

            // Name each one after its variant.
            MobVariant variant = Variants.variant(mob);
            mob.setCustomName(variant == null
                ? Component.literal("Normal")
                : Component.literal(variant.name()));

            // Each mob joins the level only once its position, rotation, variant and name are all
            // set.
            level.addFreshEntity(mob);
            spawned++;
        }

        int count = spawned;
        source.sendSuccess(() -> Component.literal("Spawned " + count + " ")
            .append(type.getDescription())
            .append("s, one of each variant."), true);
        return spawned;
    }

    // --- helpers ------------------------------------------------------------------------

    /**
     * Resolves what the player typed to a variant index: 0 for "normal" or "0", a 1-based
     * position in the list, or a variant id (case-insensitive). Returns -1 if nothing matches.
     */
    private static int parseVariant(EntityType<?> type, String value) {
        // Lowercasing with Locale.ROOT keeps matching the same under any system locale.
        String lower = value.toLowerCase(Locale.ROOT);
        if (lower.equals("normal") || lower.equals("0")) {
            return 0;
        }
        try {
            // A number never falls through to the id lookup: "+3" parses as 3, and "-1" or a value
            // past the list gives -1. Digits too long for an int throw and are tried as an id
            // instead.
            int position = Integer.parseInt(lower);
            List<MobVariant> variants = VariantRegistry.variants(type);
            return position >= 1 && position <= variants.size() ? position : -1;
        } catch (NumberFormatException ignored) {
            return VariantRegistry.indexOf(type, lower);
        }
    }

    private static Component name(MobVariant variant, int index) {
        // A null variant is shown in white as the normal look, and any other variant by name in
        // gold.
        if (variant == null) {
            return Component.literal("the normal look").withStyle(ChatFormatting.WHITE);
        }
        return Component.literal(variant.name()).withStyle(ChatFormatting.GOLD);
    }

    private static String spawnText(MobVariant variant) {
        // Variants allowed everywhere print "anywhere"; the others list their biome rule's
        // description.
        return variant.spawn().isAnywhere() ? "anywhere" : "biomes: " + variant.spawn().description();
    }

    private static EntityType<?> mobType(CommandContext<CommandSourceStack> ctx)
        throws CommandSyntaxException {
        // A bare name gets the minecraft namespace, so "cow" becomes minecraft:cow. tryParse gives
        // null for text that is not a valid identifier.
        String raw = StringArgumentType.getString(ctx, "mob").trim();
        Identifier id = Identifier.tryParse(raw.contains(":") ? raw : "minecraft:" + raw);
        if (id == null || !BuiltInRegistries.ENTITY_TYPE.containsKey(id)) {
            throw new SimpleCommandExceptionType(Component.literal("Unknown mob: " + raw)).create();
        }
        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getValue(id);
        // A throwaway instance is created only to test whether the type produces a Mob, then
        // discarded so it never lingers; create may return null.
        Entity probe = type.create(ctx.getSource().getLevel(), EntitySpawnReason.LOAD);
        boolean mob = probe instanceof Mob;
        if (probe != null) {
            probe.discard();
        }
        if (!mob || !VariantRegistry.appliesTo(type)) {
            throw new SimpleCommandExceptionType(Component.literal(raw + " has no variants.")).create();
        }
        return type;
    }

    private static CompletableFuture<Suggestions> suggestMobs(
        CommandContext<CommandSourceStack> ctx, SuggestionsBuilder builder) {
        List<String> ids = new ArrayList<>();
        // Suggestions offer only the path of each authored type, without its namespace.
        for (Identifier id : VariantRegistry.authored().keySet()) {
            ids.add(id.getPath());
        }
        return SharedSuggestionProvider.suggest(ids, builder);
    }

    private static CompletableFuture<Suggestions> suggestVariants(
        CommandContext<CommandSourceStack> ctx, SuggestionsBuilder builder) {
        List<String> ids = new ArrayList<>();
        try {
            // Resolving the selector while the player is still typing can throw; the catch turns
            // any such failure into a plain "normal" suggestion.
            for (Entity target : EntityArgument.getEntities(ctx, "targets")) {
                if (target instanceof Mob mob && VariantRegistry.appliesTo(mob.getType())) {
                    for (String id : VariantRegistry.ids(mob.getType())) {
                        // Targets of different types can share ids, so each id is added only once.
                        if (!ids.contains(id)) {
                            ids.add(id);
                        }
                    }
                }
            }
        } catch (CommandSyntaxException | RuntimeException ignored) {
            // Suggesting is best-effort; "normal" is always a valid answer.
            ids.add("normal");
        }
        return SharedSuggestionProvider.suggest(ids, builder);
    }
}
