/*
 * Removes every tracker entry aimed at one entity, chosen by how the pliers are used: the user
 * when used in the air, the clicked living entity otherwise. Both paths act only on a server
 * level, call removeByTarget on the shared TrackerData, and report the result to the user, while
 * returning SUCCESS on both sides.
 */
package de.elneren.mcgun.item.custom;

import de.elneren.mcgun.tracker.TrackerData;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Right-click (air) to remove all trackers on yourself, or use on a living entity to remove all trackers on it. */
public class PliersItem extends Item {

    public PliersItem(Properties p) {
        super(p);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        if (level instanceof ServerLevel serverLevel) removeTrackers(serverLevel, player, player);
        return InteractionResult.SUCCESS;
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        if (player.level() instanceof ServerLevel serverLevel) removeTrackers(serverLevel, player, target);
        return InteractionResult.SUCCESS;
    }

    /**
     * The count returned by removeByTarget picks the message: zero selects the "none" text,
     * anything higher is shown in the "removed" text.
     */
    private static void removeTrackers(ServerLevel level, Player player, LivingEntity target) {
        int removed = TrackerData.get(level.getServer()).removeByTarget(target.getUUID());
        player.sendSystemMessage(removed > 0
                ? Component.translatable("message.mcgun.pliers.removed", removed)
                : Component.translatable("message.mcgun.pliers.none"));
    }
}
