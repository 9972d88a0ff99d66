// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer: written for this project from what mcgun calls.
package net.minecraft.world.level.storage.loot.entries;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import org.jspecify.annotations.Nullable;

/** One choice of a loot pool: an item (with its weight, conditions and functions) or nothing. */
public record LootPoolEntryContainer(@Nullable Holder<Item> item, int weight, List<LootItemCondition> conditions,
                                     List<LootItemFunction> functions) {
    /**
     * Reads no quality field, which Minecraft's single entries also take, so a quality given in
     * loot data is ignored here.
     */
    private static final MapCodec<LootPoolEntryContainer> ITEM = RecordCodecBuilder.mapCodec(i -> i.group(
            BuiltInRegistries.ITEM.holderByNameCodec().fieldOf("name").forGetter(LootPoolEntryContainer::item),
            Codec.INT.optionalFieldOf("weight", 1).forGetter(LootPoolEntryContainer::weight),
            LootItemCondition.DIRECT_CODEC.listOf().optionalFieldOf("conditions", List.of()).forGetter(LootPoolEntryContainer::conditions),
            LootItemFunction.DIRECT_CODEC.listOf().optionalFieldOf("functions", List.of()).forGetter(LootPoolEntryContainer::functions)
    ).apply(i, LootPoolEntryContainer::new));
    private static final MapCodec<LootPoolEntryContainer> EMPTY = Codec.INT.optionalFieldOf("weight", 1)
            .xmap(w -> new LootPoolEntryContainer(null, w, List.of(), List.of()), LootPoolEntryContainer::weight);
    /**
     * Only item and empty entries decode here; Minecraft's other entry types, such as tag,
     * loot_table, alternatives or group, find no codec.
     */
    public static final Codec<LootPoolEntryContainer> CODEC = Codec.STRING.xmap(s -> s.contains(":") ? s : "minecraft:" + s, s -> s)
            .dispatch(e -> e.item == null ? "minecraft:empty" : "minecraft:item",
                    Map.of("minecraft:item", ITEM, "minecraft:empty", EMPTY)::get);

    public static LootPoolEntryContainer item(ItemLike item, int weight, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
        return new LootPoolEntryContainer(item.asItem().builtInRegistryHolder(), weight, conditions, functions);
    }

    public boolean canRun(LootContext context) {
        return conditions.stream().allMatch(c -> c.test(context));
    }

    public void createItemStack(Consumer<ItemStack> out, LootContext context) {
        if (item == null) return;
        ItemStack stack = new ItemStack(item.value());
        for (LootItemFunction f : functions) stack = f.apply(stack, context);
        if (!stack.isEmpty()) out.accept(stack);
    }
}
