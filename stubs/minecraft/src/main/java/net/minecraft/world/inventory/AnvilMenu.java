// Stand-in for Minecraft's net.minecraft.world.inventory.AnvilMenu: written for this project from what mcgun calls.
package net.minecraft.world.inventory;

import net.minecraft.server.LoaderHooks;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

/**
 * An anvil: item and material in slots 0 and 1, the result in 2. The result comes from the
 * loader's anvil hook (the stand-in has no vanilla anvil recipes); taking it costs the levels and
 * the material count the hook named (0: the whole material stack).
 */
public class AnvilMenu extends AbstractContainerMenu {
    private final Player player;
    private final SimpleContainer result = new SimpleContainer(1);
    private final SimpleContainer inputs = new SimpleContainer(2) {
        @Override
        public void setChanged() {
            createResult();
        }
    };
    private @Nullable String itemName;
    private int cost;
    private int materialCost;

    public AnvilMenu(int containerId, Inventory inventory) {
        super(MenuType.ANVIL, containerId);
        this.player = inventory.player;
        addSlot(new Slot(inputs, 0, 27, 47));
        addSlot(new Slot(inputs, 1, 76, 47));
        addSlot(new Slot(result, 0, 134, 47) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }

            @Override
            public boolean mayPickup(Player player) {
                // This stub lets a result costing 0 levels be taken; Minecraft's anvil also needs
                // a cost above zero.
                return hasItem() && (player.getAbilities().instabuild || player.experienceLevel >= cost);
            }

            @Override
            public void onTake(Player player, ItemStack stack) {
                if (!player.getAbilities().instabuild) player.giveExperienceLevels(-cost);
                ItemStack material = inputs.getItem(1);
                if (materialCost > 0 && material.getCount() > materialCost) material.shrink(materialCost);
                else inputs.getItems().set(1, ItemStack.EMPTY);
                inputs.getItems().set(0, ItemStack.EMPTY);
                cost = 0;
                createResult();
            }
        });
        addStandardInventorySlots(inventory, 8, 84);
    }

    public void setItemName(String name) {
        this.itemName = name;
        createResult();
    }

    public int getCost() {
        return cost;
    }

    public void createResult() {
        LoaderHooks.AnvilResult r = LoaderHooks.get().anvilUpdate(inputs.getItem(0), inputs.getItem(1), itemName, player);
        result.getItems().set(0, r == null ? ItemStack.EMPTY : r.output());
        cost = r == null ? 0 : r.xpCost();
        materialCost = r == null ? 0 : r.materialCost();
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // Shift-click moves nothing in this stub, unlike Minecraft's anvil.
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        // Always true here; Minecraft checks the anvil block is still there and near the player.
        return true;
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        for (int i = 0; i < 2; i++) player.getInventory().placeItemBackInInventory(inputs.removeItemNoUpdate(i));
    }
}
