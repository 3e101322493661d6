// Stand-in for Brigadier's CommandSyntaxException: a command that cannot be parsed or run, with
// the typed line and where in it the fault is when known.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

import org.jspecify.annotations.Nullable;

public class CommandSyntaxException extends Exception {
    private final Message message;
    private final @Nullable String input;
    private final int cursor;

    public CommandSyntaxException(Message message, @Nullable String input, int cursor) {
        super(message.getString(), null, false, false);
        this.message = message;
        this.input = input;
        this.cursor = cursor;
    }

    public Message getRawMessage() {
        return message;
    }

    public @Nullable String getInput() {
        return input;
    }

    public int getCursor() {
        return cursor;
    }
}
