// Not a Minecraft class: the stand-in's seam where a mod loader hooks into the game, at the points
// where NeoForge patches it and Fabric API mixes in. The loader's start installs its implementation.
package net.minecraft.server;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.FuelValues;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;

import org.jspecify.annotations.Nullable;

public interface LoaderHooks {
    LoaderHooks NONE = new LoaderHooks() {
    };

    static LoaderHooks get() {
        return Holder.hooks;
    }

    static void set(LoaderHooks hooks) {
        Holder.hooks = hooks;
    }

    default void serverStarting(MinecraftServer server) {
    }

    /** Before (post false) and after (post true) each server tick. */
    default void serverTick(MinecraftServer server, boolean post) {
    }

    default void entityLeave(Entity entity, Level level) {
    }

    /** False cancels the death. */
    default boolean livingDeath(LivingEntity entity, DamageSource source) {
        return true;
    }

    default void afterDeath(LivingEntity entity, DamageSource source) {
    }

    /** The damage a living entity takes; 0 or less cancels the hit. */
    default float incomingDamage(LivingEntity entity, DamageSource source, float amount) {
        return amount;
    }

    /** A result ends the item use before the item's own use; null lets it run. */
    default @Nullable InteractionResult rightClickItem(Player player, Level level, InteractionHand hand) {
        return null;
    }

    /** The anvil output for left + right with a typed name; null leaves it to the game. */
    default @Nullable AnvilResult anvilUpdate(ItemStack left, ItemStack right, @Nullable String name, Player player) {
        return null;
    }

    /** Changes a creative tab's stacks after the tab built them. */
    default void buildCreativeTab(CreativeModeTab tab, List<ItemStack> display, List<ItemStack> search) {
    }

    /** Changes the stacks a loot table rolled. */
    default void modifyLoot(LootTable table, LootContext context, List<ItemStack> drops) {
    }

    /** Adds fuels after the game's own. */
    default void buildFuels(FuelValues.Builder builder) {
    }

    /** False drops a data file (recipe, loot table) whose loader conditions fail. */
    default boolean conditionsPass(com.google.gson.JsonObject json) {
        return true;
    }

    /** Loads the loader's own data (loot modifiers, data maps) after the game's. */
    default void reloadData(MinecraftServer server, net.minecraft.server.packs.resources.ResourceManager resources) {
    }

    /** The server sends recipes to a joining player (syncing data packs). */
    default void datapackSync(MinecraftServer server, ServerPlayer player) {
    }

    /** An anvil result a loader hook chose. */
    record AnvilResult(ItemStack output, int materialCost, int xpCost) {
    }

    final class Holder {
        private static LoaderHooks hooks = NONE;

        private Holder() {
        }
    }
}
