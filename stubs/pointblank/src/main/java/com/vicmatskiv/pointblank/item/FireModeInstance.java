// Stand-in for PointBlank's com.vicmatskiv.pointblank.item.FireModeInstance: written for this project from what mcgun calls.
package com.vicmatskiv.pointblank.item;

import java.util.List;

import net.minecraft.world.item.Item;

/**
 * One way a gun fires: its name (the key of its loaded rounds on the stack), the rounds it
 * accepts, its magazine size and the damage of one hit.
 */
public record FireModeInstance(String name, List<Item> ammo, int maxAmmoCapacity, float damage) {
}
