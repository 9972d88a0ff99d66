/*
 * Registers the mod's machine recipes with JEI. It creates four recipe types and one category per
 * machine, fills them from MachineRecipeSource, and registers the iron and steel blocks as
 * crafting stations. It also adds a clickable area on the machine screen and recipe-transfer
 * handlers for every iron and steel menu. It adds ingredient info pages and hides listed items
 * once the runtime is up. When the Point Blank recipe type is registered, it feeds those recipes
 * into Point Blank's own JEI category, whose type it reads by reflection.
 */
package de.elneren.mcgun.compat;

import de.elneren.mcgun.McGun;
import de.elneren.mcgun.block.ModBlocks;
import de.elneren.mcgun.menu.custom.machines.MachinesMenu;
import de.elneren.mcgun.menu.custom.machines.MachinesScreen;
import de.elneren.mcgun.menu.custom.machines.assembler.IronAssemblerMenu;
import de.elneren.mcgun.menu.custom.machines.assembler.SteelAssemblerMenu;
import de.elneren.mcgun.menu.custom.machines.fabricator.IronFabricatorMenu;
import de.elneren.mcgun.menu.custom.machines.fabricator.SteelFabricatorMenu;
import de.elneren.mcgun.menu.custom.machines.forge.IronForgeMenu;
import de.elneren.mcgun.menu.custom.machines.forge.SteelForgeMenu;
import de.elneren.mcgun.menu.custom.machines.foundry.IronFoundryMenu;
import de.elneren.mcgun.menu.custom.machines.foundry.SteelFoundryMenu;
import de.elneren.mcgun.recipe.custom.machines.MachineType;
import de.elneren.mcgun.recipe.custom.machines.MachinesRecipe;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.handlers.IGuiClickableArea;
import mezz.jei.api.gui.handlers.IGuiContainerHandler;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandlerHelper;
import mezz.jei.api.recipe.types.IRecipeType;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;

@JeiPlugin
public class ModJEIPlugin implements IModPlugin {

	/**
	 * The recipe types have the ids mcgun:machining_*. Each constant must be the same object used
	 * for its category, recipes, catalysts, click area and transfer handlers, or JEI will not
	 * connect them.
	 */
	public static final IRecipeType<RecipeHolder<MachinesRecipe>> MACHINING_FABRICATOR =
			createRecipeHolderType("machining_fabricator");
	public static final IRecipeType<RecipeHolder<MachinesRecipe>> MACHINING_FORGE =
			createRecipeHolderType("machining_forge");
	public static final IRecipeType<RecipeHolder<MachinesRecipe>> MACHINING_ASSEMBLER =
			createRecipeHolderType("machining_assembler");
	public static final IRecipeType<RecipeHolder<MachinesRecipe>> MACHINING_FOUNDRY =
			createRecipeHolderType("machining_foundry");

	@Override
	public Identifier getPluginUid() {
		return Identifier.fromNamespaceAndPath("mcgun", "jei_plugin");
	}

	@Override
	public void registerCategories(IRecipeCategoryRegistration registration) {
		IGuiHelper helper = registration.getJeiHelpers().getGuiHelper();
		// Each category gets the shared GUI helper, its machine type and the matching recipe type
		// constant.
		registration.addRecipeCategories(
				new MachinesRecipeCategory(helper, MachineType.FABRICATOR, MACHINING_FABRICATOR),
				new MachinesRecipeCategory(helper, MachineType.FORGE, MACHINING_FORGE),
				new MachinesRecipeCategory(helper, MachineType.ASSEMBLER, MACHINING_ASSEMBLER),
				new MachinesRecipeCategory(helper, MachineType.FOUNDRY, MACHINING_FOUNDRY)
		);
	}

	@Override
	public void registerRecipes(IRecipeRegistration registration) {
		// Each info entry attaches its text lines as an information page to all of its stacks.
		for (MachineRecipeSource.Info info : MachineRecipeSource.infos()) {
			registration.addIngredientInfo(info.stacks(), VanillaTypes.ITEM_STACK,
					info.lines().toArray(Component[]::new));
		}
		registerPointBlankRecipes(registration);
		registration.addRecipes(MACHINING_FABRICATOR, MachineRecipeSource.recipesFor(MachineType.FABRICATOR));
		registration.addRecipes(MACHINING_ASSEMBLER, MachineRecipeSource.recipesFor(MachineType.ASSEMBLER));
		registration.addRecipes(MACHINING_FOUNDRY, MachineRecipeSource.recipesFor(MachineType.FOUNDRY));
		registration.addRecipes(MACHINING_FORGE, MachineRecipeSource.recipesFor(MachineType.FORGE));
	}

	@Override
	public void registerGuiHandlers(IGuiHandlerRegistration registration) {
		registration.addGuiContainerHandler(MachinesScreen.class, new IGuiContainerHandler<MachinesScreen>() {
			@Override
			public Collection<IGuiClickableArea> getGuiClickableAreas(MachinesScreen screen, double mouseX, double mouseY) {
				IRecipeType<RecipeHolder<MachinesRecipe>> type;
				// Any type other than forge, fabricator or assembler falls through to the foundry
				// category.
				if (screen.getType() == MachineType.FORGE) {
					type = MACHINING_FORGE;
				} else if (screen.getType() == MachineType.FABRICATOR) {
					type = MACHINING_FABRICATOR;
				} else if (screen.getType() == MachineType.ASSEMBLER) {
					type = MACHINING_ASSEMBLER;
				} else {
					type = MACHINING_FOUNDRY;
				}
				// The 26x20 area at (78, 30) on the machine screen opens the category chosen above
				// when clicked. It is the same for every machine.
				return List.of(IGuiClickableArea.createBasic(78, 30, 26, 20, type));
			}
		});
	}

	@Override
	public void registerRecipeTransferHandlers(IRecipeTransferRegistration registration) {
		IRecipeTransferHandlerHelper helper = registration.getTransferHelper();
		// The iron and steel menus of a machine share one category. The recipe's tier is not
		// checked here.
		transfer(registration, helper, IronForgeMenu.class,      MACHINING_FORGE);
		transfer(registration, helper, SteelForgeMenu.class,     MACHINING_FORGE);
		transfer(registration, helper, IronFabricatorMenu.class, MACHINING_FABRICATOR);
		transfer(registration, helper, SteelFabricatorMenu.class, MACHINING_FABRICATOR);
		transfer(registration, helper, IronAssemblerMenu.class,  MACHINING_ASSEMBLER);
		transfer(registration, helper, SteelAssemblerMenu.class, MACHINING_ASSEMBLER);
		transfer(registration, helper, IronFoundryMenu.class,    MACHINING_FOUNDRY);
		transfer(registration, helper, SteelFoundryMenu.class,   MACHINING_FOUNDRY);
	}

	private static <C extends MachinesMenu> void transfer(IRecipeTransferRegistration registration,
														  IRecipeTransferHandlerHelper helper,
														  Class<C> menu,
														  IRecipeType<RecipeHolder<MachinesRecipe>> type) {
		// The handler is registered under the same type it is built with, so it only serves that
		// category.
		registration.addRecipeTransferHandler(
				new MachineRecipeTransferHandler<>(menu, type, helper), type);
	}

	@Override
	public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
		// Both block variants are listed for every recipe in a category. The per-recipe tier slot
		// in MachinesRecipeCategory narrows this per recipe.
		registration.addCraftingStation(MACHINING_FABRICATOR,
				new ItemStack(ModBlocks.IRON_FABRICATOR), new ItemStack(ModBlocks.STEEL_FABRICATOR));
		registration.addCraftingStation(MACHINING_FORGE,
				new ItemStack(ModBlocks.IRON_FORGE), new ItemStack(ModBlocks.STEEL_FORGE));
		registration.addCraftingStation(MACHINING_ASSEMBLER,
				new ItemStack(ModBlocks.IRON_ASSEMBLER), new ItemStack(ModBlocks.STEEL_ASSEMBLER));
		registration.addCraftingStation(MACHINING_FOUNDRY,
				new ItemStack(ModBlocks.IRON_FOUNDRY), new ItemStack(ModBlocks.STEEL_FOUNDRY));
	}

	/**
	 * RecipeHolder.class cannot carry its generic parameter, so the raw cast and the unchecked
	 * return let one method produce the typed recipe types for the constants above.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static <T> IRecipeType<T> createRecipeHolderType(String path) {
		return IRecipeType.create(Identifier.fromNamespaceAndPath("mcgun", path), (Class) RecipeHolder.class);
	}

	@Override
	public void onRuntimeAvailable(IJeiRuntime runtime) {
		// Takes the collection from MachineRecipeSource.hiddenItems() and removes those item
		// stacks from JEI's ingredient list after the runtime exists.
		runtime.getIngredientManager().removeIngredientsAtRuntime(
				VanillaTypes.ITEM_STACK, MachineRecipeSource.hiddenItems());
	}

	private static void registerPointBlankRecipes(IRecipeRegistration registration) {
		// Looks up Point Blank's recipe type by id. If that mod is absent, the lookup finds
		// nothing and the method returns without touching JEI.
		RecipeType<?> pbType = BuiltInRegistries.RECIPE_TYPE.getValue(
				Identifier.parse("pointblank:default"));
		if (pbType == null) {
			return;
		}
		try {
			Class<?> plugin = Class.forName("com.vicmatskiv.pointblank.jei.PointBlankJeiPlugin");
			// The field is read with a null receiver, so it must be static. setAccessible allows
			// reading it even if it is not public.
			Field f = plugin.getDeclaredField("POINTBLANK_RECIPE_TYPE");
			f.setAccessible(true);
			IRecipeType<?> jeiType = (IRecipeType<?>) f.get(null);
			List<Object> recipes = new ArrayList<>();
			for (Object holder : MachineRecipeSource.recipes().byType(pbType)) {
				// JEI receives the unwrapped recipe values here, not the holders that this mod's
				// own categories use.
				recipes.add(((RecipeHolder<?>) holder).value());
			}
			// An empty list is not registered.
			if (!recipes.isEmpty()) {
				registration.addRecipes((IRecipeType) jeiType, recipes);
			}
		} catch (ReflectiveOperationException e) {
			// A missing class or field only logs a warning, and the rest of the registration goes
			// on.
			McGun.LOGGER.warn("Point Blank JEI category not found", e);
		}
	}
}
