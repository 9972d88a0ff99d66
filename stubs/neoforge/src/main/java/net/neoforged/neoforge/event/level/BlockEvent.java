// Stand-in for NeoForge's net.neoforged.neoforge.event.level.BlockEvent: written for this project from what mcgun calls.
package net.neoforged.neoforge.event.level;

import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/** Events about blocks. */
public abstract class BlockEvent extends Event {
    protected final BlockState state;

    protected BlockEvent(BlockState state) {
        this.state = state;
    }

    /** A tool is about to change a block; listeners may cancel it. */
    public static class BlockToolModificationEvent extends BlockEvent implements ICancellableEvent {
        public BlockToolModificationEvent(BlockState original) {
            super(original);
        }

        /** The state the block is turned into: the original state, as no listener here changes it. */
        public BlockState getFinalState() {
            return state;
        }
    }
}
