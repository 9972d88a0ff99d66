// Stand-in for Minecraft's net.minecraft.world.item.crafting.RecipeSerializer: written for this project from what mcgun calls.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

/** How a kind of recipe is read from data and sent to clients. */
public record RecipeSerializer<T extends Recipe<?>>(MapCodec<T> codec, StreamCodec<RegistryFriendlyByteBuf, T> streamCodec) {
    /**
     * Only three serializers are registered here, while Minecraft registers one for each of its
     * recipe kinds, such as smelting and smithing.
     */
    public static final RecipeSerializer<ShapedRecipe> SHAPED_RECIPE = register("crafting_shaped", new RecipeSerializer<>(ShapedRecipe.CODEC, ShapedRecipe.STREAM_CODEC));
    public static final RecipeSerializer<ShapelessRecipe> SHAPELESS_RECIPE = register("crafting_shapeless", new RecipeSerializer<>(ShapelessRecipe.CODEC, ShapelessRecipe.STREAM_CODEC));
    public static final RecipeSerializer<BlastingRecipe> BLASTING_RECIPE = register("blasting", new RecipeSerializer<>(BlastingRecipe.CODEC, BlastingRecipe.STREAM_CODEC));

    private static <S extends Recipe<?>> RecipeSerializer<S> register(String name, RecipeSerializer<S> serializer) {
        return Registry.register(BuiltInRegistries.RECIPE_SERIALIZER, Identifier.withDefaultNamespace(name), serializer);
    }
}
