/*
 * Iron assembler: passes IronAssemblerBlockEntity::new as the factory and IRON_ASSEMBLER_BE as the
 * block entity type to AssemblerBlock.
 */
package de.elneren.mcgun.block.custom.machines.assembler;

import de.elneren.mcgun.block.entity.ModBlockEntities;
import de.elneren.mcgun.block.entity.custom.machines.assembler.IronAssemblerBlockEntity;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class IronAssemblerBlock extends AssemblerBlock {

    public IronAssemblerBlock(BlockBehaviour.Properties p) {
        super(p, IronAssemblerBlockEntity::new, ModBlockEntities.IRON_ASSEMBLER_BE);
    }
}
