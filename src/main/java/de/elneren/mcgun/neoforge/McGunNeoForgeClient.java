/*
 * Client-only entry point. At construction it installs the resource pack and registers NeoForge's
 * generic configuration screen as the mod's config UI. Its static subscribers adapt NeoForge
 * client events to the platform-neutral callbacks in McGunClient. It also hands the recipe map the
 * client receives to JeiRecipeSync.
 */
package de.elneren.mcgun.neoforge;

import de.elneren.mcgun.McGunClient;
import de.elneren.mcgun.client.ResourcePackInstaller;
import de.elneren.mcgun.compat.JeiRecipeSync;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RecipesReceivedEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = "mcgun", dist = Dist.CLIENT)
@EventBusSubscriber(modid = "mcgun", value = Dist.CLIENT)
public class McGunNeoForgeClient {
    public McGunNeoForgeClient(ModContainer container) {
        ResourcePackInstaller.install();
        container.registerExtensionPoint(IConfigScreenFactory.class,
                ConfigurationScreen::new);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The event's own block entity renderer method is passed as the callback, so shared code
        // can register renderers without touching NeoForge event types.
        McGunClient.registerRenderers(event::registerBlockEntityRenderer);
    }

    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        // This anonymous registrar bridges McGunClient's ScreenFactory to NeoForge's screen
        // constructor through a method reference. Its generic bounds mirror the ones
        // event.register requires.
        McGunClient.registerScreens(new McGunClient.ScreenRegistrar() {
            @Override
            public <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>>
                    void register(MenuType<? extends M> type, McGunClient.ScreenFactory<M, U> factory) {
                event.register(type, factory::create);
            }
        });
    }

    @SubscribeEvent
    public static void onRecipesReceived(RecipesReceivedEvent event) {
        // These are the recipes the server chose to send in NeoForgeEvents.onDatapackSync.
        JeiRecipeSync.setSyncedRecipes(event.getRecipeMap());
    }
}
