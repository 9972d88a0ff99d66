// Stand-in for NeoForge's net.neoforged.neoforge.client.gui.IConfigScreenFactory: written for this project from what mcgun calls.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;

/** Extension point: builds a mod's config screen, opened from the mod list (parent). */
@FunctionalInterface
public interface IConfigScreenFactory {
    Screen createScreen(ModContainer container, Screen parent);
}
