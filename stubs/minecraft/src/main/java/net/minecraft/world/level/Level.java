// Stand-in for Minecraft's net.minecraft.world.level.Level: written for this project from what mcgun calls.
package net.minecraft.world.level;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.LoaderHooks;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.FuelValues;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.jspecify.annotations.Nullable;

/**
 * A world: block states, block entities (with their tickers), entities, time, and the sounds it
 * played (kept in a list, as nothing plays them); particles are dropped, as nothing draws them.
 */
public abstract class Level implements LevelAccessor {
    public static final Codec<ResourceKey<Level>> RESOURCE_KEY_CODEC = ResourceKey.codec(Registries.DIMENSION);
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("the_nether"));
    public static final ResourceKey<Level> END = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("the_end"));

    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    /**
     * The seed is fixed, so every level replays the same random rolls, unlike Minecraft, whose
     * level random is not seeded this way.
     */
    private final RandomSource random = RandomSource.create(1234L);
    private final DamageSources damageSources = new DamageSources();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<BlockPos, BlockEntityTicker<BlockEntity>> tickers = new LinkedHashMap<>();
    private final Map<UUID, Entity> entities = new LinkedHashMap<>();
    private final List<PlayedSound> sounds = new ArrayList<>();
    protected long gameTime;

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public RandomSource getRandom() {
        return random;
    }

    public long getGameTime() {
        return gameTime;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    public abstract RegistryAccess registryAccess();

    public abstract FuelValues fuelValues();

    public boolean hasChunkAt(BlockPos pos) {
        // Always true here, since every position counts as loaded; Minecraft answers false for
        // chunks that are not loaded.
        return true;
    }

    // ---- blocks ----

    @Override
    public BlockState getBlockState(BlockPos pos) {
        // Any position never set reads as air, with no build-height limit; Minecraft gives void
        // air outside the world's height.
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public @Nullable BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, Block.UPDATE_ALL);
    }

    /** Breaks a block; with drop, the server drops its loot (and no tool is used). */
    public boolean destroyBlock(BlockPos pos, boolean drop, @Nullable Entity breaker) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        if (drop && this instanceof ServerLevel server) {
            Block.dropResources(state, server, pos, getBlockEntity(pos), breaker, net.minecraft.world.item.ItemStack.EMPTY);
        }
        // The spot always becomes air, and no break particles or sound are sent. In Minecraft a
        // block standing in water leaves its fluid behind.
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }

    public boolean removeBlock(BlockPos pos, boolean movedByPiston) {
        // movedByPiston is ignored and the spot always becomes air, whereas Minecraft keeps any
        // fluid there and passes the moving flag on.
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }

    /**
     * Sets a state: the old block entity runs its pre-removal effects and goes, a new block entity
     * is made, the new state's onPlace runs on the server, neighbours get shape and neighbour updates.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        pos = pos.immutable();
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        boolean blockChanged = old.getBlock() != state.getBlock();
        BlockEntity oldEntity = blockEntities.get(pos);
        if (oldEntity != null && blockChanged) {
            if (!clientSide) oldEntity.preRemoveSideEffects(pos, old);
            removeBlockEntity(pos);
        }
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);
        if (blockChanged && !clientSide && this instanceof ServerLevel server) old.affectNeighborsAfterRemoval(server, pos, false);
        BlockEntity entity = blockEntities.get(pos);
        if (entity != null) entity.setBlockState(state);
        else if (state.getBlock() instanceof EntityBlock eb) {
            BlockEntity created = eb.newBlockEntity(pos, state);
            if (created != null) setBlockEntity(created);
        }
        if (!clientSide) state.onPlace(this, pos, old, false);
        onBlockStateChange(pos, old, state);
        if ((flags & Block.UPDATE_KNOWN_SHAPE) == 0) updateNeighbourShapes(pos, state, flags);
        if ((flags & Block.UPDATE_NEIGHBORS) != 0) {
            for (Direction d : Direction.values()) {
                BlockPos n = pos.relative(d);
                getBlockState(n).handleNeighborChanged(this, n, state.getBlock(), null, false);
            }
        }
        return true;
    }

    /** Lets each neighbour react to the new state (doors and two-block machines keep their halves together). */
    protected void updateNeighbourShapes(BlockPos pos, BlockState state, int flags) {
        for (Direction d : Direction.values()) {
            BlockPos n = pos.relative(d);
            BlockState neighbour = getBlockState(n);
            if (neighbour.isAir()) continue;
            BlockState updated = neighbour.updateShape(this, this, n, d.getOpposite(), pos, state, random);
            if (updated == neighbour) continue;
            // A half that loses its partner breaks as if mined, so it drops by its loot table.
            if (updated.isAir()) destroyBlock(n, (flags & Block.UPDATE_SUPPRESS_DROPS) == 0, null);
            else setBlock(n, updated, flags & ~Block.UPDATE_NEIGHBORS);
        }
    }

    /** Hook for a client mirror and the like. */
    protected void onBlockStateChange(BlockPos pos, BlockState old, BlockState now) {
    }

    public void setBlockEntity(BlockEntity entity) {
        BlockPos pos = entity.getBlockPos();
        entity.setLevel(this);
        entity.clearRemoved();
        blockEntities.put(pos, entity);
        BlockState state = getBlockState(pos);
        if (state.getBlock() instanceof EntityBlock eb) {
            BlockEntityTicker<BlockEntity> ticker = (BlockEntityTicker<BlockEntity>) eb.getTicker(this, state, (net.minecraft.world.level.block.entity.BlockEntityType<BlockEntity>) entity.getType());
            if (ticker != null) tickers.put(pos, ticker);
        }
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity entity = blockEntities.remove(pos);
        tickers.remove(pos);
        if (entity != null) entity.setRemoved();
    }

    /** Called by BlockEntity.setChanged; the stand-in saves whole levels, so nothing to track. */
    public void blockEntityChanged(BlockPos pos) {
    }

    /** Runs every block entity ticker once. */
    protected void tickBlockEntities() {
        for (Map.Entry<BlockPos, BlockEntityTicker<BlockEntity>> e : new ArrayList<>(tickers.entrySet())) {
            BlockEntity entity = blockEntities.get(e.getKey());
            if (entity != null && !entity.isRemoved()) e.getValue().tick(this, e.getKey(), getBlockState(e.getKey()), entity);
        }
    }

    /** Tells clients that a block changed; the server sends block entity update packets. */
    public void sendBlockUpdated(BlockPos pos, BlockState old, BlockState now, int flags) {
    }

    public boolean hasNeighborSignal(BlockPos pos) {
        for (Direction d : Direction.values()) {
            BlockPos n = pos.relative(d);
            BlockState state = getBlockState(n);
            if (state.isSignalSource() && state.getSignal(this, n, d) > 0) return true;
        }
        return false;
    }

    public Map<BlockPos, BlockState> getBlocks() {
        return blocks;
    }

    // ---- entities ----

    public boolean addFreshEntity(Entity entity) {
        // Always succeeds with no spawn checks. An entity whose UUID is already present replaces
        // the old one in the map, while Minecraft refuses a duplicate UUID and returns false.
        entity.setLevel(this);
        entities.put(entity.getUUID(), entity);
        return true;
    }

    /** Takes an entity out; the loader hears that it left. */
    public void removeEntity(Entity entity, Entity.RemovalReason reason) {
        if (entities.remove(entity.getUUID()) != null) LoaderHooks.get().entityLeave(entity, this);
    }

    public @Nullable Entity getEntity(UUID id) {
        return entities.get(id);
    }

    public List<Entity> getAllEntities() {
        return new ArrayList<>(entities.values());
    }

    public List<Entity> getEntities(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
        return entities.values().stream()
                .filter(e -> e != except && e.getBoundingBox().intersects(box) && filter.test(e)).toList();
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.values().stream().filter(type::isInstance).map(type::cast)
                .filter(e -> e.getBoundingBox().intersects(box) && filter.test(e)).toList();
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return getEntitiesOfClass(type, box, e -> true);
    }

    // ---- sounds and particles ----

    public void playSound(@Nullable Entity except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void playSound(@Nullable Entity except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // The sound is only recorded, and except is ignored; Minecraft sends it to nearby players
        // other than except.
        sounds.add(new PlayedSound(sound, source, x, y, z, volume, pitch));
    }

    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        sounds.add(new PlayedSound(sound, source, x, y, z, volume, pitch));
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    /** Every sound played in this level, oldest first. */
    public List<PlayedSound> getPlayedSounds() {
        return sounds;
    }

    public record PlayedSound(SoundEvent sound, SoundSource source, double x, double y, double z, float volume, float pitch) {
    }

    /** What an explosion may break. */
    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT, TRIGGER }
}
