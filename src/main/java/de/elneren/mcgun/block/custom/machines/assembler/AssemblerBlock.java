/*
 * Gives the assembler its collision shape and its ambient particles, while placement, entity
 * creation and the at() position helper come from MachinesBlock. Subclasses only pass in their own
 * block entity factory and type, so every tier shares this one shape and effect set.
 */
package de.elneren.mcgun.block.custom.machines.assembler;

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

/**
 * Abstract base shared by the iron and steel assemblers.
 */
public abstract class AssemblerBlock extends MachinesBlock {

    public AssemblerBlock(BlockBehaviour.Properties p, BiFunction<BlockPos, BlockState, ? extends BlockEntity> factory, Supplier<? extends BlockEntityType<?>> bet) {
        super(p, factory, bet);
    }

    /**
     * Throws UnsupportedOperationException whenever called, because no codec is defined at this
     * level.
     */
    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns the same ASSEMBLER box list whether upper is true or false.
     */
    @Override
    protected double[][] shapeBoxes(boolean upper) {
        return MachineShapes.ASSEMBLER;
    }

    /**
     * The two chances are drawn separately, so one call can emit smoke, a puff, both or neither.
     */
    @Override
    protected void effects(BlockState state, Level level, BlockPos pos, Direction facing, RandomSource r) {
        // gelegentlicher Werkbank-Dampf über der Fläche
        if (r.nextDouble() < 0.25) {
            // The x and z offsets each fall between 6.0 and 10.0, for example 6.0 + 0.5 * 4.0 =
            // 8.0, at a fixed height of 9.5.
            Vec3 p = at(pos, facing, 6.0 + r.nextDouble() * 4.0, 9.5, 6.0 + r.nextDouble() * 4.0);
            // Sideways drift stays within ±0.02 on x and z, and the particle rises slowly at 0.01.
            level.addParticle(ParticleTypes.SMOKE, p.x, p.y, p.z, (r.nextDouble() - 0.5) * 0.04, 0.01, (r.nextDouble() - 0.5) * 0.04);
        }
        // seltener Puff in der Mitte der Werkbank
        if (r.nextDouble() < 0.04) {
            // The puff has a fixed centre of (8.0, 9.0, 8.0) and is spawned on about 4% of calls.
            Vec3 g = at(pos, facing, 8.0, 9.0, 8.0);
            level.addParticle(ParticleTypes.POOF, g.x, g.y, g.z, 0, 0.02, 0);
        }
    }
}
