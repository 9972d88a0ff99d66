/*
 * Pairs the shared foundry block behaviour with the steel foundry block entity by passing its
 * constructor and registered type to the base constructor.
 */
package de.elneren.mcgun.block.custom.machines.foundry;

import de.elneren.mcgun.block.entity.ModBlockEntities;
import de.elneren.mcgun.block.entity.custom.machines.foundry.SteelFoundryBlockEntity;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class SteelFoundryBlock extends FoundryBlock {
    public SteelFoundryBlock(BlockBehaviour.Properties properties) {
        super(properties, SteelFoundryBlockEntity::new, ModBlockEntities.STEEL_FOUNDRY_BE);
    }
}
