/*
 * Builds the recipe category that shows one machine type's MachinesRecipe entries in JEI. The
 * constructor picks that machine's background texture and icon and builds both flame animations
 * once. setRecipe places the input slots from the machine's coordinate table, adds a fuel slot for
 * the forge and the foundry, then the output slot and a crafting-station slot listing the machines
 * that can run the recipe's tier. draw paints the background first, then an arrow timed to the
 * recipe's maxProgress, then the flame matching the recipe's hot flag. Arrow drawables are cached
 * per duration in a map shared by every recipe of the category.
 */
package de.elneren.mcgun.compat;

import de.elneren.mcgun.block.ModBlocks;
import de.elneren.mcgun.item.ModItems;
import de.elneren.mcgun.recipe.custom.machines.CountedIngredient;
import de.elneren.mcgun.recipe.custom.machines.MachineTier;
import de.elneren.mcgun.recipe.custom.machines.MachineType;
import de.elneren.mcgun.recipe.custom.machines.MachinesRecipe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableAnimated;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.types.IRecipeType;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.ItemLike;

import org.jspecify.annotations.Nullable;

public class MachinesRecipeCategory implements IRecipeCategory<RecipeHolder<MachinesRecipe>> {

    private static final String GUI_DIR = "textures/gui/machines/";
    private static final int WIDTH = 162;
    private static final int HEIGHT = 72;
    /**
     * Both flames use this length in ticks; a fuel-burning recipe's flame does not follow its
     * processing time.
     */
    private static final int BURN_TICKS = 200;

    /**
     * Each pair is an {x, y} pixel offset inside the 162x72 background. The index matches the
     * index in the recipe's ingredient list, and the array length caps how many ingredients get a
     * slot.
     */
    private static final int[][] FABRICATOR_INPUTS = {{31, 19}, {49, 19}, {31, 37}, {49, 37}};
    private static final int[][] FORGE_INPUTS = {{49, 10}};
    private static final int[][] ASSEMBLER_INPUTS = {{13, 28}, {31, 28}, {49, 28}};
    private static final int[][] FOUNDRY_INPUTS = {{49, 10}, {13, 28}};

    /**
     * The fuel slot sits below the flame, which draw paints at (49, 29).
     */
    private static final int[] FUEL = {49, 46};
    private static final int[] OUTPUT = {109, 28};
    /**
     * The top-right corner holds the crafting-station slot filled by machinesFor.
     */
    private static final int[] TIER_SLOT = {146, 0};

    private final MachineType machine;
    private final IRecipeType<RecipeHolder<MachinesRecipe>> type;
    private final IGuiHelper helper;
    private final IDrawable overlay;
    private final IDrawable icon;
    private final IDrawableAnimated flame;
    private final IDrawableAnimated flameHot;
    /**
     * The map is keyed by the arrow duration in ticks, so recipes with the same maxProgress reuse
     * one animated drawable instead of building a new one on each draw.
     */
    private final Map<Integer, IDrawableAnimated> arrows = new HashMap<>();

    public MachinesRecipeCategory(IGuiHelper helper, MachineType machine,
                                  IRecipeType<RecipeHolder<MachinesRecipe>> type) {
        this.helper = helper;
        this.machine = machine;
        this.type = type;
        // For a machine whose serialized name is "forge", this resolves to
        // mcgun:textures/gui/machines/forge_gui_jei.png, read as a 162x72 region from the
        // top-left.
        String guiFile = machine.getSerializedName() + "_gui_jei.png";
        this.overlay = helper.createDrawable(
                Identifier.fromNamespaceAndPath("mcgun", GUI_DIR + guiFile), 0, 0, WIDTH, HEIGHT);
        // The category icon is always the steel variant of the machine block.
        ItemLike iconItem = switch (machine) {
            case FORGE -> ModBlocks.STEEL_FORGE;
            case FABRICATOR -> ModBlocks.STEEL_FABRICATOR;
            case ASSEMBLER -> ModBlocks.STEEL_ASSEMBLER;
            case FOUNDRY -> ModBlocks.STEEL_FOUNDRY;
        };
        this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(iconItem));
        // The whole 14x14 texture is one flame. TOP with the inverted flag set makes it shrink
        // from the top over 200 ticks and then start again.
        this.flame = helper.drawableBuilder(
                Identifier.fromNamespaceAndPath("mcgun", GUI_DIR + "lit_progress.png"), 0, 0, 14, 14)
                .setTextureSize(14, 14)
                .buildAnimated(BURN_TICKS, IDrawableAnimated.StartDirection.TOP, true);
        this.flameHot = helper.drawableBuilder(
                Identifier.fromNamespaceAndPath("mcgun", GUI_DIR + "lit_hot_progress.png"), 0, 0, 14, 14)
                .setTextureSize(14, 14)
                .buildAnimated(BURN_TICKS, IDrawableAnimated.StartDirection.TOP, true);
    }

    private int[][] inputPositions() {
        return switch (machine) {
            case FORGE -> FORGE_INPUTS;
            case FABRICATOR -> FABRICATOR_INPUTS;
            case ASSEMBLER -> ASSEMBLER_INPUTS;
            case FOUNDRY -> FOUNDRY_INPUTS;
        };
    }

    /**
     * Only the forge and the foundry burn fuel, so this gates both the fuel slot in setRecipe and
     * the flame in draw.
     */
    private boolean hasFuel() {
        return machine == MachineType.FORGE || machine == MachineType.FOUNDRY;
    }

    /**
     * The arrow fills from the left, not inverted, over exactly the given number of ticks. A
     * recipe with maxProgress 100 fills in 100 ticks, and the first request for 100 builds and
     * stores the drawable.
     */
    private IDrawableAnimated arrow(int ticks) {
        return arrows.computeIfAbsent(ticks, t -> helper.drawableBuilder(
                        Identifier.fromNamespaceAndPath("mcgun", GUI_DIR + "arrow_progress.png"), 0, 0, 24, 16)
                .setTextureSize(24, 16)
                .buildAnimated(t, IDrawableAnimated.StartDirection.LEFT, false));
    }

    @Override
    public IRecipeType<RecipeHolder<MachinesRecipe>> getRecipeType() {
        return type;
    }

    @Override
    public Component getTitle() {
        // A machine serialized as "foundry" gets the translation key jei.mcgun.category.foundry.
        return Component.translatable("jei.mcgun.category." + machine.getSerializedName());
    }

    @Override
    public int getWidth() {
        return WIDTH;
    }

    @Override
    public int getHeight() {
        return HEIGHT;
    }

    @Override
    public @Nullable IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, RecipeHolder<MachinesRecipe> holder, IFocusGroup focuses) {
        MachinesRecipe recipe = holder.value();
        int[][] positions = inputPositions();
        List<CountedIngredient> inputs = recipe.ingredients();
        // The loop stops at the shorter of the two lists. An assembler recipe with four
        // ingredients shows only the first three, and the fourth is dropped without notice.
        for (int i = 0; i < inputs.size() && i < positions.length; i++) {
            CountedIngredient counted = inputs.get(i);
            // Every item the ingredient accepts becomes a stack of the required count, so JEI
            // cycles through the alternatives with the amount shown. A count of 3 matching two
            // items gives two stacks of 3.
            List<ItemStack> stacks = counted.ingredient().items()
                    .map(h -> new ItemStack(h, counted.count()))
                    .toList();
            IRecipeSlotBuilder slot = builder.addSlot(RecipeIngredientRole.INPUT, positions[i][0], positions[i][1])
                    .addItemStacks(stacks);
            // Ingredients that are not consumed still show as inputs, with an extra gray tooltip
            // line marking them.
            if (!counted.consume()) {
                slot.addRichTooltipCallback((view, tooltip) ->
                        tooltip.add(Component.translatable("jei.mcgun.not_consumed")
                                .withStyle(ChatFormatting.GRAY)));
            }
        }
        if (hasFuel()) {
            List<ItemStack> fuels = new ArrayList<>();
            // Hot recipes accept only coke. Other recipes list every fuel item known to the client
            // level. When no level is loaded, the fuel slot is still added but stays empty.
            if (recipe.hot()) {
                fuels.add(new ItemStack(ModItems.COKE.get()));
            } else if (Minecraft.getInstance().level != null) {
                for (Item item : Minecraft.getInstance().level.fuelValues().fuelItems()) {
                    fuels.add(new ItemStack(item));
                }
            }
            builder.addSlot(RecipeIngredientRole.INPUT, FUEL[0], FUEL[1]).addItemStacks(fuels);
        }
        // create() yields the display stack for the recipe's output.
        builder.addSlot(RecipeIngredientRole.OUTPUT, OUTPUT[0], OUTPUT[1])
                .add(recipe.output().create());
        builder.addSlot(RecipeIngredientRole.CRAFTING_STATION, TIER_SLOT[0], TIER_SLOT[1])
                .addItemStacks(machinesFor(recipe.tier()));
    }

    /**
     * Builds the list of machines that can run a tier. For an IRON-tier forge recipe it returns
     * the iron forge and then the steel forge. For any other tier it returns only the steel forge.
     */
    private List<ItemStack> machinesFor(MachineTier tier) {
        ItemLike iron, steel;
        switch (machine) {
            case FORGE -> { iron = ModBlocks.IRON_FORGE; steel = ModBlocks.STEEL_FORGE; }
            case FABRICATOR -> { iron = ModBlocks.IRON_FABRICATOR; steel = ModBlocks.STEEL_FABRICATOR; }
            case ASSEMBLER -> { iron = ModBlocks.IRON_ASSEMBLER; steel = ModBlocks.STEEL_ASSEMBLER; }
            case FOUNDRY -> { iron = ModBlocks.IRON_FOUNDRY; steel = ModBlocks.STEEL_FOUNDRY; }
            // The four cases already cover every machine type. This branch keeps iron and steel
            // definitely assigned, which the compiler needs because this switch statement is not
            // checked for exhaustiveness.
            default -> { iron = ModBlocks.IRON_FOUNDRY; steel = ModBlocks.STEEL_FOUNDRY; }
        }
        List<ItemStack> list = new ArrayList<>();
        if (tier == MachineTier.IRON) {
            list.add(new ItemStack(iron));
        }
        list.add(new ItemStack(steel));
        return list;
    }

    @Override
    public void draw(RecipeHolder<MachinesRecipe> holder, IRecipeSlotsView slots,
                     GuiGraphicsExtractor g, double mouseX, double mouseY) {
        // The background is painted first so the arrow and the flame land on top of it. The arrow
        // at (72, 27) sits between the inputs and the output slot at (109, 28).
        overlay.draw(g, 0, 0);
        arrow(holder.value().maxProgress()).draw(g, 72, 27);
        if (hasFuel()) {
            (holder.value().hot() ? flameHot : flame).draw(g, 49, 29);
        }
    }
}
