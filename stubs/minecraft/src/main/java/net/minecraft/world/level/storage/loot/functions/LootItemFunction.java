// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.functions.LootItemFunction: written for this project from what mcgun calls.
package net.minecraft.world.level.storage.loot.functions;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

/** A change to a rolled stack. */
public interface LootItemFunction extends BiFunction<ItemStack, LootContext, ItemStack> {
    /**
     * Only set_count and explosion_decay decode here. Minecraft has many more functions, and its
     * functions also read a conditions list, which this stub ignores along with set_count's add
     * flag.
     */
    Map<String, MapCodec<? extends LootItemFunction>> TYPES = Map.of(
            "minecraft:set_count", NumberProvider.CODEC.fieldOf("count").xmap(SetCount::new, SetCount::count),
            "minecraft:explosion_decay", MapCodec.unit(new ExplosionDecay()));
    Codec<LootItemFunction> DIRECT_CODEC = Codec.STRING.xmap(s -> s.contains(":") ? s : "minecraft:" + s, s -> s)
            .dispatch("function", LootItemFunction::type, TYPES::get);

    String type();

    record SetCount(NumberProvider count) implements LootItemFunction {
        @Override
        public String type() {
            return "minecraft:set_count";
        }

        @Override
        public ItemStack apply(ItemStack stack, LootContext context) {
            stack.setCount(Math.min(count.getInt(context), stack.getMaxStackSize()));
            return stack;
        }
    }

    /** Each item survives an explosion with chance 1/radius. */
    record ExplosionDecay() implements LootItemFunction {
        @Override
        public String type() {
            return "minecraft:explosion_decay";
        }

        @Override
        public ItemStack apply(ItemStack stack, LootContext context) {
            Float radius = context.getOptionalParameter(LootContextParams.EXPLOSION_RADIUS);
            if (radius == null) return stack;
            int kept = 0;
            for (int i = 0; i < stack.getCount(); i++) if (context.getRandom().nextFloat() <= 1.0F / radius) kept++;
            stack.setCount(kept);
            return stack;
        }
    }
}
