/*
 * A block that polls the server explosive index on scheduled ticks. Placement arms the first tick;
 * each tick then asks whether any tracked explosive lies within range, writes the answer into
 * CLICKED only when it changed, may play the alarm, and re-arms itself. Config values are read on
 * every tick, so a new interval or range applies from the next check.
 */
package de.elneren.mcgun.block.custom;

import com.mojang.serialization.MapCodec;

import de.elneren.mcgun.Config;
import de.elneren.mcgun.sound.ModSounds;
import de.elneren.mcgun.tracker.ExplosiveData;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Alarm: periodically scans the server {@link ExplosiveData} index and raises a visible
 * {@link #CLICKED} state while any tracked explosives are inside the radius, plus an optional alarm
 * sound. Purely informational. See {@link Config} for tuning.
 */
public class ExplosiveDetectorBlock extends Block {
    public static final BooleanProperty CLICKED = BooleanProperty.create("clicked");
    public static final MapCodec<ExplosiveDetectorBlock> CODEC = simpleCodec(ExplosiveDetectorBlock::new);

    public ExplosiveDetectorBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.registerDefaultState(this.defaultBlockState().setValue(CLICKED, false));
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.onPlace(state, level, pos, oldState, movedByPiston);
        // Skipped on the client, and when the old state was already this block, so a state change
        // such as toggling CLICKED does not start a second, parallel tick chain.
        if (!level.isClientSide() && !oldState.is(this)) {
            level.scheduleTick(pos, this, Config.DETECTOR_CHECK_INTERVAL.getAsInt());
        }
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int checkInterval = Config.DETECTOR_CHECK_INTERVAL.getAsInt();
        boolean detected = ExplosiveData.get(level).anyWithin(level, pos, Config.DETECTOR_RANGE.getAsInt());

        if (detected != state.getValue(CLICKED)) {
            level.setBlockAndUpdate(pos, state.setValue(CLICKED, detected));
        }
        int range = Config.DETECTOR_SOUND_RANGE.getAsInt();
        // The sound plays only on checks that fall within the first checkInterval ticks of each
        // sound period. For example, with a period of 100 and checks every 20 ticks, a check at
        // game time 200 (remainder 0) plays and one at 220 (remainder 20) does not.
        if (detected && range > 0
                && level.getGameTime() % Config.DETECTOR_SOUND_INTERVAL.getAsInt() < checkInterval) {
            // range is the audible radius in blocks → vanilla volume scaling relative to 16.
            level.playSound(null, pos, ModSounds.DETECTOR_ALARM.get(), SoundSource.BLOCKS, range / 16.0F, 1.0F);
        }
        level.scheduleTick(pos, this, checkInterval);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(new Property[]{CLICKED});
    }
}
