// Stand-in for Minecraft's net.minecraft.world.item.enchantment.Enchantments: written for this project from what mcgun calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** Keys of the vanilla enchantments the mod names, and their definitions. */
public final class Enchantments {
    public static final ResourceKey<Enchantment> PROTECTION = key("protection");
    public static final ResourceKey<Enchantment> FEATHER_FALLING = key("feather_falling");
    public static final ResourceKey<Enchantment> RESPIRATION = key("respiration");
    public static final ResourceKey<Enchantment> AQUA_AFFINITY = key("aqua_affinity");
    public static final ResourceKey<Enchantment> DEPTH_STRIDER = key("depth_strider");
    public static final ResourceKey<Enchantment> SHARPNESS = key("sharpness");
    public static final ResourceKey<Enchantment> LOOTING = key("looting");
    public static final ResourceKey<Enchantment> SWEEPING_EDGE = key("sweeping_edge");
    public static final ResourceKey<Enchantment> EFFICIENCY = key("efficiency");
    public static final ResourceKey<Enchantment> UNBREAKING = key("unbreaking");
    public static final ResourceKey<Enchantment> MENDING = key("mending");

    private Enchantments() {
    }

    private static ResourceKey<Enchantment> key(String name) {
        return ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace(name));
    }

    /** Fills the enchantment registry, as the vanilla data pack would. */
    public static void bootstrap(Registry<Enchantment> registry) {
        // Only these eleven enchantments are registered, each with just a name and top level;
        // Minecraft's bootstrap registers every vanilla enchantment with its costs, slots,
        // supported items and effects.
        register(registry, PROTECTION, 4);
        register(registry, FEATHER_FALLING, 4);
        register(registry, RESPIRATION, 3);
        register(registry, AQUA_AFFINITY, 1);
        register(registry, DEPTH_STRIDER, 3);
        register(registry, SHARPNESS, 5);
        register(registry, LOOTING, 3);
        register(registry, SWEEPING_EDGE, 3);
        register(registry, EFFICIENCY, 5);
        register(registry, UNBREAKING, 3);
        register(registry, MENDING, 1);
    }

    private static void register(Registry<Enchantment> registry, ResourceKey<Enchantment> key, int maxLevel) {
        Registry.register(registry, key, new Enchantment(Component.translatable(key.identifier().toLanguageKey("enchantment")), maxLevel));
    }
}
