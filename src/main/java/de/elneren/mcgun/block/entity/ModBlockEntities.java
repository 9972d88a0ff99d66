/*
 * Registers one block entity type for each mod machine and for the door through the mod's registry
 * wrapper, and keeps each one as a static Supplier that block classes pass to their base
 * constructors. Each type is built by a lambda that pairs an entity constructor with a single
 * block. The block lookup therefore happens when that lambda is invoked, not when the class loads.
 * The empty init method lets startup code force this class to load so that the static
 * registrations run.
 */
package de.elneren.mcgun.block.entity;

import de.elneren.mcgun.block.ModBlocks;
import de.elneren.mcgun.block.entity.custom.door.ReinforcedDoorBlockEntity;
import de.elneren.mcgun.block.entity.custom.machines.assembler.IronAssemblerBlockEntity;
import de.elneren.mcgun.block.entity.custom.machines.assembler.SteelAssemblerBlockEntity;
import de.elneren.mcgun.block.entity.custom.machines.fabricator.IronFabricatorBlockEntity;
import de.elneren.mcgun.block.entity.custom.machines.fabricator.SteelFabricatorBlockEntity;
import de.elneren.mcgun.block.entity.custom.machines.forge.IronForgeBlockEntity;
import de.elneren.mcgun.block.entity.custom.machines.forge.SteelForgeBlockEntity;
import de.elneren.mcgun.block.entity.custom.machines.foundry.IronFoundryBlockEntity;
import de.elneren.mcgun.block.entity.custom.machines.foundry.SteelFoundryBlockEntity;
import de.elneren.mcgun.registry.ModRegistry;

import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ModBlockEntities {

    /**
     * Bound to the vanilla block-entity-type registry key; each register call below adds an entry
     * under the given name.
     */
    public static final ModRegistry<BlockEntityType<?>> BLOCK_ENTITIES =
            ModRegistry.create(Registries.BLOCK_ENTITY_TYPE);


    /**
     * Each type's valid-block set holds only its matching block, so the iron and steel variants
     * never share a type.
     */
    public static final Supplier<BlockEntityType<SteelForgeBlockEntity>> STEEL_FORGE_BE = BLOCK_ENTITIES.register( "steel_forge_be",
            () -> new BlockEntityType<>(SteelForgeBlockEntity::new, Set.<Block>of(ModBlocks.STEEL_FORGE.get())));
    public static final Supplier<BlockEntityType<IronForgeBlockEntity>> IRON_FORGE_BE = BLOCK_ENTITIES.register( "iron_forge_be",
            () -> new BlockEntityType<>(IronForgeBlockEntity::new, Set.<Block>of(ModBlocks.IRON_FORGE.get())));

    public static final Supplier<BlockEntityType<SteelFabricatorBlockEntity>> STEEL_FABRICATOR_BE = BLOCK_ENTITIES.register(
            "steel_fabricator_be",
            () -> new BlockEntityType<>(SteelFabricatorBlockEntity::new, Set.<Block>of(ModBlocks.STEEL_FABRICATOR.get())));
    public static final Supplier<BlockEntityType<IronFabricatorBlockEntity>> IRON_FABRICATOR_BE = BLOCK_ENTITIES.register(
            "iron_fabricator_be",
            () -> new BlockEntityType<>(IronFabricatorBlockEntity::new, Set.<Block>of(ModBlocks.IRON_FABRICATOR.get())));

    public static final Supplier<BlockEntityType<SteelAssemblerBlockEntity>> STEEL_ASSEMBLER_BE = BLOCK_ENTITIES.register(
            "steel_assembler_be",
            () -> new BlockEntityType<>(SteelAssemblerBlockEntity::new, Set.<Block>of(ModBlocks.STEEL_ASSEMBLER.get())));
    public static final Supplier<BlockEntityType<IronAssemblerBlockEntity>> IRON_ASSEMBLER_BE = BLOCK_ENTITIES.register(
            "iron_assembler_be",
            () -> new BlockEntityType<>(IronAssemblerBlockEntity::new, Set.<Block>of(ModBlocks.IRON_ASSEMBLER.get())));

    /**
     * IronFoundryBlock and SteelFoundryBlock pass these foundry suppliers to FoundryBlock; the
     * name string is the registry name for the type.
     */
    public static final Supplier<BlockEntityType<SteelFoundryBlockEntity>> STEEL_FOUNDRY_BE = BLOCK_ENTITIES.register(
            "steel_foundry_be",
            () -> new BlockEntityType<>(SteelFoundryBlockEntity::new, Set.<Block>of(ModBlocks.STEEL_FOUNDRY.get())));
    public static final Supplier<BlockEntityType<IronFoundryBlockEntity>> IRON_FOUNDRY_BE = BLOCK_ENTITIES.register(
            "iron_foundry_be",
            () -> new BlockEntityType<>(IronFoundryBlockEntity::new, Set.<Block>of(ModBlocks.IRON_FOUNDRY.get())));

    /**
     * ReinforcedDoorBlockEntity's constructor fetches this type with get(), so door entities
     * depend on this registration having run.
     */
    public static final Supplier<BlockEntityType<ReinforcedDoorBlockEntity>> REINFORCED_DOOR_BE = BLOCK_ENTITIES.register(
            "reinforced_door_be",
            () -> new BlockEntityType<>(ReinforcedDoorBlockEntity::new, Set.<Block>of(ModBlocks.REINFORCED_DOOR.get())));

    /**
     * Has no body; a call still forces class initialisation, which runs every register call above.
     */
    public static void init() {
    }
}
