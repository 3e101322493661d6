// Stand-in for the game's Commands: the server's command dispatcher with the game's own commands
// the jobs use (summon <entity> <pos> [nbt], kill <targets>, tp <targets> <location> <rotation>),
// and running a typed command line for a source, reporting its faults as the game does.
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

import org.jspecify.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Commands {
    public static final int LEVEL_GAMEMASTERS = 2;
    private static final Logger LOGGER = LoggerFactory.getLogger("Commands");

    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands() {
        dispatcher.register(literal("summon")
            .requires(hasPermission(LEVEL_GAMEMASTERS))
            .then(argument("entity",
                    reader -> readEntityType(reader, "Can't find element '%s' of type 'minecraft:entity_type'"))
                .then(argument("pos", numbers(3))
                    .executes(ctx -> summon(ctx, null))
                    .then(argument("nbt", Commands::tag)
                        .executes(ctx -> summon(ctx, ctx.getArgument("nbt", CompoundTag.class)))))));
        dispatcher.register(literal("kill")
            .requires(hasPermission(LEVEL_GAMEMASTERS))
            .then(argument("targets", EntityArgument.entities())
                .executes(ctx -> kill(ctx.getSource(), EntityArgument.getEntities(ctx, "targets")))));
        dispatcher.register(literal("tp")
            .requires(hasPermission(LEVEL_GAMEMASTERS))
            .then(argument("targets", EntityArgument.entities())
                .then(argument("location", numbers(3))
                    .then(argument("rotation", numbers(2))
                        .executes(Commands::teleport)))));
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

    /** A syntax fault at the reader's cursor (shared by the stand-in's argument readers). */
    public static CommandSyntaxException error(String message, StringReader reader) {
        return new SimpleCommandExceptionType(Component.literal(message)).createWithContext(reader);
    }

    /**
     * Reads an entity type id (minecraft: may be left out). An unknown one is a fault at its start,
     * told with the format unknown, given the typed id.
     */
    public static EntityType<?> readEntityType(StringReader reader, String unknown) throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && (StringReader.isAllowedInUnquotedString(reader.peek()) || reader.peek() == ':')) {
            reader.skip();
        }
        String text = reader.getString().substring(start, reader.getCursor());
        Identifier id = Identifier.tryParse(text);
        EntityType<?> type = id == null ? null : BuiltInRegistries.ENTITY_TYPE.getValue(id);
        if (type == null) {
            reader.setCursor(start);
            throw error(String.format(Locale.ROOT, unknown, text), reader);
        }
        return type;
    }

    /** count numbers, one space apart, as typed for coordinates or a rotation. */
    private static ArgumentType<double[]> numbers(int count) {
        return reader -> {
            double[] values = new double[count];
            for (int i = 0; i < count; i++) {
                if (i > 0) {
                    if (!reader.canRead() || reader.peek() != ' ') {
                        throw error("Incomplete (expected " + count + " coordinates)", reader);
                    }
                    reader.skip();
                }
                values[i] = reader.readDouble();
            }
            return values;
        };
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

    /** Makes the entity, applies the tag, puts it at the coordinates and adds it. */
    private static int summon(CommandContext<CommandSourceStack> ctx, @Nullable CompoundTag tag)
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
        double[] pos = ctx.getArgument("pos", double[].class);
        entity.setPos(pos[0], pos[1], pos[2]);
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

    /** Moves the targets to the coordinates and turns them to the rotation (yaw then pitch). */
    private static int teleport(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        Collection<? extends Entity> targets = EntityArgument.getEntities(ctx, "targets");
        double[] to = ctx.getArgument("location", double[].class);
        double[] rotation = ctx.getArgument("rotation", double[].class);
        for (Entity target : targets) {
            target.setPos(to[0], to[1], to[2]);
            target.setYRot((float) rotation[0]);
            target.setXRot((float) rotation[1]);
        }
        String what = targets.size() == 1 ? targets.iterator().next().getName().getString() : targets.size() + " entities";
        ctx.getSource().sendSuccess(() -> Component.literal(String.format(Locale.ROOT, "Teleported %s to %.2f, %.2f, %.2f",
            what, to[0], to[1], to[2])), true);
        return targets.size();
    }
}
