package de.elneren.mcgun.event;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

/** Crouch + right-click with an empty glass bottle converts LEVEL_COST player levels
 * into one bottled-XP item (free in creative mode). */
public final class XpBottleEvents {

    public static final int LEVEL_COST = 1;

    private XpBottleEvents() {}

    /** SUCCESS when a bottle was filled, or null when the hook does not apply
     * (not a crouching bottle use, or not enough levels). Filling awards the
     * glass bottle's used stat. */
    public static @Nullable InteractionResult onUseItem(Player player, Level level, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // This applies only to a crouching, non-spectator use of a glass bottle. Returning null
        // lets normal bottle use go ahead.
        if (!stack.is(Items.GLASS_BOTTLE) || !player.isSecondaryUseActive() || player.isSpectator()) {
            return null;
        }
        boolean creative = player.getAbilities().instabuild;
        // Outside creative mode, the player needs at least LEVEL_COST levels. Otherwise normal use
        // proceeds.
        if (!creative && player.experienceLevel < LEVEL_COST) {
            return null;
        }

        // The client only returns SUCCESS. Levels, the stat, the item swap and the sound all
        // happen on the server.
        if (!level.isClientSide()) {
            if (!creative) player.giveExperienceLevels(-LEVEL_COST);
            player.awardStat(Stats.ITEM_USED.get(Items.GLASS_BOTTLE));
            // The hand stack is replaced by what createFilledResult returns, which also covers
            // stacks of more than one bottle.
            player.setItemInHand(hand, ItemUtils.createFilledResult(stack, player, new ItemStack(Items.EXPERIENCE_BOTTLE)));
            // A null player means the sound is sent to everyone nearby, including the user.
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.BOTTLE_FILL_DRAGONBREATH, SoundSource.PLAYERS, 1f, 1.2f);
        }
        return InteractionResult.SUCCESS;
    }
}
