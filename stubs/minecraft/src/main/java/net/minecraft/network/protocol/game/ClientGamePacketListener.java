// Stand-in for Minecraft's net.minecraft.network.protocol.game.ClientGamePacketListener: written for this project from what mcgun calls.
package net.minecraft.network.protocol.game;

/** The client side of the game connection. */
public interface ClientGamePacketListener {
    void handleBlockEntityData(ClientboundBlockEntityDataPacket packet);

    void handleSoundEvent(ClientboundSoundPacket packet);

    void handleOpenScreen(ClientboundOpenScreenPacket packet);

    void handleSystemChat(ClientboundSystemChatPacket packet);

    void handleContainerSetData(ClientboundContainerSetDataPacket packet);

    void handleContainerSetSlot(ClientboundContainerSetSlotPacket packet);

    void handleContainerClose(ClientboundContainerClosePacket packet);
}
