// Stand-in for JEI's runtime (plugin registration, recipe manager, ingredient list, transfer): written for this project from what mcgun calls.
package mezz.jei.library;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.ITooltipBuilder;
import mezz.jei.api.gui.handlers.IGuiClickableArea;
import mezz.jei.api.gui.handlers.IGuiContainerHandler;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.transfer.IRecipeTransferError;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandlerHelper;
import mezz.jei.api.recipe.types.IRecipeType;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;
import mezz.jei.api.runtime.IIngredientManager;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.jspecify.annotations.Nullable;
import org.slf4j.Logger;

/**
 * Calls the plugins step by step in JEI's order and keeps what they register (tests read the
 * fields); lays out recipes, answers clicks on screens and runs transfers as JEI's screens would.
 */
public final class JeiRuntime implements IJeiRuntime, IIngredientManager, IJeiHelpers, IRecipeCategoryRegistration,
        IRecipeRegistration, IRecipeCatalystRegistration, IGuiHandlerRegistration, IRecipeTransferRegistration,
        IRecipeTransferHandlerHelper {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static @Nullable JeiRuntime current;

    public final Map<IRecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    public final Map<IRecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    public final Map<IRecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();
    public final List<Info> infos = new ArrayList<>();
    public final List<GuiHandler> guiHandlers = new ArrayList<>();
    public final Map<IRecipeType<?>, List<IRecipeTransferHandler<?, ?>>> transferHandlers = new LinkedHashMap<>();
    /** The ingredient list (every item), and what plugins removed from it. */
    public final List<ItemStack> items = new ArrayList<>();
    public final List<ItemStack> removed = new ArrayList<>();
    private final IGuiHelper guiHelper = new GuiHelper();

    public record Info(List<?> ingredients, List<Component> lines) {
    }

    public record GuiHandler(Class<?> screenClass, IGuiContainerHandler<?> handler) {
    }

    /** The runtime of the last start, or null before the client had recipes. */
    public static @Nullable JeiRuntime current() {
        return current;
    }

    public static JeiRuntime start(List<IModPlugin> plugins) {
        JeiRuntime runtime = new JeiRuntime();
        BuiltInRegistries.ITEM.stream().filter(i -> i != Items.AIR).forEach(i -> runtime.items.add(new ItemStack(i)));
        plugins.forEach(p -> p.registerCategories(runtime));
        plugins.forEach(p -> p.registerRecipes(runtime));
        plugins.forEach(p -> p.registerRecipeCatalysts(runtime));
        plugins.forEach(p -> p.registerGuiHandlers(runtime));
        plugins.forEach(p -> p.registerRecipeTransferHandlers(runtime));
        current = runtime;
        plugins.forEach(p -> p.onRuntimeAvailable(runtime));
        runtime.categories.forEach((type, c) -> LOGGER.info("JEI category {}: {} recipes, {} catalysts", type.getUid(),
                runtime.recipes.getOrDefault(type, List.of()).size(), runtime.catalysts.getOrDefault(type, List.of()).size()));
        LOGGER.info("JEI: {} plugins, {} info pages, {} items listed, {} removed", plugins.size(), runtime.infos.size(),
                runtime.items.size(), runtime.removed.size());
        return runtime;
    }

    public <T> IRecipeCategory<T> category(IRecipeType<T> type) {
        return (IRecipeCategory<T>) categories.get(type);
    }

    public <T> List<T> recipes(IRecipeType<T> type) {
        return (List<T>) recipes.getOrDefault(type, List.of());
    }

    public <T> RecipeLayout<T> layout(IRecipeType<T> type, T recipe) {
        return new RecipeLayout<>(category(type), recipe);
    }

    /** The recipe types a click at (x, y), relative to the screen's panel, opens. */
    public <S extends AbstractContainerScreen<?>> List<IRecipeType<?>> click(S screen, double x, double y) {
        List<IRecipeType<?>> types = new ArrayList<>();
        for (GuiHandler h : guiHandlers) {
            if (!h.screenClass.isInstance(screen)) continue;
            for (IGuiClickableArea area : ((IGuiContainerHandler<S>) h.handler).getGuiClickableAreas(screen, x, y)) {
                if (area.contains(x, y)) types.addAll(area.recipeTypes());
            }
        }
        return types;
    }

    /**
     * The transfer button of a laid-out recipe with the player's open menu, through the handler for
     * the recipe's type and that menu: doTransfer false is the button's check, true the click.
     */
    public <C extends AbstractContainerMenu, R> @Nullable IRecipeTransferError transfer(RecipeLayout<R> layout, boolean maxTransfer, boolean doTransfer) {
        Player player = Minecraft.getInstance().player;
        C menu = (C) player.containerMenu;
        IRecipeTransferHandler<C, R> handler = (IRecipeTransferHandler<C, R>) transferHandlers.getOrDefault(layout.type, List.of()).stream()
                .filter(h -> h.getContainerClass().isInstance(menu) && h.getMenuType().map(t -> t == menu.getType()).orElse(true))
                .findFirst().orElseThrow(() -> new IllegalStateException("No transfer to " + menu.getClass().getSimpleName()));
        return handler.transferRecipe(menu, layout.recipe, layout, player, maxTransfer, doTransfer);
    }

    @Override
    public IIngredientManager getIngredientManager() {
        return this;
    }

    @Override
    public <V> void removeIngredientsAtRuntime(IIngredientType<V> type, Collection<V> ingredients) {
        for (V v : ingredients) {
            // The type argument is ignored and each ingredient is cast to ItemStack and matched by
            // item and components, so this stub removes only item stacks, whereas JEI removes
            // ingredients of any registered type.
            if (items.removeIf(i -> ItemStack.isSameItemSameComponents(i, (ItemStack) v))) removed.add((ItemStack) v);
        }
    }

    @Override
    public IJeiHelpers getJeiHelpers() {
        return this;
    }

    @Override
    public IGuiHelper getGuiHelper() {
        return guiHelper;
    }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... added) {
        for (IRecipeCategory<?> c : added) categories.put(c.getRecipeType(), c);
    }

    @Override
    public <T> void addRecipes(IRecipeType<T> type, List<T> list) {
        if (!categories.containsKey(type)) throw new IllegalArgumentException("No category for " + type.getUid());
        recipes.computeIfAbsent(type, t -> new ArrayList<>()).addAll(list);
    }

    @Override
    public <T> void addIngredientInfo(List<T> ingredients, IIngredientType<T> type, Component... lines) {
        infos.add(new Info(List.copyOf(ingredients), Arrays.asList(lines)));
    }

    @Override
    public void addCraftingStation(IRecipeType<?> type, ItemStack... stations) {
        catalysts.computeIfAbsent(type, t -> new ArrayList<>()).addAll(Arrays.asList(stations));
    }

    @Override
    public <T extends AbstractContainerScreen<?>> void addGuiContainerHandler(Class<? extends T> screenClass, IGuiContainerHandler<T> handler) {
        guiHandlers.add(new GuiHandler(screenClass, handler));
    }

    @Override
    public IRecipeTransferHandlerHelper getTransferHelper() {
        return this;
    }

    @Override
    public <C extends AbstractContainerMenu, R> void addRecipeTransferHandler(IRecipeTransferHandler<C, R> handler, IRecipeType<R> type) {
        transferHandlers.computeIfAbsent(type, t -> new ArrayList<>()).add(handler);
    }

    @Override
    public IRecipeTransferError createUserErrorWithTooltip(Component message) {
        return new IRecipeTransferError() {
            @Override
            public Type getType() {
                return Type.USER_FACING;
            }

            @Override
            public void getTooltip(ITooltipBuilder tooltip) {
                tooltip.add(message);
            }
        };
    }
}
