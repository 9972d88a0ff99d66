// Stand-in for PointBlank's com.vicmatskiv.pointblank.CommonEventHandler: written for this project from what mcgun calls.
package com.vicmatskiv.pointblank;

import java.util.Collection;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Game events this mod reacts to; a start calls them where the game posts the event. */
public class CommonEventHandler {
    /** A mob killed by a player drops 0 to 2 gunmetal nuggets, added to {@code drops}. */
    public void onLivingDrops(LivingEntity entity, DamageSource source, Collection<ItemStack> drops) {
        if (entity instanceof Player || !(source.getEntity() instanceof Player)) return;
        int count = entity.level().getRandom().nextInt(3);
        if (count > 0) drops.add(new ItemStack(PointBlank.item("gunmetal_nugget"), count));
    }
}
