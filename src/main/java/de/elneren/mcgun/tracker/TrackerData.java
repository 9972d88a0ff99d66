/*
 * Maps each phone's tracker id to an Entry holding its target's UUID and last known dimension and
 * coordinates, saved as one instance in the overworld's storage so every dimension sees the same
 * map. Since several ids can share a target, the target-based methods scan all entries. put always
 * marks the data dirty; remove, removeByTarget and updatePos do so only when something changed.
 */
package de.elneren.mcgun.tracker;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.core.UUIDUtil;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * Persistente Map: Tracker-Id des Handys -> letzte bekannte Position des Ziels.
 * Mehrere Handys koennen dieselbe targetUuid tragen.
 */
public class TrackerData extends SavedData {

    public record Entry(UUID target, ResourceKey<Level> dimension, double x, double y, double z) {
        /**
         * Saved under the keys target, dim, x, y and z.
         */
        public static final Codec<Entry> CODEC = RecordCodecBuilder.create(i -> i.group(
                UUIDUtil.CODEC.fieldOf("target").forGetter(Entry::target),
                Level.RESOURCE_KEY_CODEC.fieldOf("dim").forGetter(Entry::dimension),
                Codec.DOUBLE.fieldOf("x").forGetter(Entry::x),
                Codec.DOUBLE.fieldOf("y").forGetter(Entry::y),
                Codec.DOUBLE.fieldOf("z").forGetter(Entry::z)
        ).apply(i, Entry::new));

        public Vec3 pos() { return new Vec3(x, y, z); }
    }

    /**
     * Map keys are written as UUID strings; decoding copies into a mutable HashMap so put and
     * remove keep working.
     */
    public static final Codec<TrackerData> CODEC =
            Codec.unboundedMap(UUIDUtil.STRING_CODEC, Entry.CODEC)
                    .xmap(m -> new TrackerData(new HashMap<>(m)), d -> d.entries);

    public static final SavedDataType<TrackerData> TYPE = new SavedDataType<>(
            Identifier.fromNamespaceAndPath("mcgun", "trackers_v2"),
            TrackerData::new,
            CODEC,
            DataFixTypes.LEVEL);

    private final Map<UUID, Entry> entries;

    public TrackerData() {
        this(new HashMap<>());
    }

    private TrackerData(Map<UUID, Entry> e) {
        this.entries = e;
    }

    public static TrackerData get(MinecraftServer server) {
        return server.overworld().getDataStorage().computeIfAbsent(TYPE);
    }

    @Nullable
    public Entry get(UUID itemId) {
        // Returns null for an id that was never put or has been removed.
        return entries.get(itemId);
    }

    public boolean hasTarget(UUID target) {
        return entries.values().stream().anyMatch(e -> e.target().equals(target));
    }

    /** Alle Ziel-UUIDs, die ueber irgendein Handy verfolgt werden (fuer den periodischen Positions-Sync). */
    public Set<UUID> targets() {
        // Collects into a new set, so a target followed by several phones appears once and the
        // result is detached from the map.
        return entries.values().stream().map(Entry::target).collect(Collectors.toSet());
    }

    public void put(UUID itemId, Entry e) {
        entries.put(itemId, e);
        setDirty();
    }

    public void remove(UUID itemId) {
        if (entries.remove(itemId) != null) setDirty();
    }

    /** Entfernt alle Handy-Eintraege, die dieses Ziel verfolgen. */
    public int removeByTarget(UUID target) {
        int before = entries.size();
        entries.values().removeIf(e -> e.target().equals(target));
        // Counted from the size difference: 5 entries of which 2 follow the target leave 3, so 2
        // is returned.
        int removed = before - entries.size();
        if (removed > 0) setDirty();
        return removed;
    }

    /** Aktualisiert die Position aller Handy-Eintraege zu diesem Ziel. */
    public void updatePos(UUID target, ResourceKey<Level> dim, Vec3 p) {
        boolean changed = false;
        for (var me : entries.entrySet()) {
            var old = me.getValue();
            if (!old.target().equals(target)) continue;
            // Dimension and coordinates are both replaced, so a target that changed dimension is
            // moved as well.
            var neu = new Entry(target, dim, p.x, p.y, p.z);
            // Record equality compares every component, so a target that did not move leaves the
            // entry untouched and triggers no save; setValue changes no map structure, so the loop
            // may continue.
            if (!neu.equals(old)) { me.setValue(neu); changed = true; }
        }
        if (changed) setDirty();
    }
}
