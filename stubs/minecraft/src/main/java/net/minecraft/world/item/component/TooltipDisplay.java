// Stand-in for Minecraft's net.minecraft.world.item.component.TooltipDisplay: written for this project from what mcgun calls.
package net.minecraft.world.item.component;

/** Whether a stack's tooltip is shown. */
public record TooltipDisplay(boolean hideTooltip) {
    public static final TooltipDisplay DEFAULT = new TooltipDisplay(false);
}
