package de.elneren.mcgun.block.custom;

import com.mojang.serialization.MapCodec;

import de.elneren.mcgun.Config;
import de.elneren.mcgun.tracker.ExplosiveData;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FaceAttachedHorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * The C4: placed on a floor, wall or ceiling it counts down four stages and explodes, taking the
 * block it hangs on with it when that block is on the destroyable list. It is listed in
 * {@link ExplosiveData} for the detectors while it stands.
 */
public class ExplosiveBlock extends FaceAttachedHorizontalDirectionalBlock {
    public static final MapCodec<ExplosiveBlock> CODEC = simpleCodec(ExplosiveBlock::new);
    /** The countdown: 0 when placed, one stage per interval; it explodes on reaching 4 (four intervals). */
    public static final IntegerProperty STAGE = IntegerProperty.create("stage", 0, 4);

    public ExplosiveBlock(Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any().setValue(FACE, AttachFace.WALL).setValue(FACING, Direction.NORTH)
                .setValue(STAGE, 0));
    }

    @Override
    protected MapCodec<? extends FaceAttachedHorizontalDirectionalBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACE, FACING, STAGE);
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.onPlace(state, level, pos, oldState, movedByPiston);
        // Stage changes call onPlace again with the same block; only a fresh placement arms it.
        if (level instanceof ServerLevel serverLevel && !oldState.is(this)) {
            ExplosiveData.get(serverLevel).add(pos);
            level.scheduleTick(pos, this, Config.EXPLOSIVE_TICKS_PER_STAGE.getAsInt());
        }
    }

    @Override
    protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel level, BlockPos pos, boolean movedByPiston) {
        ExplosiveData.get(level).remove(pos);
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int next = state.getValue(STAGE) + 1;
        if (next < 4) {
            level.setBlockAndUpdate(pos, state.setValue(STAGE, next));
            level.scheduleTick(pos, this, Config.EXPLOSIVE_TICKS_PER_STAGE.getAsInt());
        } else {
            explode(state, level, pos);
        }
    }

    private void explode(BlockState state, ServerLevel level, BlockPos pos) {
        BlockPos behind = pos.relative(getConnectedDirection(state).getOpposite());
        Vec3 center = Vec3.atCenterOf(pos);
        level.removeBlock(pos, false);
        // The block the charge hangs on goes even if it withstands explosions.
        if (Config.EXPLOSIVE_DESTROY_BEHIND.get() && isDestroyable(level.getBlockState(behind))) {
            level.destroyBlock(behind, true, null);
        }
        hurtNearby(level, center);
        level.explode(null, center.x, center.y, center.z, Config.EXPLOSIVE_POWER.get().floatValue(), Level.ExplosionInteraction.TNT);
    }

    /** Extra damage on top of the blast: full within the core radius, fading to the edge damage at the falloff radius. */
    private static void hurtNearby(ServerLevel level, Vec3 center) {
        double core = Config.EXPLOSIVE_CORE_RADIUS.get();
        double falloff = Config.EXPLOSIVE_FALLOFF_RADIUS.get();
        double coreDamage = Config.EXPLOSIVE_CORE_DAMAGE.get();
        double edgeDamage = Config.EXPLOSIVE_EDGE_DAMAGE.get();
        for (LivingEntity entity : level.getEntitiesOfClass(LivingEntity.class, new AABB(center, center).inflate(falloff))) {
            double distance = Math.sqrt(entity.distanceToSqr(center));
            if (distance > falloff) continue;
            double damage = distance <= core ? coreDamage
                    : coreDamage + (edgeDamage - coreDamage) * (distance - core) / (falloff - core);
            entity.hurtServer(level, level.damageSources().explosion(null, null), (float) damage);
        }
    }

    /** True when the state's block is listed in the config, by id or by a #tag. */
    private static boolean isDestroyable(BlockState state) {
        if (state.isAir()) return false;
        Identifier id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        for (String entry : Config.EXPLOSIVE_DESTROYABLE_BLOCKS.get()) {
            if (entry.startsWith("#")) {
                Identifier tag = Identifier.tryParse(entry.substring(1));
                if (tag != null && state.is(TagKey.create(Registries.BLOCK, tag))) return true;
            } else if (id.equals(Identifier.tryParse(entry))) {
                return true;
            }
        }
        return false;
    }
}
