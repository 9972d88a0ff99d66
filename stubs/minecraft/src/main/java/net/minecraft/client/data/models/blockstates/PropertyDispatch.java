// Stand-in for Minecraft's net.minecraft.client.data.models.blockstates.PropertyDispatch: written for this project from what mcgun calls.
package net.minecraft.client.data.models.blockstates;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.data.models.MultiVariant;
import net.minecraft.client.renderer.block.dispatch.VariantMutator;
import net.minecraft.world.level.block.state.properties.Property;

/** Maps combinations of property values (one per property, in order) to variants or to changes of variants. */
public final class PropertyDispatch<V> {
    private final List<Property<?>> properties;
    /** Keyed "name=value,name=value", as block state files name states. */
    final Map<String, V> entries = new LinkedHashMap<>();

    private PropertyDispatch(Property<?>... properties) {
        this.properties = List.of(properties);
    }

    public static PropertyDispatch<MultiVariant> initial(Property<?>... properties) {
        return new PropertyDispatch<>(properties);
    }

    public static PropertyDispatch<VariantMutator> modify(Property<?>... properties) {
        return new PropertyDispatch<>(properties);
    }

    public PropertyDispatch<V> select(Comparable<?> a, V value) {
        return put(value, a);
    }

    public PropertyDispatch<V> select(Comparable<?> a, Comparable<?> b, V value) {
        return put(value, a, b);
    }

    public PropertyDispatch<V> select(Comparable<?> a, Comparable<?> b, Comparable<?> c, V value) {
        return put(value, a, b, c);
    }

    public PropertyDispatch<V> select(Comparable<?> a, Comparable<?> b, Comparable<?> c, Comparable<?> d, V value) {
        return put(value, a, b, c, d);
    }

    private PropertyDispatch<V> put(V value, Comparable<?>... values) {
        if (values.length != properties.size()) throw new IllegalArgumentException("Need a value for each of " + properties);
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            key.append(i == 0 ? "" : ",").append(properties.get(i).getName()).append('=').append(name(properties.get(i), values[i]));
        }
        // Selecting the same combination of values twice keeps the later value here, while
        // Minecraft's PropertyDispatch throws an IllegalStateException for a combination that is
        // already defined.
        entries.put(key.toString(), value);
        return this;
    }

    private static <T extends Comparable<T>> String name(Property<T> property, Comparable<?> value) {
        return property.getName(property.getValueClass().cast(value));
    }
}
