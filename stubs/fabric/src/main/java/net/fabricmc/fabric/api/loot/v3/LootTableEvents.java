// Stand-in for Fabric API's net.fabricmc.fabric.api.loot.v3.LootTableEvents: written for this project from what mcgun calls.
package net.fabricmc.fabric.api.loot.v3;

import java.util.List;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;

public final class LootTableEvents {
    /** Posted after a loot table has been rolled; listeners may change the mutable drops list. */
    public static final Event<ModifyDrops> MODIFY_DROPS = EventFactory.createArrayBacked(ModifyDrops.class,
            listeners -> (table, context, drops) -> {
                for (ModifyDrops listener : listeners) {
                    listener.modifyLootTableDrops(table, context, drops);
                }
            });

    private LootTableEvents() {}

    @FunctionalInterface
    public interface ModifyDrops {
        void modifyLootTableDrops(Holder<LootTable> table, LootContext context, List<ItemStack> drops);
    }
}
