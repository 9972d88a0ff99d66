// Stand-in for NeoForge's net.neoforged.neoforge.common.ItemAbility: written for this project from what mcgun calls.
package net.neoforged.neoforge.common;

/** Something a tool can do to a block, by name. */
public record ItemAbility(String name) {
}
