// Stand-in for Minecraft's net.minecraft.network.protocol.game.ClientboundContainerClosePacket: written for this project from what mcgun calls.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/** The server closed a menu. */
public record ClientboundContainerClosePacket(int containerId) implements Packet<ClientGamePacketListener> {
    @Override
    public void handle(ClientGamePacketListener listener) {
        listener.handleContainerClose(this);
    }
}
