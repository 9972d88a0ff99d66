// Stand-in for Minecraft's net.minecraft.world.entity.projectile.ProjectileUtil: written for this project from what mcgun calls.
package net.minecraft.world.entity.projectile;

public class ProjectileUtil {

}
