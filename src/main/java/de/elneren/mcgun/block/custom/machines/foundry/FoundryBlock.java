/*
 * Defines a two-block-tall machine block that hands a block-entity factory and type up to
 * MachinesBlock. Its overrides supply the tall flag, the hitbox boxes for each half and
 * client-side particle and sound effects. Subclasses only choose which block entity to pair with.
 * The effects method rolls a separate chance for each effect on every call, and adds flames only
 * while the HOT state value is true.
 */
package de.elneren.mcgun.block.custom.machines.foundry;

import com.mojang.serialization.MapCodec;

import de.elneren.mcgun.block.custom.machines.MachineShapes;
import de.elneren.mcgun.block.custom.machines.MachinesBlock;

import java.util.function.BiFunction;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/** Two-block-tall foundry machine with smoke, lava and flame effects. */
public abstract class FoundryBlock extends MachinesBlock {

    @Override protected boolean isTall() { return true; }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        // Every call fails, and subclasses inherit this, so nothing here provides a codec.
        throw new UnsupportedOperationException();
    }

    public FoundryBlock(BlockBehaviour.Properties properties, BiFunction<BlockPos, BlockState, ? extends BlockEntity> beFactory,
                        Supplier<? extends BlockEntityType<?>> beType) {
        super(properties, beFactory, beType);
    }

    @Override protected double[][] shapeBoxes(boolean upper) {
        // The upper flag picks between the two box tables, so each half of the tall block gets its
        // own shape.
        return upper ? MachineShapes.FOUNDRY_UPPER : MachineShapes.FOUNDRY_LOWER;
    }

    @Override
    protected void effects(BlockState state, Level level, BlockPos pos, Direction f, RandomSource r) {
        // exhaust funnel on top
        Vec3 pipe = at(pos, f, 6.5 + r.nextDouble() * 3, 32.2, 6.5 + r.nextDouble() * 3);
        // Rising smoke appears in half of the calls. The position is drawn before the chance test,
        // so it uses up random values even when no particle appears.
        if (r.nextDouble() < 0.5) level.addParticle(ParticleTypes.SMOKE, pipe.x, pipe.y, pipe.z, 0, 0.04, 0);
        // lava drip from the chute mouth
        Vec3 chute = at(pos, f, 8, 9.8, 6.5);
        if (r.nextDouble() < 0.3) level.addParticle(ParticleTypes.DRIPPING_LAVA, chute.x, chute.y, chute.z, 0, 0, 0);
        // fresh ingot sizzling on a mold in the cooling bay
        Vec3 mold = at(pos, f, 6 + r.nextDouble() * 4, 4.6, 5 + r.nextDouble() * 3);
        // About one call in twelve (0.08) pops a lava particle over the mold.
        if (r.nextDouble() < 0.08) level.addParticle(ParticleTypes.LAVA, mold.x, mold.y, mold.z, 0, 0, 0);
        // flames in the firebox and at the funnel when hot
        if (state.getValue(HOT) && r.nextDouble() < 0.5) {
            // Both flames share one chance roll, so the firebox and funnel flames appear together,
            // and only while HOT is true.
            Vec3 coal = at(pos, f, 4.5 + r.nextDouble() * 7, 4.5 + r.nextDouble() * 2, 9 + r.nextDouble() * 2);
            level.addParticle(ParticleTypes.SOUL_FIRE_FLAME, coal.x, coal.y, coal.z, 0, 0.01, 0);
            level.addParticle(ParticleTypes.SOUL_FIRE_FLAME, pipe.x, pipe.y, pipe.z, 0, 0.03, 0);
        }
        // occasional smoke from the cooling bay window
        Vec3 win = at(pos, f, 5 + r.nextDouble() * 6, 11, 1.5);
        Vec3 o = dir(f, 0, 0, -0.015);
        if (r.nextDouble() < 0.3) level.addParticle(ParticleTypes.SMOKE, win.x, win.y, win.z, o.x, 0.02, o.z);
        // The pop sound plays at the mold position in 5% of calls, with a pitch between 0.9 and
        // 1.1.
        if (r.nextDouble() < 0.05) level.playLocalSound(mold.x, mold.y, mold.z, SoundEvents.LAVA_POP,
                SoundSource.BLOCKS, 0.4f, 0.9f + r.nextFloat() * 0.2f, false);
    }
}
