// Stand-in for the game's SubmitNodeCollector: takes a frame's submissions; those made through
// order(n) are drawn after those of lower orders.
package net.minecraft.client.renderer;

public interface SubmitNodeCollector extends OrderedSubmitNodeCollector {
    OrderedSubmitNodeCollector order(int order);
}
