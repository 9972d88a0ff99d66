/*
 * Defines the two-block-tall forge. isTall() marks it tall, and shapeBoxes() picks the upper or
 * lower box set by half. effects() reads the HOT state property and the block entity's slot 1 to
 * choose its particles. Concrete tiers only supply the block entity factory and type.
 */
package de.elneren.mcgun.block.custom.machines.forge;

import com.mojang.serialization.MapCodec;

import de.elneren.mcgun.block.custom.machines.MachineShapes;
import de.elneren.mcgun.block.custom.machines.MachinesBlock;
import de.elneren.mcgun.block.entity.custom.machines.MachineBlockEntity;

import java.util.function.BiFunction;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public abstract class ForgeBlock extends MachinesBlock {

    public ForgeBlock(BlockBehaviour.Properties p, BiFunction<BlockPos, BlockState, ? extends BlockEntity> factory,
                      Supplier<? extends BlockEntityType<?>> bet) {
        super(p, factory, bet);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        // Throws whenever called, because no codec is defined at this level.
        throw new UnsupportedOperationException();
    }

    @Override
    protected boolean isTall() {
        return true;
    }

    @Override
    protected double[][] shapeBoxes(boolean upper) {
        // The upper half uses the smaller wall-and-stack boxes, and the lower half uses a full
        // 16-unit cube.
        return upper ? MachineShapes.FORGE_UPPER : MachineShapes.FORGE_LOWER;
    }

    @Override
    protected void effects(BlockState state, Level level, BlockPos pos, Direction facing, RandomSource r) {
        // Rauch-/Rußsäule aus dem Esseschacht (oberer Teil)
        Vec3 stack = at(pos, facing, 6.5 + r.nextDouble() * 3.0, 32.2, 6.5 + r.nextDouble() * 3.0);
        // This smoke is not gated by any chance roll, so every call emits at least one particle.
        level.addParticle(ParticleTypes.SMOKE, stack.x, stack.y, stack.z, 0, 0.04 + r.nextDouble() * 0.03, 0);
        if (r.nextDouble() < 0.35) {
            // Large smoke reuses the same stack position, on about 35% of calls.
            level.addParticle(ParticleTypes.LARGE_SMOKE, stack.x, stack.y, stack.z, 0, 0.05, 0);
        }

        // Flammen im Zarge; heiße Esse brennt in Soulfire
        Vec3 fire = at(pos, facing, 6.0 + r.nextDouble() * 4.0, 4.0 + r.nextDouble() * 3.0, 0.6);
        // A small step along facing; it sets the drift of the flame and, scaled by 3, of the item
        // particle.
        Vec3 out = dir(facing, 0, 0, -0.01);
        boolean hot = state.getValue(MachinesBlock.HOT);
        // Which flame type appears depends only on HOT; the 45% roll decides whether one appears
        // at all.
        if (r.nextDouble() < 0.45) {
            level.addParticle(hot ? ParticleTypes.SOUL_FIRE_FLAME : ParticleTypes.FLAME,
                    fire.x, fire.y, fire.z, out.x, 0.005, out.z);
        }
        // Only when HOT is set, about 40% of calls add a soul flame at x and z between 7.0 and
        // 9.0.
        if (hot && r.nextDouble() < 0.4) {
            Vec3 chimneyTop = at(pos, facing, 7.0 + r.nextDouble() * 2.0, 32.1, 7.0 + r.nextDouble() * 2.0);
            level.addParticle(ParticleTypes.SOUL_FIRE_FLAME, chimneyTop.x, chimneyTop.y, chimneyTop.z, 0, 0.03, 0);
        }

        // seltene Lavaspritzer im Zarge
        if (r.nextDouble() < 0.06) {
            // Lava reuses the fire position chosen above, on about 6% of calls, with no initial
            // velocity.
            level.addParticle(ParticleTypes.LAVA, fire.x, fire.y, fire.z, 0, 0, 0);
        }

        // Item aus Slot 1 fliegt als Partikel nach vorn raus
        if (r.nextDouble() < 0.2 && level.getBlockEntity(pos) instanceof MachineBlockEntity m
                && !m.inventory.getItem(1).isEmpty()) {
            // The particle shows the item type held in slot 1.
            level.addParticle(new ItemParticleOption(ParticleTypes.ITEM,
                            m.inventory.getItem(1).getItem()),
                    fire.x, fire.y, fire.z, out.x * 3, 0.02, out.z * 3);
        }
    }
}
