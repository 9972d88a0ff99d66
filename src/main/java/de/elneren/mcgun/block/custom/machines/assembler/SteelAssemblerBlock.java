/*
 * Steel assembler: passes SteelAssemblerBlockEntity::new as the factory and STEEL_ASSEMBLER_BE as
 * the block entity type to AssemblerBlock.
 */
package de.elneren.mcgun.block.custom.machines.assembler;

import de.elneren.mcgun.block.entity.ModBlockEntities;
import de.elneren.mcgun.block.entity.custom.machines.assembler.SteelAssemblerBlockEntity;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class SteelAssemblerBlock extends AssemblerBlock {

    public SteelAssemblerBlock(BlockBehaviour.Properties p) {
        super(p, SteelAssemblerBlockEntity::new, ModBlockEntities.STEEL_ASSEMBLER_BE);
    }
}
