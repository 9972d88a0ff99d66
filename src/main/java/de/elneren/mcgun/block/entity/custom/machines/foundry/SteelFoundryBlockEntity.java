/*
 * Steel-tier foundry: registers under the steel foundry block entity type as "steel_foundry" and
 * opens SteelFoundryMenu over the shared inventory and data.
 */
package de.elneren.mcgun.block.entity.custom.machines.foundry;

import de.elneren.mcgun.block.entity.ModBlockEntities;
import de.elneren.mcgun.menu.custom.machines.foundry.SteelFoundryMenu;
import de.elneren.mcgun.recipe.custom.machines.MachineTier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public class SteelFoundryBlockEntity extends FoundryBlockEntity {

    public SteelFoundryBlockEntity(BlockPos blockPos, BlockState blockState) {
        super(ModBlockEntities.STEEL_FOUNDRY_BE.get(), "steel_foundry", blockPos, blockState);
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new SteelFoundryMenu(containerId, playerInventory, this, inventory, data);
    }

    @Override
    protected MachineTier getMachineTier() {
        return MachineTier.STEEL;
    }
}
