// Stand-in for the game's Screen: a menu shown over the world.
package net.minecraft.client.gui.screens;

public class Screen {
}
