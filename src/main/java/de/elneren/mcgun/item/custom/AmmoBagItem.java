package de.elneren.mcgun.item.custom;

import de.elneren.mcgun.Config;
import de.elneren.mcgun.data.AmmoBagContents;
import de.elneren.mcgun.data.ModDataComponents;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

/**
 * A bag that holds ammo rounds up to a configurable capacity.
 * <p>
 * Right-click pours all ammo from the inventory into the bag and shift-right-click dumps
 * the bag back into the inventory stack by stack. Ammo can also be stacked onto / off a bag
 * directly in an inventory slot. Ammo identity is resolved reflectively (PointBlank's AmmoItem)
 * so that class is never linked into this mod.
 * <p>
 * The bag is a stack of 1, so the loaded count is rendered through the vanilla item
 * durability bar ({@link #isBarVisible} / {@link #getBarWidth} / {@link #getBarColor}).
 */
public class AmmoBagItem extends Item {

    private static final String AMMO_CLASS = "com.vicmatskiv.pointblank.item.AmmoItem";

    private static final int BAR_COLOR = 0xd8a84e;

    public AmmoBagItem(Properties properties) {
        super(properties.stacksTo(1));
    }

    /** Maximum combined ammo a bag holds, from {@code Config.AMMO_BAG_CAPACITY}. */
    public static int capacity() {
        return Config.AMMO_BAG_CAPACITY.getAsInt();
    }

    public static AmmoBagContents contents(ItemStack bag) {
        return bag.getOrDefault(ModDataComponents.AMMO_BAG_CONTENTS.get(), AmmoBagContents.EMPTY);
    }

    /** True for unmodified PointBlank ammo stacks (subclasses of AmmoItem included). */
    public static boolean isAmmo(ItemStack stack) {
        // Stacks carrying any component patch are refused because the bag records only the item
        // and a count. Names or other data on such a stack would be lost. Bags themselves never
        // count as ammo.
        if (stack.isEmpty() || stack.getItem() instanceof AmmoBagItem || !stack.getComponentsPatch().isEmpty()) {
            return false;
        }
        Class<?> cls = stack.getItem().getClass();
        // Matches by class name up the superclass chain and stops at Item. This needs no class
        // literal for AmmoItem, and its subclasses match too.
        while (cls != null && cls != Item.class) {
            if (cls.getName().equals(AMMO_CLASS)) {
                return true;
            }
            cls = cls.getSuperclass();
        }
        return false;
    }

    /** Moves up to the free space from {@code ammo} into {@code bag}; shrinks the stack accordingly. */
    public static int insert(ItemStack bag, ItemStack ammo) {
        if (!isAmmo(ammo)) {
            return 0;
        }
        AmmoBagContents contents = contents(bag);
        // Free space is capacity minus the current total. If the configured capacity was lowered
        // below what the bag holds, this goes negative and nothing is inserted, but the stored
        // rounds stay.
        int amount = Math.min(ammo.getCount(), capacity() - contents.total());
        if (amount <= 0) {
            return 0;
        }
        bag.set(ModDataComponents.AMMO_BAG_CONTENTS.get(), contents.add(ammo.getItem(), amount));
        ammo.shrink(amount);
        return amount;
    }

    /** Removes one stack's worth of rounds (at most the item's max stack size). */
    public static ItemStack removeStack(ItemStack bag) {
        AmmoBagContents contents = contents(bag);
        if (contents.isEmpty()) {
            return ItemStack.EMPTY;
        }
        // Pulls from the last entry only. Example: a last entry of 150 rounds with a max stack
        // size of 64 gives a stack of 64 and leaves 86 in the bag.
        AmmoBagContents.Entry last = contents.entries().getLast();
        ItemStack out = new ItemStack(last.item());
        out.setCount(Math.min(last.count(), out.getMaxStackSize()));
        bag.set(ModDataComponents.AMMO_BAG_CONTENTS.get(), contents.add(last.item(), -out.getCount()));
        return out;
    }

    /**
     * Ammo rounds matching {@code matches} across every bag in the player's inventory
     * (capped at {@code max}).
     */
    public static int count(Player player, Predicate<Item> matches, int max) {
        int found = 0;
        Inventory inv = player.getInventory();
        // Stops scanning further bags once max is reached. The last bag scanned can push found
        // past max, hence the cap on return.
        for (int i = 0; i < inv.getContainerSize() && found < max; i++) {
            ItemStack bag = inv.getItem(i);
            if (!(bag.getItem() instanceof AmmoBagItem)) {
                continue;
            }
            for (AmmoBagContents.Entry entry : contents(bag).entries()) {
                if (matches.test(entry.item())) {
                    found += entry.count();
                }
            }
        }
        return Math.min(found, max);
    }

    /** Removes up to {@code max} rounds matching {@code matches} from the player's bags; returns how many were taken. */
    public static int take(Player player, Predicate<Item> matches, int max) {
        int taken = 0;
        Inventory inv = player.getInventory();
        for (int i = 0; i < inv.getContainerSize() && taken < max; i++) {
            ItemStack bag = inv.getItem(i);
            if (!(bag.getItem() instanceof AmmoBagItem)) {
                continue;
            }
            AmmoBagContents contents = contents(bag);
            // entries() is evaluated once, before any removal, so reassigning contents inside the
            // loop does not change what is iterated. The result is written back once per bag.
            for (AmmoBagContents.Entry entry : contents.entries()) {
                if (taken >= max) {
                    break;
                }
                if (!matches.test(entry.item())) {
                    continue;
                }
                int n = Math.min(entry.count(), max - taken);
                contents = contents.add(entry.item(), -n);
                taken += n;
            }
            bag.set(ModDataComponents.AMMO_BAG_CONTENTS.get(), contents);
        }
        return taken;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack bag = player.getItemInHand(hand);
        // Only the server changes the bag; the client just reports success.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }
        Inventory inv = player.getInventory();
        int moved = 0;
        if (player.isSecondaryUseActive()) {
            // shift-right-click: dump whole stacks back into the inventory, bundle-style
            while (!contents(bag).isEmpty()) {
                ItemStack out = removeStack(bag);
                int size = out.getCount();
                inv.add(out);
                // inv.add shrinks out by what it accepted, so the size difference is the number of
                // rounds actually moved.
                moved += size - out.getCount();
                if (!out.isEmpty()) {
                    // inventory full: put the rest back into the bag
                    bag.set(ModDataComponents.AMMO_BAG_CONTENTS.get(), contents(bag).add(out.getItem(), out.getCount()));
                    // Stops after the first partial add, so a full inventory cannot loop forever
                    // returning and re-removing the same stack.
                    break;
                }
            }
            if (moved > 0) {
                playSound(level, player, SoundEvents.BUNDLE_REMOVE_ONE);
            }
        } else {
            // right-click: pour the whole inventory into the bag until full
            for (int i = 0; i < inv.getContainerSize(); i++) {
                ItemStack stack = inv.getItem(i);
                // The held bag is skipped by identity; isAmmo rejects any other bag.
                if (stack == bag) {
                    continue;
                }
                moved += insert(bag, stack);
            }
            if (moved > 0) {
                playSound(level, player, SoundEvents.BUNDLE_INSERT);
            }
        }
        if (player instanceof ServerPlayer sp) {
            // The second argument shows the fill level in the action bar instead of chat.
            sp.sendSystemMessage(Component.translatable("message.mcgun.ammo_bag.fill",
                    contents(bag).total(), capacity()), true);
        }
        return InteractionResult.SUCCESS;
    }

    private static void playSound(Level level, Player player, SoundEvent sound) {
        // A null player makes the sound audible to everyone nearby, the user included. Pitch
        // varies between 0.8 and 1.2.
        level.playSound(null, player.getX(), player.getY(), player.getZ(), sound,
                SoundSource.PLAYERS, 0.8F, 0.8F + level.getRandom().nextFloat() * 0.4F);
    }

    /**
     * Right-clicking a slot with the bag on the cursor pulls the ammo in that slot into the bag,
     * or drops one stack from the bag into an empty slot.
     */
    @Override
    public boolean overrideStackedOnOther(ItemStack bag, Slot slot, ClickAction action, Player player) {
        // Only right-clicks are taken over; returning false leaves vanilla slot handling in place.
        if (action != ClickAction.SECONDARY) {
            return false;
        }
        ItemStack other = slot.getItem();
        if (other.isEmpty()) {
            ItemStack out = removeStack(bag);
            if (out.isEmpty()) {
                // Returns true even for an empty bag, so the click is consumed instead of placing
                // the bag into the slot.
                return true;
            }
            ItemStack rest = slot.safeInsert(out);
            if (!rest.isEmpty()) {
                // Whatever the slot refuses goes back into the bag, so no rounds are lost.
                bag.set(ModDataComponents.AMMO_BAG_CONTENTS.get(), contents(bag).add(rest.getItem(), rest.getCount()));
            }
            player.playSound(SoundEvents.BUNDLE_REMOVE_ONE, 0.8F, 0.8F + player.level().getRandom().nextFloat() * 0.4F);
            return true;
        }
        if (!isAmmo(other)) {
            return false;
        }
        int free = capacity() - contents(bag).total();
        if (free <= 0) {
            // A full bag still consumes the click, so the bag and the ammo are not swapped.
            return true;
        }
        // Takes at most the free space, so insert normally empties taken; anything insert leaves
        // behind is returned to the slot.
        ItemStack taken = slot.safeTake(other.getCount(), free, player);
        insert(bag, taken);
        if (!taken.isEmpty()) {
            slot.safeInsert(taken); // leftovers go back into the slot
        }
        player.playSound(SoundEvents.BUNDLE_INSERT, 0.8F, 0.8F + player.level().getRandom().nextFloat() * 0.4F);
        return true;
    }

    /** Ammo carried on the cursor stacks onto the bag; an empty cursor pulls one stack out. */
    @Override
    public boolean overrideOtherStackedOnMe(ItemStack bag, ItemStack other, Slot slot,
                                            ClickAction action, Player player, SlotAccess carried) {
        // Left-clicks, slots the player may not modify and non-ammo cursor items fall through to
        // false, keeping vanilla behaviour.
        if (action == ClickAction.SECONDARY && slot.allowModification(player)) {
            if (other.isEmpty()) {
                ItemStack out = removeStack(bag);
                if (!out.isEmpty()) {
                    carried.set(out);
                    player.playSound(SoundEvents.BUNDLE_REMOVE_ONE, 0.8F,
                            0.8F + player.level().getRandom().nextFloat() * 0.4F);
                }
                return true;
            }
            if (isAmmo(other)) {
                // insert shrinks the cursor stack in place, so the remainder stays on the cursor.
                if (insert(bag, other) > 0) {
                    player.playSound(SoundEvents.BUNDLE_INSERT, 0.8F,
                            0.8F + player.level().getRandom().nextFloat() * 0.4F);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        return !contents(stack).isEmpty();
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        // Scales onto the 13-pixel durability bar and rounds up, so any ammo shows at least one
        // pixel. Example: 100 of 256 gives ceil(5.08) = 6. The min keeps an over-capacity bag
        // inside the bar.
        return Math.min(13, Mth.ceil(13.0F * contents(stack).total() / capacity()));
    }

    @Override
    public int getBarColor(ItemStack stack) {
        return BAR_COLOR;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> builder, TooltipFlag flag) {
        AmmoBagContents contents = contents(stack);
        builder.accept(Component.translatable("tooltip.mcgun.ammo_bag.fill", contents.total(), capacity())
                .withStyle(ChatFormatting.GRAY));
        // One line per stored ammo type, in entry order.
        for (AmmoBagContents.Entry entry : contents.entries()) {
            builder.accept(Component.literal(entry.count() + "x ")
                    .append(entry.item().getDefaultInstance().getHoverName())
                    .withStyle(ChatFormatting.DARK_GRAY));
        }
        builder.accept(Component.translatable("tooltip.mcgun.ammo_bag.usage").withStyle(ChatFormatting.DARK_GRAY));
        super.appendHoverText(stack, context, display, builder, flag);
    }
}
