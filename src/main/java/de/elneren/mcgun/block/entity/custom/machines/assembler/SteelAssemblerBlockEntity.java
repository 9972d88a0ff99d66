/*
 * Steel tier of the assembler. It passes its registered block entity type and the name
 * "steel_assembler" to the shared base, opens SteelAssemblerMenu over this entity's inventory and
 * data, and reports the STEEL tier.
 */
package de.elneren.mcgun.block.entity.custom.machines.assembler;

import de.elneren.mcgun.block.entity.ModBlockEntities;
import de.elneren.mcgun.menu.custom.machines.assembler.SteelAssemblerMenu;
import de.elneren.mcgun.recipe.custom.machines.MachineTier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

/**
 * Steel tier of the assembler.
 * <p>
 * See {@link AssemblerBlockEntity} for the shared brains.
 */
public class SteelAssemblerBlockEntity extends AssemblerBlockEntity {
    public SteelAssemblerBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.STEEL_ASSEMBLER_BE.get(), "steel_assembler", pos, blockState);
    }

    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // The menu receives this entity together with its inventory and data, the same objects the
        // base tick loop mutates.
        return new SteelAssemblerMenu(containerId, playerInventory, this, inventory, data);
    }
    @Override
    protected MachineTier getMachineTier() {
        // STEEL goes into every recipe input and makes the base pass true as the steel flag to
        // Config.machineTime when computing maxProgress.
        return MachineTier.STEEL;
    }
}
