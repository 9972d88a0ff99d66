/*
 * The block arms a single scheduled tick when it is freshly placed on the server. When that tick
 * fires, the block replaces itself with the default state of REINFORCED_CONCRETE.
 */
package de.elneren.mcgun.block.custom;

import de.elneren.mcgun.Config;
import de.elneren.mcgun.block.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** Wet reinforced concrete: dries into reinforced concrete the configured number of ticks after it is placed. */
public class WetReinforcedConcreteBlock extends Block {

    public WetReinforcedConcreteBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.onPlace(state, level, pos, oldState, movedByPiston);
        // The oldState check keeps a state change of this same block from scheduling another tick.
        // On the client nothing is scheduled.
        if (!level.isClientSide() && !oldState.is(this)) {
            // The delay in ticks is read from config at placement time, so a config change only
            // affects blocks placed afterwards.
            level.scheduleTick(pos, this, Config.CONCRETE_DRY_TIME.getAsInt());
        }
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // setBlockAndUpdate notifies neighbours and clients of the swap.
        level.setBlockAndUpdate(pos, ModBlocks.REINFORCED_CONCRETE.get().defaultBlockState());
    }
}
