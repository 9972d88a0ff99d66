// Stand-in for NeoForge's ModConfigSpec, written for this project (not NeoForge's code).
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.function.IntSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A config layout built by {@link Builder}: sections, comments and typed values in definition order.
 * Loading it from a parsed TOML config sets every value: a number out of its range takes the nearest bound,
 * other invalid or missing entries get their default.
 */
public class ModConfigSpec {
    private static final Logger LOGGER = LoggerFactory.getLogger(ModConfigSpec.class);

    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> comments;
    private volatile boolean loaded;

    private ModConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> comments) {
        this.values = List.copyOf(values);
        this.comments = Collections.unmodifiableMap(new LinkedHashMap<>(comments));
    }

    /** Whether {@link #load} has run at least once. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Every value, in definition order. */
    public List<ConfigValue<?>> getValues() {
        return values;
    }

    /** The comment recorded for a section or value path, or null if it has none. */
    public String getComment(List<String> path) {
        return comments.get(path);
    }

    /** Sets every value from the given config (keys nested by section), corrected as the class comment says. */
    public void load(UnmodifiableConfig config) {
        for (ConfigValue<?> value : values) {
            value.load(config);
        }
        loaded = true;
    }

    /** Records sections, comments and values in order; {@link #build()} turns them into a spec. */
    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> comments = new LinkedHashMap<>();
        private final List<String> section = new ArrayList<>();
        private String comment;

        /** Sets the comment for the next section or value; several lines are joined with line breaks. */
        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        /** Opens a section nested in the current one; later values go into it until {@link #pop()}. */
        public Builder push(String name) {
            section.add(name);
            takeComment(List.copyOf(section));
            return this;
        }

        /** Closes the innermost section. */
        public Builder pop() {
            if (section.isEmpty()) {
                throw new IllegalStateException("pop() without a matching push()");
            }
            section.remove(section.size() - 1);
            return this;
        }

        /** A true/false value. */
        public BooleanValue define(String key, boolean defaultValue) {
            return add(new BooleanValue(path(key), defaultValue));
        }

        /** A whole number between min and max (both included); the range is added to its comment. */
        public IntValue defineInRange(String key, int defaultValue, int min, int max) {
            checkRange(key, defaultValue, min, max);
            commentRange(min, max);
            return add(new IntValue(path(key), defaultValue, min, max));
        }

        /** A number between min and max (both included); the range is added to its comment. */
        public DoubleValue defineInRange(String key, double defaultValue, double min, double max) {
            checkRange(key, defaultValue, min, max);
            commentRange(min, max);
            return add(new DoubleValue(path(key), defaultValue, min, max));
        }

        /**
         * A list that may be empty; elements the validator refuses are dropped when loading. The
         * element supplier is what config screens add as a new element; this stand-in has no screens.
         */
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String key, List<? extends T> defaultValue,
                Supplier<T> newElementSupplier, Predicate<Object> elementValidator) {
            List<? extends T> defaults = List.copyOf(defaultValue);
            return add(new ConfigValue<>(path(key), defaults, raw -> raw instanceof List<?> list
                    ? validElements(key, list, elementValidator) : null));
        }

        /** The spec with every value defined so far; all sections must be closed. */
        public ModConfigSpec build() {
            if (!section.isEmpty()) {
                throw new IllegalStateException("Section " + section + " was pushed but not popped");
            }
            ModConfigSpec spec = new ModConfigSpec(values, comments);
            for (ConfigValue<?> value : values) {
                value.spec = spec;
            }
            return spec;
        }

        private List<String> path(String key) {
            List<String> path = new ArrayList<>(section);
            path.add(key);
            for (ConfigValue<?> value : values) {
                if (value.path.equals(path)) {
                    throw new IllegalArgumentException("Config value " + String.join(".", path) + " is defined twice");
                }
            }
            takeComment(path);
            return List.copyOf(path);
        }

        private void takeComment(List<String> path) {
            if (comment != null) {
                comments.put(List.copyOf(path), comment);
                comment = null;
            }
        }

        private void commentRange(Object min, Object max) {
            comment = (comment == null ? "" : comment + "\n") + "Range: " + min + " ~ " + max;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }

        private static <N extends Comparable<N>> void checkRange(String key, N value, N min, N max) {
            if (min.compareTo(max) > 0 || value.compareTo(min) < 0 || value.compareTo(max) > 0) {
                throw new IllegalArgumentException("Default " + value + " of " + key + " is not in range " + min + ".." + max);
            }
        }

        @SuppressWarnings("unchecked")
        private static <T> List<T> validElements(String key, List<?> list, Predicate<Object> validator) {
            List<T> valid = new ArrayList<>();
            for (Object element : list) {
                if (validator.test(element)) {
                    valid.add((T) element);
                } else {
                    LOGGER.warn("Config list {}: dropping invalid element {}", key, element);
                }
            }
            return Collections.unmodifiableList(valid);
        }
    }

    /** One value of a spec: its path, default, and the value read when the spec was loaded. */
    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        /** Turns the raw config entry into a value, or null when it is of the wrong type. */
        private final Function<Object, T> reader;
        private ModConfigSpec spec;
        private volatile T value;

        ConfigValue(List<String> path, T defaultValue, Function<Object, T> reader) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.reader = reader;
        }

        /** The loaded value; throws IllegalStateException before the spec is loaded. */
        @Override
        public T get() {
            if (spec == null || !spec.isLoaded()) {
                throw new IllegalStateException("Cannot get config value before config is loaded");
            }
            return value;
        }

        public List<String> getPath() {
            return path;
        }

        public T getDefault() {
            return defaultValue;
        }

        void load(UnmodifiableConfig config) {
            Object raw = config.get(path);
            T read = raw == null ? null : reader.apply(raw);
            if (raw != null && read == null) {
                LOGGER.warn("Config value {} = {} is invalid, using default {}", String.join(".", path), raw, defaultValue);
            }
            value = read != null ? read : defaultValue;
        }
    }

    /** A number outside min..max is corrected to the nearest bound. */
    private static <N extends Comparable<N>> N clamp(List<String> path, N value, N min, N max) {
        N corrected = value.compareTo(min) < 0 ? min : value.compareTo(max) > 0 ? max : value;
        if (!corrected.equals(value)) {
            LOGGER.warn("Config value {} = {} is out of range, using {}", String.join(".", path), value, corrected);
        }
        return corrected;
    }

    /** A whole-number value; only integers are accepted. */
    public static class IntValue extends ConfigValue<Integer> implements IntSupplier {
        IntValue(List<String> path, int defaultValue, int min, int max) {
            super(path, defaultValue, raw -> raw instanceof Integer || raw instanceof Long
                    ? clamp(path, ((Number) raw).longValue(), (long) min, (long) max).intValue() : null);
        }

        @Override
        public int getAsInt() {
            return get();
        }
    }

    /** A number value; integers are accepted as numbers too. */
    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double defaultValue, double min, double max) {
            super(path, defaultValue, raw -> raw instanceof Number n ? clamp(path, n.doubleValue(), min, max) : null);
        }
    }

    /** A true/false value. */
    public static class BooleanValue extends ConfigValue<Boolean> implements BooleanSupplier {
        BooleanValue(List<String> path, boolean defaultValue) {
            super(path, defaultValue, raw -> raw instanceof Boolean b ? b : null);
        }

        @Override
        public boolean getAsBoolean() {
            return get();
        }
    }
}
