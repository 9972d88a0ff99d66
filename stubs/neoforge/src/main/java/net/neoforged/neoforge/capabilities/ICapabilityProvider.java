// Stand-in for NeoForge's net.neoforged.neoforge.capabilities.ICapabilityProvider: written for this project from what mcgun calls.
package net.neoforged.neoforge.capabilities;

import org.jspecify.annotations.Nullable;

/** Answers a capability query for an object (e.g. a block entity); null means "not here". */
@FunctionalInterface
public interface ICapabilityProvider<O, C, T> {
    @Nullable T getCapability(O object, C context);
}
