// Not part of Fabric: the stand-in's Fabric start host. It does Fabric Loader's part (reads the
// mods' fabric.mod.json, runs their entrypoints), then runs the game stand-in: a server with its
// levels and one player, and a client.
package net.fabricmc.loader.impl.start;

import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.LoaderHooks;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.fml.config.ConfigTracker;
import net.neoforged.fml.config.ModConfig;

/**
 * Builds one in-process game: reads the mods, runs their main entrypoints, loads server data from
 * the game's own packs and then the mods' packs in load order, fills every creative tab, posts
 * server start, then creates one player and a client and joins that player.
 */
public final class FabricHost {
    private static FabricHost instance;

    public final FabricLoader loader;
    public final MinecraftServer server;
    public final CreativeModeTab.ItemDisplayParameters tabParameters;
    public final ServerPlayer player;
    public final Minecraft client;

    private FabricHost(Path gameDir) {
        loader = FabricLoader.init(gameDir);
        ConfigTracker.INSTANCE.setConfigDir(loader.getConfigDir());
        Bootstrap.bootStrap();
        LoaderHooks.set(new FabricLoaderHooks(this));
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, loader.getConfigDir());

        server = new MinecraftServer(gameDir);
        List<PathPackResources> packs = packs();
        server.loadData(packs);
        tabParameters = new CreativeModeTab.ItemDisplayParameters(FeatureFlags.VANILLA_SET, true, server.registryAccess());
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) tab.buildContents(tabParameters);
        LoaderHooks.get().serverStarting(server);

        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("Dev".getBytes()), "Dev");
        player = new ServerPlayer(server, server.overworld(), profile);
        client = new Minecraft(new MultiPackResourceManager(PackType.CLIENT_RESOURCES, packs), server);
        // Client entrypoints run only after the server has loaded its data and posted
        // SERVER_STARTING, whereas a real Fabric client runs them at game start, before any server
        // exists.
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        client.join(player);
    }

    /** The host of this process, booted on first use with its game folder. */
    public static synchronized FabricHost boot(Path gameDir) {
        if (instance == null) instance = new FabricHost(gameDir);
        return instance;
    }

    /** Ticks the server, then the client, n times. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tickServer();
            client.tick();
        }
    }

    /** Packs without a fabric.mod.json (the game's own data) first, then the mods' in load order. */
    private List<PathPackResources> packs() {
        List<PathPackResources> all = PathPackResources.discover(FabricHost.class.getClassLoader());
        List<PathPackResources> ordered = new ArrayList<>(all.stream().filter(p -> modId(p) == null).toList());
        for (ModContainer mod : loader.getAllMods()) {
            String id = mod.getMetadata().getId();
            all.stream().filter(p -> id.equals(modId(p))).findFirst().ifPresent(p -> ordered.add(new PathPackResources(id, p.root())));
        }
        return ordered;
    }

    private static String modId(PathPackResources pack) {
        Path json = pack.root().resolve("fabric.mod.json");
        if (!Files.exists(json)) return null;
        try (Reader reader = Files.newBufferedReader(json)) {
            return JsonParser.parseReader(reader).getAsJsonObject().get("id").getAsString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
