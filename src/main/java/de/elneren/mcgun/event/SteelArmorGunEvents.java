package de.elneren.mcgun.event;

import de.elneren.mcgun.Config;
import de.elneren.mcgun.item.ModItems;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.ModConfigSpec;

/** Steel armor blocks a configurable fraction of PointBlank gun damage, per worn piece. */
public final class SteelArmorGunEvents {

    private static final String POINT_BLANK = "pointblank";

    private SteelArmorGunEvents() {}

    /** Reduces {@code amount} by the steel-armor gun reduction if the target wears
     * steel and the source is a gun shot (PointBlank item/entity or pointblank: damage
     * type). Non-gun damage passes through untouched. */
    public static float modifyDamage(LivingEntity target, DamageSource source, float amount) {
        if (!isGunDamage(source)) return amount;

        // Each slot adds its configured percent only when that exact steel piece is worn there.
        // The four values are summed.
        int percent = reduction(target, EquipmentSlot.HEAD, ModItems.STEEL_HELMET.get(), Config.STEEL_HELMET_GUN_REDUCTION)
                + reduction(target, EquipmentSlot.CHEST, ModItems.STEEL_CHESTPLATE.get(), Config.STEEL_CHESTPLATE_GUN_REDUCTION)
                + reduction(target, EquipmentSlot.LEGS, ModItems.STEEL_LEGGINGS.get(), Config.STEEL_LEGGINGS_GUN_REDUCTION)
                + reduction(target, EquipmentSlot.FEET, ModItems.STEEL_BOOTS.get(), Config.STEEL_BOOTS_GUN_REDUCTION);
        // A total of zero or less leaves the damage unchanged.
        if (percent <= 0) return amount;
        // The total is capped at 100 so damage never goes negative. For example, 25+40+30+15 = 110
        // is capped to 100 and the hit deals 0. A total of 30% turns 10 damage into 7.
        return amount * (1f - Math.min(percent, 100) / 100f);
    }

    private static int reduction(LivingEntity target, EquipmentSlot slot, Item steel, ModConfigSpec.IntValue value) {
        return target.getItemBySlot(slot).is(steel) ? value.getAsInt() : 0;
    }

    /** True for PointBlank gun shots: a pointblank: damage type, a PointBlank projectile,
     * or a living shooter holding a PointBlank item in either hand. */
    private static boolean isGunDamage(DamageSource source) {
        // A damage type in the pointblank namespace is enough on its own.
        if (source.typeHolder().getRegisteredName().startsWith(POINT_BLANK + ":")) return true;
        Entity direct = source.getDirectEntity();
        // The direct entity, such as a projectile, counts when its entity type is in the
        // pointblank namespace.
        if (direct != null && isPointBlank(BuiltInRegistries.ENTITY_TYPE.getKey(direct.getType()).getNamespace())) return true;
        // As a fallback, any hit from a living attacker holding a PointBlank item in either hand
        // counts.
        return source.getEntity() instanceof LivingEntity shooter
                && (isPointBlank(shooter.getMainHandItem()) || isPointBlank(shooter.getOffhandItem()));
    }

    private static boolean isPointBlank(ItemStack stack) {
        return !stack.isEmpty() && isPointBlank(BuiltInRegistries.ITEM.getKey(stack.getItem()).getNamespace());
    }

    private static boolean isPointBlank(String namespace) {
        return POINT_BLANK.equals(namespace);
    }
}
