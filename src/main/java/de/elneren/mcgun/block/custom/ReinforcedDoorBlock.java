package de.elneren.mcgun.block.custom;

import com.mojang.serialization.MapCodec;

import de.elneren.mcgun.block.entity.custom.door.ReinforcedDoorBlockEntity;
import de.elneren.mcgun.menu.custom.door.KeypadMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.BlockHitResult;

import org.jspecify.annotations.Nullable;

/**
 * A keypad-locked door: it looks like a {@link DoorBlock} but won't open until the correct PIN is
 * entered on the keypad GUI (and the player is allowed). Registered with {@link BlockSetType#IRON};
 * redstone is ignored and the keypad is layered on by intercepting right-clicks. The door's state
 * lives in the {@link ReinforcedDoorBlockEntity} on the lower half.
 */
public class ReinforcedDoorBlock extends DoorBlock implements EntityBlock {
    public static final MapCodec<ReinforcedDoorBlock> CODEC = simpleCodec(ReinforcedDoorBlock::new);

    public ReinforcedDoorBlock(BlockBehaviour.Properties properties) {
        super(BlockSetType.IRON, properties);
    }

    @Override
    public MapCodec<? extends DoorBlock> codec() {
        return CODEC;
    }

    // ---- block entity lives on the LOWER half ----

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Only the lower half gets a block entity. The upper half has none and is reached through
        // lowerPos.
        return state.getValue(HALF) == DoubleBlockHalf.LOWER ? new ReinforcedDoorBlockEntity(pos, state) : null;
    }

    /** Position of the lower half, which holds the block entity. */
    public static BlockPos lowerPos(BlockState state, BlockPos pos) {
        // State must be a door state carrying HALF.
        return state.getValue(HALF) == DoubleBlockHalf.LOWER ? pos : pos.below();
    }

    public static @Nullable ReinforcedDoorBlockEntity door(Level level, BlockPos lower) {
        // Null when no door entity is at that position, for example after removal. Callers must
        // handle it.
        return level.getBlockEntity(lower) instanceof ReinforcedDoorBlockEntity be ? be : null;
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockState state = super.getStateForPlacement(context);
        // Always starts unpowered and closed: redstone never drives this door, the keypad does.
        return state == null
                ? null
                : state.setValue(POWERED, false).setValue(OPEN, false);
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos,
            Block block, @Nullable Orientation orientation, boolean movedByPiston) {
        // Deliberately empty: vanilla would let redstone open the door and bypass the keypad lock.
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.setPlacedBy(level, pos, state, placer, stack);
        // Only a placing player becomes owner. A door placed any other way stays unowned until its
        // first user claims it in useWithoutItem.
        if (!level.isClientSide() && placer instanceof Player player) {
            BlockPos lower = lowerPos(state, pos);
            ReinforcedDoorBlockEntity be = door(level, lower);
            if (be == null) return;
            be.setOwner(player);
            // Placing next to an existing door the player may use takes over its settings.
            BlockPos partner = partnerPos(level, lower);
            ReinforcedDoorBlockEntity other = partner == null ? null : door(level, partner);
            // Settings are copied only from a partner this player may use, so placing a door
            // beside someone else's door does not copy their settings.
            if (other != null && other.isAllowed(player)) {
                be.copySettingsFrom(other);
            }
        }
    }

    // ---- keypad interaction ----

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The client just reports success. Every decision and menu is made on the server.
        if (!(player instanceof ServerPlayer sp)) return InteractionResult.SUCCESS;
        BlockPos lower = lowerPos(state, pos);
        ReinforcedDoorBlockEntity be = door(level, lower);
        if (be == null) return InteractionResult.PASS;

        if (!be.hasPin()) {
            // No PIN yet: an unowned door is claimed by the first user; only the owner may set it up.
            if (!be.hasOwner()) be.setOwner(player);
            if (be.isOwner(player)) {
                // Keypad modes used here: 0 enters the PIN to open, 1 changes the PIN, 2 is the
                // first setup.
                KeypadMenu.open(sp, lower, KeypadMenu.MODE_SETUP);
            } else {
                deny(sp, lower, "message.mcgun.reinforced_door.not_set_up");
            }
            return InteractionResult.SUCCESS;
        }
        // This check runs before the sneak branch, so a player who is not allowed can't reach the
        // change-PIN keypad.
        if (!be.isAllowed(player)) {
            deny(sp, lower, "message.mcgun.reinforced_door.denied");
            return InteractionResult.SUCCESS;
        }
        if (player.isSecondaryUseActive()) {
            KeypadMenu.open(sp, lower, KeypadMenu.MODE_SETTINGS); // sneak-click: change PIN
        } else if (state.getValue(OPEN)) {
            setDoorOpen(level, lower, player, false); // closing never needs the keypad
        } else if (be.pinRequired()) {
            KeypadMenu.open(sp, lower, KeypadMenu.MODE_OPEN); // open → PIN first
        } else {
            setDoorOpen(level, lower, player, true); // no PIN required to open
        }
        return InteractionResult.SUCCESS;
    }

    private static void deny(ServerPlayer player, BlockPos pos, String message) {
        player.sendSystemMessage(Component.translatable(message), true);
        player.level().playSound(null, pos, SoundEvents.IRON_DOOR_CLOSE,
                SoundSource.BLOCKS, 0.6F, 0.6F);
    }

    // ---- pair-synced opening ----

    /**
     * Opens or closes a door and, if present, its double-door partner.
     */
    public static void setDoorOpen(Level level, BlockPos lower, @Nullable Player player, boolean open) {
        setSingleDoorOpen(level, lower, player, open);
        BlockPos partner = partnerPos(level, lower);
        // The partner is touched only when its state differs, so an already matching partner gets
        // no second toggle and keeps its timer.
        if (partner != null && level.getBlockState(partner).getValue(OPEN) != open) {
            // The partner only opens along if the player is allowed to use it too.
            ReinforcedDoorBlockEntity other = door(level, partner);
            // Closing and auto-close (null player) always take the partner along. Opening on a
            // player's behalf needs a partner entity that allows that player, and a missing entity
            // blocks it.
            if (!open || player == null || other != null && other.isAllowed(player.getUUID())) {
                setSingleDoorOpen(level, partner, player, open);
            }
        }
    }

    /** Lower half of the double-door partner of the given lower half, or null if there is none. */
    public static @Nullable BlockPos partnerPos(Level level, BlockPos lower) {
        BlockState state = level.getBlockState(lower);
        if (!(state.getBlock() instanceof ReinforcedDoorBlock)) return null;
        Direction facing = state.getValue(FACING);
        DoorHingeSide hinge = state.getValue(HINGE);
        // a partner stands beside this door with the same facing and the opposite hinge
        BlockPos pos = lower.relative(hinge == DoorHingeSide.LEFT ? facing.getClockWise() : facing.getCounterClockWise());
        BlockState other = level.getBlockState(pos);
        // The partner must be a lower half, so the returned position holds its block entity.
        return other.getBlock() instanceof ReinforcedDoorBlock && other.getValue(HALF) == DoubleBlockHalf.LOWER
                && other.getValue(FACING) == facing && other.getValue(HINGE) != hinge
                ? pos : null;
    }

    /** Toggles one door and arms or clears its auto-close timer. */
    private static void setSingleDoorOpen(Level level, BlockPos lower, @Nullable Player player, boolean open) {
        BlockState state = level.getBlockState(lower);
        if (!(state.getBlock() instanceof ReinforcedDoorBlock door)) return;
        door.setOpen(player, level, state, lower, open);
        ReinforcedDoorBlockEntity be = door(level, lower);
        if (be == null) return;
        int seconds = be.autoCloseSeconds();
        if (open && seconds > 0) {
            // closeAt is an absolute game time in ticks at 20 per second, so 30 seconds means now
            // + 600. -1 means no timer is armed.
            be.setCloseAt(level.getGameTime() + seconds * 20L);
            level.scheduleTick(lower, door, seconds * 20);
        } else {
            be.setCloseAt(-1L);
        }
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // A scheduled tick can arrive after the door was closed by hand or via its partner. Such a
        // tick does nothing.
        if (state.getValue(HALF) != DoubleBlockHalf.LOWER || !state.getValue(OPEN)) return;
        ReinforcedDoorBlockEntity be = door(level, pos);
        if (be == null || be.closeAt() < 0) return;
        // Left is positive when the door was reopened after this tick was scheduled, which pushed
        // closeAt later. The tick then waits for the rest instead of closing early.
        long left = be.closeAt() - level.getGameTime();
        if (left > 0) {
            // scheduled ticks take an int delay — re-arm in hops when the delay overflows it
            level.scheduleTick(pos, this, (int) Math.min(left, Integer.MAX_VALUE));
        } else {
            // Passing no player makes the partner close along without a permission check.
            setDoorOpen(level, pos, null, false);
        }
    }
}
