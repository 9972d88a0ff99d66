/*
 * Registers one creative-mode tab through a registry keyed on the creative tab registry, and fills
 * it with the mod's steel materials, tools, armor, building blocks, utility items, machines, molds
 * and casings. The tab is produced by a supplier handed to that registry. The supplier asks the
 * platform service for a tab builder, sets a steel ingot icon that is created lazily, sets a
 * translatable title, and installs a display callback that pushes each entry into the tab's
 * output. Calling init triggers class initialization, which runs the field initializers and so the
 * register call.
 */
package de.elneren.mcgun.creativemodetab;

import de.elneren.mcgun.block.ModBlocks;
import de.elneren.mcgun.item.ModItems;
import de.elneren.mcgun.platform.Services;
import de.elneren.mcgun.registry.ModRegistry;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class ModCreativeModeTabs {
    /**
     * Registry holder for creative tabs. STEEL_ITEMS_TAB registers through it, so this field must
     * be initialized first; static initializers run in declaration order, which guarantees that
     * here.
     */
    public static final ModRegistry<CreativeModeTab> CREATIVE_MODE_TAB = ModRegistry.create(Registries.CREATIVE_MODE_TAB);
    
    /**
     * The field's value is not read in this class; what matters is the register call in its
     * initializer. The builder chain sits inside the supplier given to register, so it runs only
     * when that supplier is invoked, not when the field is set.
     */
    @SuppressWarnings("unused")
    public static final Supplier<CreativeModeTab> STEEL_ITEMS_TAB = CREATIVE_MODE_TAB.register("steel_tab",
            () ->
                    Services.PLATFORM.creativeTabBuilder()
                            .icon(() -> new ItemStack(ModItems.STEEL_INGOT.get()))
                            .title(Component.translatable("creativemodetab.steel_ingot"))
                            .displayItems((itemDisplayParameters, output) -> {
                                // Entries are sent to the output one at a time in this exact
                                // sequence, so the tab lists them in this order and moving a line
                                // moves the item within the tab. Blocks from ModBlocks and items
                                // from ModItems are mixed freely.
                                output.accept(ModItems.STEEL_INGOT);
                                output.accept(ModItems.STEEL_NUGGET);
                                output.accept(ModBlocks.STEEL_BLOCK);
                                output.accept(ModItems.COKE);
                                output.accept(ModItems.PACKAGING);
                                output.accept(ModItems.AMMO_FILLING);
                                output.accept(ModItems.IRON_INTERNAL);
                                output.accept(ModItems.STEEL_INTERNAL);
                                output.accept(ModItems.IRON_ROD);
                                output.accept(ModItems.STEEL_ROD);
                                output.accept(ModBlocks.IRON_CASING);
                                output.accept(ModBlocks.STEEL_CASING);
                                // Tools & Armor
                                output.accept(ModItems.STEEL_SWORD);
                                output.accept(ModItems.STEEL_PICKAXE);
                                output.accept(ModItems.STEEL_SHOVEL);
                                output.accept(ModItems.STEEL_AXE);
                                output.accept(ModItems.STEEL_HOE);
                                output.accept(ModItems.STEEL_PAXEL);
                                output.accept(ModItems.STEEL_HELMET);
                                output.accept(ModItems.STEEL_CHESTPLATE);
                                output.accept(ModItems.STEEL_LEGGINGS);
                                output.accept(ModItems.STEEL_BOOTS);
                                // Building Blocks
                                output.accept(ModBlocks.WET_REINFORCED_CONCRETE);
                                output.accept(ModBlocks.REINFORCED_CONCRETE);
                                output.accept(ModBlocks.REINFORCED_BARS);
                                output.accept(ModBlocks.REINFORCED_DOOR);
                                output.accept(ModBlocks.EXPLOSIVE_BLOCK);
                                output.accept(ModBlocks.EXPLOSIVE_DETECTOR_BLOCK);
                                // Detection & Utility
                                output.accept(ModItems.PLAYER_FINDER);
                                output.accept(ModItems.SCANNER);
                                output.accept(ModItems.PLIERS);
                                output.accept(ModItems.WARNER);
                                output.accept(ModItems.AMMO_BAG);
                                output.accept(ModItems.GUIDE_BOOK);
                                // Machines
                                output.accept(ModBlocks.STEEL_FORGE);
                                output.accept(ModBlocks.IRON_FORGE);
                                output.accept(ModBlocks.STEEL_FABRICATOR);
                                output.accept(ModBlocks.IRON_FABRICATOR);
                                output.accept(ModBlocks.STEEL_ASSEMBLER);
                                output.accept(ModBlocks.IRON_ASSEMBLER);
                                output.accept(ModBlocks.STEEL_FOUNDRY);
                                output.accept(ModBlocks.IRON_FOUNDRY);
                                // Molds
                                output.accept(ModItems.MOLD);
                                output.accept(ModItems.REINFORCED_MOLD);
                                output.accept(ModItems.NETHER_MOLD);
                                output.accept(ModItems.END_MOLD);
                                // After the four general molds come twenty caliber-specific molds.
                                // The casing section below repeats the same twenty calibers in the
                                // same order, so adding a caliber means adding a line to both
                                // lists to keep them parallel.
                                output.accept(ModItems.MOLD_12_GAUGE);
                                output.accept(ModItems.MOLD_338_LAPUA);
                                output.accept(ModItems.MOLD_357);
                                output.accept(ModItems.MOLD_45_ACP);
                                output.accept(ModItems.MOLD_46);
                                output.accept(ModItems.MOLD_50_AE);
                                output.accept(ModItems.MOLD_50_BMG);
                                output.accept(ModItems.MOLD_545);
                                output.accept(ModItems.MOLD_556);
                                output.accept(ModItems.MOLD_57);
                                output.accept(ModItems.MOLD_68);
                                output.accept(ModItems.MOLD_762);
                                // The constant is spelled MOLD_762x51 here, while the matching
                                // casing below is CASING_762X51; each reference must match its
                                // declaration exactly.
                                output.accept(ModItems.MOLD_762x51);
                                output.accept(ModItems.MOLD_9MM);
                                output.accept(ModItems.MOLD_LASER_CHARGE);
                                output.accept(ModItems.MOLD_GRENADE_20MM);
                                output.accept(ModItems.MOLD_GRENADE_40MM);
                                output.accept(ModItems.MOLD_SMAW_ROCKET);
                                output.accept(ModItems.MOLD_AT4_ROCKET);
                                output.accept(ModItems.MOLD_JAVELIN_ROCKET);
                                // Casings
                                output.accept(ModItems.CASING_12_GAUGE);
                                output.accept(ModItems.CASING_338_LAPUA);
                                output.accept(ModItems.CASING_357);
                                output.accept(ModItems.CASING_45_ACP);
                                output.accept(ModItems.CASING_46);
                                output.accept(ModItems.CASING_50_AE);
                                output.accept(ModItems.CASING_50_BMG);
                                output.accept(ModItems.CASING_545);
                                output.accept(ModItems.CASING_556);
                                output.accept(ModItems.CASING_57);
                                output.accept(ModItems.CASING_68);
                                output.accept(ModItems.CASING_762);
                                output.accept(ModItems.CASING_762X51);
                                output.accept(ModItems.CASING_9MM);
                                output.accept(ModItems.CASING_LASER_CHARGE);
                                output.accept(ModItems.CASING_GRENADE_20MM);
                                output.accept(ModItems.CASING_GRENADE_40MM);
                                output.accept(ModItems.CASING_SMAW_ROCKET);
                                output.accept(ModItems.CASING_AT4_ROCKET);
                                output.accept(ModItems.CASING_JAVELIN_ROCKET);
                            })
                            .build()
            );
    
    /**
     * The body is empty. Invoking it makes the JVM initialize this class if it has not been
     * initialized yet, which runs the static initializers above and thus the tab registration;
     * later calls do nothing.
     */
    public static void init() {
    }
    
}
