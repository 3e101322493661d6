// Stand-in for the game's CompoundTag: named values (numbers, strings, lists, compounds), written and
// read as SNBT text such as {Size:3,CustomName:"Bob"}.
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
        if (value instanceof Float f) {
            return f + "f";
        }
        if (value instanceof Long l) {
            return l + "L";
        }
        if (value instanceof Boolean b) {
            return b ? "1b" : "0b";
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
                    String key = word(true);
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
            if (peek('"') || peek('\'')) {
                return word(false);
            }
            return number(word(false));
        }

        /** A quoted string, or an unquoted word; an unquoted key stops at the colon. */
        String word(boolean key) {
            skip();
            if (pos < s.length() && (s.charAt(pos) == '"' || s.charAt(pos) == '\'')) {
                char quote = s.charAt(pos++);
                StringBuilder sb = new StringBuilder();
                while (pos < s.length() && s.charAt(pos) != quote) {
                    char c = s.charAt(pos++);
                    sb.append(c == '\\' && pos < s.length() ? s.charAt(pos++) : c);
                }
                expect(quote);
                return sb.toString();
            }
            int start = pos;
            while (pos < s.length() && String.valueOf(s.charAt(pos)).matches(key ? "[A-Za-z0-9_.+-]" : "[A-Za-z0-9_.+:-]")) {
                pos++;
            }
            if (start == pos) {
                throw new IllegalArgumentException("Expected a value at " + pos + " in " + s);
            }
            return s.substring(start, pos);
        }

        static Object number(String word) {
            try {
                char last = Character.toLowerCase(word.charAt(word.length() - 1));
                String digits = word.substring(0, word.length() - 1);
                return switch (last) {
                    case 'd' -> Double.parseDouble(digits);
                    case 'f' -> Float.parseFloat(digits);
                    case 'l' -> Long.parseLong(digits);
                    case 'b', 's' -> Integer.parseInt(digits);
                    default -> word.contains(".") ? (Object) Double.parseDouble(word) : (Object) Integer.parseInt(word);
                };
            } catch (NumberFormatException e) {
                return word.equals("true") ? (Object) 1 : word.equals("false") ? (Object) 0 : word;
            }
        }
    }
}
