// Stand-in for Fabric API's net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup: written for this project from what mcgun calls.
package net.fabricmc.fabric.api.itemgroup.v1;

import net.minecraft.world.item.CreativeModeTab;

public final class FabricItemGroup {
    private FabricItemGroup() {}

    /** A builder for a mod tab; Fabric pages mod tabs itself, so every one starts in the top row. */
    public static CreativeModeTab.Builder builder() {
        return CreativeModeTab.builder(CreativeModeTab.Row.TOP, 0);
    }
}
