// Stand-in for Minecraft's net.minecraft.world.item.crafting.Ingredient: written for this project from what mcgun calls.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/** The items a recipe slot accepts: a list of items or the members of an item tag. */
public final class Ingredient implements Predicate<ItemStack> {
    /** "minecraft:iron_ingot", "#minecraft:logs", or a list of ids. */
    public static final Codec<Ingredient> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Ingredient input) {
            if (input.values instanceof HolderSet.Named<Item> named) return DataResult.success(ops.createString("#" + named.key().location()));
            List<String> ids = input.items().map(h -> h.unwrapKey().orElseThrow().identifier().toString()).toList();
            if (ids.size() == 1) return DataResult.success(ops.createString(ids.getFirst()));
            return DataResult.success(ops.createList(ids.stream().map(ops::createString)));
        }

        @Override
        public <T> DataResult<Ingredient> parse(DynamicOps<T> ops, T input) {
            DataResult<String> single = ops.getStringValue(input);
            if (single.isSuccess()) return parseOne(single.getOrThrow());
            return Codec.STRING.listOf(1, Integer.MAX_VALUE).parse(ops, input).flatMap(ids -> {
                Holder<Item>[] holders = new Holder[ids.size()];
                for (int i = 0; i < ids.size(); i++) {
                    DataResult<Ingredient> one = parseOne(ids.get(i));
                    if (one.isError()) return one;
                    // A "#tag" entry inside a list is accepted here and reduced to the first item
                    // of that tag, whereas Minecraft's ingredient lists take only item ids.
                    holders[i] = one.getOrThrow().items().findFirst().orElseThrow();
                }
                return DataResult.success(new Ingredient(HolderSet.direct(holders)));
            });
        }

        private DataResult<Ingredient> parseOne(String s) {
            if (s.startsWith("#")) {
                return Identifier.read(s.substring(1)).map(id -> of(TagKey.create(Registries.ITEM, id)));
            }
            return Identifier.read(s).flatMap(id -> BuiltInRegistries.ITEM.get(id)
                    .<DataResult<Ingredient>>map(h -> DataResult.success(new Ingredient(HolderSet.direct(h))))
                    .orElseGet(() -> DataResult.error(() -> "Unknown item " + id)));
        }
    };
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = ByteBufCodecs.fromCodec(CODEC).cast();

    private final HolderSet<Item> values;

    private Ingredient(HolderSet<Item> values) {
        this.values = values;
    }

    public static Ingredient of(ItemLike item) {
        return new Ingredient(HolderSet.direct(item.asItem().builtInRegistryHolder()));
    }

    public static Ingredient of(TagKey<Item> tag) {
        return new Ingredient(BuiltInRegistries.ITEM.get(tag).orElseThrow());
    }

    public Stream<Holder<Item>> items() {
        return values.stream();
    }

    @Override
    public boolean test(ItemStack stack) {
        return !stack.isEmpty() && values.stream().anyMatch(h -> h.value() == stack.getItem());
    }

    @Override
    public String toString() {
        return "Ingredient" + items().map(Holder::getRegisteredName).toList();
    }
}
