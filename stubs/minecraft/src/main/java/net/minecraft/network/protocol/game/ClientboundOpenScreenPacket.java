// Stand-in for Minecraft's net.minecraft.network.protocol.game.ClientboundOpenScreenPacket: written for this project from what mcgun calls.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.inventory.MenuType;

/** Opens a menu on the client, with the bytes its menu type wrote for the client menu. */
public record ClientboundOpenScreenPacket(int containerId, MenuType<?> type, Component title, byte[] data)
        implements Packet<ClientGamePacketListener> {
    @Override
    public void handle(ClientGamePacketListener listener) {
        listener.handleOpenScreen(this);
    }
}
