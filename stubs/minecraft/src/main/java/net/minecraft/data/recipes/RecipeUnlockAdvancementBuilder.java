// Stand-in for Minecraft's net.minecraft.data.recipes.RecipeUnlockAdvancementBuilder: written for this project from what mcgun calls.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.Criterion;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.crafting.Recipe;

/** Collects a recipe's unlock criteria; the advancement gives the recipe once any of them (or the recipe itself) is met. */
public class RecipeUnlockAdvancementBuilder {
    private final Map<String, Criterion<?>> criteria = new LinkedHashMap<>();

    public void unlockedBy(String name, Criterion<?> criterion) {
        criteria.put(name, criterion);
    }

    /** Saved as <ns>:recipes/<category>/<recipe path>. */
    public AdvancementHolder build(RecipeOutput output, ResourceKey<Recipe<?>> id, RecipeCategory category) {
        JsonObject recipe = new JsonObject();
        recipe.addProperty("recipe", id.identifier().toString());
        Map<String, Criterion<?>> all = new LinkedHashMap<>();
        all.put("has_the_recipe", new Criterion<>("minecraft:recipe_unlocked", recipe));
        all.putAll(criteria);
        JsonObject json = new JsonObject();
        json.addProperty("parent", "minecraft:recipes/root");
        JsonObject criteriaJson = new JsonObject();
        JsonArray anyOf = new JsonArray();
        all.forEach((name, criterion) -> {
            JsonObject c = new JsonObject();
            c.addProperty("trigger", criterion.trigger());
            c.add("conditions", criterion.conditions());
            criteriaJson.add(name, c);
            anyOf.add(name);
        });
        json.add("criteria", criteriaJson);
        JsonArray requirements = new JsonArray();
        requirements.add(anyOf);
        json.add("requirements", requirements);
        JsonObject rewards = new JsonObject();
        JsonArray recipes = new JsonArray();
        recipes.add(id.identifier().toString());
        rewards.add("recipes", recipes);
        json.add("rewards", rewards);
        return new AdvancementHolder(id.identifier().withPrefix("recipes/" + category.name().toLowerCase(Locale.ROOT) + "/"), json);
    }
}
