/*
 * Registers the mod's menu types into one registry created over the vanilla menu registry, each
 * entry holding a supplier that has the platform helper build the menu type. The steel and iron
 * machine menus and the keypad use a plain menu factory, while the door settings menu uses a data
 * factory so its client constructor can read extra data. Static fields initialize top to bottom,
 * so the registry field must come before every entry, and calling init() is what triggers those
 * static registrations.
 */
package de.elneren.mcgun.menu;

import de.elneren.mcgun.menu.custom.door.DoorSettingsMenu;
import de.elneren.mcgun.menu.custom.door.KeypadMenu;
import de.elneren.mcgun.menu.custom.machines.assembler.IronAssemblerMenu;
import de.elneren.mcgun.menu.custom.machines.assembler.SteelAssemblerMenu;
import de.elneren.mcgun.menu.custom.machines.fabricator.IronFabricatorMenu;
import de.elneren.mcgun.menu.custom.machines.fabricator.SteelFabricatorMenu;
import de.elneren.mcgun.menu.custom.machines.forge.IronForgeMenu;
import de.elneren.mcgun.menu.custom.machines.forge.SteelForgeMenu;
import de.elneren.mcgun.menu.custom.machines.foundry.IronFoundryMenu;
import de.elneren.mcgun.menu.custom.machines.foundry.SteelFoundryMenu;
import de.elneren.mcgun.platform.IPlatformHelper;
import de.elneren.mcgun.platform.Services;
import de.elneren.mcgun.registry.ModRegistry;
import de.elneren.mcgun.registry.RegistryEntry;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

/**
 * Registers every menu type through the platform helper (see {@link Services#PLATFORM}).
 */
public class ModMenuTypes {
    /**
     * Must stay the first field: if it were declared below an entry, registerMenuType would run
     * while MENU_TYPES is still null and class initialization would fail.
     */
    public static final ModRegistry<MenuType<?>> MENU_TYPES =
            ModRegistry.create(Registries.MENU);

    /**
     * The constructor reference becomes the factory, and T is inferred from it, so each entry is
     * typed to its concrete menu class.
     */
    public static final RegistryEntry<MenuType<?>, MenuType<SteelForgeMenu>> STEEL_FORGE_MENU =
            registerMenuType("steel_forge_menu", SteelForgeMenu::new);
    public static final RegistryEntry<MenuType<?>, MenuType<IronForgeMenu>> IRON_FORGE_MENU =
            registerMenuType("iron_forge_menu", IronForgeMenu::new);

    public static final RegistryEntry<MenuType<?>, MenuType<SteelFabricatorMenu>> STEEL_FABRICATOR_MENU =
            registerMenuType("steel_fabricator_menu", SteelFabricatorMenu::new);
    public static final RegistryEntry<MenuType<?>, MenuType<IronFabricatorMenu>> IRON_FABRICATOR_MENU =
            registerMenuType("iron_fabricator_menu", IronFabricatorMenu::new);

    public static final RegistryEntry<MenuType<?>, MenuType<SteelAssemblerMenu>> STEEL_ASSEMBLER_MENU =
            registerMenuType("steel_assembler_menu", SteelAssemblerMenu::new);
    public static final RegistryEntry<MenuType<?>, MenuType<IronAssemblerMenu>> IRON_ASSEMBLER_MENU =
            registerMenuType("iron_assembler_menu", IronAssemblerMenu::new);

    public static final RegistryEntry<MenuType<?>, MenuType<SteelFoundryMenu>> STEEL_FOUNDRY_MENU =
            registerMenuType("steel_foundry_menu", SteelFoundryMenu::new);
    public static final RegistryEntry<MenuType<?>, MenuType<IronFoundryMenu>> IRON_FOUNDRY_MENU =
            registerMenuType("iron_foundry_menu", IronFoundryMenu::new);

    /**
     * The keypad menu takes no extra open data, so the plain factory is used, unlike the door
     * settings entry below.
     */
    public static final RegistryEntry<MenuType<?>, MenuType<KeypadMenu>> KEYPAD_MENU =
            registerMenuType("keypad_menu", KeypadMenu::new);

    /** Built from a data menu factory: its client constructor reads extra data sent when the menu opens. */
    public static final RegistryEntry<MenuType<?>, MenuType<DoorSettingsMenu>> DOOR_SETTINGS_MENU =
            MENU_TYPES.register("door_settings_menu",
                    () -> Services.PLATFORM.createDataMenuType(DoorSettingsMenu::new));

    /**
     * Shared by every plain-factory entry; entries that need open data call MENU_TYPES.register
     * directly instead.
     */
    private static <T extends AbstractContainerMenu>
    RegistryEntry<MenuType<?>, MenuType<T>> registerMenuType(String name, IPlatformHelper.MenuFactory<T> factory) {
        // The lambda postpones createMenuType until the supplier is called instead of running it
        // during class initialization.
        return MENU_TYPES.register(name, () -> Services.PLATFORM.createMenuType(factory));
    }

    /**
     * Empty on purpose: calling any static method forces this class to initialize, which runs
     * every register call above.
     */
    public static void init() {}
}
