// Stand-in for the game's Gui: the screen open over the world, if any. The stand-in opens none: it
// plays straight in the world.
package net.minecraft.client.gui;

import net.minecraft.client.gui.screens.Screen;

import org.jspecify.annotations.Nullable;

public final class Gui {
    public @Nullable Screen screen() {
        return null;
    }
}
