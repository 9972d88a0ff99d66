// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSources: written for this project from what mcgun calls.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.DataRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.jspecify.annotations.Nullable;

/** Makes damage sources of the registered damage types. */
public class DamageSources {
    public DamageSource source(ResourceKey<DamageType> key, @Nullable Entity direct, @Nullable Entity causing) {
        // This reads a global registry; Minecraft's DamageSources uses the registry access it was
        // built with.
        return new DamageSource(DataRegistries.DAMAGE_TYPE.getOrThrow(key), direct, causing);
    }

    public DamageSource source(ResourceKey<DamageType> key) {
        return source(key, null, null);
    }

    public DamageSource generic() {
        return source(DamageTypes.GENERIC);
    }

    public DamageSource explosion(@Nullable Entity direct, @Nullable Entity causing) {
        return source(causing instanceof Player ? DamageTypes.PLAYER_EXPLOSION : DamageTypes.EXPLOSION, direct, causing);
    }
}
