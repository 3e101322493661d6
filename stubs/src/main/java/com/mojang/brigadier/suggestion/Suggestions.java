// Stand-in for Brigadier's Suggestions: the completions offered for the argument being typed, in
// alphabetical order.
package com.mojang.brigadier.suggestion;

import java.util.List;

public final class Suggestions {
    private final List<String> texts;

    public Suggestions(List<String> texts) {
        this.texts = texts.stream().distinct().sorted().toList();
    }

    public List<String> getList() {
        return texts;
    }
}
