/*
 * Exposes the mod's machines to item automation. An item capability is registered for eight
 * machine block entity types. A separate block-level provider covers the upper half of four
 * multiblock machines by forwarding to the machine block entity directly below. Both paths go
 * through handler, which returns a side-aware wrapper when a direction is given and a
 * whole-container wrapper when it is not.
 */
package de.elneren.mcgun.neoforge;

import de.elneren.mcgun.block.ModBlocks;
import de.elneren.mcgun.block.custom.machines.MachinesBlock;
import de.elneren.mcgun.block.entity.ModBlockEntities;
import de.elneren.mcgun.block.entity.custom.machines.MachineBlockEntity;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.item.VanillaContainerWrapper;
import net.neoforged.neoforge.transfer.item.WorldlyContainerWrapper;

import org.jspecify.annotations.Nullable;

@EventBusSubscriber(modid = "mcgun")
public class ModCapabilitiesRegistry {

    @SubscribeEvent
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {

        // Fabricators and assemblers appear here but not in the upper-half block list below, so
        // only forges and foundries forward access from an upper block.
        List<BlockEntityType<? extends MachineBlockEntity>> types = List.of(
                ModBlockEntities.IRON_FORGE_BE.get(), ModBlockEntities.STEEL_FORGE_BE.get(), ModBlockEntities.IRON_FABRICATOR_BE.get(), ModBlockEntities.STEEL_FABRICATOR_BE.get(),
                ModBlockEntities.IRON_ASSEMBLER_BE.get(), ModBlockEntities.STEEL_ASSEMBLER_BE.get(), ModBlockEntities.IRON_FOUNDRY_BE.get(), ModBlockEntities.STEEL_FOUNDRY_BE.get()
        );
        for (BlockEntityType<? extends MachineBlockEntity> type : types) {
            event.registerBlockEntity(
                    Capabilities.Item.BLOCK,
                    type,
                    ModCapabilitiesRegistry::handler
            );
        }

        // Multiblock upper items
        event.registerBlock(
                Capabilities.Item.BLOCK,
                (level, pos, state, blockEntity, direction) -> {
                    // Only an upper-half state answers here; any other state of these blocks
                    // yields null from this provider.
                    if (!MachinesBlock.isUpper(state)) return null;
                    BlockEntity below = level.getBlockEntity(pos.below());
                    // If the block entity below is absent or not a machine, no handler is exposed.
                    if (below instanceof MachineBlockEntity machine) {
                        return handler(machine, direction);
                    }
                    return null;
                },
                ModBlocks.IRON_FORGE.get(), ModBlocks.STEEL_FORGE.get(), ModBlocks.IRON_FOUNDRY.get(), ModBlocks.STEEL_FOUNDRY.get()
        );
    }

    public static ResourceHandler<ItemResource> handler(MachineBlockEntity machine, @Nullable Direction direction) {
        // A null direction means access without a side, so the whole container is wrapped. Given a
        // side, WorldlyContainerWrapper limits access to the slots the machine allows for that
        // face.
        if (direction == null) {
            return VanillaContainerWrapper.of(machine);
        }
        return new WorldlyContainerWrapper(machine, direction);
    }
}
