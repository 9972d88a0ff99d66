/*
 * Steel fabricator: wires SteelFabricatorBlockEntity and STEEL_FABRICATOR_BE into FabricatorBlock
 * and replaces the throwing base codec() with its own codec.
 */
package de.elneren.mcgun.block.custom.machines.fabricator;

import com.mojang.serialization.MapCodec;

import de.elneren.mcgun.block.entity.ModBlockEntities;
import de.elneren.mcgun.block.entity.custom.machines.fabricator.SteelFabricatorBlockEntity;

import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class SteelFabricatorBlock extends FabricatorBlock {

    /**
     * Built by simpleCodec from the Properties-only constructor below.
     */
    public static final MapCodec<SteelFabricatorBlock> CODEC = simpleCodec(SteelFabricatorBlock::new);

    public SteelFabricatorBlock(BlockBehaviour.Properties p) {
        super(p, SteelFabricatorBlockEntity::new, ModBlockEntities.STEEL_FABRICATOR_BE);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }
}
