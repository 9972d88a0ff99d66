package de.elneren.mcgun.item.custom_tools;

import de.elneren.mcgun.platform.IPlatformHelper;
import de.elneren.mcgun.platform.Services;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Combined pickaxe, axe and shovel: used on a block it applies the first tool modification the
 * platform allows there (strip, scrape, wax off, flatten, douse).
 */
public class PaxelItem extends Item {

    public PaxelItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState state = level.getBlockState(pos);
        // Tried in the enum's order; the first kind that changes the block wins.
        for (IPlatformHelper.ToolModification modification : IPlatformHelper.ToolModification.values()) {
            BlockState modified = Services.PLATFORM.toolModifiedState(state, context, modification);
            if (modified == null) continue;
            if (!level.isClientSide()) {
                level.setBlock(pos, modified, Block.UPDATE_ALL);
                context.getItemInHand().hurtAndBreak(1, context.getPlayer(),
                        context.getHand() == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
            }
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }
}
