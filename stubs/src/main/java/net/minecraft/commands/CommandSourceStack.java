// Stand-in for the game's CommandSourceStack: who runs a command (the server or an entity), where,
// facing which way, in which level, with which permission level, and where its messages go: the
// chat (standard output) for success, standard error for failure, nothing when suppressed.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CommandSourceStack {
    private static final Logger LOGGER = LoggerFactory.getLogger("Commands");
    private static final SimpleCommandExceptionType NOT_ENTITY =
        new SimpleCommandExceptionType(Component.literal("An entity is required to run this command here"));

    private final @Nullable Entity entity;
    private final Vec3 position;
    private final Vec2 rotation;
    private final ServerLevel level;
    private final int permissionLevel;
    private final String textName;
    private final boolean silent;

    private CommandSourceStack(@Nullable Entity entity, Vec3 position, Vec2 rotation, ServerLevel level,
                               int permissionLevel, String textName, boolean silent) {
        this.entity = entity;
        this.position = position;
        this.rotation = rotation;
        this.level = level;
        this.permissionLevel = permissionLevel;
        this.textName = textName;
        this.silent = silent;
    }

    /** The server console: full permission, on the ground at the world's origin. */
    public static CommandSourceStack forServer(MinecraftServer server) {
        // The game's console source stands at the overworld's shared spawn point, not the origin.
        return new CommandSourceStack(null, new Vec3(0, ServerLevel.GROUND, 0), new Vec2(0, 0), server.overworld(),
            4, "Server", false);
    }

    public static CommandSourceStack forPlayer(ServerPlayer player) {
        return new CommandSourceStack(player, player.position(), new Vec2(player.getXRot(), player.getYRot()),
            player.level(), player.permissionLevel(), player.getName().getString(), false);
    }

    public CommandSourceStack withSuppressedOutput() {
        return new CommandSourceStack(entity, position, rotation, level, permissionLevel, textName, true);
    }

    public CommandSourceStack withEntity(Entity entity) {
        return new CommandSourceStack(entity, position, rotation, level, permissionLevel,
            entity.getName().getString(), silent);
    }

    public CommandSourceStack withPosition(Vec3 position) {
        return new CommandSourceStack(entity, position, rotation, level, permissionLevel, textName, silent);
    }

    public CommandSourceStack withLevel(ServerLevel level) {
        return new CommandSourceStack(entity, position, rotation, level, permissionLevel, textName, silent);
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    public @Nullable Entity getEntity() {
        return entity;
    }

    public Entity getEntityOrException() throws CommandSyntaxException {
        if (entity == null) {
            throw NOT_ENTITY.create();
        }
        return entity;
    }

    public Vec3 getPosition() {
        return position;
    }

    /** x is the pitch, y the yaw. */
    public Vec2 getRotation() {
        return rotation;
    }

    public ServerLevel getLevel() {
        return level;
    }

    /** Tells the source; a broadcast is also shown to the operators, and logged, as "[Name: message]". */
    public void sendSuccess(Supplier<Component> message, boolean broadcast) {
        if (silent) {
            return;
        }
        // No gamerule is read here, unlike the game, where sendCommandFeedback can mute the source
        // and logAdminCommands gates the log line.
        String text = message.get().getString();
        System.out.println(text);
        if (broadcast) {
            LOGGER.info("[{}: {}]", textName, text);
        }
    }

    public void sendFailure(Component message) {
        if (!silent) {
            System.err.println(message.getString());
        }
    }
}
