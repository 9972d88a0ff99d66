/*
 * Steel-tier forge: registers under the steel forge block entity type as "steel_forge" and opens
 * SteelForgeMenu over the shared inventory and data.
 */
package de.elneren.mcgun.block.entity.custom.machines.forge;

import de.elneren.mcgun.block.entity.ModBlockEntities;
import de.elneren.mcgun.menu.custom.machines.forge.SteelForgeMenu;
import de.elneren.mcgun.recipe.custom.machines.MachineTier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public class SteelForgeBlockEntity extends ForgeBlockEntity {

    public SteelForgeBlockEntity(BlockPos blockPos, BlockState blockState) {
        super(ModBlockEntities.STEEL_FORGE_BE.get(), "steel_forge", blockPos, blockState);
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new SteelForgeMenu(containerId, playerInventory, this, inventory, data);
    }

    @Override
    protected MachineTier getMachineTier() {
        return MachineTier.STEEL;
    }
}
