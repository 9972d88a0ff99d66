/*
 * Tests the ammo bag through the shared test player. Using the bag pulls matching ammo from the
 * inventory until the bag reaches its capacity, and a sneaking use pours the ammo back out.
 * Right-clicks in the inventory menu move carried ammo onto the bag and off it again. Each test
 * starts from freshBag, so the tests share PLAYER but not its items.
 */
package de.elneren.mcgun;

import static de.elneren.mcgun.TestWorld.PLAYER;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.elneren.mcgun.item.ModItems;
import de.elneren.mcgun.item.custom.AmmoBagItem;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/** Issue 8: the ammo bag. */
class AmmoBagTest {
    /**
     * The item is looked up by its id, so the pointblank items must already be registered when
     * this class loads.
     */
    private static final Item AMMO = BuiltInRegistries.ITEM.getValue(Identifier.parse("pointblank:ammo9mm"));

    /**
     * The inventory is cleared first because every test reuses PLAYER. The returned stack is the
     * same instance placed in slot 0, so checks on it see what using it did.
     */
    private static ItemStack freshBag() {
        Inventory inventory = PLAYER.getInventory();
        inventory.clearContent();
        ItemStack bag = new ItemStack(ModItems.AMMO_BAG.get());
        inventory.setItem(0, bag);
        inventory.setSelectedSlot(0);
        return bag;
    }

    @Test
    void useFillsTheBagAndSneakUseEmptiesIt() {
        ItemStack bag = freshBag();
        Inventory inventory = PLAYER.getInventory();
        inventory.setItem(1, new ItemStack(AMMO, 64));
        inventory.setItem(2, new ItemStack(AMMO, 30));
        ItemStack named = new ItemStack(AMMO, 10);
        named.set(DataComponents.CUSTOM_NAME, Component.literal("x"));
        inventory.setItem(3, named);
        // Slots 1 and 2 hold 64 + 30 = 94 plain rounds. The renamed stack in slot 3 keeps all 10
        // of its rounds, so the bag skips a stack that carries a custom name.
        TestWorld.use(bag);
        assertEquals(94, AmmoBagItem.contents(bag).total());
        assertEquals(10, inventory.getItem(3).getCount());
        assertTrue(bag.getItem().isBarVisible(bag));
        // The expected width scales 13 by the filled fraction and rounds up; for example, 94
        // rounds in a bag of capacity 200 would give ceil(6.11) = 7.
        assertEquals((int) Math.ceil(13.0 * 94 / AmmoBagItem.capacity()), bag.getItem().getBarWidth(bag));
        PLAYER.setShiftKeyDown(true);
        TestWorld.use(bag);
        PLAYER.setShiftKeyDown(false);
        assertEquals(0, AmmoBagItem.contents(bag).total());
        // The inventory then holds the 94 returned rounds plus the 10 named ones, which makes 104.
        assertEquals(104, inventory.countItem(AMMO));
    }

    @Test
    void fillingStopsAtTheCapacity() {
        ItemStack bag = freshBag();
        // Slots 1 to 35 each hold 99 rounds, 3465 in all. The check assumes the capacity is below
        // that, so the surplus stays in the inventory.
        for (int i = 1; i < 36; i++) PLAYER.getInventory().setItem(i, new ItemStack(AMMO, 99));
        TestWorld.use(bag);
        assertEquals(AmmoBagItem.capacity(), AmmoBagItem.contents(bag).total());
        assertEquals(35 * 99 - AmmoBagItem.capacity(), PLAYER.getInventory().countItem(AMMO));
    }

    @Test
    void rightClickStacksAmmoOntoAndOffTheBagInAMenu() {
        ItemStack bag = freshBag();
        var menu = PLAYER.inventoryMenu;
        int bagSlot = 27;
        menu.setCarried(new ItemStack(AMMO, 20));
        // Button 1 with PICKUP is a right-click, and all 20 carried rounds go into the bag.
        menu.clicked(bagSlot, 1, ClickType.PICKUP, PLAYER);
        assertTrue(menu.getCarried().isEmpty());
        assertEquals(20, AmmoBagItem.contents(bag).total());
        // A second right-click with an empty cursor takes all 20 rounds back out, and the bag
        // itself is not counted as ammo.
        menu.clicked(bagSlot, 1, ClickType.PICKUP, PLAYER);
        assertEquals(20, menu.getCarried().getCount());
        assertFalse(AmmoBagItem.isAmmo(bag));
        // The cursor is cleared so the carried stack does not carry over into later tests on the
        // shared menu.
        menu.setCarried(ItemStack.EMPTY);
    }
}
