/*
 * Checks that the Fabric start fails when a mod registry is created for a registry key that names
 * no existing registry: booting must throw IllegalStateException whose message starts with
 * "Unknown registry".
 */
package de.elneren.mcgun.fabric;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.elneren.mcgun.registry.ModRegistry;

import java.nio.file.Path;

import net.fabricmc.loader.impl.start.FabricHost;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

import org.junit.jupiter.api.Test;

/** Runs in its own JVM: the start it stops is not usable afterwards. */
class FabricUnknownRegistryTest {
    @Test
    void registryKeyWithoutRegistryStopsTheStart() {
        ModRegistry.create(ResourceKey.createRegistryKey(Identifier.fromNamespaceAndPath("mcgun", "nothing")));
        // The create call has to come before the boot, so the key already exists when the start
        // runs.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> FabricHost.boot(Path.of("run/fabric")));
        assertTrue(e.getMessage().startsWith("Unknown registry"), e.getMessage());
    }
}
