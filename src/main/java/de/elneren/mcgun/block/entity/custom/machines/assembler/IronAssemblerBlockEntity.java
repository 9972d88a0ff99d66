/*
 * Iron tier of the assembler. It passes its registered block entity type and the name
 * "iron_assembler" to the shared base, opens IronAssemblerMenu over this entity's inventory and
 * data, and reports the IRON tier.
 */
package de.elneren.mcgun.block.entity.custom.machines.assembler;

import de.elneren.mcgun.block.entity.ModBlockEntities;
import de.elneren.mcgun.menu.custom.machines.assembler.IronAssemblerMenu;
import de.elneren.mcgun.recipe.custom.machines.MachineTier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

/**
 * Iron tier of the assembler.
 * <p>
 * See {@link AssemblerBlockEntity} for the shared brains.
 */
public class IronAssemblerBlockEntity extends AssemblerBlockEntity {
    public IronAssemblerBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.IRON_ASSEMBLER_BE.get(), "iron_assembler", pos, blockState);
    }

    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // The menu receives this entity together with its inventory and data, the same objects the
        // base tick loop mutates.
        return new IronAssemblerMenu(containerId, playerInventory, this, inventory, data);
    }
    @Override
    protected MachineTier getMachineTier() {
        // IRON goes into every recipe input, and because it is not STEEL, Config.machineTime
        // receives false for the steel flag.
        return MachineTier.IRON;
    }
}
