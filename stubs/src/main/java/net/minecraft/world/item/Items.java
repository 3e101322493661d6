// Stand-in for the game's item list (the items the mod names).
package net.minecraft.world.item;

public final class Items {
    public static final Item AXOLOTL_BUCKET = new Item();

    private Items() {
    }
}
