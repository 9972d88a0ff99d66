// Stand-in for Fabric API's net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTabOutput: written for this project from what mcgun calls.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.List;

import net.minecraft.world.item.ItemStack;

/**
 * A tab's built contents as two mutable lists: what the tab shows and what the search tab finds.
 * The lists are the poster's own, so changes made by listeners are what the poster keeps.
 */
public class FabricCreativeModeTabOutput {
    private final List<ItemStack> displayStacks;
    private final List<ItemStack> searchTabStacks;

    public FabricCreativeModeTabOutput(List<ItemStack> displayStacks, List<ItemStack> searchTabStacks) {
        this.displayStacks = displayStacks;
        this.searchTabStacks = searchTabStacks;
    }

    public List<ItemStack> getDisplayStacks() {
        return displayStacks;
    }

    public List<ItemStack> getSearchTabStacks() {
        return searchTabStacks;
    }
}
