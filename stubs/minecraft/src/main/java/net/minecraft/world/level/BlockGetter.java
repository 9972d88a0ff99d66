// Stand-in for Minecraft's net.minecraft.world.level.BlockGetter: written for this project from what mcgun calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** Reads blocks and block entities. */
public interface BlockGetter {
    BlockState getBlockState(BlockPos pos);
}
