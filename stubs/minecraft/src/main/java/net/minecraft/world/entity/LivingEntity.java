// Stand-in for Minecraft's net.minecraft.world.entity.LivingEntity: written for this project from what mcgun calls.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.LoaderHooks;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;

/** An entity with health and equipment that can be hurt and die. */
public abstract class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private boolean dead;
    private float lastHurt;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        // Every living type starts at the shared default of 20 here; the game starts each at its
        // own type's max health, such as 10 for a pig.
        this.health = (float) Attributes.MAX_HEALTH.value().defaultValue();
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, getMaxHealth()));
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    /** The attribute's default plus the plain additions of the equipment in its slots. */
    public double getAttributeValue(Holder<Attribute> attribute) {
        double value = attribute.value().defaultValue();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemAttributeModifiers modifiers = getItemBySlot(slot).get(DataComponents.ATTRIBUTE_MODIFIERS);
            if (modifiers != null) value += modifiers.total(attribute, slot);
        }
        return value;
    }

    public boolean isDeadOrDying() {
        return health <= 0.0F;
    }

    @Override
    public boolean isAlive() {
        return !isRemoved() && !isDeadOrDying();
    }

    /** The amount of the last hit taken, after loader hooks changed it. */
    public float getLastHurt() {
        return lastHurt;
    }

    /** Applies a hit on the server: loader hooks may change or cancel it; at no health the entity dies. */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (!isAlive()) return false;
        float taken = LoaderHooks.get().incomingDamage(this, source, amount);
        // No armour, resistance or hurt cooldown applies here, so every call takes the full hooked
        // amount.
        if (taken <= 0.0F) return false;
        lastHurt = taken;
        setHealth(health - taken);
        if (isDeadOrDying()) die(source);
        return true;
    }

    public void die(DamageSource source) {
        if (dead) return;
        if (!LoaderHooks.get().livingDeath(this, source)) {
            if (health <= 0.0F) health = 1.0F;
            return;
        }
        dead = true;
        LoaderHooks.get().afterDeath(this, source);
        // Removal is immediate here; the game keeps the body for a death animation before removing
        // it.
        remove(RemovalReason.KILLED);
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public ItemStack getOffhandItem() {
        return getItemInHand(InteractionHand.OFF_HAND);
    }
}
