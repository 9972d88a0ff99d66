// Stand-in for Minecraft's net.minecraft.world.item.equipment.ArmorType: written for this project from what mcgun calls.
package net.minecraft.world.item.equipment;

import net.minecraft.world.entity.EquipmentSlot;

/** The four armour pieces, with their slot and durability base. */
public enum ArmorType {
    HELMET(EquipmentSlot.HEAD, 11, "helmet"),
    CHESTPLATE(EquipmentSlot.CHEST, 16, "chestplate"),
    LEGGINGS(EquipmentSlot.LEGS, 15, "leggings"),
    BOOTS(EquipmentSlot.FEET, 13, "boots");

    private final EquipmentSlot slot;
    private final int durabilityBase;
    private final String name;

    ArmorType(EquipmentSlot slot, int durabilityBase, String name) {
        this.slot = slot;
        this.durabilityBase = durabilityBase;
        this.name = name;
    }

    public EquipmentSlot getSlot() {
        return slot;
    }

    public int getDurability(int multiplier) {
        return durabilityBase * multiplier;
    }

    public String getName() {
        return name;
    }
}
