// Stand-in for Minecraft's net.minecraft.server.MinecraftServer: written for this project from what mcgun calls.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.DataRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.players.PlayerList;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.FuelValues;
import net.minecraft.world.level.storage.loot.LootTable;

import org.slf4j.Logger;

/**
 * The game server: the overworld, nether and end, the online players, and the data loaded from
 * the packs (tags, recipes, loot tables, fuels).
 */
public class MinecraftServer {
    private static final Logger LOGGER = LogUtils.getLogger();

    private final RegistryAccess registryAccess = new RegistryAccess();
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final RecipeManager recipeManager = new RecipeManager();
    private ReloadableServerRegistries.Holder reloadableRegistries = new ReloadableServerRegistries.Holder();
    private FuelValues fuelValues = FuelValues.vanillaBurnTimes();
    private ResourceManager resourceManager = new MultiPackResourceManager(PackType.SERVER_DATA, List.of());
    private int tickCount;

    public MinecraftServer(Path serverDirectory) {
        Bootstrap.bootStrap();
        registryAccess.add(DataRegistries.ENCHANTMENT);
        registryAccess.add(DataRegistries.DAMAGE_TYPE);
        Path world = serverDirectory.resolve("world");
        // Only these three levels exist, at fixed world subfolders, whereas the game creates its
        // levels from the dimension registry and the world settings.
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD, world.resolve("data")));
        levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER, world.resolve("DIM-1/data")));
        levels.put(Level.END, new ServerLevel(this, Level.END, world.resolve("DIM1/data")));
    }

    /** Loads tags, recipes and loot tables from the packs (later packs override), then the loader's data and the fuels. */
    public void loadData(List<PathPackResources> packs) {
        resourceManager = new MultiPackResourceManager(PackType.SERVER_DATA, packs);
        // Tags load only for these six registries, while the game loads tags for every registry
        // that has a tags folder in the packs.
        for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.ENTITY_TYPE,
                BuiltInRegistries.POINT_OF_INTEREST_TYPE, DataRegistries.ENCHANTMENT, DataRegistries.DAMAGE_TYPE)) {
            TagLoader.loadAndBind(registry, resourceManager);
        }
        List<RecipeHolder<?>> recipes = new ArrayList<>();
        readJson(Registries.elementsDirPath(Registries.RECIPE), (id, json) -> Recipe.CODEC.parse(JsonOps.INSTANCE, json)
                .resultOrPartial(e -> LOGGER.error("Couldn't parse recipe {}: {}", id, e))
                .ifPresent(r -> recipes.add(new RecipeHolder<>(ResourceKey.create(Registries.RECIPE, id), r))));
        recipeManager.replaceRecipes(recipes);
        MappedRegistry<LootTable> lootTables = new MappedRegistry<>(Registries.LOOT_TABLE);
        readJson(Registries.elementsDirPath(Registries.LOOT_TABLE), (id, json) -> LootTable.DIRECT_CODEC.parse(JsonOps.INSTANCE, json)
                .resultOrPartial(e -> LOGGER.error("Couldn't parse loot table {}: {}", id, e))
                .ifPresent(t -> Registry.register(lootTables, id, t)));
        reloadableRegistries = new ReloadableServerRegistries.Holder(lootTables);
        LoaderHooks.get().reloadData(this, resourceManager);
        // Fuels come from the no-argument vanilla table every time, while the game rebuilds them
        // from the reloaded registries and the enabled features.
        fuelValues = FuelValues.vanillaBurnTimes();
        LOGGER.info("Loaded {} recipes and {} loot tables from {} packs", recipes.size(), lootTables.size(), packs.size());
    }

    private void readJson(String folder, java.util.function.BiConsumer<Identifier, JsonObject> consumer) {
        resourceManager.listResources(folder, id -> id.getPath().endsWith(".json")).forEach((file, resource) -> {
            Identifier id = file.withPath(file.getPath().substring(folder.length() + 1, file.getPath().length() - 5));
            try (Reader reader = resource.openAsReader()) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                if (LoaderHooks.get().conditionsPass(json)) consumer.accept(id, json);
            } catch (IOException | RuntimeException e) {
                LOGGER.error("Couldn't read {} from {}", file, resource.sourcePackId(), e);
            }
        });
    }

    /** One server tick: the loader's pre-tick hook, every level, then the post-tick hook. */
    public void tickServer() {
        // Unlike the game's server tick, there is no autosave, network handling or player-list
        // tick here; only the counter, the two loader hooks and the levels run.
        tickCount++;
        LoaderHooks.get().serverTick(this, false);
        for (ServerLevel level : levels.values()) level.tick();
        LoaderHooks.get().serverTick(this, true);
    }

    public int getTickCount() {
        return tickCount;
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    public ServerLevel getLevel(ResourceKey<Level> key) {
        return levels.get(key);
    }

    public Iterable<ServerLevel> getAllLevels() {
        return levels.values();
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    public FuelValues fuelValues() {
        return fuelValues;
    }

    public ReloadableServerRegistries.Holder reloadableRegistries() {
        return reloadableRegistries;
    }

    /** Writes every level's saved data. */
    public void saveEverything() {
        // Only each level's saved data is written, while the game's save-all also writes chunks
        // and player data and takes flags for logging, flushing and forcing.
        for (ServerLevel level : levels.values()) level.getDataStorage().saveAndJoin();
    }

}
