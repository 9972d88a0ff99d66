// Stand-in for Fabric API's net.fabricmc.fabric.api.recipe.v1.sync.RecipeSynchronization: written for this project from what mcgun calls.
package net.fabricmc.fabric.api.recipe.v1.sync;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.world.item.crafting.RecipeSerializer;

/** The recipe serializers whose recipes the server sends to clients when they join or data reloads. */
public final class RecipeSynchronization {
    private static final Set<RecipeSerializer<?>> SYNCHRONIZED = Collections.synchronizedSet(new LinkedHashSet<>());

    private RecipeSynchronization() {}

    public static void synchronizeRecipeSerializer(RecipeSerializer<?> serializer) {
        SYNCHRONIZED.add(serializer);
    }

    /** For the host: a recipe is sent when its serializer is in this (read-only) set. */
    public static Set<RecipeSerializer<?>> synchronizedSerializers() {
        return Collections.unmodifiableSet(SYNCHRONIZED);
    }
}
