/*
 * Steel forge: passes SteelForgeBlockEntity::new and STEEL_FORGE_BE to ForgeBlock.
 */
package de.elneren.mcgun.block.custom.machines.forge;

import de.elneren.mcgun.block.entity.ModBlockEntities;
import de.elneren.mcgun.block.entity.custom.machines.forge.SteelForgeBlockEntity;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class SteelForgeBlock extends ForgeBlock {

    public SteelForgeBlock(BlockBehaviour.Properties p) {
        super(p, SteelForgeBlockEntity::new, ModBlockEntities.STEEL_FORGE_BE);
    }
}
