package de.elneren.mcgun.loot;

/**
 * A group of vanilla chest loot tables a mold can drop from.
 *
 * <p>The table paths have no namespace; the lang keys are
 * {@code jei.mcgun.loot_source.<key>}.
 */
public enum MoldSource {
    /** Trial chamber reward. */
    TRIAL("trial", "chests/trial_chambers/reward"),

    /** Trial chamber ominous reward. */
    TRIAL_OMINOUS("trial_ominous", "chests/trial_chambers/reward_ominous"),

    /** Nether fortress. */
    NETHER_FORTRESS("nether_fortress", "chests/nether_bridge"),

    /** Abandoned mineshaft. */
    MINESHAFT("mineshaft", "chests/abandoned_mineshaft"),

    /** Shipwreck: treasure, supply and map chests. */
    SHIPWRECK("shipwreck", "chests/shipwreck_treasure", "chests/shipwreck_supply", "chests/shipwreck_map"),

    /** Buried treasure. */
    BURIED_TREASURE("buried_treasure", "chests/buried_treasure"),

    /** Bastion: treasure, other, bridge and hoglin stable chests. */
    BASTION("bastion", "chests/bastion_treasure", "chests/bastion_other", "chests/bastion_bridge", "chests/bastion_hoglin_stable"),

    /** End city: the single treasure table. */
    END_CITY("end_city", "chests/end_city_treasure"),

    /** Ruined portal. */
    RUINED_PORTAL("ruined_portal", "chests/ruined_portal"),

    /** Ancient city, including its ice box. */
    ANCIENT_CITY("ancient_city", "chests/ancient_city", "chests/ancient_city_ice_box"),

    /** Desert pyramid. */
    DESERT_PYRAMID("desert_pyramid", "chests/desert_pyramid"),

    /** Pillager outpost. */
    OUTPOST("outpost", "chests/pillager_outpost"),

    /** Stronghold: corridor, crossing and library chests. */
    STRONGHOLD("stronghold", "chests/stronghold_corridor", "chests/stronghold_crossing", "chests/stronghold_library"),

    /** Jungle temple. */
    JUNGLE_TEMPLE("jungle_temple", "chests/jungle_temple");

    private final String key;
    private final String[] tables;

    /**
     * Each constant lists at least one table path. The key is used only to build the lang key.
     */
    MoldSource(String key, String... tables) {
        this.key = key;
        this.tables = tables;
    }

    /** The lang key of this source's JEI note. */
    public String langKey() {
        // For example, END_CITY gives jei.mcgun.loot_source.end_city.
        return "jei.mcgun.loot_source." + key;
    }

    /**
     * The source containing this table id ({@code minecraft:} namespace included), or null if none does.
     */
    public static MoldSource fromTable(String tableId) {
        for (MoldSource source : values()) {
            for (String t : source.tables) {
                // Only the full id matches: minecraft:chests/nether_bridge finds NETHER_FORTRESS,
                // and the bare path finds nothing. No table is listed under two sources, so the
                // first match is the only one.
                if (tableId.equals("minecraft:" + t)) {
                    return source;
                }
            }
        }
        return null;
    }

    /** The paths of this source's vanilla loot tables, without namespace. */
    public String[] tables() {
        // This returns the enum's own array. Callers must not write to it, or the change applies
        // to every later lookup.
        return tables;
    }
}
