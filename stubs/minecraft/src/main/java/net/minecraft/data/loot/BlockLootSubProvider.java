// Stand-in for Minecraft's net.minecraft.data.loot.BlockLootSubProvider: written for this project from what mcgun calls.
package net.minecraft.data.loot;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

/**
 * Block loot tables: generate() adds one per block (by the block's loot table key). Every known
 * block that has a loot table must get one, and no table may be left for another block.
 */
public abstract class BlockLootSubProvider implements LootTableSubProvider {
    private final Set<Item> explosionResistant;
    private final Map<ResourceKey<LootTable>, LootTable> map = new LinkedHashMap<>();

    protected BlockLootSubProvider(Set<Item> explosionResistant, FeatureFlagSet enabledFeatures, HolderLookup.Provider registries) {
        this.explosionResistant = explosionResistant;
    }

    protected abstract void generate();

    protected Iterable<Block> getKnownBlocks() {
        return BuiltInRegistries.BLOCK;
    }

    @Override
    public void generate(BiConsumer<ResourceKey<LootTable>, LootTable> output) {
        generate();
        for (Block block : getKnownBlocks()) {
            block.getLootTable().ifPresent(key -> {
                LootTable table = map.remove(key);
                if (table == null) throw new IllegalStateException("Missing loot table " + key.identifier() + " for " + block);
                output.accept(key, table);
            });
        }
        if (!map.isEmpty()) throw new IllegalStateException("Loot tables for unknown blocks: " + map.keySet());
    }

    protected void add(Block block, Function<Block, LootTable> factory) {
        map.put(block.getLootTable().orElseThrow(), factory.apply(block));
    }

    protected void dropSelf(Block block) {
        add(block, this::createSingleItemTable);
    }

    protected LootTable createSingleItemTable(ItemLike item) {
        return table(item, List.of());
    }

    /** Drops the block only from states with that property value. */
    protected <T extends Comparable<T>> LootTable createSinglePropConditionTable(Block block, Property<T> property, T value) {
        return table(block, List.of(new LootItemCondition.BlockStateProperty(block, Map.of(property.getName(), property.getName(value)))));
    }

    /** A door drops itself from its lower half only. */
    protected LootTable createDoorTable(Block block) {
        return createSinglePropConditionTable(block, DoorBlock.HALF, DoubleBlockHalf.LOWER);
    }

    /** One roll of the item when its conditions pass; it survives an explosion by chance unless explosion resistant. */
    private LootTable table(ItemLike item, List<LootItemCondition> conditions) {
        List<LootItemCondition> pool = explosionResistant.contains(item.asItem()) ? List.of() : List.of(new LootItemCondition.SurvivesExplosion());
        return new LootTable("minecraft:block", List.of(new LootPool(NumberProvider.ConstantValue.exactly(1),
                List.of(LootPoolEntryContainer.item(item, 1, conditions, List.of())), pool, List.of())));
    }
}
