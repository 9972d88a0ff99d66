// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayerGameMode: written for this project from what mcgun calls.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.LoaderHooks;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** What a player does on the server: use items, use them on blocks and entities, break blocks. */
public class ServerPlayerGameMode {
    private final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    /** Right-click in the air: loader hooks first, then the item's use. */
    public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        InteractionResult hooked = LoaderHooks.get().rightClickItem(player, level, hand);
        if (hooked != null) return hooked;
        return stack.use(level, player, hand);
    }

    /**
     * Right-click on a block: the block's item use, then (unless sneaking with an item) its
     * empty-hand use, then the item's use on the block.
     */
    public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        BlockPos pos = hit.getBlockPos();
        BlockState state = level.getBlockState(pos);
        boolean skipBlock = player.isSecondaryUseActive() && !(player.getMainHandItem().isEmpty() && player.getOffhandItem().isEmpty());
        if (!skipBlock) {
            InteractionResult result = state.useItemOn(stack, level, player, hand, hit);
            if (result.consumesAction()) return result;
            if (result instanceof InteractionResult.TryEmptyHandInteraction && hand == InteractionHand.MAIN_HAND) {
                InteractionResult empty = state.useWithoutItem(level, player, hit);
                if (empty.consumesAction()) return empty;
            }
        }
        if (stack.isEmpty()) return InteractionResult.PASS;
        return stack.useOn(new UseOnContext(player, hand, hit));
    }

    /** Right-click on an entity with the item in hand. */
    public InteractionResult interact(Entity target, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (target instanceof LivingEntity living) return stack.interactLivingEntity(player, living, hand);
        return InteractionResult.PASS;
    }

    /** Mines a block: it drops its loot when the player may harvest it and is not in creative. */
    public boolean destroyBlock(BlockPos pos) {
        ServerLevel level = player.level();
        BlockState state = level.getBlockState(pos);
        if (state.isAir() || state.getDestroySpeed(level, pos) < 0) return false;
        BlockState willDestroy = state.getBlock().playerWillDestroy(level, pos, state, player);
        var blockEntity = level.getBlockEntity(pos);
        ItemStack tool = player.getMainHandItem();
        boolean removed = level.setBlock(pos, net.minecraft.world.level.block.Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        if (removed && !player.isCreative() && canHarvest(willDestroy, tool)) {
            Block.dropResources(willDestroy, level, pos, blockEntity, player, tool.copy());
            tool.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
        }
        return removed;
    }

    private static boolean canHarvest(BlockState state, ItemStack tool) {
        if (!state.requiresCorrectToolForDrops()) return true;
        Tool component = tool.get(DataComponents.TOOL);
        return component != null && component.isCorrectForDrops(state);
    }
}
