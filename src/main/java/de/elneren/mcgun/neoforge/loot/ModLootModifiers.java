/*
 * Holds a deferred registry of global loot modifier codecs under the mcgun namespace, with the
 * mold loot codec registered in it, so loot modifier data naming mold_loot can be decoded into a
 * MoldLootModifier.
 */
package de.elneren.mcgun.neoforge.loot;

import com.mojang.serialization.MapCodec;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModLootModifiers {

    public static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> SERIALIZERS =
            DeferredRegister.create(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "mcgun");

    public static final DeferredHolder<MapCodec<? extends IGlobalLootModifier>, MapCodec<MoldLootModifier>>
            MOLD_LOOT = SERIALIZERS.register("mold_loot", () -> MoldLootModifier.CODEC);

    /**
     * Must be called with the mod event bus so the deferred entries are created when the registry
     * event fires.
     */
    public static void register(IEventBus eventBus) {
        SERIALIZERS.register(eventBus);
    }
}
