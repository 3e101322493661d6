// Stand-in for Brigadier's command tree node: a literal word or a named argument, who may use it,
// what it runs and the nodes that may follow it.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import org.jspecify.annotations.Nullable;

public final class CommandNode<S> {
    private final String name;
    private final @Nullable ArgumentType<?> type;
    private final @Nullable SuggestionProvider<S> suggestions;
    private final @Nullable Command<S> command;
    private final Predicate<S> requirement;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

    /** A literal node when type is null, else an argument node called name. */
    public CommandNode(String name, @Nullable ArgumentType<?> type, @Nullable SuggestionProvider<S> suggestions,
                       @Nullable Command<S> command, Predicate<S> requirement) {
        this.name = name;
        this.type = type;
        this.suggestions = suggestions;
        this.command = command;
        this.requirement = requirement;
    }

    public String getName() {
        return name;
    }

    public boolean isLiteral() {
        return type == null;
    }

    public @Nullable SuggestionProvider<S> getSuggestions() {
        return suggestions;
    }

    public @Nullable Command<S> getCommand() {
        return command;
    }

    public boolean canUse(S source) {
        return requirement.test(source);
    }

    public Collection<CommandNode<S>> getChildren() {
        return children.values();
    }

    public void addChild(CommandNode<S> child) {
        children.put(child.name, child);
    }

    /** Reads this node's part of the line: the argument's value, or the literal word (already matched). */
    public Object parse(StringReader reader) throws CommandSyntaxException {
        if (type != null) {
            return type.parse(reader);
        }
        reader.setCursor(reader.getCursor() + name.length());
        return name;
    }
}
