package de.elneren.mcgun.registry;

import java.util.Map;

import net.minecraft.resources.Identifier;

/**
 * Old registry paths whose entries were renamed.
 */
public final class RenamedIds {

    /** Renamed blocks: old path -> new path. */
    public static final Map<String, String> BLOCKS = Map.of(
            "steel_door", "reinforced_door",
            "reinforced_iron_bars", "reinforced_bars"
    );

    /** Renamed block entities: old path -> new path. */
    public static final Map<String, String> BLOCK_ENTITIES = Map.of(
            "steel_door_be", "reinforced_door_be"
    );

    private RenamedIds() {
    }

    /**
     * Adds the "mcgun" namespace to a path from the maps above, giving the full old or new
     * identifier.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("mcgun", path);
    }
}
