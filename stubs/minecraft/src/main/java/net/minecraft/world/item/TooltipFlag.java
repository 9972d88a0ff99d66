// Stand-in for Minecraft's net.minecraft.world.item.TooltipFlag: written for this project from what mcgun calls.
package net.minecraft.world.item;

/** Whether advanced tooltips (F3+H) are on. */
public interface TooltipFlag {
    TooltipFlag NORMAL = () -> false;

    boolean isAdvanced();
}
