// Stand-in for PointBlank's NeoForge entry point: written for this project from what mcgun calls.
package com.vicmatskiv.pointblank;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.DataRegistries;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.RegisterEvent;

/** Registers PointBlank's content when NeoForge posts each RegisterEvent; its damage type goes in at construction. */
@Mod(PointBlank.MOD_ID)
public class PointBlankNeoForge {
    public PointBlankNeoForge(IEventBus modBus) {
        PointBlank.register(net.minecraft.core.registries.Registries.DAMAGE_TYPE, (id, value) -> Registry.register(DataRegistries.DAMAGE_TYPE, id, value));
        modBus.addListener(PointBlankNeoForge::register);
    }

    private static void register(RegisterEvent event) {
        registerInto(event, event.getRegistryKey());
    }

    private static <T> void registerInto(RegisterEvent event, ResourceKey<? extends Registry<?>> key) {
        ResourceKey<? extends Registry<T>> typed = (ResourceKey<? extends Registry<T>>) key;
        event.register(typed, helper -> PointBlank.register(typed, helper::register));
    }
}
