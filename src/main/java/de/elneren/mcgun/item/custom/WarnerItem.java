/*
 * Lets an item bind to explosive detector blocks and show, through its custom model data, whether
 * it is off (no bindings), on (bindings exist) or warning (a bound detector has CLICKED set).
 * Using it on a detector toggles that position in a list kept in a data component, and shift-using
 * it in the air clears the list. On every tenth tick of its holder, the server recheck drops
 * bindings whose block is no longer a detector, updates the model state and may send an alarm
 * sound. All list writes go through store, which keeps the component and the model state in step.
 */
package de.elneren.mcgun.item.custom;

import de.elneren.mcgun.Config;
import de.elneren.mcgun.block.custom.ExplosiveDetectorBlock;
import de.elneren.mcgun.data.ModDataComponents;
import de.elneren.mcgun.sound.ModSounds;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public class WarnerItem extends Item {
    /**
     * These values become the first float of the custom model data written by setModelState.
     */
    private static final int STATE_OFF = 0;
    private static final int STATE_ON = 1;
    private static final int STATE_WARN = 2;

    public WarnerItem(Properties properties) {
        super(properties);
    }

    @Override
    @SuppressWarnings("NullableProblems")
    public InteractionResult useOn(UseOnContext ctx) {
        Level level = ctx.getLevel();
        // Fixes the position so the stored GlobalPos cannot change if the context hands out a
        // mutable one.
        BlockPos clicked = ctx.getClickedPos().immutable();
        if (!(level.getBlockState(clicked).getBlock() instanceof ExplosiveDetectorBlock)) {
            return InteractionResult.PASS;
        }
        Player player = ctx.getPlayer();
        // Only the server edits the list, but both sides return SUCCESS so the click is consumed.
        if (level instanceof ServerLevel && player != null) {
            ItemStack stack = ctx.getItemInHand();
            GlobalPos target = GlobalPos.of(level.dimension(), clicked);
            // The stored list is immutable, so it is copied before editing. The click toggles:
            // bound [A], clicking A removes it, store drops the empty list, and the message
            // reports count 0.
            List<GlobalPos> list = new ArrayList<>(stack.getOrDefault(ModDataComponents.WARNER_TARGETS.get(), List.of()));
            boolean removed = list.remove(target);
            if (!removed)
                list.add(target);
            store(stack, list);
            player.sendSystemMessage(Component.translatable(
                    removed ? "message.mcgun.warner.unbound" : "message.mcgun.warner.bound", list.size()));
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Without bound targets this returns PASS, so ordinary use is unaffected.
        if (player.isShiftKeyDown() && stack.has(ModDataComponents.WARNER_TARGETS.get())) {
            if (level instanceof ServerLevel) {
                store(stack, List.of());
                player.sendSystemMessage(Component.translatable("message.mcgun.warner.cleared"));
            }
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    @Override
    @SuppressWarnings("NullableProblems")
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity owner, @Nullable EquipmentSlot slot) {
        // Checks run only on multiples of 10 ticks, and the sound timing below depends on this.
        if (owner.tickCount % 10 != 0)
            return;
        List<GlobalPos> targets = stack.get(ModDataComponents.WARNER_TARGETS.get());
        int state = STATE_OFF;
        if (targets != null && !targets.isEmpty()) {
            state = STATE_ON;
            List<GlobalPos> valid = new ArrayList<>();
            for (GlobalPos gp : targets) {
                ServerLevel target = level.getServer().getLevel(gp.dimension());
                if (target != null && target.hasChunkAt(gp.pos())) {
                    BlockState bs = target.getBlockState(gp.pos());
                    if (!(bs.getBlock() instanceof ExplosiveDetectorBlock))
                        continue;
                    valid.add(gp);
                    if (bs.getValue(ExplosiveDetectorBlock.CLICKED))
                        state = STATE_WARN;
                } else {
                    // Dimension or chunk not loaded: keep the binding without checking the block.
                    valid.add(gp);
                }
            }
            // Writes back only when a binding was dropped. If none remain, store has already set
            // the model off, and the state is reset so the next call agrees.
            if (valid.size() != targets.size()) {
                store(stack, valid);
                if (valid.isEmpty())
                    state = STATE_OFF;
            }
        }
        setModelState(stack, state);
        // Because checks fall on multiples of 10, the remainder test passes about once per
        // interval. With an interval of 40, checks at remainders 0, 10, 20 and 30 occur and only 0
        // passes, giving one alarm every 40 ticks.
        if (state == STATE_WARN && Config.WARNER_SOUND.getAsBoolean()
                && owner.tickCount % Config.WARNER_SOUND_INTERVAL.getAsInt() < 10
                && owner instanceof ServerPlayer sp) {
            // The packet goes only to this player, at their eye height.
            sp.connection.send(new ClientboundSoundPacket(ModSounds.WARNER_ALARM.holder(), SoundSource.MASTER,
                    sp.getX(), sp.getEyeY(), sp.getZ(), 1.0f, 1.0f, level.getRandom().nextLong()));
        }
    }

    private static void store(ItemStack stack, List<GlobalPos> list) {
        // An empty list removes the component, so has() turns false, which ends the glint and
        // makes shift-use pass.
        if (list.isEmpty()) {
            stack.remove(ModDataComponents.WARNER_TARGETS.get());
            setModelState(stack, STATE_OFF);
        } else {
            stack.set(ModDataComponents.WARNER_TARGETS.get(), List.copyOf(list));
        }
    }

    private static void setModelState(ItemStack stack, int state) {
        CustomModelData cmd = new CustomModelData(List.of((float) state), List.of(), List.of(), List.of());
        // Writes only on change, so unchanged checks leave the stack untouched.
        if (!cmd.equals(stack.get(DataComponents.CUSTOM_MODEL_DATA))) {
            stack.set(DataComponents.CUSTOM_MODEL_DATA, cmd);
        }
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        // Glints while any target is bound, since store never keeps an empty list.
        return stack.has(ModDataComponents.WARNER_TARGETS.get());
    }

    @Override
    @SuppressWarnings("NullableProblems")
    public void appendHoverText(ItemStack stack, TooltipContext ctx, TooltipDisplay display,
                                Consumer<Component> out, TooltipFlag flag) {
        List<GlobalPos> t = stack.getOrDefault(ModDataComponents.WARNER_TARGETS.get(), List.of());
        out.accept(Component.translatable("tooltip.mcgun.warner.bound", t.size()));
        // Reads the client's shift key state to pick the detailed or the hint tooltip line.
        if (Minecraft.getInstance().hasShiftDown()) {
            out.accept(Component.translatable("tooltip.mcgun.warner"));
        } else {
            out.accept(Component.translatable("tooltip.mcgun.shift"));
        }
    }
}
