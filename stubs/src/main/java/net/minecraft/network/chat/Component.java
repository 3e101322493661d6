// Stand-in for the game's chat Component: text made of styled parts.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;

public interface Component extends Message {
    @Override
    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }
}
