// Stand-in for NeoForge's client player connection events; LoggingIn fires as the player enters a world.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientPlayerNetworkEvent extends Event {
    public static final class LoggingIn extends ClientPlayerNetworkEvent {
    }
}
