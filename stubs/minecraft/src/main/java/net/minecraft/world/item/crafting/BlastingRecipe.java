// Stand-in for Minecraft's net.minecraft.world.item.crafting.BlastingRecipe: written for this project from what mcgun calls.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.level.Level;

/** A blast-furnace recipe: one input, a result, experience and cooking time. */
public record BlastingRecipe(String group, Ingredient input, ItemStackTemplate result, float experience, int cookingTime)
        implements Recipe<SingleRecipeInput> {
    public static final MapCodec<BlastingRecipe> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            Codec.STRING.optionalFieldOf("group", "").forGetter(BlastingRecipe::group),
            Ingredient.CODEC.fieldOf("ingredient").forGetter(BlastingRecipe::input),
            ItemStackTemplate.CODEC.fieldOf("result").forGetter(BlastingRecipe::result),
            Codec.FLOAT.optionalFieldOf("experience", 0.0F).forGetter(BlastingRecipe::experience),
            Codec.INT.optionalFieldOf("cookingtime", 100).forGetter(BlastingRecipe::cookingTime)
    ).apply(i, BlastingRecipe::new));
    public static final StreamCodec<RegistryFriendlyByteBuf, BlastingRecipe> STREAM_CODEC = ByteBufCodecs.fromCodec(CODEC.codec()).cast();
    public static final RecipeSerializer<BlastingRecipe> SERIALIZER = RecipeSerializer.BLASTING_RECIPE;

    @Override
    public boolean matches(SingleRecipeInput input, Level level) {
        return this.input.test(input.item());
    }

    @Override
    public ItemStack assemble(SingleRecipeInput input) {
        return result.create();
    }

    @Override
    public RecipeSerializer<BlastingRecipe> getSerializer() {
        return RecipeSerializer.BLASTING_RECIPE;
    }

    @Override
    public RecipeType<BlastingRecipe> getType() {
        return RecipeType.BLASTING;
    }

    @Override
    public PlacementInfo placementInfo() {
        return PlacementInfo.create(input);
    }

    /**
     * This stub always files the recipe under the misc blast-furnace tab; in Minecraft the tab
     * follows the recipe's "category" field (blocks or misc), which this codec does not read.
     */
    @Override
    public RecipeBookCategory recipeBookCategory() {
        return RecipeBookCategories.BLAST_FURNACE_MISC;
    }
}
