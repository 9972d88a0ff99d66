/*
 * Plays machine work sounds on the client by comparing each tick's visual progress with the value
 * the block entity stored in soundProgress on the tick before. Each machine type has its own
 * trigger: crossing a progress point, a fixed two-arm rhythm driven by game time, the start of a
 * cycle, or a timed loop. Sounds only play while progress is above zero and the block is LIT.
 */
package de.elneren.mcgun.sound;

import de.elneren.mcgun.block.custom.machines.MachinesBlock;
import de.elneren.mcgun.block.entity.custom.machines.MachineBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Shared machine work-sound logic, run client-side. The sound is driven by the visual progress, so
 * it stays in step with the animations.
 */
public final class MachineSounds {

    /** Assembler stamp point in the progress. */
    private static final float ASSEMBLER_STAMP = 0.47F;
    /** Fabricator arm cycle. */
    private static final double ARM_SPEED = 0.35;
    /**
     * Phase gap between the two arms, and a shift subtracted from the phase so each arm's sound
     * falls at that point of its turn rather than at phase zero.
     */
    private static final double ARM_PHASE = 2.1;
    private static final double ARM_CONTACT = Math.asin(0.7142857142857143);
    private static final int ARMS = 2;
    /** Forge sound repeat interval in ticks. */
    private static final int FORGE_LOOP = 40;

    private MachineSounds() {
    }

    /**
     * Meant to run every client tick; soundProgress is overwritten before the working check, so
     * idle ticks also record the latest progress.
     */
    public static void clientTick(MachineBlockEntity be, Level level, BlockPos pos, BlockState state) {
        float p = be.getVisualProgress(0);
        float last = be.soundProgress;
        be.soundProgress = p;
        boolean working = p > 0 && state.getValue(MachinesBlock.LIT);
        if (!working) {
            return;
        }
        // A negative stored value or a drop in progress means a new cycle began since the last
        // tick, e.g. 0.9 followed by 0.1.
        boolean newCycle = last < 0 || p < last;
        long time = level.getGameTime();

        switch (be.getMachineType()) {
            case ASSEMBLER -> {
                if (crossed(last, p, ASSEMBLER_STAMP, newCycle)) {
                    play(level, pos, 0.55, ModSounds.ASSEMBLER_WORKING.get(), 0.35f, level.getRandom().nextFloat() * 0.1f);
                }
            }
            case FABRICATOR -> {
                for (int i = 0; i < ARMS; i++) {
                    // Each arm advances 0.35 radians per tick, so it completes a turn about every
                    // 18 ticks (2π / 0.35 ≈ 17.95); i * ARM_PHASE staggers the arms.
                    double prev = (time - 1) * ARM_SPEED + i * ARM_PHASE - ARM_CONTACT;
                    double now = time * ARM_SPEED + i * ARM_PHASE - ARM_CONTACT;
                    // Plays on the tick where the previous and current phase fall into different
                    // full turns.
                    if (Math.floor(prev / (float) (Math.PI * 2)) != Math.floor(now / (float) (Math.PI * 2))) {
                        play(level, pos, 0.65, ModSounds.FABRICATOR_WORKING.get(), 0.12f, level.getRandom().nextFloat() * 0.2f);
                    }
                }
            }
            case FOUNDRY -> {
                if (newCycle) {
                    play(level, pos, 0.4, ModSounds.FOUNDRY_WORKING.get(), 0.3f, level.getRandom().nextFloat() * 0.1f);
                }
            }
            case FORGE -> {
                // Replays at each new cycle and every 40 game ticks, so long cycles keep an
                // audible loop.
                if (newCycle || time % FORGE_LOOP == 0) {
                    // hasProperty guards states without HOT; a hot forge plays 0.15 higher in
                    // pitch.
                    boolean hot = state.hasProperty(MachinesBlock.HOT) && state.getValue(MachinesBlock.HOT);
                    play(level, pos, 0.3, ModSounds.FORGE_WORKING.get(), 0.35f, (hot ? 0.15f : 0f) + level.getRandom().nextFloat() * 0.1f);
                }
            }
        }
    }

    /**
     * On a new cycle last belongs to the old cycle, so only the current value counts: last 0.45 to
     * now 0.49 crosses 0.47, and a restart landing at 0.5 also does.
     */
    private static boolean crossed(float last, float now, float point, boolean newCycle) {
        return newCycle ? now >= point : last < point && now >= point;
    }

    private static void play(Level level, BlockPos pos, double y, SoundEvent sound, float volume, float pitchOffset) {
        // Centred on the block horizontally, y above its base; pitch starts at 0.95 and only rises
        // with the offset.
        level.playLocalSound(pos.getX() + 0.5, pos.getY() + y, pos.getZ() + 0.5, sound, SoundSource.BLOCKS, volume, 0.95f + pitchOffset, false);
    }
}
