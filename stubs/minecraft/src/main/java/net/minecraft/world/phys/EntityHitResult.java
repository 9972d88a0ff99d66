// Stand-in for Minecraft's net.minecraft.world.phys.EntityHitResult: written for this project from what mcgun calls.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

/** A ray hit on an entity. */
public class EntityHitResult extends HitResult {
    private final Entity entity;

    public EntityHitResult(Entity entity, Vec3 location) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }
}
