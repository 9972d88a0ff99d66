/*
 * Base for the machine screens. It draws a subclass-named GUI texture, then overlays a crafting
 * arrow and, for forge and foundry only, a flame gauge. Both overlays are sized from progress
 * values read from MachinesMenu. Subclasses supply the texture file name and getType.
 */
package de.elneren.mcgun.menu.custom.machines;

import de.elneren.mcgun.recipe.custom.machines.MachineType;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

public abstract class MachinesScreen extends AbstractContainerScreen<MachinesMenu> {
    private final Identifier guiTexture;

    private static final Identifier ARROW_TEXTURE = Identifier.fromNamespaceAndPath("mcgun", "textures/gui/machines/arrow_progress.png");
    private static final Identifier LIT_TEXTURE = Identifier.fromNamespaceAndPath("mcgun", "textures/gui/machines/lit_progress.png");
    private static final Identifier LIT_HOT_TEXTURE = Identifier.fromNamespaceAndPath("mcgun", "textures/gui/machines/lit_hot_progress.png");

    public MachinesScreen(MachinesMenu menu, Inventory inventory, Component component, String name) {
        super(menu, inventory, component);
        this.guiTexture = Identifier.fromNamespaceAndPath("mcgun", "textures/gui/machines/" + name);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(guiGraphics, mouseX, mouseY, partialTick);
        // Centres the panel on screen.
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;

        // Copies the top-left imageWidth by imageHeight region out of a 256x256 texture.
        guiGraphics.blit(RenderPipelines.GUI_TEXTURED, guiTexture, x, y, 0.0F, 0.0F, imageWidth, imageHeight, 256, 256);
        renderProgressArrow(guiGraphics, x, y);
        if(this.getType() == MachineType.FORGE || this.getType() == MachineType.FOUNDRY) {
            renderProgressBurn(guiGraphics, x, y);
        }
    }

    private void renderProgressArrow(GuiGraphicsExtractor guiGraphics, int x, int y) {
        if(menu.isCrafting()) {
            // The arrow grows left to right: its drawn width is the scaled progress inside a 24x16
            // texture.
            guiGraphics.blit(RenderPipelines.GUI_TEXTURED, ARROW_TEXTURE, x + 79, y + 34, 0, 0, menu.getScaledArrowProgress(), 16, 24, 16);
        }
    }

    private void renderProgressBurn(GuiGraphicsExtractor guiGraphics, int x, int y) {
        if (menu.isLit()) {
            int progress = menu.getScaledBurnProgress();
            Identifier texture = menu.isHot() ? LIT_HOT_TEXTURE : LIT_TEXTURE;
            // The flame fills upward from the bottom of a 14x14 texture. For example, progress 5
            // draws texture rows 9-13 at y + 45. The hot texture is used when the menu reports
            // isHot.
            guiGraphics.blit(RenderPipelines.GUI_TEXTURED, texture, x + 56, y + 36 + 14 - progress, 0, 14 - progress, 14, progress, 14, 14);
        }
    }

    /**
     * Decides whether the flame gauge is drawn.
     */
    public abstract MachineType getType();
}
