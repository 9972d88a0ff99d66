package de.elneren.mcgun.registry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;

/**
 * Central list of all registration sets, so they can be registered together without knowing about
 * every individual set.
 */
public final class ModRegistries {

    /**
     * Filled only through ModRegistry.create, so it holds registries in the order their owning
     * classes were initialised; entries are never removed.
     */
    private static final List<ModRegistry<?>> ALL = new ArrayList<>();

    private ModRegistries() {
    }

    static void add(ModRegistry<?> registry) {
        ALL.add(registry);
    }

    /** Registration order: vanilla-registry dependencies first, then everything else. Unknown
     *  registries (e.g. sound events) sort after all of these. */
    private static final List<ResourceKey<? extends Registry<?>>> ORDER = List.of(
            Registries.DATA_COMPONENT_TYPE,
            Registries.BLOCK,
            Registries.ITEM,
            Registries.BLOCK_ENTITY_TYPE,
            Registries.MENU,
            Registries.RECIPE_TYPE,
            Registries.RECIPE_SERIALIZER,
            Registries.CREATIVE_MODE_TAB
    );

    public static List<ModRegistry<?>> all() {
        return Collections.unmodifiableList(ALL);
    }

    /** {@link #all()} sorted so that dependencies register before their dependents. The sort is
     *  stable, so registries that share a position keep their creation order. */
    public static List<ModRegistry<?>> inRegistrationOrder() {
        // Copy, so sorting never reorders ALL and later calls still start from creation order.
        List<ModRegistry<?>> sorted = new ArrayList<>(ALL);
        // Sort key is the position in ORDER; keys not listed get ORDER.size(), so with the 8
        // listed keys a sound-event registry gets 8 and sorts after all of them.
        sorted.sort(Comparator.comparingInt(r -> {
            int i = ORDER.indexOf(r.registryKey());
            return i < 0 ? ORDER.size() : i;
        }));
        return sorted;
    }
}
