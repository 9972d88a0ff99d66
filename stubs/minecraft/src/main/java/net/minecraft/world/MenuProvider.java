// Stand-in for Minecraft's net.minecraft.world.MenuProvider: written for this project from what mcgun calls.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuConstructor;

/** Makes a menu and names it. */
public interface MenuProvider extends MenuConstructor {
    Component getDisplayName();
}
