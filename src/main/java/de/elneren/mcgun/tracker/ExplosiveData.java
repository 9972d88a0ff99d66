/*
 * Keeps a saved set of explosive block positions for one level, loaded or created through get and
 * written as a plain list by CODEC. add and remove mark the data dirty only when the set really
 * changes. anyWithin walks every entry, drops those in loaded chunks whose block is no longer an
 * ExplosiveBlock, and reports whether any kept entry lies within range.
 */
package de.elneren.mcgun.tracker;

import com.mojang.serialization.Codec;

import de.elneren.mcgun.block.custom.ExplosiveBlock;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

/**
 * Persistente Liste der Positionen von Ex-Bloecken.
 *
 * <p>Beim Abfragen werden Eintraege in geladenen Chunks, an denen kein {@link ExplosiveBlock} mehr steht
 * (z.B. per {@code /setblock} ersetzt), zusaetzlich aussortiert.
 */
public class ExplosiveData extends SavedData {

    /**
     * Decoding copies the list into a mutable HashSet, so duplicate saved positions collapse and
     * later add and remove work.
     */
    public static final Codec<ExplosiveData> CODEC =
            BlockPos.CODEC.listOf()
                    .xmap(l -> new ExplosiveData(new HashSet<>(l)), d -> List.copyOf(d.positions));

    public static final SavedDataType<ExplosiveData> TYPE = new SavedDataType<>(
            Identifier.fromNamespaceAndPath("mcgun", "explosives"),
            ExplosiveData::new,
            CODEC,
            DataFixTypes.LEVEL);

    private final Set<BlockPos> positions;

    public ExplosiveData() {
        this(new HashSet<>());
    }

    private ExplosiveData(Set<BlockPos> p) {
        this.positions = p;
    }

    public static ExplosiveData get(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(TYPE);
    }

    public void add(BlockPos pos) {
        // Stores an immutable copy, since a mutable position changed after insertion would break
        // the set's hashing.
        if (positions.add(pos.immutable())) setDirty();
    }

    public void remove(BlockPos pos) {
        if (positions.remove(pos)) setDirty();
    }

    /** Gibt es ein gelistetes Ex mit {@code distSqr(center) <= range * range}? Raeumt dabei stale Eintraege in geladenen Chunks auf. */
    public boolean anyWithin(ServerLevel level, BlockPos center, int range) {
        // Squared in long so a large range cannot overflow int; range 5 gives 25, so a point at
        // offset (3,4,0) still counts.
        long r2 = (long) range * range;
        boolean found = false;
        boolean changed = false;
        Iterator<BlockPos> it = positions.iterator();
        while (it.hasNext()) {
            BlockPos p = it.next();
            // Entries in unloaded chunks are not checked, so they stay in the set and can still
            // count as found.
            if (level.hasChunkAt(p) && !(level.getBlockState(p).getBlock() instanceof ExplosiveBlock)) {
                it.remove();
                changed = true;
            } else if (p.distSqr(center) <= r2) {
                found = true;
            }
        }
        if (changed) setDirty();
        return found;
    }
}
