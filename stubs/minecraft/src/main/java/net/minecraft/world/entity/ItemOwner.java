// Stand-in for Minecraft's net.minecraft.world.entity.ItemOwner: written for this project from what mcgun calls.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Something that holds items in the world (for item models that depend on their holder). */
public interface ItemOwner {
    Level level();

    Vec3 position();

    float getVisualRotationYInDegrees();
}
