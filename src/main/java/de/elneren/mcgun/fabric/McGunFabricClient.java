/*
 * Client-side Fabric startup: installs the resource pack, registers block entity renderers and
 * menu screens by adapting McGunClient's registrar callbacks to the vanilla registration methods,
 * and hands recipes received from the server to JeiRecipeSync as a RecipeMap.
 */
package de.elneren.mcgun.fabric;

import de.elneren.mcgun.McGunClient;
import de.elneren.mcgun.client.ResourcePackInstaller;
import de.elneren.mcgun.compat.JeiRecipeSync;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.recipe.v1.sync.ClientRecipeSynchronizedEvent;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.crafting.RecipeMap;

public class McGunFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ResourcePackInstaller.install();
        McGunClient.registerRenderers(BlockEntityRenderers::register);
        // An anonymous class is needed because the register method is generic, and a lambda cannot
        // implement a generic method.
        McGunClient.registerScreens(new McGunClient.ScreenRegistrar() {
            @Override
            public <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void register(
                    MenuType<? extends M> type, McGunClient.ScreenFactory<M, U> factory) {
                MenuScreens.register(type, factory::create);
            }
        });
        // Runs on each client recipe sync, building a fresh RecipeMap from the received recipes.
        ClientRecipeSynchronizedEvent.EVENT.register((minecraft, recipes) -> JeiRecipeSync.setSyncedRecipes(RecipeMap.create(recipes.recipes())));
    }
}
