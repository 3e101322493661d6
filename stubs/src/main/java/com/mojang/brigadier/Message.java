// Stand-in for Brigadier's Message: text a command error or tooltip shows.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
