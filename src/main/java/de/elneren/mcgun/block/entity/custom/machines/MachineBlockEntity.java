/*
 * Abstract base block entity for the machines. It keeps a MachineInventory, a ContainerData view
 * of progress, maxProgress and subclass extra values, and per-face slot groups chosen from
 * getMachineType() in the constructor. The WorldlyContainer methods delegate to the inventory.
 * Subclasses implement tick, advance progress and call syncProgress. syncToClient triggers a block
 * update whose packet carries saveWithoutMetadata, which the client reads through loadAdditional.
 * That read resets clientSyncTime, so getVisualProgress can extrapolate forward from the last
 * sync.
 */
package de.elneren.mcgun.block.entity.custom.machines;

import de.elneren.mcgun.block.custom.machines.MachinesBlock;
import de.elneren.mcgun.item.ModItems;
import de.elneren.mcgun.recipe.custom.machines.MachineTier;
import de.elneren.mcgun.recipe.custom.machines.MachineType;
import de.elneren.mcgun.tags.ModTags;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

// Shared base for the forge/foundry/fabricator/assembler block entities: inventory, progress, sync and
// container wiring.
public abstract class MachineBlockEntity extends BlockEntity implements MenuProvider, ItemOwner, WorldlyContainer {
    /**
     * Serves both as the prefix of the saved progress keys and as the suffix of the translation
     * key.
     */
    private final String name;
    public final MachineInventory inventory;
    public final ContainerData data;

    protected static final int DEFAULT_MAX_PROGRESS = 72;
    // Item shown in-world by the machine; synced to the client.
    protected ItemStack display = ItemStack.EMPTY;
    protected int progress = 0;
    protected int maxProgress = DEFAULT_MAX_PROGRESS;
    /**
     * A value of -1 means nothing has been synced yet; syncProgress treats it as a first sync.
     */
    private int lastSyncedProgress = -1;
    // Client game time of the last loaded update; used to extrapolate the visual progress between syncs.
    private long clientSyncTime;
    // Fraction of the current phase for sound playback, or -1 for no sound.
    public float soundProgress = -1f;

    // Slot groups exposed to automation per face.
    private final int[] inputSlots;
    private final int[] specialSlots;
    private final int[] outputSlots;
    private final int[] allSlots;

    public MachineBlockEntity(BlockEntityType<?> type, String name, int inventorySize, BlockPos pos, BlockState state) {
        super(type, pos, state);
        this.name = name;

        // Every inventory change marks this entity dirty. A general change passes index -1, which
        // skips syncsSlot, so only real slot changes can trigger a sync.
        this.inventory = new MachineInventory(inventorySize) {
            @Override
            protected void onContentsChanged(int index) {
                MachineBlockEntity.this.setChanged();
                if (index >= 0 && syncsSlot(index)) syncToClient();
            }

            @Override
            public boolean canPlaceItem(int i, ItemStack stack) {
                MachineType type = getMachineType();

                // Slot 1 of a forge or foundry takes only fuel, and nothing at all while the
                // entity has no level.
                if ((type == MachineType.FORGE || type == MachineType.FOUNDRY) && i == 1) {
                    Level lvl = MachineBlockEntity.this.level;
                    return lvl != null && lvl.fuelValues().isFuel(stack);
                }

                // Assembler slots take fixed items: 0 casings, 1 ammo filling, 2 packaging. Any
                // higher slot, including output slot 3, rejects every stack here.
                if (type == MachineType.ASSEMBLER) {
                    return switch (i) {
                        case 0 -> stack.is(ModTags.Items.CASINGS);
                        case 1 -> stack.is(ModItems.AMMO_FILLING.get());
                        case 2 -> stack.is(ModItems.PACKAGING.get());
                        default -> false;
                    };
                }

                // Every other type and slot falls back to the container's default rule.
                return super.canPlaceItem(i, stack);
            }
        };

        // Example layouts: a forge has input 0, fuel 1 and output 2, and a fabricator has inputs
        // 0–3 and output 4. The default branch gives input 0, special 1 and output 3, so slot 2 is
        // in no face group.
        this.inputSlots = switch (getMachineType()) {
            case FORGE -> range(0, 1);
            case FABRICATOR -> range(0, 4);
            case ASSEMBLER -> range(0, 3);
            default -> range(0, 1);
        };

        // For the fabricator and the assembler, the side faces reach the same slots as the top.
        this.specialSlots = switch (getMachineType()) {
            case FORGE -> range(1, 2);
            case FABRICATOR -> range(0, 4);
            case ASSEMBLER -> range(0, 3);
            default -> range(1, 2);
        };

        this.outputSlots = switch (getMachineType()) {
            case FORGE -> range(2, 3);
            case FABRICATOR -> range(4, 5);
            case ASSEMBLER -> range(3, 4);
            default -> range(3, 4);
        };

        this.allSlots = range(0, inventorySize);

        // Index 0 maps to progress and index 1 to maxProgress; index 2 and up map to subclass
        // extras at i-2. With one extra value, getCount is 3 and get(2) returns getExtraData(0).
        this.data = new ContainerData() {
            @Override
            public int get(int i) {
                return switch (i) {
                    case 0 -> MachineBlockEntity.this.progress;
                    case 1 -> MachineBlockEntity.this.maxProgress;
                    default -> MachineBlockEntity.this.getExtraData(i - 2);
                };
            }

            @Override
            public void set(int i, int value) {
                switch (i) {
                    case 0 -> MachineBlockEntity.this.progress = value;
                    case 1 -> MachineBlockEntity.this.maxProgress = value;
                    default -> MachineBlockEntity.this.setExtraData(i - 2, value);
                }
            }

            @Override
            public int getCount() {
                return 2 + MachineBlockEntity.this.getExtraDataCount();
            }
        };
    }

    // Opt-in hook so an inventory change in the given slot pushes a client sync.
    protected boolean syncsSlot(int index) {
        return false;
    }

    public ItemStack getDisplay() {
        return display;
    }

    protected void setDisplay(ItemStack stack) {
        // Only sync when the item actually changes.
        if (ItemStack.isSameItemSameComponents(display, stack)) return;
        // Stores a single-item copy, so the caller's stack and its count never alter the display.
        this.display = stack.copyWithCount(1);
        syncToClient();
    }

    // Syncs progress to the client when a phase starts, when progress drops back, on the first sync, and otherwise every 20 ticks.
    public void syncProgress() {
        // An unchanged progress value never syncs.
        if (level == null || progress == lastSyncedProgress) return;
        boolean phaseStart = progress == 1;
        boolean phaseEnd = progress < lastSyncedProgress;
        boolean firstSync = lastSyncedProgress < 0; // nothing synced yet
        // Example: last synced 40 and now 41 at game time 105, so no sync happens. At time 120 it
        // syncs. A drop from 72 to 0 syncs at once as a phase end.
        if (phaseStart || phaseEnd || firstSync || level.getGameTime() % 20 == 0) {
            lastSyncedProgress = progress;
            syncToClient();
        }
    }

    // Fractional progress for the HUD, extrapolating from the last sync using game time while the machine is lit.
    public float getVisualProgress(float partialTick) {
        // Example: progress 36, max 72, lit, 5 ticks since the last sync and partialTick 0.5 gives
        // (36 + 5.5) / 72 ≈ 0.58. The result is capped at 1.
        if (level == null || maxProgress <= 0 || progress <= 0) return 0f;
        float extrapolated = progress;
        // While unlit, only the last synced progress is shown, without extrapolation.
        if (getBlockState().getValue(MachinesBlock.LIT)) {
            extrapolated += (level.getGameTime() - clientSyncTime) + partialTick;
        }
        return Math.min(1f, extrapolated / maxProgress);
    }

    public ItemStack getStackInSlot(int index) {
        return inventory.getItem(index);
    }

    // Sends a block update from the server so clients receive the update packet.
    protected void syncToClient() {
        // This is a no-op on the client and without a level.
        if (level != null && !level.isClientSide()) {
            // The old and new state are the same because only block entity data changed; the flag
            // notifies clients only.
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_CLIENTS);
        }
    }

    @Override
    public Level level() {
        return getLevel();
    }

    @Override
    public Vec3 position() {
        return getBlockPos().getCenter();
    }

    public float getVisualRotationYInDegrees() {
        return 0f;
    }

    // Subclasses expose non-progress data here. Defaults to none.
    protected int getExtraDataCount() {
        return 0;
    }

    protected int getExtraData(int i) {
        return 0;
    }

    protected void setExtraData(int i, int value) {
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.mcgun." + name);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // Keys carry the machine name as prefix. The display is written only when it is non-empty.
        output.putInt(name + ".progress", progress);
        output.putInt(name + ".max_progress", maxProgress);
        inventory.save(output.child("inventory"));
        if (!display.isEmpty()) output.store("display", ItemStack.CODEC, display);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // Missing keys fall back to 0, DEFAULT_MAX_PROGRESS and an empty display. A missing
        // inventory child leaves the current slots untouched.
        progress = input.getIntOr(name + ".progress", 0);
        maxProgress = input.getIntOr(name + ".max_progress", DEFAULT_MAX_PROGRESS);
        input.child("inventory").ifPresent(inventory::load);
        display = input.read("display", ItemStack.CODEC).orElse(ItemStack.EMPTY);
        // A client load establishes the extrapolation baseline for the current progress.
        if (level != null && level.isClientSide()) clientSyncTime = level.getGameTime();
    }

    public void drops() {
        // Items drop only on the server. Clearing afterwards means a second call drops nothing.
        if (level == null || level.isClientSide()) return;
        Containers.dropContents(level, worldPosition, inventory);
        inventory.clearContent();
    }

    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        // Drops the contents before the base removal logic runs.
        drops();
        super.preRemoveSideEffects(pos, state);
    }

    public abstract void tick(Level level, BlockPos pos, BlockState state);

    // Sends the saved data to clients on block updates.
    @Override
    public @Nullable Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // The client gets the full saved state, including inventory and display, and reads it
        // through loadAdditional.
        return saveWithoutMetadata(registries);
    }

    // Back to the no-recipe baseline.
    protected void resetProgress() {
        progress = 0;
        maxProgress = DEFAULT_MAX_PROGRESS;
    }

    // Slots from 'from' (inclusive) to 'to' (exclusive).
    private static int[] range(int from, int to) {
        // An equal from and to gives an empty array; a from greater than to gives a negative size
        // and throws.
        int[] slots = new int[to - from];
        for (int i = 0; i < slots.length; i++) slots[i] = from + i;
        return slots;
    }

    private boolean isOutputSlot(int slot) {
        for (int s : outputSlots) {
            if (s == slot) return true;
        }
        return false;
    }

    // Top reaches the input slots, bottom the outputs, the sides the special slots.
    @Override
    public int[] getSlotsForFace(Direction side) {
        // All four horizontal sides share the special slots.
        return switch (side) {
            case UP -> inputSlots;
            case DOWN -> outputSlots;
            default -> specialSlots;
        };
    }

    public int[] getAllSlots() {
        return allSlots;
    }

    @Override
    public boolean canPlaceItemThroughFace(int slot, ItemStack stack, @Nullable Direction side) {
        // Output slots never accept items through any face; other slots also need the inventory's
        // per-slot rule.
        return !isOutputSlot(slot) && inventory.canPlaceItem(slot, stack);
    }

    @Override
    public boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction side) {
        // Any slot that a face exposes may be emptied through it, with no item check.
        return true;
    }

    @Override
    public int getContainerSize() {
        // The remaining Container methods delegate to the inventory, so setItem and the removals
        // also fire its sync hook.
        return inventory.getContainerSize();
    }

    @Override
    public boolean isEmpty() {
        return inventory.isEmpty();
    }

    @Override
    public ItemStack getItem(int slot) {
        return inventory.getItem(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        return inventory.removeItem(slot, amount);
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        return inventory.removeItemNoUpdate(slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        inventory.setItem(slot, stack);
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        return inventory.canPlaceItem(slot, stack);
    }

    @Override
    public boolean stillValid(Player player) {
        // Uses the standard block entity check of removal and player distance.
        return Container.stillValidBlockEntity(this, player);
    }

    @Override
    public void clearContent() {
        inventory.clearContent();
    }

    protected abstract MachineTier getMachineTier();

    public MachineTier tier() {
        return getMachineTier();
    }

    public abstract MachineType getMachineType();
}
