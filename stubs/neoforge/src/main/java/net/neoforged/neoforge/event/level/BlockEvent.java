// Stand-in for NeoForge's net.neoforged.neoforge.event.level.BlockEvent: written for this project from what mcgun calls.
package net.neoforged.neoforge.event.level;

import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.neoforge.common.ItemAbility;

import org.jspecify.annotations.Nullable;

/** Events about blocks. */
public abstract class BlockEvent extends Event {
    private final BlockState state;

    protected BlockEvent(BlockState state) {
        this.state = state;
    }

    public BlockState getState() {
        return state;
    }

    /** A tool is about to change a block; listeners may change the result or cancel it. */
    public static class BlockToolModificationEvent extends BlockEvent implements ICancellableEvent {
        private final UseOnContext context;
        private final ItemAbility itemAbility;
        private final boolean simulate;
        private @Nullable BlockState finalState;

        public BlockToolModificationEvent(BlockState original, UseOnContext context, ItemAbility itemAbility, boolean simulate,
                                          @Nullable BlockState vanillaResult) {
            super(original);
            this.context = context;
            this.itemAbility = itemAbility;
            this.simulate = simulate;
            this.finalState = vanillaResult;
        }

        public UseOnContext getContext() {
            return context;
        }

        public ItemAbility getItemAbility() {
            return itemAbility;
        }

        public boolean isSimulated() {
            return simulate;
        }

        public @Nullable BlockState getFinalState() {
            return finalState;
        }

        public void setFinalState(@Nullable BlockState state) {
            this.finalState = state;
        }
    }
}
