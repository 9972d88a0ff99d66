// Stand-in for PointBlank's com.vicmatskiv.pointblank.item.GunItem: written for this project from what mcgun calls.
package com.vicmatskiv.pointblank.item;

import com.vicmatskiv.pointblank.PointBlank;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A gun. Each fire mode keeps its loaded rounds on the stack (component pointblank:ammo);
 * reloading takes compatible rounds from the player's inventory.
 */
public class GunItem extends Item {
    private static final double RANGE = 64.0;

    private final boolean enabled;
    private final List<FireModeInstance> fireModes;

    public GunItem(Properties properties, boolean enabled, List<FireModeInstance> fireModes) {
        super(properties.stacksTo(1));
        this.enabled = enabled;
        this.fireModes = List.copyOf(fireModes);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getMaxAmmoCapacity(ItemStack gun, FireModeInstance fireMode) {
        return fireMode.maxAmmoCapacity();
    }

    /** True if {@code bullet} loads into {@code fireMode} of the gun on {@code gun}. */
    private static boolean isCompatibleBullet(Item bullet, ItemStack gun, FireModeInstance fireMode) {
        return gun.getItem() instanceof GunItem g && g.fireModes.contains(fireMode) && fireMode.ammo().contains(bullet);
    }

    private static Map<String, Integer> loaded(ItemStack gun) {
        return gun.getOrDefault(PointBlank.AMMO_COMPONENT, Map.<String, Integer>of());
    }

    public static int getAmmo(ItemStack gun, FireModeInstance fireMode) {
        return loaded(gun).getOrDefault(fireMode.name(), 0);
    }

    public static void setAmmo(ItemStack gun, FireModeInstance fireMode, int ammo) {
        Map<String, Integer> loaded = new HashMap<>(loaded(gun));
        loaded.put(fireMode.name(), ammo);
        gun.set(PointBlank.AMMO_COMPONENT, Map.copyOf(loaded));
    }

    /** Reloading needs the gun in the main hand and no second gun in the off hand. */
    public static boolean canReloadInCurrentHands(Player player, ItemStack gun) {
        return player.getMainHandItem() == gun && !(player.getOffhandItem().getItem() instanceof GunItem);
    }

    /** Rounds a reload would load now: the free magazine space, capped by the rounds carried. */
    public int getPotentialReloadAmount(ItemStack gun, Player player, FireModeInstance fireMode, boolean checkHands) {
        if (!isEnabled() || checkHands && !canReloadInCurrentHands(player, gun)) return 0;
        int missing = Math.max(0, getMaxAmmoCapacity(gun, fireMode) - getAmmo(gun, fireMode));
        return player.isCreative() ? missing : takeBullets(gun, player, fireMode, missing, false);
    }

    /** Fills the magazine from the inventory (creative players need none); returns the rounds loaded. */
    public int reloadGun(ItemStack gun, Player player, FireModeInstance fireMode) {
        int ammo = getAmmo(gun, fireMode);
        int missing = getMaxAmmoCapacity(gun, fireMode) - ammo;
        if (!isEnabled() || missing <= 0 || !canReloadInCurrentHands(player, gun)) return ammo;
        ammo += player.isCreative() ? missing : takeBullets(gun, player, fireMode, missing, true);
        setAmmo(gun, fireMode, ammo);
        return ammo;
    }

    /** Counts up to {@code max} compatible rounds in the inventory, removing them if {@code take}. */
    private static int takeBullets(ItemStack gun, Player player, FireModeInstance fireMode, int max, boolean take) {
        Inventory inv = player.getInventory();
        int found = 0;
        for (int i = 0; i < inv.getContainerSize() && found < max; i++) {
            ItemStack stack = inv.getItem(i);
            if (stack.isEmpty() || !isCompatibleBullet(stack.getItem(), gun, fireMode)) continue;
            int n = Math.min(stack.getCount(), max - found);
            if (take) stack.shrink(n);
            found += n;
        }
        return found;
    }

    /** Fires the first fire mode when loaded, otherwise reloads it. */
    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack gun = player.getItemInHand(hand);
        FireModeInstance mode = fireModes.getFirst();
        int ammo = getAmmo(gun, mode);
        if (!isEnabled()) return InteractionResult.FAIL;
        if (ammo <= 0) {
            if (getPotentialReloadAmount(gun, player, mode, true) <= 0) return InteractionResult.FAIL;
            if (level instanceof ServerLevel) reloadGun(gun, player, mode);
            return InteractionResult.SUCCESS;
        }
        if (level instanceof ServerLevel server) {
            setAmmo(gun, mode, ammo - 1);
            shoot(server, player, mode);
        }
        return InteractionResult.SUCCESS;
    }

    /** Hits the first living entity on the look ray with bullet damage. */
    private static void shoot(ServerLevel level, Player player, FireModeInstance mode) {
        Vec3 eye = player.getEyePosition(1.0F);
        Vec3 reach = player.getViewVector(1.0F).scale(RANGE);
        AABB box = player.getBoundingBox().expandTowards(reach).inflate(1.0);
        EntityHitResult hit = ProjectileUtil.getEntityHitResult(player, eye, eye.add(reach), box,
                e -> !e.isSpectator() && e.isPickable(), RANGE * RANGE);
        if (hit != null && hit.getEntity() instanceof LivingEntity target) {
            target.hurtServer(level, level.damageSources().source(PointBlank.BULLET, player, player), mode.damage());
        }
    }
}
