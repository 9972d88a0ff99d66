/*
 * Declares the mod's sound events as deferred entries in one registry for the SOUND_EVENT key,
 * which sorts after every key in ModRegistries' order list. Each SoundEvent is built only when its
 * entry's create() runs.
 */
package de.elneren.mcgun.sound;

import de.elneren.mcgun.registry.ModRegistry;
import de.elneren.mcgun.registry.RegistryEntry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

public class ModSounds {

    /**
     * Must stay above the entries, since static fields initialize in order and register() adds to
     * this registry.
     */
    public static final ModRegistry<SoundEvent> SOUND_EVENTS = ModRegistry.create(Registries.SOUND_EVENT);

    public static final RegistryEntry<SoundEvent, SoundEvent> WARNER_ALARM = register("warner_alarm");
    public static final RegistryEntry<SoundEvent, SoundEvent> DETECTOR_ALARM = register("detector_alarm");
    public static final RegistryEntry<SoundEvent, SoundEvent> FORGE_WORKING = register("forge_working");
    public static final RegistryEntry<SoundEvent, SoundEvent> FOUNDRY_WORKING = register("foundry_working");
    public static final RegistryEntry<SoundEvent, SoundEvent> FABRICATOR_WORKING = register("fabricator_working");
    public static final RegistryEntry<SoundEvent, SoundEvent> ASSEMBLER_WORKING = register("assembler_working");

    private static RegistryEntry<SoundEvent, SoundEvent> register(String name) {
        Identifier id = Identifier.fromNamespaceAndPath("mcgun", name);
        // The sound's id matches the entry's key path in the mcgun namespace.
        return SOUND_EVENTS.register(name, () -> SoundEvent.createVariableRangeEvent(id));
    }

    /** Forces this class (and with it the static registry entries) to be loaded. */
    public static void init() {
    }
}
