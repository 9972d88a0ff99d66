// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.LootPool: written for this project from what mcgun calls.
package net.minecraft.world.level.storage.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

/** Rolls a number of times; each roll picks one entry that can run, by weight. */
public record LootPool(NumberProvider rolls, List<LootPoolEntryContainer> entries, List<LootItemCondition> conditions,
                       List<LootItemFunction> functions) {
    public static final Codec<LootPool> CODEC = RecordCodecBuilder.create(i -> i.group(
            NumberProvider.CODEC.fieldOf("rolls").forGetter(LootPool::rolls),
            LootPoolEntryContainer.CODEC.listOf().fieldOf("entries").forGetter(LootPool::entries),
            LootItemCondition.DIRECT_CODEC.listOf().optionalFieldOf("conditions", List.of()).forGetter(LootPool::conditions),
            LootItemFunction.DIRECT_CODEC.listOf().optionalFieldOf("functions", List.of()).forGetter(LootPool::functions)
    ).apply(i, LootPool::new));

    public void addRandomItems(Consumer<ItemStack> out, LootContext context) {
        if (!conditions.stream().allMatch(c -> c.test(context))) return;
        Consumer<ItemStack> withFunctions = stack -> {
            for (LootItemFunction f : functions) stack = f.apply(stack, context);
            if (!stack.isEmpty()) out.accept(stack);
        };
        // The roll count comes from rolls alone here, whereas Minecraft's pool also reads a
        // bonus_rolls field and adds it scaled by the context's luck, which this codec and context
        // do not have.
        int n = rolls.getInt(context);
        for (int roll = 0; roll < n; roll++) {
            List<LootPoolEntryContainer> runnable = entries.stream().filter(e -> e.canRun(context)).toList();
            int total = runnable.stream().mapToInt(LootPoolEntryContainer::weight).sum();
            if (total <= 0) continue;
            int pick = context.getRandom().nextInt(total);
            for (LootPoolEntryContainer e : runnable) {
                pick -= e.weight();
                if (pick < 0) {
                    e.createItemStack(withFunctions, context);
                    break;
                }
            }
        }
    }
}
