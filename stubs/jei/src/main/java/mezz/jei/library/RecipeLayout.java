// Stand-in for JEI's recipe layout (the slots a category lays out for one recipe): written for this project from what mcgun calls.
package mezz.jei.library;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.ingredient.IRecipeSlotRichTooltipCallback;
import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.types.IRecipeType;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/** One recipe as its category lays it out, as JEI shows it in the recipes screen. */
public final class RecipeLayout<T> implements IRecipeLayoutBuilder, IRecipeSlotsView {
    public final IRecipeType<T> type;
    public final T recipe;
    public final List<Slot> slots = new ArrayList<>();
    private final IRecipeCategory<T> category;

    RecipeLayout(IRecipeCategory<T> category, T recipe) {
        this.type = category.getRecipeType();
        this.category = category;
        this.recipe = recipe;
        category.setRecipe(this, recipe, new IFocusGroup() {
        });
    }

    @Override
    public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) {
        Slot slot = new Slot(role, x, y);
        slots.add(slot);
        return slot;
    }

    @Override
    public List<IRecipeSlotView> getSlotViews(RecipeIngredientRole role) {
        return slots.stream().filter(s -> s.role == role).<IRecipeSlotView>map(s -> s).toList();
    }

    /** The category's background, then each slot's first stack, with the recipe's origin at (x, y). */
    public void draw(GuiGraphicsExtractor g, int x, int y) {
        g.pose().pushMatrix();
        g.pose().translate(x, y);
        category.draw(recipe, this, g, 0, 0);
        for (Slot slot : slots) if (!slot.stacks.isEmpty()) g.item(slot.stacks.getFirst(), slot.x, slot.y);
        g.pose().popMatrix();
    }

    public static final class Slot implements IRecipeSlotBuilder, IRecipeSlotView {
        public final RecipeIngredientRole role;
        public final int x, y;
        public final List<ItemStack> stacks = new ArrayList<>();
        private final List<IRecipeSlotRichTooltipCallback> tooltips = new ArrayList<>();

        Slot(RecipeIngredientRole role, int x, int y) {
            this.role = role;
            this.x = x;
            this.y = y;
        }

        @Override
        public IRecipeSlotBuilder addItemStacks(List<ItemStack> list) {
            stacks.addAll(list);
            return this;
        }

        @Override
        public IRecipeSlotBuilder add(ItemStack stack) {
            stacks.add(stack);
            return this;
        }

        @Override
        public IRecipeSlotBuilder addRichTooltipCallback(IRecipeSlotRichTooltipCallback callback) {
            tooltips.add(callback);
            return this;
        }

        @Override
        public void drawHighlight(GuiGraphicsExtractor g, int color) {
            g.fill(x, y, x + 16, y + 16, color);
        }

        /** The hovered slot's tooltip: its first stack's name, then what the callbacks add. */
        public List<Component> tooltip() {
            List<Component> lines = new ArrayList<>(List.of(stacks.getFirst().getHoverName()));
            tooltips.forEach(t -> t.onRichTooltip(this, lines::add));
            return lines;
        }
    }
}
