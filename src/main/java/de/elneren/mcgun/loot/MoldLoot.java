package de.elneren.mcgun.loot;

import de.elneren.mcgun.Config;
import de.elneren.mcgun.item.ModItems;
import de.elneren.mcgun.registry.ItemEntry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.jspecify.annotations.Nullable;

/**
 * Which bullet mold drops from which chest loot table, and at what chance.
 *
 * <p>The chances live in {@link Config#MOLD_LOOT} as {@code <table>=<percent>} lines per mold;
 * {@link #ENTRIES} supplies their defaults.
 */
public final class MoldLoot {

    /**
     * A mold with its default chance and the {@link MoldSource} whose tables it drops from.
     */
    public record Entry(ItemEntry<Item> mold, float percent, MoldSource source) {

        /**
         * Default config lines for this mold: one {@code minecraft:<table>=<percent>} per table of
         * its source, with a trailing {@code .0} dropped from the percent.
         */
        public List<String> defaultConfig() {
            List<String> list = new ArrayList<>();
            // Float.toString turns 10f into "10.0", so the line becomes
            // minecraft:chests/nether_bridge=10, while 22.5f stays "22.5".
            String pct = Float.toString(percent).replaceAll("\\.0$", "");
            for (String table : source.tables()) {
                list.add("minecraft:" + table + "=" + pct);
            }
            return list;
        }
    }

    /** One mold's chance in one loot table, parsed from a config line. */
    public record Drop(Item mold, Identifier table, double percent) { }

    /** The default source and chance of every mold. */
    public static final List<Entry> ENTRIES = List.of(
            new Entry(ModItems.MOLD_9MM,          22.5f,  MoldSource.TRIAL),
            new Entry(ModItems.MOLD_45_ACP,       10f,    MoldSource.NETHER_FORTRESS),
            new Entry(ModItems.MOLD_57,           15f,    MoldSource.MINESHAFT),
            new Entry(ModItems.MOLD_50_AE,        16.7f,  MoldSource.SHIPWRECK),
            new Entry(ModItems.MOLD_46,           50f,    MoldSource.BURIED_TREASURE),
            new Entry(ModItems.MOLD_545,          8.3f,   MoldSource.BASTION),
            new Entry(ModItems.MOLD_556,          6.7f,   MoldSource.END_CITY),
            new Entry(ModItems.MOLD_68,           10f,    MoldSource.RUINED_PORTAL),
            new Entry(ModItems.MOLD_762,          5f,     MoldSource.ANCIENT_CITY),
            new Entry(ModItems.MOLD_762x51,       5f,     MoldSource.TRIAL_OMINOUS),
            new Entry(ModItems.MOLD_338_LAPUA,    1.2f,   MoldSource.ANCIENT_CITY),
            new Entry(ModItems.MOLD_50_BMG,       1f,      MoldSource.END_CITY),
            new Entry(ModItems.MOLD_12_GAUGE,     16.7f,  MoldSource.SHIPWRECK),
            new Entry(ModItems.MOLD_LASER_CHARGE, 7.5f,   MoldSource.TRIAL_OMINOUS),
            new Entry(ModItems.MOLD_GRENADE_20MM,  14.3f, MoldSource.DESERT_PYRAMID),
            new Entry(ModItems.MOLD_SMAW_ROCKET,   25f,   MoldSource.OUTPOST),
            new Entry(ModItems.MOLD_AT4_ROCKET,    20f,   MoldSource.STRONGHOLD),
            new Entry(ModItems.MOLD_JAVELIN_ROCKET, 33.3f, MoldSource.JUNGLE_TEMPLE)
    );

    /** Drop table per chest table, built from the config; rebuilt when the chance lines change. */
    private static volatile @Nullable Map<Identifier, List<Drop>> byTable;

    /** The chance lines {@link #byTable} was built from, to detect a config edit and rebuild. */
    private static volatile @Nullable List<List<? extends String>> builtFrom;

    private MoldLoot() {
    }

    /**
     * Rolls every mold drop of {@code table} into {@code output}.
     */
    public static void roll(Identifier table, RandomSource random, Consumer<ItemStack> output) {
        for (Drop drop : dropsFor(table)) {
            // nextDouble is in [0, 1), so a chance of 0 never drops and 100 always does; 22.5
            // drops on about 22.5% of rolls. Each mold rolls on its own, so one chest can yield
            // several.
            if (random.nextDouble() * 100.0D < drop.percent()) {
                output.accept(new ItemStack(drop.mold()));
            }
        }
    }

    /** Every mold drop configured for this chest table (empty if none). */
    public static List<Drop> dropsFor(Identifier table) {
        return byTable().getOrDefault(table, List.of());
    }

    /** Every configured drop of a mold, one per table. */
    public static List<Drop> dropsOf(Item mold) {
        List<Drop> out = new ArrayList<>();
        for (List<Drop> drops : byTable().values()) {
            for (Drop d : drops) {
                // Molds are compared by identity, matching the Item instance each drop was parsed
                // with.
                if (d.mold() == mold) {
                    out.add(d);
                }
            }
        }
        return out;
    }

    /**
     * The chance lines of every mold, from the loaded config or, before it is loaded, the defaults.
     */
    private static List<List<? extends String>> currentConfig() {
        List<List<? extends String>> lines = new ArrayList<>();
        for (ModConfigSpec.ConfigValue<List<? extends String>> value : Config.MOLD_LOOT.values()) {
            // Before the config is loaded the defaults are used, so lookups work from startup.
            lines.add(Config.SPEC.isLoaded() ? value.get() : value.getDefault());
        }
        return lines;
    }

    private static Map<Identifier, List<Drop>> byTable() {
        List<List<? extends String>> config = currentConfig();
        Map<Identifier, List<Drop>> map = byTable;
        // The map is rebuilt whenever the current lines differ from those it was last built from,
        // so a config edit takes effect on the next lookup. Callers racing here may each rebuild,
        // and each gets a full map.
        if (map == null || !config.equals(builtFrom)) {
            map = new LinkedHashMap<>();
            int i = 0;
            for (ItemEntry<Item> entry : Config.MOLD_LOOT.keySet()) {
                Item mold = entry.get();
                // This pairs the i-th mold with the i-th line list. currentConfig walks values()
                // of the same map, so both views must share its iteration order.
                List<? extends String> lines = config.get(i++);
                for (String line : lines) {
                    Drop drop = parse(mold, line);
                    // Lines that fail to parse are skipped without notice.
                    if (drop != null) {
                        map.computeIfAbsent(drop.table(), k -> new ArrayList<>()).add(drop);
                    }
                }
            }
            byTable = map;
            builtFrom = config;
        }
        return map;
    }

    /**
     * Parses {@code <table>=<pct>} for {@code mold}; the percent is the text after the <em>last</em>
     * {@code =}. Null for a missing {@code =}, an empty or bad table id, or a malformed or
     * out-of-range chance.
     */
    public static @Nullable Drop parse(@Nullable Item mold, String line) {
        int eq = line.lastIndexOf('=');
        // A value of -1 means no '=' and 0 means an empty table id. Since the last '=' is taken,
        // any earlier '=' stays in the table part.
        if (eq <= 0) {
            return null;
        }
        Identifier table = Identifier.tryParse(line.substring(0, eq).trim());
        if (table == null) {
            return null;
        }
        try {
            double pct = Double.parseDouble(line.substring(eq + 1).trim());
            // Both bounds are inclusive, so 0 and 100 are accepted.
            return (pct < 0.0D || pct > 100.0D) ? null : new Drop(mold, table, pct);
        } catch (NumberFormatException ex) {
            return null;
        }
    }

}
