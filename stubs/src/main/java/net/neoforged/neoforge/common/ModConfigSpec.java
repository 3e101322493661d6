// Stand-in for NeoForge's ModConfigSpec: options with comments, defaults and ranges. A value reads
// its default until a config file was loaded; a loaded value outside its range falls back to the
// default.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.DoubleSupplier;
import java.util.function.Function;
import java.util.function.IntSupplier;

import org.jspecify.annotations.Nullable;

public final class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = List.copyOf(values);
    }

    public List<ConfigValue<?>> values() {
        return values;
    }

    public static final class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment = "";

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(path, comment, defaultValue, min, max));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path, comment, defaultValue, min, max));
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path, comment, defaultValue));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = "";
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }
    }

    /** One option: its key, comment, default, range if any and, once loaded, its value. */
    public abstract static class ConfigValue<T extends Comparable<T>> {
        private final String path;
        private final String comment;
        private final T defaultValue;
        private final Function<String, T> parser;
        private final @Nullable T min;
        private final @Nullable T max;
        private T value;

        ConfigValue(String path, String comment, T defaultValue, Function<String, T> parser,
                    @Nullable T min, @Nullable T max) {
            this.path = path;
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.parser = parser;
            this.min = min;
            this.max = max;
            this.value = defaultValue;
        }

        public String getPath() {
            return path;
        }

        public String comment() {
            return comment;
        }

        /**
         * Before load runs, this returns the default here, unlike NeoForge, which throws when the
         * config has not been loaded yet.
         */
        public T get() {
            return value;
        }

        /** Takes the value written in the file: the default when there is none, or it is unreadable or out of range. */
        public void load(@Nullable String text) {
            try {
                T parsed = text == null ? defaultValue : parser.apply(text);
                value = min == null || parsed.compareTo(min) >= 0 && parsed.compareTo(max) <= 0 ? parsed : defaultValue;
            } catch (RuntimeException e) {
                value = defaultValue;
            }
        }

        /** The allowed values, for the file's comment; empty without a range. */
        public String range() {
            return min == null ? "" : "Range: " + min + " ~ " + max;
        }
    }

    public static final class DoubleValue extends ConfigValue<Double> implements DoubleSupplier {
        DoubleValue(String path, String comment, double defaultValue, double min, double max) {
            super(path, comment, defaultValue, Double::parseDouble, min, max);
        }

        @Override
        public double getAsDouble() {
            return get();
        }
    }

    public static final class IntValue extends ConfigValue<Integer> implements IntSupplier {
        IntValue(String path, String comment, int defaultValue, int min, int max) {
            super(path, comment, defaultValue, Integer::parseInt, min, max);
        }

        @Override
        public int getAsInt() {
            return get();
        }
    }

    public static final class BooleanValue extends ConfigValue<Boolean> implements BooleanSupplier {
        BooleanValue(String path, String comment, boolean defaultValue) {
            super(path, comment, defaultValue, text -> {
                if (!text.equals("true") && !text.equals("false")) {
                    throw new IllegalArgumentException(text);
                }
                return Boolean.parseBoolean(text);
            }, null, null);
        }

        @Override
        public boolean getAsBoolean() {
            return get();
        }
    }
}
