// Stand-in for Minecraft's net.minecraft.server.level.ServerLevel: written for this project from what mcgun calls.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.FuelValues;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;

import org.jspecify.annotations.Nullable;

/** A level on the server: it ticks, schedules block ticks, keeps saved data and tells clients. */
public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    private @Nullable Level clientMirror;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Path dataFolder) {
        super(dimension, false);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(dataFolder);
    }

    public MinecraftServer getServer() {
        return server;
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    @Override
    public RegistryAccess registryAccess() {
        return server.registryAccess();
    }

    public RecipeManager recipeAccess() {
        return server.getRecipeManager();
    }

    @Override
    public FuelValues fuelValues() {
        return server.fuelValues();
    }

    /** A client's copy of this level, which gets every block change. */
    public void setClientMirror(@Nullable Level mirror) {
        this.clientMirror = mirror;
    }

    @Override
    protected void onBlockStateChange(BlockPos pos, BlockState old, BlockState now) {
        if (clientMirror != null) clientMirror.setBlock(pos, now, Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
    }

    @Override
    public void scheduleTick(BlockPos pos, Block block, int delay) {
        scheduledTicks.add(new ScheduledTick(pos.immutable(), block, gameTime + Math.max(delay, 1)));
    }

    /** One game tick: time, due block ticks, block entities, then entities. */
    public void tick() {
        // Unlike the game's level tick, no weather, day time, chunk loading or spawning runs; only
        // game time, due scheduled ticks, block entities and entities advance.
        gameTime++;
        List<ScheduledTick> due = new ArrayList<>();
        for (Iterator<ScheduledTick> it = scheduledTicks.iterator(); it.hasNext(); ) {
            ScheduledTick t = it.next();
            if (t.time() <= gameTime) {
                due.add(t);
                it.remove();
            }
        }
        for (ScheduledTick t : due) {
            BlockState state = getBlockState(t.pos());
            if (state.is(t.block())) state.tick(this, t.pos(), getRandom());
        }
        tickBlockEntities();
        for (Entity e : getAllEntities()) if (!e.isRemoved()) e.tick();
    }

    @Override
    public void sendBlockUpdated(BlockPos pos, BlockState old, BlockState now, int flags) {
        // The game sends a block change to the players tracking the chunk and sends block entity
        // data separately; here only the block entity's update packet goes out, to every player in
        // the level, and nothing is sent when there is no block entity or it gives no packet.
        BlockEntity entity = getBlockEntity(pos);
        Packet<ClientGamePacketListener> packet = entity == null ? null : entity.getUpdatePacket();
        if (packet == null) return;
        for (ServerPlayer player : players()) player.connection.send(packet);
    }

    public List<ServerPlayer> players() {
        return getAllEntities().stream().filter(e -> e instanceof ServerPlayer).map(e -> (ServerPlayer) e).toList();
    }

    /** An explosion at x/y/z: blocks break by blast resistance, living entities take blast damage. */
    public Explosion explode(@Nullable Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        return explode(source, null, x, y, z, radius, interaction);
    }

    public Explosion explode(@Nullable Entity source, @Nullable DamageSource damageSource, double x, double y, double z, float radius,
                             ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(this, source, damageSource != null ? damageSource : damageSources().explosion(source, source),
                x, y, z, radius, interaction != ExplosionInteraction.NONE);
        explosion.explode();
        return explosion;
    }

    private record ScheduledTick(BlockPos pos, Block block, long time) {
    }
}
