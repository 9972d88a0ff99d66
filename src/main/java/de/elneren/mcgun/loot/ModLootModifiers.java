/*
 * Holds the deferred registry for global loot modifier codecs under the "mcgun" namespace and adds
 * the mold_loot codec to it. register must be called with the event bus so the deferred entries
 * are created when registries are built.
 */
package de.elneren.mcgun.loot;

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

    public static void register(IEventBus eventBus) {
        SERIALIZERS.register(eventBus);
    }
}
