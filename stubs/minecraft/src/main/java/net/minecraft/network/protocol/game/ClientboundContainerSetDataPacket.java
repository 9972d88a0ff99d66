// Stand-in for Minecraft's net.minecraft.network.protocol.game.ClientboundContainerSetDataPacket: written for this project from what mcgun calls.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/** A changed data slot of an open menu. */
public record ClientboundContainerSetDataPacket(int containerId, int id, int value) implements Packet<ClientGamePacketListener> {
    @Override
    public void handle(ClientGamePacketListener listener) {
        listener.handleContainerSetData(this);
    }
}
