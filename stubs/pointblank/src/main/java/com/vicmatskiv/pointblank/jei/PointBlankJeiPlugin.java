// Stand-in for PointBlank's com.vicmatskiv.pointblank.jei.PointBlankJeiPlugin: written for this project from what mcgun calls.
package com.vicmatskiv.pointblank.jei;

import com.vicmatskiv.pointblank.PointBlank;
import com.vicmatskiv.pointblank.crafting.PointBlankRecipe;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.types.IRecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/**
 * The JEI category of pointblank:default recipes, with the workstation as its station. It adds no
 * recipes itself: the client has none of them until the server sends them.
 */
@JeiPlugin
public class PointBlankJeiPlugin implements IModPlugin {
    public static final IRecipeType<PointBlankRecipe> POINTBLANK_RECIPE_TYPE =
            IRecipeType.create(PointBlank.id("default"), PointBlankRecipe.class);

    @Override
    public Identifier getPluginUid() {
        return PointBlank.id("jei_plugin");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(new Category(registration.getJeiHelpers().getGuiHelper()
                .createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(PointBlank.item("workstation")))));
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        registration.addCraftingStation(POINTBLANK_RECIPE_TYPE, new ItemStack(PointBlank.item("workstation")));
    }

    /** Ingredients in rows of three, the result to their right. */
    private record Category(IDrawable icon) implements IRecipeCategory<PointBlankRecipe> {
        @Override
        public IRecipeType<PointBlankRecipe> getRecipeType() {
            return POINTBLANK_RECIPE_TYPE;
        }

        @Override
        public Component getTitle() {
            return Component.translatable("jei.pointblank.default");
        }

        @Override
        public int getWidth() {
            return 120;
        }

        @Override
        public int getHeight() {
            return 54;
        }

        @Override
        public IDrawable getIcon() {
            return icon;
        }

        @Override
        public void setRecipe(IRecipeLayoutBuilder builder, PointBlankRecipe recipe, IFocusGroup focuses) {
            List<PointBlankRecipe.Part> parts = recipe.ingredients();
            for (int i = 0; i < parts.size(); i++) {
                PointBlankRecipe.Part part = parts.get(i);
                builder.addSlot(RecipeIngredientRole.INPUT, i % 3 * 18, i / 3 * 18)
                        .addItemStacks(part.item().items().map(h -> new ItemStack(h.value(), part.count())).toList());
            }
            builder.addSlot(RecipeIngredientRole.OUTPUT, 94, 18).add(recipe.result().create());
        }
    }
}
