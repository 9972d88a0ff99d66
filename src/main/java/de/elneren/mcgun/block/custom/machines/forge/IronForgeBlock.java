/*
 * Iron forge: passes IronForgeBlockEntity::new and IRON_FORGE_BE to ForgeBlock.
 */
package de.elneren.mcgun.block.custom.machines.forge;

import de.elneren.mcgun.block.entity.ModBlockEntities;
import de.elneren.mcgun.block.entity.custom.machines.forge.IronForgeBlockEntity;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class IronForgeBlock extends ForgeBlock {

    public IronForgeBlock(BlockBehaviour.Properties p) {
        super(p, IronForgeBlockEntity::new, ModBlockEntities.IRON_FORGE_BE);
    }
}
