package de.elneren.mcgun.menu.custom.door;

import de.elneren.mcgun.block.custom.ReinforcedDoorBlock;
import de.elneren.mcgun.block.entity.custom.door.ReinforcedDoorBlockEntity;
import de.elneren.mcgun.menu.ModMenuTypes;
import de.elneren.mcgun.platform.Services;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

/**
 * Settings panel for a {@link ReinforcedDoorBlock} — auto-close timer,
 * code requirement, and the access list. The server validates each click via
 * {@link #clickMenuButton}.
 */
public class DoorSettingsMenu extends AbstractContainerMenu {

    /**
     * These ids travel from the screen to the server as button clicks, so both sides must use the
     * same values.
     */
    public static final int BTN_TIME_MINUS_5 = 0;
    public static final int BTN_TIME_MINUS_1 = 1;
    public static final int BTN_TIME_PLUS_1 = 2;
    public static final int BTN_TIME_PLUS_5 = 3;
    public static final int BTN_TOGGLE_PIN = 4;
    public static final int BTN_CHANGE_PIN = 5;
    /** Button id {@link #BTN_PLAYER} + n toggles the player at list index n. */
    public static final int BTN_PLAYER = 100;

    /** Most players the panel lists. */
    public static final int MAX_PLAYERS = 64;

    private static final int DATA_TIME = 0;
    private static final int DATA_PIN_REQUIRED = 1;
    /** One index per 16 players, low bit is the first player's. */
    private static final int DATA_BITS = 2;
    /**
     * Rounds up so a partial group of 16 still gets an index: 2 + (64 + 15) / 16 = 6 slots.
     */
    private static final int DATA_SIZE = DATA_BITS + (MAX_PLAYERS + 15) / 16;

    /** One listed player as sent to the client: a UUID for the toggle and a name for display. */
    public record Entry(UUID id, String name) {}

    private final BlockPos pos;
    private final String ownerName;
    private final List<Entry> players;
    private final ContainerData data;
    /** Server side only — what the buttons act on. {@code null} client-side. */
    private final @Nullable ReinforcedDoorBlockEntity door;

    /** Client side: everything was packed into the open packet. */
    public DoorSettingsMenu(int containerId, Inventory inventory, FriendlyByteBuf buf) {
        // Reads must match the write order in open() exactly; any change there has to be mirrored
        // here.
        super(ModMenuTypes.DOOR_SETTINGS_MENU.get(), containerId);
        this.pos = buf.readBlockPos();
        this.ownerName = buf.readUtf();
        int n = buf.readVarInt();
        List<Entry> list = new ArrayList<>(n);
        for (int i = 0; i < n; i++) list.add(new Entry(buf.readUUID(), buf.readUtf()));
        this.players = List.copyOf(list);
        // Starts all zero until the server's values sync, so the panel briefly shows no timer, no
        // code and nobody allowed.
        this.data = new SimpleContainerData(DATA_SIZE);
        this.door = null;
        addDataSlots(data);
    }

    /** Server side: state read from the block entity, projected into the indices above. */
    private DoorSettingsMenu(int containerId, BlockPos pos, String ownerName,
                             List<Entry> players, ReinforcedDoorBlockEntity door) {
        super(ModMenuTypes.DOOR_SETTINGS_MENU.get(), containerId);
        this.pos = pos;
        this.ownerName = ownerName;
        this.players = players;
        this.door = door;
        this.data = new ContainerData() {
            @Override public int get(int index) {
                // Values are computed on every read, so changes to the door reach clients through
                // the menu's normal data sync without extra bookkeeping.
                if (index == DATA_TIME) return door.autoCloseSeconds();
                if (index == DATA_PIN_REQUIRED) return door.pinRequired() ? 1 : 0;
                int bits = 0;
                for (int b = 0; b < 16; b++) {
                    // Example: index 3, bit 4 is player 20, since (3 - 2) * 16 + 4 = 20. Bits past
                    // the end of the list stay 0.
                    int i = (index - DATA_BITS) * 16 + b;
                    if (i < players.size() && door.isAllowed(players.get(i).id())) bits |= 1 << b;
                }
                return bits;
            }

            @Override public void set(int index, int value) {} // clients render, they don't write

            @Override public int getCount() { return DATA_SIZE; }
        };
        addDataSlots(data);
    }

    /** Opens the panel for {@code player} — the server gathers everything the GUI
     *  shows, packs it into the open packet and opens the menu through
     *  {@link Services#PLATFORM}'s {@code openDataMenu}. The displayed player
     *  list is the door's allowed members first, then online players not yet
     *  listed, without the owner, capped at {@link #MAX_PLAYERS}. */
    public static void open(ServerPlayer player, BlockPos lower) {
        ReinforcedDoorBlockEntity door = ReinforcedDoorBlock.door(player.level(), lower);
        // A missing door or a player without access gets no panel and no message.
        if (door == null || !door.isAllowed(player)) return;

        // Insertion order fixes the list order: allowed members by name first, then online
        // players. putIfAbsent keeps a member's stored name.
        Map<UUID, Entry> map = new LinkedHashMap<>();
        door.allowed().stream()
                .sorted(Comparator.comparing(m -> m.name().toLowerCase()))
                .forEach(m -> map.put(m.id(), new Entry(m.id(), m.name())));
        player.level().getServer().getPlayerList().getPlayers().stream()
                .sorted(Comparator.comparing(p -> p.getGameProfile().name().toLowerCase()))
                .forEach(p -> map.putIfAbsent(p.getUUID(), new Entry(p.getUUID(), p.getGameProfile().name())));
        // The owner is shown separately, not in the list.
        ReinforcedDoorBlockEntity.Member owner = door.owner();
        // Removed after both merges, so the owner never appears in the list, even when allowed or
        // online.
        if (owner != null) map.remove(owner.id());

        // The cap is applied after removing the owner; members beyond 64 are neither shown nor
        // toggleable here.
        List<Entry> players = map.values().stream().limit(MAX_PLAYERS).toList();
        String ownerName = owner == null ? "?" : owner.name();

        // Same order the client constructor reads: block pos, owner name, then the players.
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeBlockPos(lower);
        buf.writeUtf(ownerName);
        buf.writeVarInt(players.size());
        for (Entry e : players) {
            buf.writeUUID(e.id());
            buf.writeUtf(e.name());
        }
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);

        Services.PLATFORM.openDataMenu(player, new SimpleMenuProvider(
                (id, inv, p) -> new DoorSettingsMenu(id, lower, ownerName, players, door),
                Component.translatable("gui.mcgun.door_settings")), bytes);
    }

    public String ownerName() { return ownerName; }

    public List<Entry> players() { return players; }

    public boolean isAllowed(int index) {
        return (data.get(DATA_BITS + index / 16) & (1 << (index % 16))) != 0;
    }

    public int autoCloseSeconds() { return data.get(DATA_TIME); }

    public boolean pinRequired() { return data.get(DATA_PIN_REQUIRED) != 0; }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        // Access is rechecked on every click. The client copy has no door, so it always returns
        // false.
        if (door == null || !(player instanceof ServerPlayer sp) || !door.isAllowed(player)) return false;
        switch (id) {
            case BTN_TIME_MINUS_5 -> door.setAutoCloseSeconds(door.autoCloseSeconds() - 5);
            case BTN_TIME_MINUS_1 -> door.setAutoCloseSeconds(door.autoCloseSeconds() - 1);
            case BTN_TIME_PLUS_1 -> door.setAutoCloseSeconds(door.autoCloseSeconds() + 1);
            case BTN_TIME_PLUS_5 -> door.setAutoCloseSeconds(door.autoCloseSeconds() + 5);
            case BTN_TOGGLE_PIN -> door.setPinRequired(!door.pinRequired());
            // Keypad mode 2: set the door's code.
            case BTN_CHANGE_PIN -> KeypadMenu.open(sp, pos, KeypadMenu.MODE_SETUP);
            default -> {
                int i = id - BTN_PLAYER;
                // Ids between the fixed buttons and BTN_PLAYER give a negative index and are
                // rejected here too.
                if (i < 0 || i >= players.size()) return false;
                Entry e = players.get(i);
                // Clicking a name adds or removes that player.
                door.setAllowed(e.id(), e.name(), !door.isAllowed(e.id()));
            }
        }
        return true;
    }

    // No slots, so nothing to move.
    @Override
    public ItemStack quickMoveStack(Player player, int slotIndex) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        // The door is null on the client, so only the server closes the menu when access is lost.
        return player.level().getBlockState(pos).getBlock() instanceof ReinforcedDoorBlock
                && player.isWithinBlockInteractionRange(pos, 4)
                && (door == null || door.isAllowed(player));
    }
}
