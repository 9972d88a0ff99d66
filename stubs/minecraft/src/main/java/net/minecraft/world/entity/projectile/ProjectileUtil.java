// Stand-in for Minecraft's net.minecraft.world.entity.projectile.ProjectileUtil: written for this project from what mcgun calls.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/** Ray tests against entities. */
public final class ProjectileUtil {
    private ProjectileUtil() {
    }

    /**
     * The nearest entity in the search box (other than the shooter) whose box the segment from
     * start to end enters, within maxDistanceSq of start.
     */
    public static @Nullable EntityHitResult getEntityHitResult(Entity shooter, Vec3 start, Vec3 end, AABB search,
                                                               Predicate<Entity> filter, double maxDistanceSq) {
        EntityHitResult best = null;
        double bestDistance = maxDistanceSq;
        for (Entity e : shooter.level().getEntities(shooter, search, filter)) {
            Optional<Vec3> hit = e.getBoundingBox().inflate(0.3).clip(start, end);
            if (hit.isEmpty()) continue;
            double d = start.distanceToSqr(hit.get());
            if (d < bestDistance || (d == 0 && bestDistance == 0)) {
                best = new EntityHitResult(e, hit.get());
                bestDistance = d;
            }
        }
        return best;
    }
}
