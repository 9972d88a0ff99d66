/*
 * Declares the mod's item data component types and the value records they carry, registering each
 * one through the single DATA_COMPONENT_TYPES registry. Each type is built from a fresh builder
 * and gets both a persistent codec for saving and a stream codec for syncing to clients, with the
 * two encoding the same fields in the same order. init exists only to trigger class
 * initialization, so that the static register calls run.
 */
package de.elneren.mcgun.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import de.elneren.mcgun.registry.ModRegistry;
import de.elneren.mcgun.registry.RegistryEntry;

import io.netty.buffer.ByteBuf;

import java.util.List;
import java.util.UUID;
import java.util.function.UnaryOperator;

import net.minecraft.core.GlobalPos;
import net.minecraft.core.UUIDUtil;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public class ModDataComponents {
    
    /**
     * This must be declared before the entries below, because their static initializers call
     * register, which uses this field.
     */
    public static final ModRegistry<DataComponentType<?>> DATA_COMPONENT_TYPES = ModRegistry.create(Registries.DATA_COMPONENT_TYPE);
    
    /**
     * ENTITY and ITEM_ID carry the same value type and the same codecs; only the registered name
     * tells them apart.
     */
    public static final RegistryEntry<DataComponentType<?>, DataComponentType<UUID>> ENTITY = register("entity",
            builder -> builder
                    .persistent(UUIDUtil.CODEC)
                    .networkSynchronized(UUIDUtil.STREAM_CODEC));
    
    public static final RegistryEntry<DataComponentType<?>, DataComponentType<UUID>> ITEM_ID = register("item_id",
            b -> b.persistent(UUIDUtil.CODEC).networkSynchronized(UUIDUtil.STREAM_CODEC));
    
    public static final RegistryEntry<DataComponentType<?>, DataComponentType<ScanResult>> SCAN_RESULT = register("scan_result",
            b -> b.persistent(ScanResult.CODEC).networkSynchronized(ScanResult.STREAM_CODEC));
    
    /**
     * Holds a list of dimension-qualified positions, saved as a list and sent with a list stream
     * codec of GlobalPos.
     */
    public static final RegistryEntry<DataComponentType<?>, DataComponentType<List<GlobalPos>>> WARNER_TARGETS = register("warner_targets",
            b -> b.persistent(GlobalPos.CODEC.listOf())
                    .networkSynchronized(GlobalPos.STREAM_CODEC.apply(ByteBufCodecs.list())));
    
    public static final RegistryEntry<DataComponentType<?>, DataComponentType<AmmoBagContents>> AMMO_BAG_CONTENTS =
            register("ammo_bag_contents", b -> b.persistent(AmmoBagContents.CODEC).networkSynchronized(AmmoBagContents.STREAM_CODEC));

    /**
     * Applies the caller's operator to a new builder and builds the type inside a supplier, so
     * nothing is built until the registry invokes that supplier.
     */
    public static <T> RegistryEntry<DataComponentType<?>, DataComponentType<T>> register(String name, UnaryOperator<DataComponentType.Builder<T>> builderOperator) {
        return DATA_COMPONENT_TYPES.register(name, () -> builderOperator.apply(DataComponentType.builder()).build());
    }

    /**
     * One scan hit: a name, whether it is a player, and a distance. The distance is a plain int
     * with no range check, and the stream form writes it as a VarInt.
     */
    public record ScanEntry(String name, boolean player, int distance) {
        public static final Codec<ScanEntry> CODEC = RecordCodecBuilder.create(i -> i.group(
                Codec.STRING.fieldOf("name").forGetter(ScanEntry::name),
                Codec.BOOL.fieldOf("player").forGetter(ScanEntry::player),
                Codec.INT.fieldOf("distance").forGetter(ScanEntry::distance)
        ).apply(i, ScanEntry::new));

        public static final StreamCodec<ByteBuf, ScanEntry> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.STRING_UTF8, ScanEntry::name,
                ByteBufCodecs.BOOL, ScanEntry::player,
                ByteBufCodecs.VAR_INT, ScanEntry::distance,
                ScanEntry::new
        );
    }

    /**
     * A scan outcome: the self flag plus the list of hits. Both codecs encode these field by field
     * in the same order.
     */
    public record ScanResult(boolean self, List<ScanEntry> entries) {
        public static final Codec<ScanResult> CODEC = RecordCodecBuilder.create(i -> i.group(
                Codec.BOOL.fieldOf("self").forGetter(ScanResult::self),
                ScanEntry.CODEC.listOf().fieldOf("entries").forGetter(ScanResult::entries)
        ).apply(i, ScanResult::new));

        public static final StreamCodec<ByteBuf, ScanResult> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.BOOL, ScanResult::self,
                ScanEntry.STREAM_CODEC.apply(ByteBufCodecs.list()), ScanResult::entries,
                ScanResult::new
        );
    }

    /**
     * The body is empty; calling it forces this class to initialize, which runs every register
     * call above.
     */
    public static void init() {}
    
}
