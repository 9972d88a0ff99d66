/*
 * Pairs the shared foundry block behaviour with the iron foundry block entity by passing its
 * constructor and registered type to the base constructor.
 */
package de.elneren.mcgun.block.custom.machines.foundry;

import de.elneren.mcgun.block.entity.ModBlockEntities;
import de.elneren.mcgun.block.entity.custom.machines.foundry.IronFoundryBlockEntity;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class IronFoundryBlock extends FoundryBlock {
    public IronFoundryBlock(BlockBehaviour.Properties properties) {
        super(properties, IronFoundryBlockEntity::new, ModBlockEntities.IRON_FOUNDRY_BE);
    }
}
