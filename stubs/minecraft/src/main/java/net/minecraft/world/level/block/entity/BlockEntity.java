// Stand-in for Minecraft's net.minecraft.world.level.block.entity.BlockEntity: written for this project from what mcgun calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jspecify.annotations.Nullable;

/** Data and logic attached to a block: saved, loaded and synced to clients. */
public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    protected @Nullable Level level;
    protected final BlockPos worldPosition;
    private BlockState blockState;
    private boolean remove;

    protected BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.worldPosition = pos.immutable();
        this.blockState = state;
    }

    public BlockEntityType<?> getType() {
        return type;
    }

    public @Nullable Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public BlockPos getBlockPos() {
        return worldPosition;
    }

    public BlockState getBlockState() {
        return blockState;
    }

    public void setBlockState(BlockState state) {
        this.blockState = state;
    }

    public boolean isRemoved() {
        return remove;
    }

    public void setRemoved() {
        this.remove = true;
    }

    public void clearRemoved() {
        this.remove = false;
    }

    protected void loadAdditional(ValueInput input) {
    }

    protected void saveAdditional(ValueOutput output) {
    }

    public final void loadWithComponents(CompoundTag tag) {
        // Only loadAdditional runs here; Minecraft also applies the saved data components.
        loadAdditional(TagValueInput.create(tag));
    }

    public final CompoundTag saveWithoutMetadata(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        // Only saveAdditional data is written and the registries argument is unused; Minecraft
        // also writes the data components.
        saveAdditional(TagValueOutput.into(tag));
        return tag;
    }

    /** Marks the level as changed so the block entity is saved. */
    public void setChanged() {
        if (level != null) setChanged(level, worldPosition, blockState);
    }

    public static void setChanged(Level level, BlockPos pos, BlockState state) {
        // Unlike Minecraft, neighbours are not told to recheck comparator output; the level is
        // only marked changed.
        level.blockEntityChanged(pos);
    }

    public @Nullable Packet<ClientGamePacketListener> getUpdatePacket() {
        return null;
    }

    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return new CompoundTag();
    }

    /** Runs just before the block is replaced or removed, while the block entity is still there. */
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
    }
}
