// Stand-in for Minecraft's net.minecraft.network.protocol.Packet: written for this project from what mcgun calls.
package net.minecraft.network.protocol;

/** A message from one side to the other, handled by the receiving side's listener. */
public interface Packet<T> {
    void handle(T listener);
}
