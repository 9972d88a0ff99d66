package de.elneren.mcgun.mixin;

import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Cancels PointBlank's {@code registerStructures}, so its arms dealer structure is not registered.
 *
 * <p>{@code require = 0}: if {@code registerStructures} is missing, the injection is skipped instead of failing.
 */
@Mixin(targets = "com.vicmatskiv.pointblank.registry.VillagerRegistry", remap = false)
public class VillagerRegistryMixin {

    /**
     * Cancelled at HEAD, so nothing in registerStructures runs. It is static to match the static
     * target method.
     */
    @Inject(method = "registerStructures", at = @At("HEAD"), cancellable = true, require = 0)
    private static void mcgun$noArmsDealerBarn(final MinecraftServer server, final CallbackInfo ci) {
        ci.cancel();
    }
}
