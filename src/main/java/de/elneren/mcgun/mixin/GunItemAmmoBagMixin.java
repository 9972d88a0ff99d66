package de.elneren.mcgun.mixin;

import com.vicmatskiv.pointblank.item.FireModeInstance;
import com.vicmatskiv.pointblank.item.GunItem;

import de.elneren.mcgun.item.custom.AmmoBagItem;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes ammo bags an ammo source for PointBlank guns: bullets stored in ammo bags count towards
 * the possible reload amount and are used to top up the magazine on reload.
 *
 * Every inject is {@code require = 0}, so a missing target leaves the injection unapplied
 * instead of failing.
 */
@Mixin(value = GunItem.class, remap = false)
public abstract class GunItemAmmoBagMixin {

    /**
     * The body never runs; Mixin binds this to GunItem's private static method.
     */
    @Shadow
    private static boolean isCompatibleBullet(final Item bullet, final ItemStack gun, final FireModeInstance fm) {
        throw new AssertionError();
    }

    @Shadow
    public abstract int getMaxAmmoCapacity(ItemStack gun, FireModeInstance fire);

    /**
     * Reload preview: the count of reloadable bullets now also covers bullets in ammo bags,
     * capped at what the magazine can still hold.
     */
    @Inject(method = "getPotentialReloadAmount", at = @At("RETURN"), cancellable = true, require = 0)
    private void mcgun$countAmmoBags(final ItemStack gun,
                                     final Player player,
                                     final FireModeInstance fireMode,
                                     final boolean checkHands,
                                     final CallbackInfoReturnable<Integer> cir) {
        // For creative players or missing arguments, the original result is kept.
        if (player == null || fireMode == null || player.isCreative()) {
            return;
        }
        if (checkHands && !GunItem.canReloadInCurrentHands(player, gun)) {
            return;
        }
        final int capacity = this.getMaxAmmoCapacity(gun, fireMode);
        // Example: capacity 30 and 10 loaded give missing 20. With 5 loose bullets, the bags are
        // asked for at most 15.
        final int missing = capacity - GunItem.getAmmo(gun, fireMode);
        final int available = cir.getReturnValueI();
        // Loose bullets already fill the magazine, so the bags are not counted.
        if (available >= missing) {
            return;
        }
        cir.setReturnValue(available + AmmoBagItem.count(player,
                bullet -> isCompatibleBullet(bullet, gun, fireMode),
                missing - available));
    }

    /**
     * Actual reload: after the regular reload, tops the magazine up to capacity from the ammo
     * bags and returns the resulting ammo count.
     */
    @Inject(method = "reloadGun", at = @At("RETURN"), cancellable = true, require = 0)
    private void mcgun$reloadFromAmmoBags(final ItemStack gun,
                                          final Player player,
                                          final FireModeInstance fireMode,
                                          final CallbackInfoReturnable<Integer> cir) {
        if (player == null || fireMode == null || player.isCreative()) {
            return;
        }
        // The cast works because this mixin is applied to GunItem.
        if (!((GunItem) (Object) this).isEnabled() || !GunItem.canReloadInCurrentHands(player, gun)) {
            return;
        }
        // This is read after the regular reload, so the bags only fill the gap the inventory
        // bullets left.
        final int ammo = GunItem.getAmmo(gun, fireMode);
        final int missing = this.getMaxAmmoCapacity(gun, fireMode) - ammo;
        if (missing <= 0) {
            return;
        }
        // Example: capacity 30 with 22 loaded takes up to 8 bullets from the bags.
        final int added = AmmoBagItem.take(player,
                bullet -> isCompatibleBullet(bullet, gun, fireMode),
                missing);
        // Nothing was taken, so the original return value stands.
        if (added <= 0) {
            return;
        }
        GunItem.setAmmo(gun, fireMode, ammo + added);
        cir.setReturnValue(ammo + added);
    }
}
