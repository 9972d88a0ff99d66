// Stand-in for Minecraft's net.minecraft.world.phys.shapes.CollisionContext: written for this project from what mcgun calls.
package net.minecraft.world.phys.shapes;

/** Who asks for a shape; the stand-in's shapes do not depend on it. */
public interface CollisionContext {
}
