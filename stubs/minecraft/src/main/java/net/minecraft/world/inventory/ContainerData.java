// Stand-in for Minecraft's net.minecraft.world.inventory.ContainerData: written for this project from what mcgun calls.
package net.minecraft.world.inventory;

/** Numbers a menu syncs to the client (progress bars and the like). */
public interface ContainerData {
    int get(int index);

    void set(int index, int value);

    int getCount();
}
