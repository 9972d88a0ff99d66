/*
 * Hooks the shared REI client plugin into REI on NeoForge, where the annotation lets REI discover
 * it.
 */
package de.elneren.mcgun.neoforge.compat;

import de.elneren.mcgun.compat.rei.McGunReiClientPlugin;

import me.shedaniel.rei.forge.REIPluginClient;

@REIPluginClient
public class McGunReiNeoForgePlugin extends McGunReiClientPlugin {}
