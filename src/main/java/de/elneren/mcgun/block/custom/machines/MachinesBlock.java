package de.elneren.mcgun.block.custom.machines;

import de.elneren.mcgun.block.entity.custom.machines.MachineBlockEntity;
import de.elneren.mcgun.platform.Services;
import de.elneren.mcgun.sound.MachineSounds;

import java.util.function.BiFunction;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

/**
 * Base of the four machines: facing, lit state, block entity and its tickers, shape, menu, and for
 * tall machines the two halves (the block entity lives in the lower one).
 */
public abstract class MachinesBlock extends BaseEntityBlock {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final BooleanProperty LIT = BlockStateProperties.LIT;
    public static final BooleanProperty HOT = BooleanProperty.create("hot");
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.DOUBLE_BLOCK_HALF;

    private final BiFunction<BlockPos, BlockState, ? extends BlockEntity> factory;
    private final Supplier<? extends BlockEntityType<?>> blockEntityType;

    protected MachinesBlock(Properties properties, BiFunction<BlockPos, BlockState, ? extends BlockEntity> factory,
                            Supplier<? extends BlockEntityType<?>> blockEntityType) {
        super(properties);
        this.factory = factory;
        this.blockEntityType = blockEntityType;
        BlockState state = stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(LIT, false);
        if (isTall()) state = state.setValue(HOT, false).setValue(HALF, DoubleBlockHalf.LOWER);
        registerDefaultState(state);
    }

    /** Two blocks high; only forge and foundry. Called while the states are built. */
    protected boolean isTall() {
        return false;
    }

    /** Pixel boxes {x0, y0, z0, x1, y1, z1} of the north-facing model, for the upper half or the block. */
    protected abstract double[][] shapeBoxes(boolean upper);

    /** Particles and sounds of a working machine, at the lower half. */
    protected abstract void effects(BlockState state, Level level, BlockPos pos, Direction facing, RandomSource r);

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, LIT);
        if (isTall()) builder.add(HOT, HALF);
    }

    /** The upper half of a tall machine; false for states without HALF. */
    public static boolean isUpper(BlockState state) {
        return state.hasProperty(HALF) && state.getValue(HALF) == DoubleBlockHalf.UPPER;
    }

    private static BlockPos lowerPos(BlockState state, BlockPos pos) {
        return isUpper(state) ? pos.below() : pos;
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return isUpper(state) ? null : factory.apply(pos, state);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        if (type != blockEntityType.get()) return null;
        // The server works and syncs progress; the client plays the work sounds.
        return level.isClientSide()
                ? (lvl, pos, st, be) -> MachineSounds.clientTick((MachineBlockEntity) be, lvl, pos, st)
                : (lvl, pos, st, be) -> {
                    MachineBlockEntity machine = (MachineBlockEntity) be;
                    machine.tick(lvl, pos, st);
                    machine.syncProgress();
                };
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        Direction facing = state.getValue(FACING);
        VoxelShape shape = Shapes.empty();
        for (double[] box : shapeBoxes(isTall() && isUpper(state))) {
            Vec3 from = rotate(facing, box[0], box[2]);
            Vec3 to = rotate(facing, box[3], box[5]);
            shape = Shapes.or(shape, Shapes.box(Math.min(from.x, to.x) / 16, box[1] / 16, Math.min(from.z, to.z) / 16,
                    Math.max(from.x, to.x) / 16, box[4] / 16, Math.max(from.z, to.z) / 16));
        }
        return shape;
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        // A tall machine needs room for its upper half.
        if (isTall() && !context.getLevel().getBlockState(context.getClickedPos().above()).canBeReplaced(context)) return null;
        // The front faces the player who places it.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        if (isTall()) level.setBlock(pos.above(), state.setValue(HALF, DoubleBlockHalf.UPPER), UPDATE_ALL);
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction,
                                     BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        if (!isTall() || direction.getAxis() != Direction.Axis.Y) return state;
        DoubleBlockHalf half = state.getValue(HALF);
        if ((half == DoubleBlockHalf.LOWER) != (direction == Direction.UP)) return state;
        // The half follows its partner's facing, LIT and HOT, and goes when the partner is gone.
        return neighborState.is(this) && neighborState.getValue(HALF) != half
                ? neighborState.setValue(HALF, half) : Blocks.AIR.defaultBlockState();
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (!(player instanceof ServerPlayer serverPlayer)) return InteractionResult.SUCCESS;
        BlockPos lower = lowerPos(state, pos);
        // The client menu reads the block entity at the sent position, so it is the lower half.
        if (level.getBlockEntity(lower) instanceof MachineBlockEntity machine) {
            Services.PLATFORM.openMenu(serverPlayer, machine, lower);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        if (!isUpper(state) && state.getValue(LIT)) effects(state, level, pos, state.getValue(FACING), random);
    }

    /** A point given in pixels of the north-facing model, in the world for the facing. */
    protected static Vec3 at(BlockPos pos, Direction facing, double x, double y, double z) {
        Vec3 r = rotate(facing, x, z);
        return new Vec3(pos.getX() + r.x / 16, pos.getY() + y / 16, pos.getZ() + r.z / 16);
    }

    /** A direction (particle speed) given in the north-facing frame, turned to the facing. */
    protected static Vec3 dir(Direction facing, double x, double y, double z) {
        return switch (facing) {
            case EAST -> new Vec3(-z, y, x);
            case SOUTH -> new Vec3(-x, y, -z);
            case WEST -> new Vec3(z, y, -x);
            default -> new Vec3(x, y, z);
        };
    }

    /** Turns a pixel point about the block centre as the block state rotates the model. */
    private static Vec3 rotate(Direction facing, double x, double z) {
        Vec3 d = dir(facing, x - 8, 0, z - 8);
        return new Vec3(d.x + 8, 0, d.z + 8);
    }
}
