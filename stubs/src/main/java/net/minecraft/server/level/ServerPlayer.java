// Stand-in for the game's ServerPlayer: the player in a server level, with an operator level.
package net.minecraft.server.level;

import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final int permissionLevel;

    public ServerPlayer(ServerLevel level, String name, int permissionLevel) {
        super(EntityTypes.PLAYER, level, name);
        this.permissionLevel = permissionLevel;
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    public int permissionLevel() {
        return permissionLevel;
    }
}
