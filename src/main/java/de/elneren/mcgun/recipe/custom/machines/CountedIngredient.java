package de.elneren.mcgun.recipe.custom.machines;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * A machine recipe input: an ingredient, how many of it one craft needs, and whether the craft
 * uses them up (molds and other catalysts stay).
 */
public record CountedIngredient(Ingredient ingredient, int count, boolean consume) {
    /** count and consume may be left out; they default to 1 and true. */
    public static final Codec<CountedIngredient> CODEC = RecordCodecBuilder.create(i -> i.group(
            Ingredient.CODEC.fieldOf("ingredient").forGetter(CountedIngredient::ingredient),
            ExtraCodecs.POSITIVE_INT.optionalFieldOf("count", 1).forGetter(CountedIngredient::count),
            Codec.BOOL.optionalFieldOf("consume", true).forGetter(CountedIngredient::consume)
    ).apply(i, CountedIngredient::new));

    public static final StreamCodec<RegistryFriendlyByteBuf, CountedIngredient> STREAM_CODEC = StreamCodec.composite(
            Ingredient.CONTENTS_STREAM_CODEC, CountedIngredient::ingredient,
            ByteBufCodecs.VAR_INT, CountedIngredient::count,
            ByteBufCodecs.BOOL, CountedIngredient::consume,
            CountedIngredient::new);

    public CountedIngredient(Ingredient ingredient, int count) {
        this(ingredient, count, true);
    }

    /** A stack this ingredient accepts that holds at least the needed count. */
    public boolean matches(ItemStack stack) {
        return !stack.isEmpty() && ingredient.test(stack) && stack.getCount() >= count;
    }
}
