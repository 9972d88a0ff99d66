/*
 * Registers the REI integration: one category per machine type with the iron and steel machines as
 * workstations, one display per machine recipe, and information pages. Each category id is built
 * once in a static map keyed by machine type, so the category, display and transfer handler all
 * resolve to the same identifier. It also adds a click area on both machine screens of every type
 * to open that type's category, registers the single transfer handler, and removes the listed
 * hidden items from REI's entry list.
 */
package de.elneren.mcgun.compat.rei;

import de.elneren.mcgun.compat.MachineRecipeSource;
import de.elneren.mcgun.menu.custom.machines.MachinesScreen;
import de.elneren.mcgun.menu.custom.machines.assembler.IronAssemblerScreen;
import de.elneren.mcgun.menu.custom.machines.assembler.SteelAssemblerScreen;
import de.elneren.mcgun.menu.custom.machines.fabricator.IronFabricatorScreen;
import de.elneren.mcgun.menu.custom.machines.fabricator.SteelFabricatorScreen;
import de.elneren.mcgun.menu.custom.machines.forge.IronForgeScreen;
import de.elneren.mcgun.menu.custom.machines.forge.SteelForgeScreen;
import de.elneren.mcgun.menu.custom.machines.foundry.IronFoundryScreen;
import de.elneren.mcgun.menu.custom.machines.foundry.SteelFoundryScreen;
import de.elneren.mcgun.recipe.custom.machines.MachineType;

import java.util.EnumMap;
import java.util.Map;

import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.plugins.REIClientPlugin;
import me.shedaniel.rei.api.client.registry.category.CategoryRegistry;
import me.shedaniel.rei.api.client.registry.display.DisplayRegistry;
import me.shedaniel.rei.api.client.registry.entry.EntryRegistry;
import me.shedaniel.rei.api.client.registry.screen.ScreenRegistry;
import me.shedaniel.rei.api.client.registry.transfer.TransferHandlerRegistry;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.util.EntryIngredients;
import me.shedaniel.rei.api.common.util.EntryStacks;
import me.shedaniel.rei.plugin.client.BuiltinClientPlugin;

import net.minecraft.world.item.ItemStack;

public class McGunReiClientPlugin implements REIClientPlugin {

    /**
     * Filled for every MachineType in the static block, so category returns null for no declared
     * constant; ids take the form "machining_<serialized name>".
     */
    private static final Map<MachineType, CategoryIdentifier<MachineReiDisplay>> CATEGORIES = new EnumMap<>(MachineType.class);

    static {
        for (MachineType machine : MachineType.values()) {
            CATEGORIES.put(machine, CategoryIdentifier.of("mcgun", "machining_" + machine.getSerializedName()));
        }
    }

    public static CategoryIdentifier<MachineReiDisplay> category(MachineType machine) {
        return CATEGORIES.get(machine);
    }

    @Override
    public void registerCategories(CategoryRegistry registry) {
        for (MachineType machine : MachineType.values()) {
            registry.add(new MachineReiCategory(machine));
            // Both machine tiers are listed, so either one opens or filters to this category.
            registry.addWorkstations(category(machine),
                    EntryStacks.of(MachineRecipeSource.ironMachine(machine)),
                    EntryStacks.of(MachineRecipeSource.steelMachine(machine)));
        }
    }

    @Override
    public void registerDisplays(DisplayRegistry registry) {
        for (MachineType machine : MachineType.values()) {
            // Each machine recipe becomes one display; the display picks its category from the
            // recipe's own machine.
            MachineRecipeSource.recipesFor(machine).forEach(recipe -> registry.add(new MachineReiDisplay(recipe)));
        }
        // Each info page covers all its stacks and takes its title from the first stack, so an
        // info with no stacks would throw here.
        for (MachineRecipeSource.Info info : MachineRecipeSource.infos()) {
            BuiltinClientPlugin.getInstance().registerInformation(
                    EntryIngredients.ofItemStacks(info.stacks()),
                    info.stacks().getFirst().getHoverName(),
                    lines -> {
                        // The info lines are appended to the list REI passes in, and that same
                        // list is returned.
                        lines.addAll(info.lines());
                        return lines;
                    });
        }
    }

    @Override
    public void registerScreens(ScreenRegistry registry) {
        // Iron and steel screens of each machine share one category, so both tiers open the same
        // recipe list.
        clickArea(registry, IronForgeScreen.class, MachineType.FORGE);
        clickArea(registry, SteelForgeScreen.class, MachineType.FORGE);
        clickArea(registry, IronFabricatorScreen.class, MachineType.FABRICATOR);
        clickArea(registry, SteelFabricatorScreen.class, MachineType.FABRICATOR);
        clickArea(registry, IronAssemblerScreen.class, MachineType.ASSEMBLER);
        clickArea(registry, SteelAssemblerScreen.class, MachineType.ASSEMBLER);
        clickArea(registry, IronFoundryScreen.class, MachineType.FOUNDRY);
        clickArea(registry, SteelFoundryScreen.class, MachineType.FOUNDRY);
    }

    private static void clickArea(ScreenRegistry registry, Class<? extends MachinesScreen> screen, MachineType machine) {
        // The same 26 by 20 rectangle at (78, 30) in the screen's container coordinates is used on
        // every machine screen.
        registry.registerContainerClickArea(new Rectangle(78, 30, 26, 20), screen, category(machine));
    }

    @Override
    public void registerTransferHandlers(TransferHandlerRegistry registry) {
        // One handler serves all machine types; it filters by menu and machine type itself.
        registry.register(new MachineReiTransferHandler());
    }

    @Override
    public void registerEntries(EntryRegistry registry) {
        // Each listed stack is removed from REI's entry list so it does not appear in the item
        // panel.
        for (ItemStack stack : MachineRecipeSource.hiddenItems()) {
            registry.removeEntry(EntryStacks.of(stack));
        }
    }
}
