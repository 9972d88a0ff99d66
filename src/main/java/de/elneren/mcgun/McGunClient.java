package de.elneren.mcgun;

import de.elneren.mcgun.block.entity.ModBlockEntities;
import de.elneren.mcgun.client.AssemblerRenderer;
import de.elneren.mcgun.client.FabricatorRenderer;
import de.elneren.mcgun.client.FoundryRenderer;
import de.elneren.mcgun.client.guide.GuideScreen;
import de.elneren.mcgun.item.custom.GuideBookItem;
import de.elneren.mcgun.menu.ModMenuTypes;
import de.elneren.mcgun.menu.custom.door.DoorSettingsScreen;
import de.elneren.mcgun.menu.custom.door.KeypadScreen;
import de.elneren.mcgun.menu.custom.machines.assembler.IronAssemblerScreen;
import de.elneren.mcgun.menu.custom.machines.assembler.SteelAssemblerScreen;
import de.elneren.mcgun.menu.custom.machines.fabricator.IronFabricatorScreen;
import de.elneren.mcgun.menu.custom.machines.fabricator.SteelFabricatorScreen;
import de.elneren.mcgun.menu.custom.machines.forge.IronForgeScreen;
import de.elneren.mcgun.menu.custom.machines.forge.SteelForgeScreen;
import de.elneren.mcgun.menu.custom.machines.foundry.IronFoundryScreen;
import de.elneren.mcgun.menu.custom.machines.foundry.SteelFoundryScreen;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Loader-neutral client wiring: block-entity renderers and the machine / door screens. The actual
 * registration calls are loader-specific and are passed in as a {@link RendererRegistrar} and a
 * {@link ScreenRegistrar}.
 */
public final class McGunClient {
    private McGunClient() {}

    /**
     * The loader's "register this renderer" sink. {@code S} is the renderer's render state ({@link
     * BlockEntityRenderState}); {@code T} its block entity.
     */
    @FunctionalInterface
    public interface RendererRegistrar {
        <T extends BlockEntity, S extends BlockEntityRenderState> void register(
                BlockEntityType<? extends T> type, BlockEntityRendererProvider<T, S> provider);
    }

    /** Constructor handle for a screen: (menu, inventory, title). */
    @FunctionalInterface
    public interface ScreenFactory<M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> {
        /**
         * Same shape as the three-argument screen constructors, so calls below can pass references
         * such as SteelForgeScreen::new.
         */
        U create(M menu, Inventory inventory, Component title);
    }

    /**
     * The loader's "register this screen" sink. The menu must extend {@link AbstractContainerMenu}
     * and the screen {@code extends Screen & MenuAccess<M>}.
     */
    public interface ScreenRegistrar {
        <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void register(
                MenuType<? extends M> type, ScreenFactory<M, U> factory);
    }

    /**
     * Reads the registered block entity types through get(), so call this only after McGun.init
     * has registered them.
     */
    public static void registerRenderers(RendererRegistrar registrar) {
        // Iron and steel share one renderer per machine, so T must cover both tiers' block
        // entities; the forge gets a screen but no renderer.
        registrar.register(ModBlockEntities.IRON_FOUNDRY_BE.get(), FoundryRenderer::new);
        registrar.register(ModBlockEntities.STEEL_FOUNDRY_BE.get(), FoundryRenderer::new);
        registrar.register(ModBlockEntities.IRON_FABRICATOR_BE.get(), FabricatorRenderer::new);
        registrar.register(ModBlockEntities.STEEL_FABRICATOR_BE.get(), FabricatorRenderer::new);
        registrar.register(ModBlockEntities.IRON_ASSEMBLER_BE.get(), AssemblerRenderer::new);
        registrar.register(ModBlockEntities.STEEL_ASSEMBLER_BE.get(), AssemblerRenderer::new);
    }

    /**
     * Each menu type needs its own screen here. The keypad and door settings menus are opened from
     * the reinforced door, with KeypadMenu.open in ReinforcedDoorBlock.
     */
    public static void registerScreens(ScreenRegistrar registrar) {
        // The guide book screen is client-only, so its opener is installed here.
        GuideBookItem.clientOpener = GuideScreen::open;
        registrar.register(ModMenuTypes.STEEL_FORGE_MENU.get(), SteelForgeScreen::new);
        registrar.register(ModMenuTypes.IRON_FORGE_MENU.get(), IronForgeScreen::new);
        registrar.register(ModMenuTypes.STEEL_FABRICATOR_MENU.get(), SteelFabricatorScreen::new);
        registrar.register(ModMenuTypes.IRON_FABRICATOR_MENU.get(), IronFabricatorScreen::new);
        registrar.register(ModMenuTypes.STEEL_ASSEMBLER_MENU.get(), SteelAssemblerScreen::new);
        registrar.register(ModMenuTypes.IRON_ASSEMBLER_MENU.get(), IronAssemblerScreen::new);
        registrar.register(ModMenuTypes.STEEL_FOUNDRY_MENU.get(), SteelFoundryScreen::new);
        registrar.register(ModMenuTypes.IRON_FOUNDRY_MENU.get(), IronFoundryScreen::new);
        // The keypad screen serves all three keypad modes that ReinforcedDoorBlock passes to
        // KeypadMenu.open.
        registrar.register(ModMenuTypes.KEYPAD_MENU.get(), KeypadScreen::new);
        registrar.register(ModMenuTypes.DOOR_SETTINGS_MENU.get(), DoorSettingsScreen::new);
    }
}
