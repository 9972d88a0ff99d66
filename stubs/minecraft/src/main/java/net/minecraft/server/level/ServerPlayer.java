// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer: written for this project from what mcgun calls.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import io.netty.buffer.Unpooled;

import java.util.OptionalInt;
import java.util.function.Consumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundContainerClosePacket;
import net.minecraft.network.protocol.game.ClientboundOpenScreenPacket;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

/** A player on the server: its connection, open menus and ticking inventory. */
public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public final ServerGamePacketListenerImpl connection;
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.server = server;
        this.connection = new ServerGamePacketListenerImpl(this);
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    @Override
    public void sendSystemMessage(Component message) {
        sendSystemMessage(message, false);
    }

    public void sendSystemMessage(Component message, boolean overlay) {
        super.sendSystemMessage(message);
        connection.send(new ClientboundSystemChatPacket(message, overlay));
    }

    public OptionalInt openMenu(@Nullable MenuProvider provider) {
        return openMenu(provider, null);
    }

    /**
     * Opens the provider's menu and sends it to the client with the bytes the extra writer (a
     * loader's open-data) and the menu type write for the client menu.
     */
    public OptionalInt openMenu(@Nullable MenuProvider provider, @Nullable Consumer<RegistryFriendlyByteBuf> extraData) {
        if (provider == null) return OptionalInt.empty();
        if (hasContainerOpen()) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), server.registryAccess());
        if (extraData != null) extraData.accept(buf);
        menu.getType().writeOpenData(this, provider, buf);
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        containerMenu = menu;
        menu.addSlotListener(this);
        connection.send(new ClientboundOpenScreenPacket(containerCounter, menu.getType(), provider.getDisplayName(), bytes));
        menu.broadcastChanges();
        return OptionalInt.of(containerCounter);
    }

    @Override
    public void closeContainer() {
        int id = containerMenu.containerId;
        super.closeContainer();
        connection.send(new ClientboundContainerClosePacket(id));
    }

    /** Ticks the player: held, worn and carried items get their inventory tick. */
    @Override
    public void tick() {
        super.tick();
        Inventory inventory = getInventory();
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            if (stack.isEmpty()) continue;
            EquipmentSlot slot = i == inventory.getSelectedSlot() ? EquipmentSlot.MAINHAND
                    : i == 36 ? EquipmentSlot.FEET : i == 37 ? EquipmentSlot.LEGS : i == 38 ? EquipmentSlot.CHEST
                    : i == 39 ? EquipmentSlot.HEAD : i == 40 ? EquipmentSlot.OFFHAND : null;
            stack.getItem().inventoryTick(stack, level(), this, slot);
        }
        // Only an open menu other than the inventory is checked here, and it is synced only while
        // still valid. The game's player broadcasts changes for whatever menu is current, its own
        // inventory menu included, and then closes that menu if it is no longer valid.
        if (hasContainerOpen()) {
            if (!containerMenu.stillValid(this)) closeContainer();
            else containerMenu.broadcastChanges();
        }
    }
}
