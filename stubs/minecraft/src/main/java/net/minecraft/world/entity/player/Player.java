// Stand-in for Minecraft's net.minecraft.world.entity.player.Player: written for this project from what mcgun calls.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.jspecify.annotations.Nullable;

/** A player: inventory, game mode, experience, open menu and received messages. */
public abstract class Player extends LivingEntity {
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final List<Component> messages = new ArrayList<>();
    private final Map<Stat<?>, Integer> stats = new HashMap<>();
    /**
     * With no setter, the mode stays SURVIVAL in this stub, so isCreative and isSpectator always
     * give false; the game follows the player's real mode.
     */
    private GameType gameMode = GameType.SURVIVAL;
    public final InventoryMenu inventoryMenu;
    public AbstractContainerMenu containerMenu;
    public int experienceLevel;

    protected Player(Level level, GameProfile gameProfile) {
        super(EntityType.PLAYER, level);
        this.gameProfile = gameProfile;
        setUUID(gameProfile.id());
        this.inventoryMenu = new InventoryMenu(inventory, !level.isClientSide(), this);
        this.containerMenu = inventoryMenu;
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public boolean isCreative() {
        return gameMode == GameType.CREATIVE;
    }

    @Override
    public boolean isSpectator() {
        return gameMode == GameType.SPECTATOR;
    }

    @Override
    public Component getName() {
        return Component.literal(gameProfile.name());
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.getSelectedItem() : super.getItemBySlot(slot);
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.getNonEquipmentItems().set(inventory.getSelectedSlot(), stack);
        else super.setItemSlot(slot, stack);
    }

    public boolean isSecondaryUseActive() {
        return isShiftKeyDown();
    }

    public void giveExperienceLevels(int levels) {
        experienceLevel = Math.max(0, experienceLevel + levels);
    }

    public void awardStat(Stat<?> stat) {
        awardStat(stat, 1);
    }

    public void awardStat(Stat<?> stat, int amount) {
        stats.merge(stat, amount, Integer::sum);
    }

    public void sendSystemMessage(Component message) {
        // Here a message is only stored in the list, not sent to any client as in the game.
        messages.add(message);
    }

    /** Every message this player received, oldest first. */
    public List<Component> getReceivedMessages() {
        return messages;
    }

    /** True when the block's box is within the player's reach (plus buffer) of the eyes. */
    public boolean isWithinBlockInteractionRange(BlockPos pos, double buffer) {
        double range = getAttributeValue(Attributes.BLOCK_INTERACTION_RANGE) + buffer;
        AABB box = new AABB(pos);
        double dx = Math.max(Math.max(box.minX - getX(), getX() - box.maxX), 0);
        double dy = Math.max(Math.max(box.minY - getEyeY(), getEyeY() - box.maxY), 0);
        double dz = Math.max(Math.max(box.minZ - getZ(), getZ() - box.maxZ), 0);
        return dx * dx + dy * dy + dz * dz < range * range;
    }

    public void closeContainer() {
        containerMenu.removed(this);
        containerMenu = inventoryMenu;
    }

    public boolean hasContainerOpen() {
        return containerMenu != inventoryMenu;
    }

    public @Nullable ItemEntity drop(ItemStack stack, boolean throwRandomly) {
        if (stack.isEmpty()) return null;
        // throwRandomly is ignored and the entity gets no motion or pickup delay here, unlike the
        // game's toss.
        ItemEntity entity = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
        level().addFreshEntity(entity);
        return entity;
    }
}
