// Stand-in for Minecraft's net.minecraft.world.phys.HitResult: written for this project from what mcgun calls.
package net.minecraft.world.phys;

/** Where a ray hit something. */
public abstract class HitResult {
}
