/*
 * Holds the mod id and a shared logger, and offers one entry point, init, that runs each content
 * holder's init in a fixed sequence: data components and sounds first, then blocks, items, block
 * entities, menus, recipes and creative mode tabs last.
 */
package de.elneren.mcgun;

import com.mojang.logging.LogUtils;

import de.elneren.mcgun.block.ModBlocks;
import de.elneren.mcgun.block.entity.ModBlockEntities;
import de.elneren.mcgun.creativemodetab.ModCreativeModeTabs;
import de.elneren.mcgun.data.ModDataComponents;
import de.elneren.mcgun.item.ModItems;
import de.elneren.mcgun.menu.ModMenuTypes;
import de.elneren.mcgun.recipe.ModRecipe;
import de.elneren.mcgun.sound.ModSounds;

import org.slf4j.Logger;

/**
 * Shared mod bootstrap: the registry wiring lives in exactly one place.
 */
public final class McGun {
    public static final String MOD_ID = "mcgun";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Private so the class only serves as a holder of static members.
     */
    private McGun() {}

    /** Common setup: registers all mod content. */
    public static void init() {
        ModDataComponents.init();
        ModSounds.init();
        ModBlocks.init();
        ModItems.init();
        ModBlockEntities.init();
        ModMenuTypes.init();
        ModRecipe.init();
        ModCreativeModeTabs.init();
    }
}
