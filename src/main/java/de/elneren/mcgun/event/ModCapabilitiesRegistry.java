/*
 * Registers item-handler block capabilities for the mod's machines, and every lookup goes through
 * the statically imported handler method. Each of eight block-entity types gets the same provider,
 * which passes the block entity and queried side to handler. A separate block-based provider
 * covers the forge and foundry blocks. When the state is the upper half, it finds the block entity
 * directly below and returns that entity's handler; otherwise it returns null.
 */
package de.elneren.mcgun.event;

import static de.elneren.mcgun.neoforge.ModCapabilitiesRegistry.handler;

import de.elneren.mcgun.block.ModBlocks;
import de.elneren.mcgun.block.custom.machines.MachinesBlock;
import de.elneren.mcgun.block.entity.ModBlockEntities;
import de.elneren.mcgun.block.entity.custom.machines.MachineBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

/** An older copy of neoforge/ModCapabilitiesRegistry, which FML runs; the providers come from there. */
public class ModCapabilitiesRegistry {

    /**
     * Each registration binds Capabilities.Item.BLOCK for one block-entity type to a lambda, and
     * the side is passed through unchanged, so any per-face behaviour is decided inside handler.
     */
    @SubscribeEvent
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {

        // BlockEntity-based capabilities
        event.registerBlockEntity(
                Capabilities.Item.BLOCK,
                ModBlockEntities.IRON_FORGE_BE.get(),
                (be, side) -> handler(be, side)
        );

        event.registerBlockEntity(
                Capabilities.Item.BLOCK,
                ModBlockEntities.STEEL_FORGE_BE.get(),
                (be, side) -> handler(be, side)
        );

        event.registerBlockEntity(
                Capabilities.Item.BLOCK,
                ModBlockEntities.IRON_FABRICATOR_BE.get(),
                (be, side) -> handler(be, side)
        );

        event.registerBlockEntity(
                Capabilities.Item.BLOCK,
                ModBlockEntities.STEEL_FABRICATOR_BE.get(),
                (be, side) -> handler(be, side)
        );

        event.registerBlockEntity(
                Capabilities.Item.BLOCK,
                ModBlockEntities.IRON_ASSEMBLER_BE.get(),
                (be, side) -> handler(be, side)
        );

        event.registerBlockEntity(
                Capabilities.Item.BLOCK,
                ModBlockEntities.STEEL_ASSEMBLER_BE.get(),
                (be, side) -> handler(be, side)
        );

        event.registerBlockEntity(
                Capabilities.Item.BLOCK,
                ModBlockEntities.IRON_FOUNDRY_BE.get(),
                (be, side) -> handler(be, side)
        );

        // The fabricator and assembler blocks are not in the block list below, so their upper-half
        // forwarding is not registered here.
        event.registerBlockEntity(
                Capabilities.Item.BLOCK,
                ModBlockEntities.STEEL_FOUNDRY_BE.get(),
                (be, side) -> handler(be, side)
        );

        // Upper half of a two-block machine forwards to the block entity below it
        event.registerBlock(
                Capabilities.Item.BLOCK,
                (level, pos, state, be, side) -> {
                    // Only upper-half states forward; any other state falls through to null, so
                    // this provider offers nothing for it.
                    if (MachinesBlock.isUpper(state)) {
                        BlockEntity below = level.getBlockEntity(pos.below());
                        // The pattern check yields null when the position below holds no block
                        // entity or one that is not a MachineBlockEntity.
                        if (below instanceof MachineBlockEntity machine) {
                            // The side of the upper query is reused, so asking the upper block's
                            // north face gives the same handler as asking the lower block's north
                            // face.
                            return handler(machine, side);
                        }
                    }
                    return null;
                },
                ModBlocks.IRON_FORGE.get(),
                ModBlocks.STEEL_FORGE.get(),
                ModBlocks.IRON_FOUNDRY.get(),
                ModBlocks.STEEL_FOUNDRY.get()
        );

    }
}
