// Stand-in for Minecraft's net.minecraft.server.Bootstrap: written for this project from what mcgun calls.
package net.minecraft.server;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.DataRegistries;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.BlastingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Blocks;

/** Fills the built-in registries with the game's own content, once. */
public final class Bootstrap {
    private static boolean done;

    private Bootstrap() {
    }

    public static synchronized void bootStrap() {
        if (done) return;
        done = true;
        // BlastingRecipe before RecipeSerializer: the latter reads BlastingRecipe's codec while
        // BlastingRecipe.SERIALIZER copies its field, which would stay null the other way round.
        Object[] touched = {DataComponents.CUSTOM_DATA, SoundEvents.UI_BUTTON_CLICK, Blocks.AIR, EntityType.PLAYER, Items.AIR,
                RecipeType.BLASTING, BlastingRecipe.SERIALIZER, DataRegistries.ENCHANTMENT};
    }
}
