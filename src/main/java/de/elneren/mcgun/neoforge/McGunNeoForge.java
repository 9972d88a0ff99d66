/*
 * Hooks the mod's common side into NeoForge. The constructor registers the startup and common
 * config specs, runs the shared initialisation, and then attaches a RegisterEvent listener and the
 * loot modifiers to the mod bus. RegisterEvent fires once for each registry, so the listener
 * offers every mod registry's entries each time. It adds renamed-id aliases only when the event is
 * for blocks, items or block entity types, so old ids resolve to the new entries.
 */
package de.elneren.mcgun.neoforge;

import de.elneren.mcgun.Config;
import de.elneren.mcgun.McGun;
import de.elneren.mcgun.StartupConfig;
import de.elneren.mcgun.neoforge.loot.ModLootModifiers;
import de.elneren.mcgun.registry.ModRegistries;
import de.elneren.mcgun.registry.ModRegistry;
import de.elneren.mcgun.registry.RegistryEntry;
import de.elneren.mcgun.registry.RenamedIds;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.registries.RegisterEvent;

@Mod("mcgun")
public class McGunNeoForge {
    public McGunNeoForge(IEventBus modEventBus, ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.STARTUP, StartupConfig.SPEC);
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        // Initialize common stuff
        McGun.init();

        modEventBus.addListener(McGunNeoForge::register);
        ModLootModifiers.register(modEventBus);
    }

    private static void register(RegisterEvent event) {
        for (ModRegistry<?> r : ModRegistries.all()) registerAll(event, r);

        if(event.getRegistryKey().equals(Registries.BLOCK)) {
            RenamedIds.BLOCKS.forEach((from, to) -> BuiltInRegistries.BLOCK.addAlias(RenamedIds.id(from), RenamedIds.id(to)));
        } else if (event.getRegistryKey().equals(Registries.ITEM)) {
            // Items are aliased from the same BLOCKS rename map as blocks, so one table covers a
            // renamed block and its item.
            RenamedIds.BLOCKS.forEach((from, to) -> BuiltInRegistries.ITEM.addAlias(RenamedIds.id(from), RenamedIds.id(to)));
        } else if (event.getRegistryKey().equals(Registries.BLOCK_ENTITY_TYPE)) {
            RenamedIds.BLOCK_ENTITIES.forEach((from, to) -> BuiltInRegistries.BLOCK_ENTITY_TYPE.addAlias(RenamedIds.id(from), RenamedIds.id(to)));
        }
    }

    private static <R> void registerAll(RegisterEvent event, ModRegistry<R> reg) {
        // RegisterEvent.register runs this consumer only when the event's registry key matches
        // reg.registryKey(), which makes it harmless to call for every registry on every event.
        event.register(reg.registryKey(), helper -> {
            for (RegistryEntry<R, ? extends R> e : reg.entries()) {
                // create() is called here, inside the matching event, so each entry's object is
                // built when its registry is open.
                helper.register(e.getId(), e.create());
            }
        });
    }
}
