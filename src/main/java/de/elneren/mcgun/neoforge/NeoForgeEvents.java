/*
 * Routes NeoForge game-bus events to the mod's platform-neutral handlers and writes their results
 * back onto each event. The anvil and item-use handlers return null when they do not apply. In
 * that case the event is left untouched and vanilla behaviour continues. The tracker hooks only
 * forward the server, level and entity; the datapack sync hook chooses which recipe types are sent
 * to clients.
 */
package de.elneren.mcgun.neoforge;

import de.elneren.mcgun.compat.JeiRecipeSync;
import de.elneren.mcgun.event.HideItemsEvents;
import de.elneren.mcgun.event.SteelArmorGunEvents;
import de.elneren.mcgun.event.SteelRepairEvents;
import de.elneren.mcgun.event.XpBottleEvents;
import de.elneren.mcgun.tracker.TrackerEvents;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber(modid = "mcgun")
public final class NeoForgeEvents {
    private NeoForgeEvents() {
    }

    @SubscribeEvent
    public static void onTab(BuildCreativeModeTabContentsEvent event) {
        // Each hidden stack is removed from both its own tab and the search tab, so it cannot be
        // found in the creative inventory at all.
        for (ItemStack s : HideItemsEvents.hiddenStacks()) {
            event.remove(s, CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
        }
    }

    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        // The returned value replaces the amount outright, so modifyDamage must hand back the
        // incoming amount whenever it has no effect.
        event.setAmount(SteelArmorGunEvents.modifyDamage(event.getEntity(),
                event.getSource(), event.getAmount()));
    }

    @SubscribeEvent
    public static void onAnvil(AnvilUpdateEvent event) {
        SteelRepairEvents.AnvilResult r = SteelRepairEvents.onAnvil(event.getLeft(), event.getRight(), event.getName());
        // A null result means this left/right/name combination is not one of the mod's repairs,
        // and the vanilla anvil result stands.
        if (r == null) return;
        event.setOutput(r.output());
        event.setMaterialCost(r.materialCost());
        event.setXpCost(r.xpCost());
    }

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        InteractionResult r = XpBottleEvents.onUseItem(event.getEntity(), event.getLevel(), event.getHand());
        if (r == null) return;
        // The result is set before cancelling, so the cancelled use reports r to the game instead
        // of a default outcome.
        event.setCancellationResult(r);
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        // Post runs once per server tick, after the tick's world update.
        TrackerEvents.onServerTick(event.getServer());
    }

    @SubscribeEvent
    public static void onLeave(EntityLeaveLevelEvent event) {
        TrackerEvents.onLeave(event.getLevel(), event.getEntity());
    }

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        TrackerEvents.onDeath(event.getEntity());
    }

    @SubscribeEvent
    public static void onDatapackSync(OnDatapackSyncEvent event) {
        // Only the recipe types listed by JeiRecipeSync are sent. The client receives them in
        // McGunNeoForgeClient.onRecipesReceived.
        event.sendRecipes(JeiRecipeSync.recipeTypesToSync().toArray(RecipeType[]::new));
    }
}
