/*
 * Gives the fabricator its collision shape and its spark and smoke particles on top of
 * MachinesBlock. Concrete tiers supply the block entity factory and type, and they override
 * codec().
 */
package de.elneren.mcgun.block.custom.machines.fabricator;

import com.mojang.serialization.MapCodec;

import de.elneren.mcgun.block.custom.machines.MachineShapes;
import de.elneren.mcgun.block.custom.machines.MachinesBlock;

import java.util.function.BiFunction;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public abstract class FabricatorBlock extends MachinesBlock {

    public FabricatorBlock(BlockBehaviour.Properties p, BiFunction<BlockPos, BlockState, ? extends BlockEntity> factory, Supplier<? extends BlockEntityType<?>> bet) {
        super(p, factory, bet);
    }

    /**
     * Throws whenever called, so each concrete fabricator overrides this with its own CODEC.
     */
    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns FABRICATOR whatever the value of upper.
     */
    @Override
    protected double[][] shapeBoxes(boolean upper) {
        return MachineShapes.FABRICATOR;
    }

    @Override
    protected void effects(BlockState state, Level level, BlockPos pos, Direction facing, RandomSource r) {
        // Funken an den zwei Servoköpfen
        for (double hx : new double[]{6.5, 9.5}) {
            // Each of the two head positions, 6.5 and 9.5, gets its own 60% roll, so zero, one or
            // two sparks appear per call.
            if (r.nextDouble() < 0.6) {
                // Jitter of ±0.5 moves x around the head, for example 6.0 to 7.0, and z between
                // 8.0 and 9.0.
                Vec3 h = at(pos, facing, hx + r.nextDouble() - 0.5, 10.0, 8.5 + r.nextDouble() - 0.5);
                level.addParticle(ParticleTypes.ELECTRIC_SPARK, h.x, h.y, h.z, (r.nextDouble() - 0.5) * 0.15, r.nextDouble() * 0.1, (r.nextDouble() - 0.5) * 0.15);
            }
        }
        // A single smoke puff at (8.0, 10.5, 7.0) appears on about 15% of calls, rising at 0.02.
        if (r.nextDouble() < 0.15) {
            Vec3 d = at(pos, facing, 8.0, 10.5, 7.0);
            level.addParticle(ParticleTypes.SMOKE, d.x, d.y, d.z, 0, 0.02, 0);
        }
    }
}
