// Stand-in for Minecraft's net.minecraft.data.recipes.RecipeProvider: written for this project from what mcgun calls.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.advancements.Criterion;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.ItemLike;

/** A mod's recipes: buildRecipes() saves each to the output; the Runner writes them. */
public abstract class RecipeProvider {
    protected final HolderLookup.Provider registries;
    protected final RecipeOutput output;

    protected RecipeProvider(HolderLookup.Provider registries, RecipeOutput output) {
        this.registries = registries;
        this.output = output;
    }

    protected abstract void buildRecipes();

    protected ShapedRecipeBuilder shaped(RecipeCategory category, ItemLike result) {
        return new ShapedRecipeBuilder(category, result, 1);
    }

    protected ShapelessRecipeBuilder shapeless(RecipeCategory category, ItemLike result) {
        return shapeless(category, result, 1);
    }

    protected ShapelessRecipeBuilder shapeless(RecipeCategory category, ItemLike result, int count) {
        return new ShapelessRecipeBuilder(category, result, count);
    }

    /** Met once the player has the item in the inventory. */
    protected Criterion<JsonObject> has(ItemLike item) {
        JsonObject predicate = new JsonObject();
        predicate.addProperty("items", BuiltInRegistries.ITEM.getKey(item.asItem()).toString());
        JsonArray items = new JsonArray();
        items.add(predicate);
        JsonObject conditions = new JsonObject();
        conditions.add("items", items);
        return new Criterion<>("minecraft:inventory_changed", conditions);
    }

    protected static String getHasName(ItemLike item) {
        return "has_" + BuiltInRegistries.ITEM.getKey(item.asItem()).getPath();
    }

    /** Runs a provider and writes its recipes (through Recipe.CODEC) and their unlock advancements. */
    public abstract static class Runner implements DataProvider {
        private final PackOutput packOutput;
        private final CompletableFuture<HolderLookup.Provider> registries;

        protected Runner(PackOutput packOutput, CompletableFuture<HolderLookup.Provider> registries) {
            this.packOutput = packOutput;
            this.registries = registries;
        }

        protected abstract RecipeProvider createRecipeProvider(HolderLookup.Provider registries, RecipeOutput output);

        @Override
        public CompletableFuture<?> run(CachedOutput cache) {
            PackOutput.PathProvider recipes = packOutput.createRegistryElementsPathProvider(Registries.RECIPE);
            PackOutput.PathProvider advancements = packOutput.createPathProvider(PackOutput.Target.DATA_PACK, "advancement");
            return registries.thenCompose(lookup -> {
                Set<ResourceKey<Recipe<?>>> seen = new HashSet<>();
                List<CompletableFuture<?>> writes = new ArrayList<>();
                createRecipeProvider(lookup, (id, recipe, advancement) -> {
                    if (!seen.add(id)) throw new IllegalStateException("Duplicate recipe " + id.identifier());
                    writes.add(DataProvider.saveStable(cache, Recipe.CODEC, recipe, recipes.json(id.identifier())));
                    // The advancement is written as its raw JSON. The game's Runner encodes it
                    // through Advancement.CODEC, which rejects a malformed advancement, so nothing
                    // here checks its shape.
                    if (advancement != null) writes.add(DataProvider.saveStable(cache, advancement.value(), advancements.json(advancement.id())));
                }).buildRecipes();
                return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
            });
        }
    }
}
