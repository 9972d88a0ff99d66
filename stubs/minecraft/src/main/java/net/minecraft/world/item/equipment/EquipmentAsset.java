// Stand-in for Minecraft's net.minecraft.world.item.equipment.EquipmentAsset: written for this project from what mcgun calls.
package net.minecraft.world.item.equipment;

/** Marks the keys of worn-equipment model assets (assets/<ns>/equipment/<name>.json). */
public interface EquipmentAsset {
}
