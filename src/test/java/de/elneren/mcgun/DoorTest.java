/*
 * Tests the reinforced door end to end with two players: Dev, the shared PLAYER, and Alex, who
 * joins here. It checks that placing a door makes the placer its owner and that a door placed next
 * to it becomes a partner that takes over the settings. It also covers setting up and checking the
 * PIN on the keypad, closing after the timer, changing both doors from the settings panel, and
 * saved data holding only a hash of the PIN. Button presses go through the client's game mode and
 * screens, so they take the same path a player's clicks do. Each test uses its own x coordinates
 * in the shared level.
 */
package de.elneren.mcgun;

import static de.elneren.mcgun.TestWorld.HOST;
import static de.elneren.mcgun.TestWorld.LEVEL;
import static de.elneren.mcgun.TestWorld.PLAYER;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.elneren.mcgun.block.ModBlocks;
import de.elneren.mcgun.block.custom.ReinforcedDoorBlock;
import de.elneren.mcgun.block.entity.custom.door.ReinforcedDoorBlockEntity;
import de.elneren.mcgun.menu.custom.door.DoorSettingsMenu;
import de.elneren.mcgun.menu.custom.door.DoorSettingsScreen;
import de.elneren.mcgun.menu.custom.door.KeypadScreen;
import de.elneren.mcgun.menu.custom.door.KeypadMenu;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Issue 6: the reinforced door, its keypad and its settings, as two players use them. */
class DoorTest {
    /**
     * A second player who is not the owner, used to check denial and access grants.
     */
    private static final ServerPlayer ALEX = TestWorld.join("Alex");

    /** Dev places a door on stone at x, z; returns the lower half. */
    private static BlockPos placeDoor(int x, int z) {
        // The stone sits at y 63, so the door's lower half lands at y 64.
        BlockPos ground = new BlockPos(x, 63, z);
        TestWorld.place(ground, Blocks.STONE.defaultBlockState());
        TestWorld.useOn(new ItemStack(ModBlocks.REINFORCED_DOOR), ground, Direction.UP);
        return ground.above();
    }

    private static ReinforcedDoorBlockEntity door(BlockPos lower) {
        return ReinforcedDoorBlock.door(LEVEL, lower);
    }

    private static boolean open(BlockPos lower) {
        // The open flag is read from the lower half.
        return LEVEL.getBlockState(lower).getValue(DoorBlock.OPEN);
    }

    /** Dev right-clicks the door with an empty hand, through the client's click path for the keypad. */
    private static void use(ServerPlayer player, BlockPos lower, boolean sneaking) {
        player.setShiftKeyDown(sneaking);
        // The click hits the north face. Sneaking is reset afterwards so the next use is a plain
        // click.
        TestWorld.useOn(player, ItemStack.EMPTY, lower, Direction.NORTH);
        player.setShiftKeyDown(false);
    }

    /** Types the digits and enter on the open keypad, as the screen's buttons send them. */
    private static void type(String pin) {
        int id = PLAYER.containerMenu.containerId;
        // Each digit is sent as its own button id, c - '0', so '4' sends 4; enter goes out
        // afterwards as a separate button.
        for (char c : pin.toCharArray()) HOST.client.gameMode.handleInventoryButtonClick(id, c - '0');
        HOST.client.gameMode.handleInventoryButtonClick(id, KeypadMenu.BTN_ENTER);
    }

    private static String lastMessage(ServerPlayer player) {
        // The last received message must be a translatable component, and its key is what the
        // tests compare.
        return ((MutableComponent) player.getReceivedMessages().getLast()).getKey();
    }

    /** A door with PIN 1234 set up by Dev. */
    private static BlockPos setUpDoor(int x, int z) {
        BlockPos lower = placeDoor(x, z);
        // The owner's first use opens the keypad in setup mode, so the typed digits become the
        // PIN.
        use(PLAYER, lower, false);
        type("1234");
        return lower;
    }

    @Test
    void placingMakesTheOwnerAndADoubleDoorTakesOverTheSettings() {
        BlockPos first = setUpDoor(300, 0);
        assertTrue(door(first).isOwner(PLAYER));
        door(first).setAutoCloseSeconds(9);
        // One block west of the first door, this door gets its hinge on the right and becomes the
        // partner, copying the 9 seconds and the PIN.
        BlockPos second = placeDoor(299, 0);
        assertEquals(DoorHingeSide.RIGHT, LEVEL.getBlockState(second).getValue(DoorBlock.HINGE));
        assertEquals(second, ReinforcedDoorBlock.partnerPos(LEVEL, first));
        assertEquals(9, door(second).autoCloseSeconds());
        assertTrue(door(second).checkPin("1234"));
    }

    @Test
    void firstUseSetsUpThePin() {
        BlockPos lower = placeDoor(310, 0);
        use(ALEX, lower, false);
        // Before the door is set up, a player other than the owner gets only the not_set_up
        // message.
        assertEquals("message.mcgun.reinforced_door.not_set_up", lastMessage(ALEX));
        use(PLAYER, lower, false);
        KeypadMenu keypad = assertInstanceOf(KeypadMenu.class, HOST.client.player.containerMenu);
        assertEquals(KeypadMenu.MODE_SETUP, keypad.mode());
        // Three digits fail the length check: the attempt counts one error, stores no PIN and
        // leaves the keypad open. Eight digits are accepted and close it.
        type("123");
        assertEquals("message.mcgun.reinforced_door.pin_length", lastMessage(PLAYER));
        assertEquals(1, keypad.errors());
        assertFalse(door(lower).hasPin());
        type("12345678");
        assertTrue(door(lower).checkPin("12345678"));
        assertFalse(PLAYER.hasContainerOpen());
    }

    @Test
    void theRightPinOpensBothDoorsAndWrongOnesCloseTheKeypad() {
        BlockPos lower = setUpDoor(320, 0);
        BlockPos partner = placeDoor(319, 0);
        // A redstone block beside the door does not open it.
        TestWorld.place(lower.east(), Blocks.REDSTONE_BLOCK.defaultBlockState());
        assertFalse(open(lower));
        use(ALEX, lower, false);
        assertEquals("message.mcgun.reinforced_door.denied", lastMessage(ALEX));
        // A denied use plays the iron door closing sound.
        assertSame(SoundEvents.IRON_DOOR_CLOSE, LEVEL.getPlayedSounds().getLast().sound());
        use(PLAYER, lower, false);
        // Two wrong PINs leave the keypad open, and the third closes it with the too_many message.
        type("1111");
        type("2222");
        assertTrue(PLAYER.containerMenu instanceof KeypadMenu);
        type("3333");
        assertEquals("message.mcgun.reinforced_door.too_many", lastMessage(PLAYER));
        assertFalse(PLAYER.hasContainerOpen());
        use(PLAYER, lower, false);
        type("1234");
        // The right PIN opens the lower half, the upper half and the partner door.
        assertTrue(open(lower) && open(partner) && open(lower.above()));
    }

    @Test
    void anOpenDoorClosesAfterItsSeconds() {
        BlockPos lower = setUpDoor(330, 0);
        use(PLAYER, lower, false);
        type("1234");
        // The 5 seconds the door starts with are 100 ticks: after 99 ticks the door is still open,
        // and one more tick closes it.
        HOST.tick(5 * 20 - 1);
        assertTrue(open(lower));
        HOST.tick(1);
        assertFalse(open(lower));
        // Zero seconds turns auto-close off, so the door is still open after 200 ticks.
        door(lower).setAutoCloseSeconds(0);
        use(PLAYER, lower, false);
        type("1234");
        HOST.tick(200);
        assertTrue(open(lower));
    }

    @Test
    void settingsPanelChangesTimerPinAndAccessOnBothDoors() {
        BlockPos lower = setUpDoor(340, 0);
        BlockPos partner = placeDoor(339, 0);
        // A sneaking use opens the keypad in settings mode, and the right PIN then leads to the
        // settings menu.
        use(PLAYER, lower, true);
        assertEquals(KeypadMenu.MODE_SETTINGS, ((KeypadMenu) PLAYER.containerMenu).mode());
        type("1234");
        DoorSettingsMenu settings = assertInstanceOf(DoorSettingsMenu.class, HOST.client.player.containerMenu);
        // The index is Alex's position in the panel's list, and the owner is not in that list.
        int alex = settings.players().stream().map(DoorSettingsMenu.Entry::name).toList().indexOf("Alex");
        assertFalse(settings.players().stream().anyMatch(e -> e.name().equals("Dev")));
        int id = settings.containerId;
        // The timer goes from 5 + 5 - 1 to 9 seconds, the PIN toggles off, and BTN_PLAYER plus the
        // index grants Alex access.
        for (int button : new int[]{DoorSettingsMenu.BTN_TIME_PLUS_5, DoorSettingsMenu.BTN_TIME_MINUS_1,
                DoorSettingsMenu.BTN_TOGGLE_PIN, DoorSettingsMenu.BTN_PLAYER + alex}) {
            HOST.client.gameMode.handleInventoryButtonClick(id, button);
        }
        assertEquals(9, settings.autoCloseSeconds());
        assertFalse(settings.pinRequired());
        assertTrue(settings.isAllowed(alex));
        // The same changes reach the partner door.
        assertEquals(9, door(partner).autoCloseSeconds());
        assertTrue(door(partner).isAllowed(ALEX.getUUID()));
        PLAYER.closeContainer();
        // With the PIN off and Alex allowed, his plain use opens the door without the keypad.
        use(ALEX, lower, false);
        assertTrue(open(lower));
    }

    @Test
    void settingsSurviveSaveAndLoadWithThePinOnlyHashed() {
        BlockPos lower = setUpDoor(350, 0);
        door(lower).setAllowed(ALEX.getUUID(), "Alex", true);
        var tag = door(lower).saveWithoutMetadata(LEVEL.registryAccess());
        // The saved tag must not contain the PIN's digits as plain text.
        assertFalse(tag.toString().contains("1234"));
        ReinforcedDoorBlockEntity loaded = new ReinforcedDoorBlockEntity(lower, LEVEL.getBlockState(lower));
        // A fresh entity loaded from the tag gives the same answers for PIN, owner and access.
        loaded.loadWithComponents(tag);
        assertTrue(loaded.checkPin("1234") && loaded.isOwner(PLAYER) && loaded.isAllowed(ALEX.getUUID()));
    }

    /** The texts of one frame of the client's screen. */
    private static List<GuiGraphicsExtractor.Text> texts() {
        GuiGraphicsExtractor g = new GuiGraphicsExtractor();
        // Draws one frame with the mouse at 0, 0 and collects the texts drawn.
        HOST.client.screen.extractRenderState(g, 0, 0, 0);
        return g.drawn(GuiGraphicsExtractor.Text.class);
    }

    private static boolean shows(String text) {
        return texts().stream().anyMatch(t -> t.text().equals(text));
    }

    private static void typeOnScreen(String pin) {
        for (char c : pin.toCharArray()) HOST.client.screen.charTyped(new CharacterEvent(c));
        HOST.client.screen.keyPressed(new KeyEvent(GLFW.GLFW_KEY_ENTER));
    }

    @Test
    void keypadAndSettingsScreensShowTheirMenusAndSendTheirButtons() {
        BlockPos lower = placeDoor(360, 0);
        use(PLAYER, lower, false);
        assertInstanceOf(KeypadScreen.class, HOST.client.screen);
        assertTrue(shows("Choose a PIN (4-8 digits)"));
        HOST.client.screen.charTyped(new CharacterEvent('1'));
        // One typed digit shows one star and three blanks, one place for each of the four minimum
        // digits.
        assertTrue(shows("* _ _ _"));
        typeOnScreen("2");
        // One tick passes before the wrong-PIN text is checked.
        HOST.tick(1);
        assertTrue(shows("Wrong PIN"));
        typeOnScreen("1234");
        assertTrue(door(lower).checkPin("1234"));

        use(PLAYER, lower, true);
        typeOnScreen("1234");
        DoorSettingsScreen settings = assertInstanceOf(DoorSettingsScreen.class, HOST.client.screen);
        HOST.tick(1); // the button labels follow the synced data on the screen's tick
        assertTrue(shows("Owner: Dev") && shows("After 5 seconds") && shows("Alex") && shows("PIN: ON"));
        // Finds where the "+1" label is drawn and clicks there, which raises the timer from 5 to 6
        // seconds.
        GuiGraphicsExtractor.Text plus = texts().stream().filter(t -> t.text().equals("+1")).findFirst().orElseThrow();
        settings.mouseClicked(new MouseButtonEvent(plus.x(), plus.y(), 0), false);
        assertEquals(6, door(lower).autoCloseSeconds());
        assertTrue(shows("After 6 seconds"));
    }
}
