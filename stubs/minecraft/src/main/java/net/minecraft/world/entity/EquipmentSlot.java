// Stand-in for Minecraft's net.minecraft.world.entity.EquipmentSlot: written for this project from what mcgun calls.
package net.minecraft.world.entity;

/** The hand and armour slots of a living entity. */
public enum EquipmentSlot {
    MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD;

    public boolean isArmor() {
        return this != MAINHAND && this != OFFHAND;
    }
}
