/*
 * Iron tier of the fabricator. It passes its registered block entity type and the name
 * "iron_fabricator" to the shared base, opens IronFabricatorMenu over this entity's inventory and
 * data, and reports the IRON tier.
 */
package de.elneren.mcgun.block.entity.custom.machines.fabricator;

import de.elneren.mcgun.block.entity.ModBlockEntities;
import de.elneren.mcgun.menu.custom.machines.fabricator.IronFabricatorMenu;
import de.elneren.mcgun.recipe.custom.machines.MachineTier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

/**
 * Iron tier of the fabricator.
 * <p>
 * See {@link FabricatorBlockEntity} for the shared brains.
 */
public class IronFabricatorBlockEntity extends FabricatorBlockEntity {
    public IronFabricatorBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.IRON_FABRICATOR_BE.get(), "iron_fabricator", pos, blockState);
    }

    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // The menu receives this entity together with its inventory and data, the same objects the
        // fabricator's tick loop mutates.
        return new IronFabricatorMenu(containerId, playerInventory, this, inventory, data);
    }
    @Override
    protected MachineTier getMachineTier() {
        // IRON is used both for recipe matching and for the repair and recipe durations, where
        // Config.machineTime gets false as the steel flag.
        return MachineTier.IRON;
    }
}
