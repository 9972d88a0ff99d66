// Stand-in for Minecraft's net.minecraft.server.network.ServerGamePacketListenerImpl: written for this project from what mcgun calls.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;

import org.jspecify.annotations.Nullable;

/**
 * A player's connection: packets sent to the player are kept, and handed to the client's listener
 * when a client plays this player (the integrated server of the host).
 */
public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;
    private final List<Packet<?>> sent = new ArrayList<>();
    private @Nullable ClientGamePacketListener client;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    public void attachClient(@Nullable ClientGamePacketListener client) {
        this.client = client;
    }

    public void send(Packet<?> packet) {
        sent.add(packet);
        if (client != null) ((Packet<ClientGamePacketListener>) packet).handle(client);
    }

    /** Every packet sent to this player, oldest first. */
    public List<Packet<?>> getSentPackets() {
        return sent;
    }
}
