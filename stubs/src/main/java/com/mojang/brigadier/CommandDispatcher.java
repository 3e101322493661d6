// Stand-in for Brigadier's CommandDispatcher: the command tree; parses a typed line (without its
// slash) down the nodes the source may use, runs the last node's command, and completes the
// argument being typed.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import org.jspecify.annotations.Nullable;

public final class CommandDispatcher<S> {
    private static final SimpleCommandExceptionType UNKNOWN_COMMAND =
        new SimpleCommandExceptionType(() -> "Unknown or incomplete command, see below for error");
    private static final SimpleCommandExceptionType UNKNOWN_ARGUMENT =
        new SimpleCommandExceptionType(() -> "Incorrect argument for command");

    private final CommandNode<S> root = new CommandNode<>("", null, null, null, source -> true);

    /**
     * How far a line was read: the nodes matched (the root first) with where each ended, the
     * arguments read, and the fault that stopped the reading, if any.
     */
    private record Parse<S>(List<CommandNode<S>> nodes, List<Integer> ends, Map<String, Object> arguments,
                            @Nullable CommandSyntaxException error) {
        int end() {
            return ends.get(ends.size() - 1);
        }

        Parse<S> then(CommandNode<S> node, int end, Object value) {
            List<CommandNode<S>> n = new ArrayList<>(nodes);
            n.add(node);
            List<Integer> e = new ArrayList<>(ends);
            e.add(end);
            Map<String, Object> a = new HashMap<>(arguments);
            if (!node.isLiteral()) {
                a.put(node.getName(), value);
            }
            return new Parse<>(n, e, a, null);
        }
    }

    public void register(LiteralArgumentBuilder<S> command) {
        root.addChild(command.build());
    }

    /** Runs a typed line; a line that does not parse, or ends on a node with nothing to run, throws. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Parse<S> parse = parse(root, input, new Parse<>(List.of(root), List.of(0), Map.of(), null), source);
        StringReader at = new StringReader(input);
        at.setCursor(parse.end());
        if (parse.end() < input.length()) {
            if (parse.error() != null) {
                throw parse.error();
            }
            throw (parse.nodes().size() == 1 ? UNKNOWN_COMMAND : UNKNOWN_ARGUMENT).createWithContext(at);
        }
        Command<S> command = parse.nodes().get(parse.nodes().size() - 1).getCommand();
        if (command == null) {
            throw UNKNOWN_COMMAND.createWithContext(at);
        }
        return command.run(new CommandContext<>(source, parse.arguments()));
    }

    /** The completions for the last argument of a typed line, as Tab offers them. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
        Parse<S> parse = parse(root, input, new Parse<>(List.of(root), List.of(0), Map.of(), null), source);
        // The argument being typed follows the last node that ended before the end of the line.
        int last = parse.nodes().size() - 1;
        while (last > 0 && parse.ends().get(last) >= input.length()) {
            last--;
        }
        int start = last == 0 ? 0 : parse.ends().get(last) + 1;
        CommandContext<S> context = new CommandContext<>(source, parse.arguments());
        List<String> texts = new ArrayList<>();
        for (CommandNode<S> child : parse.nodes().get(last).getChildren()) {
            if (!child.canUse(source)) {
                continue;
            }
            SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
            try {
                if (child.isLiteral() && child.getName().startsWith(builder.getRemaining())) {
                    texts.add(child.getName());
                } else if (child.getSuggestions() != null) {
                    texts.addAll(child.getSuggestions().getSuggestions(context, builder).join().getList());
                }
            } catch (CommandSyntaxException ignored) {
                // An argument that cannot suggest anything here offers nothing.
            }
        }
        return CompletableFuture.completedFuture(new Suggestions(texts));
    }

    /**
     * Reads on from a node that ended at parsed.end(): a space, then one of its children. A
     * literal child that matches is the only one tried; otherwise each argument child is tried
     * and the reading that gets furthest wins, a complete one at once.
     */
    private Parse<S> parse(CommandNode<S> node, String input, Parse<S> parsed, S source) {
        int start = node == root ? 0 : parsed.end() + 1;
        if (start >= input.length()) {
            return parsed;
        }
        List<CommandNode<S>> candidates = new ArrayList<>();
        for (CommandNode<S> child : node.getChildren()) {
            if (child.canUse(source) && child.isLiteral() && matches(child, input, start)) {
                candidates = List.of(child);
                break;
            }
            if (child.canUse(source) && !child.isLiteral()) {
                candidates.add(child);
            }
        }
        Parse<S> best = null;
        List<CommandSyntaxException> errors = new ArrayList<>();
        for (CommandNode<S> child : candidates) {
            StringReader reader = new StringReader(input);
            reader.setCursor(start);
            Object value;
            try {
                value = child.parse(reader);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw new SimpleCommandExceptionType(
                        () -> "Expected whitespace to end one argument, but found trailing data").createWithContext(reader);
                }
            } catch (CommandSyntaxException e) {
                errors.add(e);
                continue;
            }
            Parse<S> next = parse(child, input, parsed.then(child, reader.getCursor(), value), source);
            if (next.end() == input.length()) {
                return next;
            }
            if (best == null || next.end() > best.end()) {
                best = next;
            }
        }
        if (best != null) {
            return best;
        }
        return new Parse<>(parsed.nodes(), parsed.ends(), parsed.arguments(), errors.size() == 1 ? errors.get(0) : null);
    }

    private static boolean matches(CommandNode<?> literal, String input, int start) {
        int end = start + literal.getName().length();
        return input.startsWith(literal.getName(), start) && (end == input.length() || input.charAt(end) == ' ');
    }
}
