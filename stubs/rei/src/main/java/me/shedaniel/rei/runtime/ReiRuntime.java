// Not part of REI: the stand-in's runtime, a client mod for the NeoForge start. It finds the
// @REIPluginClient classes in the loader's scan data and reloads each time the client has received
// the recipes: every plugin's registration methods in REI's order, keeping what they registered.
package me.shedaniel.rei.runtime;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.gui.widgets.Widget;
import me.shedaniel.rei.api.client.plugins.REIClientPlugin;
import me.shedaniel.rei.api.client.registry.category.CategoryRegistry;
import me.shedaniel.rei.api.client.registry.display.DisplayCategory;
import me.shedaniel.rei.api.client.registry.display.DisplayRegistry;
import me.shedaniel.rei.api.client.registry.entry.EntryRegistry;
import me.shedaniel.rei.api.client.registry.screen.ScreenRegistry;
import me.shedaniel.rei.api.client.registry.transfer.TransferHandler;
import me.shedaniel.rei.api.client.registry.transfer.TransferHandlerRegistry;
import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.forge.REIPluginClient;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RecipesReceivedEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.jspecify.annotations.Nullable;

@Mod(value = "roughlyenoughitems", dist = Dist.CLIENT)
public class ReiRuntime {
    /** What the plugins registered in the last reload. */
    public static CategoryRegistry categories;
    public static DisplayRegistry displays;
    public static ScreenRegistry screens;
    public static TransferHandlerRegistry transferHandlers;
    public static EntryRegistry entries;

    private final List<REIClientPlugin> plugins = new ArrayList<>();

    public ReiRuntime() {
        for (ModList.ScanData data : ModList.get().getAllScanData()) {
            for (ModList.AnnotationData a : data.getAnnotations()) {
                if (a.annotationType().equals(REIPluginClient.class.getName())) plugins.add(create(a.className()));
            }
        }
        // After the mods' own listeners, so the plugins see the recipes as the mods stored them.
        NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, RecipesReceivedEvent.class, e -> reload());
    }

    private static REIClientPlugin create(String className) {
        try {
            return (REIClientPlugin) Class.forName(className).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Couldn't create REI plugin " + className, e);
        }
    }

    private void reload() {
        categories = new CategoryRegistry();
        displays = new DisplayRegistry();
        screens = new ScreenRegistry();
        transferHandlers = new TransferHandlerRegistry();
        entries = new EntryRegistry();
        plugins.forEach(p -> p.registerCategories(categories));
        plugins.forEach(p -> p.registerDisplays(displays));
        plugins.forEach(p -> p.registerScreens(screens));
        plugins.forEach(p -> p.registerTransferHandlers(transferHandlers));
        plugins.forEach(p -> p.registerEntries(entries));
    }

    /**
     * The "+" button of a display shown over the open container screen: hovering asks the handlers
     * (the first applicable answers); a click runs that handler for real if it allowed it.
     */
    public static TransferHandler.Result transfer(Display display, boolean click, boolean stacked) {
        AbstractContainerMenu menu = ((AbstractContainerScreen<?>) Minecraft.getInstance().screen).getMenu();
        TransferHandler.Result result = handle(new TransferHandler.Context(false, stacked, menu, display));
        return click && result.isSuccessful() ? handle(new TransferHandler.Context(true, stacked, menu, display)) : result;
    }

    private static TransferHandler.Result handle(TransferHandler.Context context) {
        for (TransferHandler handler : transferHandlers.getHandlers()) {
            TransferHandler.Result result = handler.handle(context);
            if (result.isApplicable()) return result;
        }
        return TransferHandler.Result.createNotApplicable();
    }

    /** One frame of the display laid out by its category at (0, 0), with a hovered transfer result drawn over it. */
    public static GuiGraphicsExtractor draw(Display display, int mouseX, int mouseY, TransferHandler.@Nullable Result hovered) {
        DisplayCategory<Display> category = (DisplayCategory<Display>) categories.get(display.getCategoryIdentifier());
        Rectangle bounds = new Rectangle(0, 0, category.getDisplayWidth(display), category.getDisplayHeight());
        List<Widget> widgets = category.setupDisplay(display, bounds);
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        widgets.forEach(w -> w.render(graphics, mouseX, mouseY, 0));
        if (hovered != null && hovered.getRenderer() != null) hovered.getRenderer().render(graphics, mouseX, mouseY, 0, widgets, bounds, display);
        return graphics;
    }
}
