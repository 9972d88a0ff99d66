// Not part of NeoForge: the stand-in start's link from the game's hook points to NeoForge's events,
// loot modifiers, data maps and load conditions (where NeoForge patches the game).
package net.neoforged.fml.start;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.JsonOps;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.LoaderHooks;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeMap;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.FuelValues;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.registries.datamaps.builtin.FurnaceFuel;

import org.jspecify.annotations.Nullable;
import org.slf4j.Logger;

final class NeoForgeLoaderHooks implements LoaderHooks {
    private static final Logger LOGGER = LogUtils.getLogger();

    private final NeoForgeHost host;
    private List<IGlobalLootModifier> lootModifiers = List.of();
    private Map<Item, Integer> furnaceFuels = Map.of();

    NeoForgeLoaderHooks(NeoForgeHost host) {
        this.host = host;
    }

    @Override
    public void serverTick(MinecraftServer server, boolean post) {
        NeoForge.EVENT_BUS.post(post ? new ServerTickEvent.Post(server) : new ServerTickEvent.Pre(server));
    }

    @Override
    public void entityLeave(Entity entity, Level level) {
        NeoForge.EVENT_BUS.post(new EntityLeaveLevelEvent(entity, level));
    }

    @Override
    public boolean livingDeath(LivingEntity entity, DamageSource source) {
        return !NeoForge.EVENT_BUS.post(new LivingDeathEvent(entity, source)).isCanceled();
    }

    @Override
    public float incomingDamage(LivingEntity entity, DamageSource source, float amount) {
        LivingIncomingDamageEvent event = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(entity, source, amount));
        return event.isCanceled() ? 0 : event.getAmount();
    }

    @Override
    public @Nullable InteractionResult rightClickItem(Player player, Level level, InteractionHand hand) {
        PlayerInteractEvent.RightClickItem event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, hand));
        return event.isCanceled() ? event.getCancellationResult() : null;
    }

    @Override
    public @Nullable AnvilResult anvilUpdate(ItemStack left, ItemStack right, @Nullable String name, Player player) {
        AnvilUpdateEvent event = NeoForge.EVENT_BUS.post(new AnvilUpdateEvent(left, right, name, 0));
        if (event.isCanceled() || event.getOutput().isEmpty()) return null;
        return new AnvilResult(event.getOutput(), event.getMaterialCost(), event.getXpCost());
    }

    @Override
    public void buildCreativeTab(CreativeModeTab tab, List<ItemStack> display, List<ItemStack> search) {
        host.postToMods(new BuildCreativeModeTabContentsEvent(display, search));
    }

    /** Global loot modifiers, lowest priority first. */
    @Override
    public void modifyLoot(LootTable table, LootContext context, List<ItemStack> drops) {
        ObjectArrayList<ItemStack> loot = new ObjectArrayList<>(drops);
        for (IGlobalLootModifier modifier : lootModifiers) loot = modifier.apply(loot, context);
        drops.clear();
        drops.addAll(loot);
    }

    @Override
    public void buildFuels(FuelValues.Builder builder) {
        furnaceFuels.forEach(builder::add);
    }

    /** OnDatapackSyncEvent decides which recipe types go to the joining player's client. */
    @Override
    public void datapackSync(MinecraftServer server, ServerPlayer player) {
        OnDatapackSyncEvent event = NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent());
        List<RecipeHolder<?>> sent = server.getRecipeManager().getRecipes().stream()
                .filter(h -> event.getRecipeTypes().contains(h.value().getType())).toList();
        if (host.client != null && host.client.level != null) host.client.level.setRecipes(sent);
        NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.client.event.RecipesReceivedEvent(RecipeMap.create(sent)));
    }

    /** NeoForge's load conditions: neoforge:never drops the file; neoforge:mod_loaded needs the mod. */
    @Override
    public boolean conditionsPass(JsonObject json) {
        if (!json.has("neoforge:conditions")) return true;
        for (JsonElement e : json.getAsJsonArray("neoforge:conditions")) if (!test(e.getAsJsonObject())) return false;
        return true;
    }

    private static boolean test(JsonObject condition) {
        return switch (condition.get("type").getAsString()) {
            case "neoforge:never", "neoforge:false" -> false;
            case "neoforge:mod_loaded" -> ModList.get().isLoaded(condition.get("modid").getAsString());
            case "neoforge:not" -> !test(condition.getAsJsonObject("value"));
            // Any other condition type counts as met here, including neoforge:and, neoforge:or and
            // neoforge:tag_empty. NeoForge evaluates those types and rejects unknown ones, so a
            // file guarded only by them loads in this stub even when NeoForge would drop it.
            default -> true;
        };
    }

    /** Loads the global loot modifiers and the furnace fuel data map. */
    @Override
    public void reloadData(MinecraftServer server, ResourceManager resources) {
        List<IGlobalLootModifier> modifiers = new ArrayList<>();
        List<Identifier> entries = new ArrayList<>();
        for (Resource list : resources.getResourceStack(Identifier.fromNamespaceAndPath("neoforge", "loot_modifiers/global_loot_modifiers.json"))) {
            JsonObject json = read(list);
            if (json == null) continue;
            if (json.has("replace") && json.get("replace").getAsBoolean()) entries.clear();
            for (JsonElement e : json.getAsJsonArray("entries")) entries.add(Identifier.parse(e.getAsString()));
        }
        for (Identifier id : entries) {
            resources.getResource(id.withPath("loot_modifiers/" + id.getPath() + ".json")).map(NeoForgeLoaderHooks::read)
                    .flatMap(json -> IGlobalLootModifier.DIRECT_CODEC.parse(JsonOps.INSTANCE, json)
                            .resultOrPartial(err -> LOGGER.error("Couldn't parse loot modifier {}: {}", id, err)))
                    .ifPresent(modifiers::add);
        }
        this.lootModifiers = List.copyOf(modifiers);
        Map<Item, Integer> fuels = new LinkedHashMap<>();
        resources.listResources("data_maps/item", id -> id.getPath().endsWith("furnace_fuels.json")).values().forEach(resource -> {
            JsonObject json = read(resource);
            if (json == null || !json.has("values")) return;
            // Each key is read only as a plain item id. NeoForge data maps also accept #tag keys
            // and the replace and remove fields, which are not handled here. Files from every
            // namespace are merged in listing order, so a later file overwrites an earlier burn
            // time for the same item.
            json.getAsJsonObject("values").entrySet().forEach(e -> FurnaceFuel.CODEC.parse(JsonOps.INSTANCE, e.getValue()).result()
                    .ifPresent(fuel -> BuiltInRegistries.ITEM.get(Identifier.parse(e.getKey()))
                            .ifPresent(item -> fuels.put(item.value(), fuel.burnTime()))));
        });
        this.furnaceFuels = fuels;
        LOGGER.info("Loaded {} global loot modifiers and {} furnace fuels", modifiers.size(), fuels.size());
    }

    private static @Nullable JsonObject read(Resource resource) {
        try (Reader reader = resource.openAsReader()) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            LOGGER.error("Couldn't read {}", resource.sourcePackId(), e);
            return null;
        }
    }

}
