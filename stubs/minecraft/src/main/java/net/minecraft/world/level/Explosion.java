// Stand-in for Minecraft's net.minecraft.world.level.Explosion: written for this project from what mcgun calls.
package net.minecraft.world.level;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * A blast: rays from the centre lose strength with distance and with each block's blast
 * resistance; blocks a ray still reaches break (with drops), and living entities within twice the
 * radius take damage that falls off with distance.
 */
public class Explosion {
    private final ServerLevel level;
    private final @Nullable Entity source;
    private final DamageSource damageSource;
    private final Vec3 center;
    private final float radius;
    private final boolean breakBlocks;
    private final Set<BlockPos> toBlow = new LinkedHashSet<>();

    public Explosion(ServerLevel level, @Nullable Entity source, DamageSource damageSource, double x, double y, double z, float radius,
                     boolean breakBlocks) {
        this.level = level;
        this.source = source;
        this.damageSource = damageSource;
        this.center = new Vec3(x, y, z);
        this.radius = radius;
        this.breakBlocks = breakBlocks;
    }

    public void explode() {
        level.playSound(null, center.x, center.y, center.z, SoundEvents.GENERIC_EXPLODE, SoundSource.BLOCKS, 4.0F, 1.0F);
        level.addParticle(ParticleTypes.EXPLOSION, center.x, center.y, center.z, 1.0, 0.0, 0.0);
        if (breakBlocks) collectBlocks();
        hurtEntities();
        for (BlockPos pos : toBlow) {
            BlockState state = level.getBlockState(pos);
            // Each block breaks through destroyBlock, so it drops its full loot and leaves air.
            // Minecraft handles this differently: loot from a blast carries the explosion radius,
            // so some drops can be lost, and blocks get their own explosion-hit reaction.
            if (!state.isAir()) level.destroyBlock(pos, true, source);
        }
    }

    private void collectBlocks() {
        for (int i = 0; i < 16; i++) for (int j = 0; j < 16; j++) for (int k = 0; k < 16; k++) {
            if (i != 0 && i != 15 && j != 0 && j != 15 && k != 0 && k != 15) continue;
            double dx = i / 15.0 * 2 - 1, dy = j / 15.0 * 2 - 1, dz = k / 15.0 * 2 - 1;
            double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
            dx /= len;
            dy /= len;
            dz /= len;
            float strength = radius * (0.7F + level.getRandom().nextFloat() * 0.6F);
            double x = center.x, y = center.y, z = center.z;
            for (; strength > 0.0F; strength -= 0.225F) {
                BlockPos pos = BlockPos.containing(x, y, z);
                BlockState state = level.getBlockState(pos);
                if (!state.isAir()) strength -= (state.getBlock().getExplosionResistance() + 0.3F) * 0.3F;
                if (strength > 0.0F && !state.isAir()) toBlow.add(pos);
                x += dx * 0.3;
                y += dy * 0.3;
                z += dz * 0.3;
            }
        }
    }

    private void hurtEntities() {
        double reach = radius * 2.0;
        AABB box = new AABB(center.x - reach - 1, center.y - reach - 1, center.z - reach - 1, center.x + reach + 1, center.y + reach + 1, center.z + reach + 1);
        // Only living entities are hurt, and always at full exposure. Unlike Minecraft, blocks
        // between the centre and the entity never lower the damage, other entities are not hit,
        // and nobody is knocked back.
        for (LivingEntity entity : level.getEntitiesOfClass(LivingEntity.class, box)) {
            double distance = Math.sqrt(entity.distanceToSqr(center)) / reach;
            if (distance > 1.0) continue;
            double impact = 1.0 - distance;
            float damage = (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0);
            entity.hurtServer(level, damageSource, damage);
        }
    }

}
