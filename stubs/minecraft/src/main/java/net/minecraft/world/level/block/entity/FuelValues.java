// Stand-in for Minecraft's net.minecraft.world.level.block.entity.FuelValues: written for this project from what mcgun calls.
package net.minecraft.world.level.block.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.server.LoaderHooks;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;

/** Which items burn in furnaces, and for how many ticks. */
public class FuelValues {
    private final Map<Item, Integer> values;

    private FuelValues(Map<Item, Integer> values) {
        this.values = Map.copyOf(values);
    }

    public boolean isFuel(ItemStack stack) {
        return values.containsKey(stack.getItem());
    }

    public int burnDuration(ItemStack stack) {
        return stack.isEmpty() ? 0 : values.getOrDefault(stack.getItem(), 0);
    }

    public Set<Item> fuelItems() {
        return values.keySet();
    }

    /** The vanilla fuels, then what the loader adds. */
    public static FuelValues vanillaBurnTimes() {
        // Only eight vanilla fuels are listed here; Minecraft's table holds many more, including
        // tagged logs, planks and wool.
        Builder builder = new Builder();
        builder.add(Items.LAVA_BUCKET, 20000);
        builder.add(Items.COAL_BLOCK, 16000);
        builder.add(Items.BLAZE_ROD, 2400);
        builder.add(Items.COAL, 1600);
        builder.add(Items.CHARCOAL, 1600);
        builder.add(Items.OAK_LOG, 300);
        builder.add(Items.OAK_PLANKS, 300);
        builder.add(Items.STICK, 100);
        LoaderHooks.get().buildFuels(builder);
        return builder.build();
    }

    /** Collects fuels. */
    public static class Builder {
        private final Map<Item, Integer> values = new LinkedHashMap<>();

        public Builder add(ItemLike item, int ticks) {
            values.put(item.asItem(), ticks);
            return this;
        }

        public FuelValues build() {
            return new FuelValues(values);
        }
    }
}
