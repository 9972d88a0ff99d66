// Stand-in for Minecraft's net.minecraft.world.item.crafting.ShapedRecipe: written for this project from what mcgun calls.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.level.Level;

/** A crafting recipe with a pattern of keyed ingredients (space = empty). */
public record ShapedRecipe(String group, Map<String, Ingredient> key, List<String> pattern, ItemStackTemplate result)
        implements CraftingRecipe {
    /**
     * Unlike Minecraft's pattern reading, this codec checks neither that rows are equal and at
     * most three long nor that each symbol is in the key.
     */
    public static final MapCodec<ShapedRecipe> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            Codec.STRING.optionalFieldOf("group", "").forGetter(ShapedRecipe::group),
            Codec.unboundedMap(Codec.STRING, Ingredient.CODEC).fieldOf("key").forGetter(ShapedRecipe::key),
            Codec.STRING.listOf(1, 3).fieldOf("pattern").forGetter(ShapedRecipe::pattern),
            ItemStackTemplate.CODEC.fieldOf("result").forGetter(ShapedRecipe::result)
    ).apply(i, ShapedRecipe::new));
    public static final StreamCodec<RegistryFriendlyByteBuf, ShapedRecipe> STREAM_CODEC = ByteBufCodecs.fromCodec(CODEC.codec()).cast();

    @Override
    public boolean matches(CraftingInput input, Level level) {
        // The grid must be exactly the pattern's size and laid out unmirrored; Minecraft also
        // accepts the horizontally flipped pattern.
        if (input.height() != pattern.size() || input.width() != pattern.getFirst().length()) return false;
        for (int y = 0; y < input.height(); y++) {
            for (int x = 0; x < input.width(); x++) {
                char c = pattern.get(y).charAt(x);
                ItemStack stack = input.getItem(y * input.width() + x);
                if (c == ' ' ? !stack.isEmpty() : !key.get(String.valueOf(c)).test(stack)) return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack assemble(CraftingInput input) {
        return result.create();
    }

    @Override
    public RecipeSerializer<ShapedRecipe> getSerializer() {
        return RecipeSerializer.SHAPED_RECIPE;
    }

    @Override
    public RecipeType<CraftingRecipe> getType() {
        return RecipeType.CRAFTING;
    }

    @Override
    public PlacementInfo placementInfo() {
        List<Ingredient> ingredients = new ArrayList<>();
        for (String row : pattern) for (char c : row.toCharArray()) if (c != ' ') ingredients.add(key.get(String.valueOf(c)));
        return PlacementInfo.create(ingredients);
    }

    @Override
    public RecipeBookCategory recipeBookCategory() {
        return RecipeBookCategories.CRAFTING_MISC;
    }
}
