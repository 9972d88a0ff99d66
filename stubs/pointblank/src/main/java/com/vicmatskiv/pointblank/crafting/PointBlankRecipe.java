// Stand-in for PointBlank's com.vicmatskiv.pointblank.crafting.PointBlankRecipe: written for this project from what mcgun calls.
package com.vicmatskiv.pointblank.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.vicmatskiv.pointblank.PointBlank;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.PlacementInfo;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeBookCategories;
import net.minecraft.world.item.crafting.RecipeBookCategory;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

/**
 * A workstation recipe (type pointblank:default): ingredients with counts, taken from the stacks a
 * player offers, make the result. JSON: {"ingredients":[{"item":ingredient,"count":n}],"result":stack}.
 */
public record PointBlankRecipe(List<Part> ingredients, ItemStackTemplate result) implements Recipe<PointBlankRecipe.Stacks> {
    public static final MapCodec<PointBlankRecipe> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            Part.CODEC.listOf().fieldOf("ingredients").forGetter(PointBlankRecipe::ingredients),
            ItemStackTemplate.CODEC.fieldOf("result").forGetter(PointBlankRecipe::result)
    ).apply(i, PointBlankRecipe::new));
    public static final StreamCodec<RegistryFriendlyByteBuf, PointBlankRecipe> STREAM_CODEC =
            ByteBufCodecs.fromCodec(CODEC.codec()).cast();

    /** One ingredient and how many of it; count defaults to 1. */
    public record Part(Ingredient item, int count) {
        public static final Codec<Part> CODEC = RecordCodecBuilder.create(i -> i.group(
                Ingredient.CODEC.fieldOf("item").forGetter(Part::item),
                ExtraCodecs.POSITIVE_INT.optionalFieldOf("count", 1).forGetter(Part::count)
        ).apply(i, Part::new));
    }

    /** The stacks a player offers, e.g. the inventory's. */
    public record Stacks(List<ItemStack> stacks) implements RecipeInput {
        @Override
        public ItemStack getItem(int index) {
            return stacks.get(index);
        }

        @Override
        public int size() {
            return stacks.size();
        }
    }

    /** True when the stacks hold every ingredient at least {@code count} times. */
    @Override
    public boolean matches(Stacks input, Level level) {
        for (Part part : ingredients) {
            int found = 0;
            for (ItemStack stack : input.stacks()) {
                if (part.item().test(stack)) found += stack.getCount();
            }
            if (found < part.count()) return false;
        }
        return true;
    }

    @Override
    public ItemStack assemble(Stacks input) {
        return result.create();
    }

    @Override
    public RecipeSerializer<PointBlankRecipe> getSerializer() {
        return PointBlank.RECIPE_SERIALIZER;
    }

    @Override
    public RecipeType<PointBlankRecipe> getType() {
        return PointBlank.RECIPE_TYPE;
    }

    @Override
    public PlacementInfo placementInfo() {
        return PlacementInfo.create(ingredients.stream().map(Part::item).toList());
    }

    @Override
    public RecipeBookCategory recipeBookCategory() {
        return RecipeBookCategories.CRAFTING_MISC;
    }
}
