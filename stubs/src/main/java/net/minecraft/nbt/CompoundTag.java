// Stand-in for the game's CompoundTag: named values (ints, doubles, strings, lists, compounds), written
// and read as SNBT text such as {Size:3,CustomName:"Bob"}.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public final class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public int getIntOr(String key, int fallback) {
        return values.get(key) instanceof Number n ? n.intValue() : fallback;
    }

    public double getDoubleOr(String key, double fallback) {
        return values.get(key) instanceof Number n ? n.doubleValue() : fallback;
    }

    public Optional<String> getString(String key) {
        return values.get(key) instanceof String s ? Optional.of(s) : Optional.empty();
    }

    public Optional<CompoundTag> getCompound(String key) {
        return values.get(key) instanceof CompoundTag t ? Optional.of(t) : Optional.empty();
    }

    public List<?> getListOrEmpty(String key) {
        return values.get(key) instanceof List<?> l ? l : List.of();
    }

    public Set<String> keySet() {
        return values.keySet();
    }

    public CompoundTag copy() {
        // The copy is made by writing this tag as text and parsing it again, so only ints,
        // doubles, strings, lists and compounds come back. A Float, for example, returns as a
        // Double, whereas the game's copy keeps each tag's type.
        return parse(toString());
    }

    @Override
    public String toString() {
        return write(this);
    }

    private static String write(Object value) {
        if (value instanceof CompoundTag tag) {
            StringBuilder sb = new StringBuilder("{");
            for (Map.Entry<String, Object> e : tag.values.entrySet()) {
                if (sb.length() > 1) {
                    sb.append(',');
                }
                sb.append(quoteIfNeeded(e.getKey())).append(':').append(write(e.getValue()));
            }
            return sb.append('}').toString();
        }
        if (value instanceof List<?> list) {
            List<String> parts = new ArrayList<>();
            list.forEach(v -> parts.add(write(v)));
            return "[" + String.join(",", parts) + "]";
        }
        if (value instanceof String s) {
            return quote(s);
        }
        if (value instanceof Double d) {
            return d + "d";
        }
        return String.valueOf(value);
    }

    private static String quoteIfNeeded(String key) {
        return key.matches("[A-Za-z0-9_.+-]+") ? key : quote(key);
    }

    private static String quote(String s) {
        return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    /** Parses SNBT text; a syntax error throws IllegalArgumentException. */
    public static CompoundTag parse(String text) {
        // The game's SNBT reader throws CommandSyntaxException instead. It also accepts
        // single-quoted strings, unquoted words as strings, booleans, and numbers with b, s, L or
        // f suffixes, all of which fail here.
        Parser parser = new Parser(text);
        Object value = parser.value();
        parser.skip();
        if (!(value instanceof CompoundTag tag) || parser.pos != text.length()) {
            throw new IllegalArgumentException("Invalid NBT: " + text);
        }
        return tag;
    }

    private static final class Parser {
        private final String s;
        private int pos;

        Parser(String s) {
            this.s = s;
        }

        void skip() {
            while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) {
                pos++;
            }
        }

        void expect(char c) {
            skip();
            if (pos >= s.length() || s.charAt(pos) != c) {
                throw new IllegalArgumentException("Expected '" + c + "' at " + pos + " in " + s);
            }
            pos++;
        }

        boolean peek(char c) {
            skip();
            return pos < s.length() && s.charAt(pos) == c;
        }

        Object value() {
            skip();
            if (peek('{')) {
                pos++;
                CompoundTag tag = new CompoundTag();
                while (!peek('}')) {
                    String key = word();
                    expect(':');
                    tag.put(key, value());
                    if (!peek(',')) {
                        break;
                    }
                    pos++;
                }
                expect('}');
                return tag;
            }
            if (peek('[')) {
                pos++;
                List<Object> list = new ArrayList<>();
                while (!peek(']')) {
                    list.add(value());
                    if (!peek(',')) {
                        break;
                    }
                    pos++;
                }
                expect(']');
                return list;
            }
            if (peek('"')) {
                return word();
            }
            return number(word());
        }

        /** A double-quoted string, or an unquoted word (a key or a number). */
        String word() {
            skip();
            if (peek('"')) {
                pos++;
                StringBuilder sb = new StringBuilder();
                while (pos < s.length() && s.charAt(pos) != '"') {
                    char c = s.charAt(pos++);
                    sb.append(c == '\\' && pos < s.length() ? s.charAt(pos++) : c);
                }
                expect('"');
                return sb.toString();
            }
            int start = pos;
            while (pos < s.length() && String.valueOf(s.charAt(pos)).matches("[A-Za-z0-9_.+-]")) {
                pos++;
            }
            if (start == pos) {
                throw new IllegalArgumentException("Expected a value at " + pos + " in " + s);
            }
            return s.substring(start, pos);
        }

        /** An int, or a double when it has a point or ends in d. */
        Object number(String word) {
            try {
                return word.contains(".") || word.endsWith("d") ? (Object) Double.parseDouble(word) : (Object) Integer.parseInt(word);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("Expected a number, not " + word + ", in " + s);
            }
        }
    }
}
