// Stand-in for the game's ClientLevel: the client's view of the single-player world; it shows the
// integrated server's entities as they are, attachments included.
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public final class ClientLevel extends Level {
    private final ServerLevel server;

    public ClientLevel(ServerLevel server) {
        this.server = server;
    }

    @Override
    public boolean isClientSide() {
        return true;
    }

    public Iterable<Entity> entitiesForRendering() {
        List<Entity> entities = server.getAllEntities();
        return entities;
    }
}
