/*
 * Lets a player tag a living entity with this item and then follow where it was recorded. On the
 * server, use casts along the player's view within entity-interaction range; a hit on a living
 * entity stamps the stack with a fresh random item id and the target's UUID, and stores an entry
 * with the target's dimension and position under that id in the server-wide TrackerData. Every
 * tenth owner tick, inventoryTick reads that entry back, points a lodestone compass component at
 * the stored position when the owner is in the same dimension, and writes a distance band into
 * custom model data. Shift-use, or a world entry that has gone, strips the stack through
 * clearTracking.
 */
package de.elneren.mcgun.item.custom;

import de.elneren.mcgun.Config;
import de.elneren.mcgun.data.ModDataComponents;
import de.elneren.mcgun.tracker.TrackerData;

import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.item.component.LodestoneTracker;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class PlayerFinderItem extends Item {
    public PlayerFinderItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Only the server reads or writes tracker data; on the client the call falls through to
        // SUCCESS at the end.
        if (level instanceof ServerLevel serverLevel) {
            ItemStack stack = player.getItemInHand(hand);
            TrackerData data = TrackerData.get(serverLevel.getServer());

            UUID targetId = stack.get(ModDataComponents.ENTITY.get());
            // Shift-use on an untagged finder passes; on a tagged one it drops the world entry
            // before stripping the stack, so no entry is left keyed by an id that no stack holds
            // anymore.
            if (player.isShiftKeyDown()) {
                if (targetId == null) {
                    return InteractionResult.PASS;
                }

                // remove the tracker from the world data too, not just the item
                UUID itemId = stack.get(ModDataComponents.ITEM_ID.get());
                if (itemId != null) {
                    data.remove(itemId);
                }
                clearTracking(stack);
                return InteractionResult.SUCCESS;
            }

            // already tracking something, leave it running
            if (targetId != null) {
                return InteractionResult.PASS;
            }

            double reach = player.getAttributeValue(Attributes.ENTITY_INTERACTION_RANGE);
            Vec3 eye = player.getEyePosition(1.0F);
            Vec3 look = eye.add(player.getViewVector(1.0F).scale(reach));
            // The search box is the player's box stretched along the view by reach and then grown
            // one block on every side; the last argument is reach squared, so a reach of 3 gives a
            // distance limit of 9.
            AABB search = player.getBoundingBox().expandTowards(player.getViewVector(1.0F).scale(reach)).inflate(1.0);
            EntityHitResult hit = ProjectileUtil.getEntityHitResult(player, eye, look, search,
                    e -> !e.isSpectator() && e.isPickable(), reach * reach);
            // Only living entities can be tagged; no hit, or a hit on another pickable entity,
            // passes and leaves the stack unchanged.
            if (hit != null && hit.getEntity() instanceof LivingEntity target) {
                // A new random id on each tagging keys the world entry, so two finders aimed at
                // the same target keep separate entries.
                UUID itemId = UUID.randomUUID();
                stack.set(ModDataComponents.ITEM_ID.get(), itemId);
                stack.set(ModDataComponents.ENTITY.get(), target.getUUID());
                data.put(itemId, new TrackerData.Entry(target.getUUID(), target.level().dimension(),
                        target.getX(), target.getY(), target.getZ()));
                return InteractionResult.SUCCESS;
            }
            return InteractionResult.PASS;
        }

        return InteractionResult.SUCCESS;
    }

    @Override
    public void inventoryTick(ItemStack stack, ServerLevel level,
                              Entity owner, @Nullable EquipmentSlot slot) {
        // Runs on owner ticks 0, 10, 20 and so on, not every tick.
        if (owner.tickCount % 10 != 0) return;

        UUID targetId = stack.get(ModDataComponents.ENTITY.get());
        if (targetId == null) return;

        UUID itemId = stack.get(ModDataComponents.ITEM_ID.get());
        // A stack with a target but no item id, or whose id has no world entry left (for example
        // after pliers removed it), counts as no longer tracking.
        TrackerData.Entry entry = itemId == null ? null : TrackerData.get(level.getServer()).get(itemId);
        if (entry == null) {
            clearTracking(stack); // no world tracker behind this item anymore
            return;
        }

        // 0 means out of range or in another dimension; the bands are tested nearest first, so
        // with near 16, medium 64 and far 256 a distance of 40 gives 2 and 300 gives 0.
        int customModelData = 0;
        if (entry.dimension().equals(level.dimension())) {
            stack.set(DataComponents.LODESTONE_TRACKER, new LodestoneTracker(
                    Optional.of(GlobalPos.of(entry.dimension(), BlockPos.containing(entry.pos()))), false));

            double distance = owner.position().distanceTo(entry.pos());
            if (distance <= Config.FINDER_NEAR.getAsInt()) {
                customModelData = 3;
            } else if (distance <= Config.FINDER_MEDIUM.getAsInt()) {
                customModelData = 2;
            } else if (distance <= Config.FINDER_FAR.getAsInt()) {
                customModelData = 1;
            }
        } else {
            // In another dimension the compass target is dropped, but model data is still written,
            // as 0.
            stack.remove(DataComponents.LODESTONE_TRACKER);
        }
        stack.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(List.of((float) customModelData), List.of(), List.of(), List.of()));
    }

    /**
     * Removes all four components this item writes, which also turns off the glint from isFoil.
     */
    private static void clearTracking(ItemStack stack) {
        stack.remove(ModDataComponents.ENTITY.get());
        stack.remove(ModDataComponents.ITEM_ID.get());
        stack.remove(DataComponents.LODESTONE_TRACKER);
        stack.remove(DataComponents.CUSTOM_MODEL_DATA);
    }

    @Override
    public boolean isFoil(ItemStack itemStack) {
        return itemStack.has(ModDataComponents.ENTITY.get());
    }

    public @Override void appendHoverText(ItemStack itemStack, TooltipContext tooltipContext, TooltipDisplay tooltipDisplay, Consumer<Component> consumer, TooltipFlag tooltipFlag) {

        // Reads the client's shift state, so the full usage text shows only while shift is held.
        if (Minecraft.getInstance().hasShiftDown()) {
            consumer.accept(Component.translatable("tooltip.mcgun.player_finder_item"));
        } else {
            consumer.accept(Component.translatable("tooltip.mcgun.shift"));
        }
    }
}
