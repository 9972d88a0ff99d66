/*
 * Server-side menu behind a reinforced door keypad. The client sends digits, clear, backspace and
 * enter as button ids. clickMenuButton edits a digit buffer that exists only on the server, and
 * publishes just its length, the mode and an error counter through three synced data slots that
 * the screen reads. Enter either stores a new pin (setup mode) or checks it against the door. A
 * correct pin then opens the door or switches to the settings menu. Three wrong pins within one
 * menu instance close it.
 */
package de.elneren.mcgun.menu.custom.door;

import de.elneren.mcgun.block.custom.ReinforcedDoorBlock;
import de.elneren.mcgun.block.entity.custom.door.ReinforcedDoorBlockEntity;
import de.elneren.mcgun.menu.ModMenuTypes;
import de.elneren.mcgun.platform.Services;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;

/**
 * Server-side keypad shared by pin entry (open/settings) and pin setup. Digit entry,
 * clear and backspace arrive as {@code clickMenuButton} ids.
 */
public class KeypadMenu extends AbstractContainerMenu {

    public static final int MODE_OPEN = 0;
    public static final int MODE_SETTINGS = 1;
    public static final int MODE_SETUP = 2;
    /** Action button ids; digits 0-9 are sent as their own value. */
    public static final int BTN_CLEAR = 10;
    public static final int BTN_BACK = 11;
    public static final int BTN_ENTER = 12;
    private static final int DATA_DIGITS = 0;
    private static final int DATA_MODE = 1;
    private static final int DATA_ERRORS = 2;
    private static final int MAX_WRONG = 3;

    private final BlockPos pos;
    private final ContainerData data;
    private final StringBuilder input = new StringBuilder();
    // Server-only attempt counter kept next to the input.
    private int wrong;

    /** Client-side constructor. */
    public KeypadMenu(int containerId, Inventory inventory, BlockPos pos) {
        // The client copy starts with all three values at zero and receives the real digit count,
        // mode and error counter through the data slots registered below.
        this(containerId, pos, new SimpleContainerData(3));
    }

    private KeypadMenu(int containerId, BlockPos pos, ContainerData data) {
        super(ModMenuTypes.KEYPAD_MENU.get(), containerId);
        this.pos = pos;
        this.data = data;
        // Registers the three values for syncing, so changes made by the server reach the client's
        // SimpleContainerData copy.
        addDataSlots(data);
    }

    public static void open(ServerPlayer player, BlockPos pos, int mode) {
        // Any mode other than settings or setup gets the plain keypad title, but the mode number
        // is still stored unchanged in DATA_MODE.
        String titleKey = switch (mode) {
            case MODE_SETTINGS -> "gui.mcgun.keypad.settings";
            case MODE_SETUP -> "gui.mcgun.keypad.setup";
            default -> "gui.mcgun.keypad";
        };
        Component title = Component.translatable(titleKey);
        Services.PLATFORM.openMenu(player, new SimpleMenuProvider(
                (containerId, inventory, p) -> {
                    var data = new SimpleContainerData(3);
                    data.set(DATA_MODE, mode);
                    return new KeypadMenu(containerId, pos, data);
                }, title), pos);
    }

    /**
     * Only the digit count is exposed; the typed digits themselves stay in the server-side buffer.
     */
    public int digits() { return data.get(DATA_DIGITS); }
    public int mode() { return data.get(DATA_MODE); }
    public int errors() { return data.get(DATA_ERRORS); }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        // The buffer and the door checks only exist on the server, so a client-side call reports
        // the click as unhandled.
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return false;
        }
        ReinforcedDoorBlockEntity door = ReinforcedDoorBlock.door(serverPlayer.level(), pos);
        // With no door entity at pos there is nothing to unlock, so the menu closes and the click
        // still counts as handled.
        if (door == null) {
            serverPlayer.closeContainer();
            return true;
        }
        if (id >= 0 && id <= 9) {
            // Digits past PIN_MAX are dropped silently, and the displayed count stays the same.
            if (input.length() < ReinforcedDoorBlockEntity.PIN_MAX) {
                input.append((char) ('0' + id));
            }
        } else if (id == BTN_BACK) {
            if (!input.isEmpty()) {
                input.setLength(input.length() - 1);
            }
        } else if (id == BTN_CLEAR) {
            input.setLength(0);
        } else if (id == BTN_ENTER) {
            enter(serverPlayer, door);
        } else {
            // Unknown ids are rejected before DATA_DIGITS is touched.
            return false;
        }
        // This also runs after enter, which has emptied the buffer, so the screen's count drops
        // back to 0.
        data.set(DATA_DIGITS, input.length());
        return true;
    }

    private void enter(ServerPlayer player, ReinforcedDoorBlockEntity door) {
        String pin = input.toString();
        // Clearing before any check means every enter starts a fresh pin, whether it succeeds or
        // fails.
        input.setLength(0);
        if (mode() == MODE_SETUP) {
            // Setup mode skips both the permission check and the wrong-attempt counter.
            if (!ReinforcedDoorBlockEntity.isValidPin(pin)) {
                error(player, "message.mcgun.reinforced_door.pin_length");
                return;
            }
            door.setPin(pin);
            player.sendSystemMessage(Component.translatable("message.mcgun.reinforced_door.pin_set"), true);
            player.level().playSound(null, pos, SoundEvents.NOTE_BLOCK_CHIME.value(), SoundSource.BLOCKS, 1.0F, 1.5F);
            player.closeContainer();
            return;
        }
        // Re-check permission before accepting the pin.
        if (!door.isAllowed(player)) {
            player.closeContainer();
            return;
        }
        if (!door.checkPin(pin)) {
            // Pre-increment: the first and second wrong pins (wrong = 1, 2) flash an error, while
            // the third reaches 3 and closes the menu without calling error, so no flash or bass
            // sound plays.
            if (++wrong >= MAX_WRONG) {
                player.sendSystemMessage(Component.translatable("message.mcgun.reinforced_door.too_many"), true);
                player.closeContainer();
            } else {
                error(player, "message.mcgun.reinforced_door.wrong_pin");
            }
            return;
        }
        player.level().playSound(null, pos, SoundEvents.NOTE_BLOCK_CHIME.value(), SoundSource.BLOCKS, 1.0F, 1.5F);
        // Settings mode replaces this menu with DoorSettingsMenu; open mode closes the keypad
        // first and then opens the door.
        if (mode() == MODE_SETTINGS) {
            DoorSettingsMenu.open(player, pos);
        } else {
            player.closeContainer();
            ReinforcedDoorBlock.setDoorOpen(player.level(), pos, player, true);
        }
    }

    private void error(ServerPlayer player, String messageKey) {
        // Bump a 15-bit counter so every mistake restarts the screen's error flash.
        data.set(DATA_ERRORS, (data.get(DATA_ERRORS) + 1) & 0x7fff);
        // The true flag shows the message in the action bar overlay instead of chat.
        player.sendSystemMessage(Component.translatable(messageKey), true);
        player.level().playSound(null, pos, SoundEvents.NOTE_BLOCK_BASS.value(), SoundSource.BLOCKS, 1.0F, 0.5F);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // The menu has no slots, so shift-clicking never moves anything.
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        // The menu stays open only while the block at pos is still a ReinforcedDoorBlock and the
        // player is within 4 blocks of interaction range.
        return player.level().getBlockState(pos).getBlock() instanceof ReinforcedDoorBlock
                && player.isWithinBlockInteractionRange(pos, 4.0);
    }
}
