// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageTypes: written for this project from what mcgun calls.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** Keys of the vanilla damage types the host uses. */
public final class DamageTypes {
    public static final ResourceKey<DamageType> GENERIC = key("generic");
    public static final ResourceKey<DamageType> GENERIC_KILL = key("generic_kill");
    public static final ResourceKey<DamageType> EXPLOSION = key("explosion");
    public static final ResourceKey<DamageType> PLAYER_EXPLOSION = key("player_explosion");
    public static final ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack");
    public static final ResourceKey<DamageType> MOB_ATTACK = key("mob_attack");
    public static final ResourceKey<DamageType> ARROW = key("arrow");

    private DamageTypes() {
    }

    private static ResourceKey<DamageType> key(String name) {
        return ResourceKey.create(Registries.DAMAGE_TYPE, Identifier.withDefaultNamespace(name));
    }

    public static void bootstrap(Registry<DamageType> registry) {
        for (ResourceKey<DamageType> key : new ResourceKey[]{GENERIC, GENERIC_KILL, EXPLOSION, PLAYER_EXPLOSION, PLAYER_ATTACK, MOB_ATTACK, ARROW}) {
            // msgId is simply the key's path; vanilla types carry their own message ids
            // (player_explosion uses explosion.player) plus exhaustion and scaling.
            Registry.register(registry, key, new DamageType(key.identifier().getPath()));
        }
    }
}
