// Not a Minecraft class: the stand-in's home for the registries the game fills from data per world
// (enchantments, damage types); here they exist once per process and are filled in code.
package net.minecraft.core.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

public final class DataRegistries {
    public static final Registry<Enchantment> ENCHANTMENT = new MappedRegistry<>(Registries.ENCHANTMENT);
    public static final Registry<DamageType> DAMAGE_TYPE = new MappedRegistry<>(Registries.DAMAGE_TYPE);

    static {
        Enchantments.bootstrap(ENCHANTMENT);
        DamageTypes.bootstrap(DAMAGE_TYPE);
    }

    private DataRegistries() {
    }
}
