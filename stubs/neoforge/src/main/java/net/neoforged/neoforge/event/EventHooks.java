// Stand-in for NeoForge's net.neoforged.neoforge.event.EventHooks: written for this project from what mcgun calls.
package net.neoforged.neoforge.event;

import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.ItemAbility;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;

import org.jspecify.annotations.Nullable;

/** NeoForge's hooks into the game's logic. */
public final class EventHooks {
    private EventHooks() {
    }

    /**
     * Posts BlockToolModificationEvent: the original state unless a listener changed it; null when
     * the event was cancelled.
     */
    public static @Nullable BlockState onToolUse(BlockState original, UseOnContext context, ItemAbility ability, boolean simulate) {
        BlockEvent.BlockToolModificationEvent event = new BlockEvent.BlockToolModificationEvent(original);
        NeoForge.EVENT_BUS.post(event);
        return event.isCanceled() ? null : event.getFinalState();
    }
}
