/*
 * Builds the REI recipe panel for one machine type: a background overlay, an animated progress
 * arrow and flame, input slots placed for that machine, an optional fuel slot, the output slot and
 * a slot that cycles the machines able to run the recipe's tier. The category's id, title and
 * overlay texture all come from the machine's serialized name. Slot offsets are relative to the
 * panel's inner origin, which is the bounds shifted by 4 pixels. The display's input entries must
 * list the recipe ingredients first, in order, and the fuel entry last, as MachineReiDisplay
 * builds them.
 */
package de.elneren.mcgun.compat.rei;

import de.elneren.mcgun.compat.MachineRecipeSource;
import de.elneren.mcgun.recipe.custom.machines.CountedIngredient;
import de.elneren.mcgun.recipe.custom.machines.MachineType;
import de.elneren.mcgun.recipe.custom.machines.MachinesRecipe;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.math.Point;
import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.gui.Renderer;
import me.shedaniel.rei.api.client.gui.widgets.Slot;
import me.shedaniel.rei.api.client.gui.widgets.Widget;
import me.shedaniel.rei.api.client.gui.widgets.Widgets;
import me.shedaniel.rei.api.client.registry.display.DisplayCategory;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import me.shedaniel.rei.api.common.entry.EntryStack;
import me.shedaniel.rei.api.common.util.EntryStacks;

import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;

public class MachineReiCategory implements DisplayCategory<MachineReiDisplay> {

    private static final String GUI_DIR = "textures/gui/machines/";
    private static final Identifier ARROW = Identifier.fromNamespaceAndPath("mcgun", GUI_DIR + "arrow_progress.png");
    private static final Identifier LIT = Identifier.fromNamespaceAndPath("mcgun", GUI_DIR + "lit_progress.png");
    private static final Identifier LIT_HOT = Identifier.fromNamespaceAndPath("mcgun", GUI_DIR + "lit_hot_progress.png");

    /**
     * Size of the overlay texture region; the panel itself is 8 pixels larger in each direction to
     * leave a 4-pixel margin on every side.
     */
    private static final int WIDTH = 162;
    private static final int HEIGHT = 72;
    /**
     * Length of one flame animation cycle, counted in the 50 ms ticks used by the drawable widget.
     */
    private static final int BURN_TICKS = 200;

    // x, y positions relative to widget origin
    private static final int[][] FABRICATOR_INPUTS = {
            {31, 19}, {49, 19}, {31, 37}, {49, 37}
    };
    /**
     * Each row is one input slot in recipe ingredient order, so the row count caps how many
     * ingredients can be shown.
     */
    private static final int[][] FORGE_INPUTS = {{49, 10}};
    private static final int[][] ASSEMBLER_INPUTS = {{13, 28}, {31, 28}, {49, 28}};
    private static final int[][] FOUNDRY_INPUTS = {{49, 10}, {13, 28}};
    private static final int[] FUEL = {49, 46};
    private static final int[] OUTPUT = {109, 28};
    private static final int[] TIER_SLOT = {146, 0};

    private final MachineType machine;
    private final Identifier overlay;

    public MachineReiCategory(MachineType machine) {
        this.machine = machine;
        // The overlay is looked up as "<serialized name>_gui_jei.png" under the machines GUI
        // directory.
        this.overlay = Identifier.fromNamespaceAndPath("mcgun", GUI_DIR + machine.getSerializedName() + "_gui_jei.png");
    }

    private int[][] inputPositions() {
        // The switch expression has no default, so adding a MachineType constant fails to compile
        // until it gets a layout here.
        return switch (machine) {
            case FORGE -> FORGE_INPUTS;
            case FABRICATOR -> FABRICATOR_INPUTS;
            case ASSEMBLER -> ASSEMBLER_INPUTS;
            case FOUNDRY -> FOUNDRY_INPUTS;
        };
    }

    @Override
    public CategoryIdentifier<? extends MachineReiDisplay> getCategoryIdentifier() {
        return McGunReiClientPlugin.category(machine);
    }

    @Override
    public Component getTitle() {
        return Component.translatable("jei.mcgun.category." + machine.getSerializedName());
    }

    @Override
    public Renderer getIcon() {
        return EntryStacks.of(MachineRecipeSource.steelMachine(machine));
    }

    @Override
    public int getDisplayWidth(MachineReiDisplay display) {
        return WIDTH + 8;
    }

    @Override
    public int getDisplayHeight() {
        return HEIGHT + 8;
    }

    @Override
    public List<Widget> setupDisplay(MachineReiDisplay display, Rectangle bounds) {
        MachinesRecipe recipe = display.recipe();
        int x = bounds.x + 4;
        int y = bounds.y + 4;

        List<Widget> widgets = new ArrayList<>();
        widgets.add(Widgets.createRecipeBase(bounds));
        widgets.add(Widgets.createTexturedWidget(overlay, x, y, 0, 0, WIDTH, HEIGHT, 256, 256));

        // Clamped to at least 1 so the modulo and division below never divide by zero when a
        // recipe reports zero progress.
        int ticks = Math.max(1, recipe.maxProgress());
        boolean fuel = MachineRecipeSource.hasFuel(machine);
        widgets.add(Widgets.createDrawableWidget((graphics, mouseX, mouseY, delta) -> {
            // Dividing milliseconds by 50 yields game ticks, so both animations advance at tick
            // rate whatever the frame rate.
            long time = Util.getMillis() / 50;
            // Arrow width grows from 0 to 23 pixels over one recipe duration; for example with 200
            // ticks and time % 200 = 100, the width is 100 * 24 / 200 = 12.
            int arrow = (int) (time % ticks * 24 / ticks);
            graphics.blit(RenderPipelines.GUI_TEXTURED, ARROW, x + 72, y + 27, 0, 0, arrow, 16, 24, 16);
            if (fuel) {
                // Flame height falls from 14 to 1 over the burn cycle; with time % 200 = 50 it is
                // 14 - 50 * 14 / 200 = 11. Starting both the screen y and the texture row at 14 -
                // h keeps the flame's bottom edge fixed while its top shrinks.
                int h = 14 - (int) (time % BURN_TICKS * 14 / BURN_TICKS);
                graphics.blit(RenderPipelines.GUI_TEXTURED, recipe.hot() ? LIT_HOT : LIT, x + 49, y + 29 + 14 - h, 0, 14 - h, 14, h, 14, 14);
            }
        }));

        int[][] positions = inputPositions();
        List<EntryIngredient> inputs = display.getInputEntries();
        List<CountedIngredient> ingredients = recipe.ingredients();
        // Stops at the shorter list, so ingredients beyond this machine's slot layout get no slot.
        for (int i = 0; i < ingredients.size() && i < positions.length; i++) {
            // A new list is needed because replaceAll must modify it; copying each stack keeps the
            // added tooltip off the display's own entries.
            List<EntryStack<?>> stacks = new ArrayList<>(inputs.get(i));
            if (!ingredients.get(i).consume()) {
                stacks.replaceAll(stack -> stack.copy().tooltipProcessor((s, tooltip) ->
                        tooltip.add(Component.translatable("jei.mcgun.not_consumed").withStyle(ChatFormatting.GRAY))));
            }
            // Entry i lines up with ingredient i because the display adds one entry per ingredient
            // in the same order.
            widgets.add(slot(x, y, positions[i]).entries(stacks).markInput());
        }

        if (fuel) {
            // The fuel entry is always the last input entry when the machine uses fuel.
            widgets.add(slot(x, y, FUEL).entries(inputs.get(inputs.size() - 1)).markInput());
        }
        widgets.add(slot(x, y, OUTPUT).entries(display.getOutputEntries().get(0)).markOutput());
        // Neither input nor output, so REI treats this slot as information only; it cycles every
        // machine returned for the recipe's tier.
        widgets.add(slot(x, y, TIER_SLOT).entries(MachineRecipeSource.machinesFor(machine, recipe.tier()).stream().map(EntryStacks::of).toList()));
        return widgets;
    }

    private static Slot slot(int x, int y, int[] pos) {
        // Slot positions become absolute by adding the inner origin; the default slot background
        // is turned off so only the overlay shows beneath.
        return Widgets.createSlot(new Point(x + pos[0], y + pos[1])).disableBackground();
    }
}
