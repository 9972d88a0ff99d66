package de.elneren.mcgun.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Suppresses PointBlank's mob drops by canceling
 * {@code com.vicmatskiv.pointblank.CommonEventHandler#onLivingDrops}.
 *
 * <p>{@code require = 0}: if the handler is missing, the injection is skipped instead of failing.
 */
@Mixin(targets = "com.vicmatskiv.pointblank.CommonEventHandler", remap = false)
public class NoGunmetalDropsMixin {

    /**
     * Cancelled at HEAD, so none of the handler runs for any entity. Only the CallbackInfo is
     * taken because no event argument is needed.
     */
    @Inject(method = "onLivingDrops", at = @At("HEAD"), cancellable = true, require = 0)
    private void mcgun$noGunmetalNuggets(final CallbackInfo ci) {
        ci.cancel();
    }
}
