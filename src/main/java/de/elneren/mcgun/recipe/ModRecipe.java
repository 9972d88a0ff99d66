/*
 * Creates the registries for recipe serializers and recipe types and puts the machines serializer
 * and type in them under the id machines. The serializer pairs MachinesRecipe's data codec with
 * its network codec.
 */
package de.elneren.mcgun.recipe;

import de.elneren.mcgun.recipe.custom.machines.MachinesRecipe;
import de.elneren.mcgun.registry.ModRegistry;
import de.elneren.mcgun.registry.RegistryEntry;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;

public class ModRecipe {
    public static final ModRegistry<RecipeSerializer<?>> SERIALIZER = ModRegistry.create(Registries.RECIPE_SERIALIZER);
    public static final ModRegistry<RecipeType<?>> TYPES = ModRegistry.create(Registries.RECIPE_TYPE);

    public static final RegistryEntry<RecipeSerializer<?>, RecipeSerializer<MachinesRecipe>> MACHINES_SERIALIZER = SERIALIZER.register("machines", () -> new RecipeSerializer<>(MachinesRecipe.CODEC, MachinesRecipe.STREAM_CODEC));
    /**
     * The anonymous type overrides toString so it prints as machines instead of a generated class
     * name.
     */
    public static final RegistryEntry<RecipeType<?>, RecipeType<MachinesRecipe>> MACHINES_TYPE = TYPES.register("machines", () -> new RecipeType<>() {
        @Override
        public String toString() {
            return "machines";
        }
    });

    /**
     * Empty on purpose: calling it loads the class, which runs the static registrations above.
     */
    public static void init() {
    }
}
