// Stand-in for Minecraft's net.minecraft.client.Minecraft: written for this project from what mcgun calls.
package net.minecraft.client;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.locale.Language;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

/**
 * The client: its level, player, actions (gameMode), open screen, connection, resources (with the
 * en_us translations), font, sounds, block entity renderers and key state. Nothing opens a window;
 * screens get their size from the fields below.
 */
public class Minecraft {
    private static @Nullable Minecraft instance;

    public @Nullable ClientLevel level;
    public @Nullable LocalPlayer player;
    public @Nullable MultiPlayerGameMode gameMode;
    public @Nullable Screen screen;
    public final Font font = new Font();
    private final SoundManager soundManager = new SoundManager();
    private @Nullable BlockEntityRenderDispatcher blockEntityRenderDispatcher;
    private final ResourceManager resourceManager;
    private final @Nullable MinecraftServer singleplayerServer;
    private final ClientPacketListener connection = new ClientPacketListener(this);
    private final int guiWidth = 427;
    private final int guiHeight = 240;
    private boolean shiftDown;

    public Minecraft(ResourceManager resourceManager, @Nullable MinecraftServer singleplayerServer) {
        this.resourceManager = resourceManager;
        this.singleplayerServer = singleplayerServer;
        instance = this;
        Language.inject(loadLanguage(resourceManager));
    }

    /** Joins the integrated server as the given player: the client's overworld mirrors the server's, then the player logs in. */
    public void join(ServerPlayer serverPlayer) {
        level = new ClientLevel(Level.OVERWORLD, singleplayerServer.registryAccess(), singleplayerServer.fuelValues());
        singleplayerServer.overworld().setClientMirror(level);
        player = new LocalPlayer(level, serverPlayer.getGameProfile());
        level.addFreshEntity(player);
        gameMode = new MultiPlayerGameMode(this, serverPlayer);
        serverPlayer.connection.attachClient(connection);
        singleplayerServer.getPlayerList().placeNewPlayer(serverPlayer);
    }

    /** Every namespace's lang/en_us.json; later packs override earlier ones. */
    private static Language loadLanguage(ResourceManager resources) {
        Map<String, String> translations = new HashMap<>();
        resources.listResources("lang", id -> id.getPath().equals("lang/en_us.json")).values().forEach(file -> {
            try (Reader reader = file.openAsReader()) {
                JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> translations.put(e.getKey(), e.getValue().getAsString()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        return new Language(translations);
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    /** The renderers registered by then, built on first use (the game builds them once loading is done). */
    public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() {
        if (blockEntityRenderDispatcher == null) {
            blockEntityRenderDispatcher = new BlockEntityRenderDispatcher(new BlockEntityRendererProvider.Context(new ItemModelResolver()));
        }
        return blockEntityRenderDispatcher;
    }

    public static Minecraft getInstance() {
        if (instance == null) throw new IllegalStateException("No client is running");
        return instance;
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    public @Nullable MinecraftServer getSingleplayerServer() {
        return singleplayerServer;
    }

    public boolean hasShiftDown() {
        return shiftDown;
    }

    /** Presses or releases shift (the host's stand-in for the keyboard). */
    public void setShiftDown(boolean down) {
        this.shiftDown = down;
    }

    /** Closes the open screen and opens the given one (null: none) at the GUI size. */
    public void setScreen(@Nullable Screen next) {
        if (screen != null) screen.removed();
        screen = next;
        if (next != null) next.init(this, guiWidth, guiHeight);
    }

    /** One client tick: the level at the server's time, then the open screen. */
    public void tick() {
        if (level != null && player != null) {
            long time = singleplayerServer != null ? singleplayerServer.getLevel(level.dimension()).getGameTime() : level.getGameTime() + 1;
            level.tick(time, player.blockPosition(), 32);
        }
        if (screen != null) screen.tick();
    }
}
