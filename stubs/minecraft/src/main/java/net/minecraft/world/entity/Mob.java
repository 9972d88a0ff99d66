// Stand-in for Minecraft's net.minecraft.world.entity.Mob: written for this project from what mcgun calls.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** A non-player living entity. */
public abstract class Mob extends LivingEntity {
    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }
}
