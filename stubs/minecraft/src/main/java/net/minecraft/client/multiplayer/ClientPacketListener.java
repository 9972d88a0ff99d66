// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientPacketListener: written for this project from what mcgun calls.
package net.minecraft.client.multiplayer;

import io.netty.buffer.Unpooled;


import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.network.protocol.game.ClientboundContainerClosePacket;
import net.minecraft.network.protocol.game.ClientboundContainerSetDataPacket;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.network.protocol.game.ClientboundOpenScreenPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BlockEntity;

/** The client's side of its connection: applies what the server sends. */
public class ClientPacketListener implements ClientGamePacketListener {
    private final Minecraft minecraft;

    public ClientPacketListener(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    @Override
    public void handleBlockEntityData(ClientboundBlockEntityDataPacket packet) {
        // Minecraft also checks that the block entity's type matches the packet's, but this stub
        // loads the tag into whatever block entity stands at the position.
        BlockEntity entity = minecraft.level.getBlockEntity(packet.getPos());
        if (entity != null) entity.loadWithComponents(packet.getTag());
    }

    @Override
    public void handleSoundEvent(ClientboundSoundPacket packet) {
        // nothing plays it here
    }

    /** Builds the client menu from the sent bytes and opens its screen. */
    @Override
    public void handleOpenScreen(ClientboundOpenScreenPacket packet) {
        Player player = minecraft.player;
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.wrappedBuffer(packet.data()), minecraft.level.registryAccess());
        AbstractContainerMenu menu = packet.type().create(packet.containerId(), player.getInventory(), buf);
        player.containerMenu = menu;
        Screen screen = MenuScreens.create(menu, player.getInventory(), packet.title());
        minecraft.setScreen(screen);
    }

    @Override
    public void handleSystemChat(ClientboundSystemChatPacket packet) {
        // nothing shows it here
    }

    @Override
    public void handleContainerSetData(ClientboundContainerSetDataPacket packet) {
        AbstractContainerMenu menu = minecraft.player.containerMenu;
        if (menu.containerId == packet.containerId()) menu.setData(packet.id(), packet.value());
    }

    @Override
    public void handleContainerSetSlot(ClientboundContainerSetSlotPacket packet) {
        AbstractContainerMenu menu = minecraft.player.containerMenu;
        // Unlike Minecraft, this stub passes no state id to the menu along with the item.
        if (menu.containerId == packet.containerId() && packet.slot() < menu.slots.size()) menu.setItem(packet.slot(), packet.item());
    }

    @Override
    public void handleContainerClose(ClientboundContainerClosePacket packet) {
        if (minecraft.player.containerMenu.containerId == packet.containerId()) {
            minecraft.player.containerMenu = minecraft.player.inventoryMenu;
            minecraft.setScreen(null);
        }
    }
}
