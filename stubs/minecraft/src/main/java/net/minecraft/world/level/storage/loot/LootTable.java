// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.LootTable: written for this project from what mcgun calls.
package net.minecraft.world.level.storage.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.LoaderHooks;
import net.minecraft.world.item.ItemStack;

/** Pools of loot; rolling gives stacks, which the loader's loot hooks may change. */
public class LootTable {
    public static final LootTable EMPTY = new LootTable("minecraft:empty", List.of());
    public static final Codec<LootTable> DIRECT_CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.STRING.optionalFieldOf("type", "minecraft:generic").forGetter(LootTable::type),
            LootPool.CODEC.listOf().optionalFieldOf("pools", List.of()).forGetter(LootTable::pools)
    ).apply(i, LootTable::new));

    private final String type;
    private final List<LootPool> pools;

    public LootTable(String type, List<LootPool> pools) {
        this.type = type;
        this.pools = List.copyOf(pools);
    }

    public String type() {
        return type;
    }

    public List<LootPool> pools() {
        return pools;
    }

    /** Rolls the pools, then lets the loader's hooks (global loot modifiers, loot events) change the result. */
    public ObjectArrayList<ItemStack> getRandomItems(LootParams params, ResourceKey<LootTable> key) {
        return getRandomItems(new LootContext(params, params.getLevel().getRandom(), key.identifier()));
    }

    public ObjectArrayList<ItemStack> getRandomItems(LootContext context) {
        ObjectArrayList<ItemStack> out = new ObjectArrayList<>();
        for (LootPool pool : pools) pool.addRandomItems(out::add, context);
        LoaderHooks.get().modifyLoot(this, context, out);
        return out;
    }
}
