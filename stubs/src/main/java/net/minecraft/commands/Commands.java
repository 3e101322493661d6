// Stand-in for the game's Commands: the server's command dispatcher with the game's own commands
// the jobs use (summon, kill, tp), and running a typed command line for a source, reporting its
// faults as the game does.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Commands {
    public static final int LEVEL_GAMEMASTERS = 2;
    private static final Logger LOGGER = LoggerFactory.getLogger("Commands");

    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    /** Numbers typed for coordinates or a rotation; a ~ number counts from the source's own. */
    private record Coordinates(double[] values, boolean[] relative) {
        double get(int i, double base) {
            return relative[i] ? base + values[i] : values[i];
        }

        static ArgumentType<Coordinates> argument(int count) {
            return reader -> {
                Coordinates read = new Coordinates(new double[count], new boolean[count]);
                for (int i = 0; i < count; i++) {
                    if (i > 0) {
                        if (!reader.canRead() || reader.peek() != ' ') {
                            throw error("Incomplete (expected " + count + " coordinates)", reader);
                        }
                        reader.skip();
                    }
                    read.relative[i] = reader.canRead() && reader.peek() == '~';
                    if (read.relative[i]) {
                        reader.skip();
                    }
                    if (!read.relative[i] || reader.canRead() && reader.peek() != ' ') {
                        read.values[i] = reader.readDouble();
                    }
                }
                return read;
            };
        }
    }

    public Commands() {
        dispatcher.register(literal("summon")
            .requires(hasPermission(LEVEL_GAMEMASTERS))
            .then(argument("entity", Commands::entityType)
                .executes(ctx -> summon(ctx, null, null))
                .then(argument("pos", Coordinates.argument(3))
                    .executes(ctx -> summon(ctx, ctx.getArgument("pos", Coordinates.class), null))
                    .then(argument("nbt", Commands::tag)
                        .executes(ctx -> summon(ctx, ctx.getArgument("pos", Coordinates.class),
                            ctx.getArgument("nbt", CompoundTag.class)))))));
        dispatcher.register(literal("kill")
            .requires(hasPermission(LEVEL_GAMEMASTERS))
            .then(argument("targets", EntityArgument.entities())
                .executes(ctx -> kill(ctx.getSource(), EntityArgument.getEntities(ctx, "targets")))));
        dispatcher.register(literal("tp")
            .requires(hasPermission(LEVEL_GAMEMASTERS))
            .then(argument("location", Coordinates.argument(3))
                .executes(ctx -> teleport(ctx, List.of(ctx.getSource().getEntityOrException()), null)))
            .then(argument("targets", EntityArgument.entities())
                .then(argument("location", Coordinates.argument(3))
                    .executes(ctx -> teleport(ctx, EntityArgument.getEntities(ctx, "targets"), null))
                    .then(argument("rotation", Coordinates.argument(2))
                        .executes(ctx -> teleport(ctx, EntityArgument.getEntities(ctx, "targets"),
                            ctx.getArgument("rotation", Coordinates.class)))))));
    }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public static Predicate<CommandSourceStack> hasPermission(int level) {
        return source -> source.hasPermission(level);
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return dispatcher;
    }

    /**
     * Runs a typed command, with or without its leading slash. A fault is told to the source: the
     * message, then the line up to the fault (at most ten characters of it) and the rest, marked.
     */
    public void performPrefixedCommand(CommandSourceStack source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        try {
            dispatcher.execute(line, source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getRawMessage().getString()));
            if (e.getInput() != null && e.getCursor() >= 0) {
                int cursor = Math.min(e.getCursor(), e.getInput().length());
                source.sendFailure(Component.literal((cursor > 10 ? "..." : "")
                    + e.getInput().substring(Math.max(0, cursor - 10)) + "<--[HERE]"));
            }
        } catch (RuntimeException e) {
            LOGGER.error("Command exception: /{}", line, e);
            source.sendFailure(Component.literal("An unexpected error occurred trying to execute that command"));
        }
    }

    private static CommandSyntaxException error(String message, StringReader reader) {
        return new SimpleCommandExceptionType(Component.literal(message)).createWithContext(reader);
    }

    private static EntityType<?> entityType(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && (StringReader.isAllowedInUnquotedString(reader.peek()) || reader.peek() == ':')) {
            reader.skip();
        }
        String text = reader.getString().substring(start, reader.getCursor());
        Identifier id = Identifier.tryParse(text);
        EntityType<?> type = id == null ? null : BuiltInRegistries.ENTITY_TYPE.getValue(id);
        if (type == null) {
            reader.setCursor(start);
            throw error("Can't find element '" + text + "' of type 'minecraft:entity_type'", reader);
        }
        return type;
    }

    /** An SNBT compound: the rest of the line. */
    private static CompoundTag tag(StringReader reader) throws CommandSyntaxException {
        String text = reader.getRemaining();
        try {
            CompoundTag tag = CompoundTag.parse(text);
            reader.setCursor(reader.getString().length());
            return tag;
        } catch (IllegalArgumentException e) {
            throw error(e.getMessage(), reader);
        }
    }

    /** Makes the entity, applies the tag, puts it at the coordinates (the source's place by default) and adds it. */
    private static int summon(CommandContext<CommandSourceStack> ctx, @Nullable Coordinates pos, @Nullable CompoundTag tag)
        throws CommandSyntaxException {
        CommandSourceStack source = ctx.getSource();
        EntityType<?> type = ctx.getArgument("entity", EntityType.class);
        Entity entity = type.create(source.getLevel(), EntitySpawnReason.COMMAND);
        if (entity == null) {
            throw new SimpleCommandExceptionType(Component.literal("Unable to summon entity")).create();
        }
        if (tag != null) {
            entity.load(tag);
        }
        Vec3 at = source.getPosition();
        if (pos != null) {
            entity.setPos(pos.get(0, at.x), pos.get(1, at.y), pos.get(2, at.z));
        } else {
            entity.setPos(at.x, at.y, at.z);
        }
        if (!source.getLevel().addFreshEntity(entity)) {
            throw new SimpleCommandExceptionType(Component.literal("Unable to summon entity")).create();
        }
        source.sendSuccess(() -> Component.literal("Summoned new " + entity.getName().getString()), true);
        return 1;
    }

    private static int kill(CommandSourceStack source, Collection<? extends Entity> targets) {
        for (Entity target : targets) {
            target.kill(source.getLevel());
        }
        String what = targets.size() == 1 ? targets.iterator().next().getName().getString() : targets.size() + " entities";
        source.sendSuccess(() -> Component.literal("Killed " + what), true);
        return targets.size();
    }

    /** Moves the targets to the coordinates; a rotation (yaw then pitch) turns them too. */
    private static int teleport(CommandContext<CommandSourceStack> ctx, Collection<? extends Entity> targets,
                                @Nullable Coordinates rotation) {
        CommandSourceStack source = ctx.getSource();
        Coordinates pos = ctx.getArgument("location", Coordinates.class);
        Vec3 at = source.getPosition();
        Vec2 turn = source.getRotation();
        Vec3 to = new Vec3(pos.get(0, at.x), pos.get(1, at.y), pos.get(2, at.z));
        for (Entity target : targets) {
            target.setPos(to.x, to.y, to.z);
            if (rotation != null) {
                target.setYRot((float) rotation.get(0, turn.y));
                target.setXRot((float) rotation.get(1, turn.x));
            }
        }
        String what = targets.size() == 1 ? targets.iterator().next().getName().getString() : targets.size() + " entities";
        source.sendSuccess(() -> Component.literal(String.format(Locale.ROOT, "Teleported %s to %.2f, %.2f, %.2f",
            what, to.x, to.y, to.z)), true);
        return targets.size();
    }
}
