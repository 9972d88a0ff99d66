// Not part of Fabric: the stand-in start's link from the game's hook points to the Fabric API
// events and load conditions (where Fabric API mixes into the game).
package net.fabricmc.loader.impl.start;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import net.fabricmc.fabric.api.client.recipe.v1.sync.ClientRecipeSynchronizedEvent;
import net.fabricmc.fabric.api.client.recipe.v1.sync.SynchronizedRecipes;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTabOutput;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.recipe.v1.sync.RecipeSynchronization;
import net.fabricmc.fabric.api.registry.FuelValueEvents;
import net.minecraft.server.LoaderHooks;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.FuelValues;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;

import org.jspecify.annotations.Nullable;

/**
 * Forwards each game hook to the invoker of the matching Fabric API event; item use turns PASS
 * into null so the item's own use runs, and the tick, unload and death hooks fire only for post
 * ticks and server levels.
 */
final class FabricLoaderHooks implements LoaderHooks {
    private final FabricHost host;

    FabricLoaderHooks(FabricHost host) {
        this.host = host;
    }

    @Override
    public void serverStarting(MinecraftServer server) {
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server);
    }

    @Override
    public void serverTick(MinecraftServer server, boolean post) {
        if (post) ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
    }

    @Override
    public void entityLeave(Entity entity, Level level) {
        if (level instanceof ServerLevel serverLevel) ServerEntityEvents.ENTITY_UNLOAD.invoker().onUnload(entity, serverLevel);
    }

    @Override
    public void afterDeath(LivingEntity entity, DamageSource source) {
        if (entity.level() instanceof ServerLevel) ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(entity, source);
    }

    /** PASS lets the item's own use run. */
    @Override
    public @Nullable InteractionResult rightClickItem(Player player, Level level, InteractionHand hand) {
        InteractionResult result = UseItemCallback.EVENT.invoker().interact(player, level, hand);
        return result == InteractionResult.PASS ? null : result;
    }

    @Override
    public void buildCreativeTab(CreativeModeTab tab, List<ItemStack> display, List<ItemStack> search) {
        CreativeModeTabEvents.MODIFY_OUTPUT_ALL.invoker().modifyOutput(host.tabParameters, new FabricCreativeModeTabOutput(display, search));
    }

    @Override
    public void modifyLoot(LootTable table, LootContext context, List<ItemStack> drops) {
        LootTableEvents.MODIFY_DROPS.invoker().modifyLootTableDrops(
                context.getLevel().getServer().reloadableRegistries().lootTables().wrapAsHolder(table), context, drops);
    }

    @Override
    public void buildFuels(FuelValues.Builder builder) {
        FuelValueEvents.BUILD.invoker().build(builder, new FuelValueEvents.Context());
    }

    /** The joining player's client gets the recipes whose serializer is marked for synchronization. */
    @Override
    public void datapackSync(MinecraftServer server, ServerPlayer player) {
        List<RecipeHolder<?>> sent = server.getRecipeManager().getRecipes().stream()
                .filter(h -> RecipeSynchronization.synchronizedSerializers().contains(h.value().getSerializer())).toList();
        // The client level gets the recipe list directly, with no network packet such as a real
        // server sends.
        host.client.level.setRecipes(sent);
        ClientRecipeSynchronizedEvent.EVENT.invoker().onRecipesSynchronized(host.client, new SynchronizedRecipes(sent));
    }

    /** Fabric's load conditions: fabric:false drops the file. */
    @Override
    public boolean conditionsPass(JsonObject json) {
        if (!json.has("fabric:load_conditions")) return true;
        for (JsonElement e : json.getAsJsonArray("fabric:load_conditions")) {
            // Only fabric:false is checked; any other condition, such as fabric:not or
            // fabric:all_mods_loaded, counts as passing here, whereas Fabric API evaluates each
            // one.
            if (e.getAsJsonObject().get("condition").getAsString().equals("fabric:false")) return false;
        }
        return true;
    }
}
