// Not part of NeoForge: the stand-in start's host. It does FML's part (finds, builds and wires the
// mods), then runs the game stand-in: a server with its levels and one player, and a client.
package net.neoforged.fml.start;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.authlib.GameProfile;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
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
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ConfigTracker;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.slf4j.Logger;

public final class NeoForgeHost {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static NeoForgeHost instance;

    public final Path gameDir;
    public final List<ModContainer> mods = new ArrayList<>();
    public final MinecraftServer server;
    public final ServerPlayer player;
    public final Minecraft client;

    private NeoForgeHost(Path gameDir, boolean startGame) {
        this.gameDir = gameDir;
        FMLPaths.setGameDir(gameDir);
        ConfigTracker.INSTANCE.setConfigDir(FMLPaths.CONFIGDIR.get());
        Bootstrap.bootStrap();
        LoaderHooks.set(new NeoForgeLoaderHooks(this));
        List<ModFile> files = sortByLoadOrder(findModFiles());
        loadMods(files);
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, FMLPaths.CONFIGDIR.get());
        registerContent();
        if (!startGame) {
            server = null;
            player = null;
            client = null;
            return;
        }
        postToMods(new RegisterCapabilitiesEvent());

        server = new MinecraftServer(gameDir);
        List<PathPackResources> packs = packs(files);
        server.loadData(packs);
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
            tab.buildContents(new CreativeModeTab.ItemDisplayParameters(FeatureFlags.VANILLA_SET, true, server.registryAccess()));
        }
        LoaderHooks.get().serverStarting(server);

        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("Dev".getBytes()), "Dev");
        player = new ServerPlayer(server, server.overworld(), profile);
        client = new Minecraft(new MultiPackResourceManager(PackType.CLIENT_RESOURCES, packs), server);
        // Client setup: the client mods register their renderers and screens.
        postToMods(new EntityRenderersEvent.RegisterRenderers());
        postToMods(new RegisterMenuScreensEvent());
        client.join(player);
    }

    /** The host of this process, booted on first use with its game folder. */
    public static synchronized NeoForgeHost boot(Path gameDir) {
        if (instance == null) instance = new NeoForgeHost(gameDir, true);
        return instance;
    }

    /** A host that only loads the mods and registers their content (for the data run). */
    static NeoForgeHost withoutGame(Path gameDir) {
        return new NeoForgeHost(gameDir, false);
    }

    /** Ticks the server, then the client, n times. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tickServer();
            client.tick();
        }
    }

    /** Posts an event on every mod's bus. */
    public <T extends Event & IModBusEvent> T postToMods(T event) {
        for (ModContainer mod : mods) mod.getEventBus().post(event);
        return event;
    }

    // ---- finding mods ----

    private static List<ModFile> findModFiles() {
        List<ModFile> files = new ArrayList<>();
        try {
            for (URL url : Collections.list(NeoForgeHost.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
                Path toml = toPath(url.toURI());
                Path root = toml.getParent().getParent();
                Config config;
                try (InputStream in = Files.newInputStream(toml)) {
                    config = new TomlParser().parse(in);
                }
                List<Config> modList = config.get("mods");
                // Only the first [[mods]] entry is read, so a file that declares several mods gets
                // one container, whereas FML loads every entry.
                String modId = modList.getFirst().get("modId");
                List<String> after = new ArrayList<>();
                Config dependencies = config.get("dependencies");
                List<Config> deps = dependencies == null ? null : dependencies.get(modId);
                if (deps != null) for (Config d : deps) if ("AFTER".equals(d.get("ordering"))) after.add(d.get("modId"));
                List<String> mixins = new ArrayList<>();
                List<Config> mixinList = config.get("mixins");
                if (mixinList != null) for (Config m : mixinList) mixins.add(m.get("config"));
                files.add(new ModFile(modId, root, after, mixins, classNames(root)));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (Exception e) {
            throw new IllegalStateException("Couldn't read the mods on the class path", e);
        }
        return files;
    }

    private static Path toPath(URI uri) throws IOException {
        if (!uri.getScheme().equals("jar")) return Path.of(uri);
        FileSystem fs;
        try {
            fs = FileSystems.newFileSystem(uri, Map.of());
        } catch (FileSystemAlreadyExistsException e) {
            fs = FileSystems.getFileSystem(uri);
        }
        return fs.provider().getPath(uri);
    }

    private static List<String> classNames(Path root) throws IOException {
        try (Stream<Path> walk = Files.walk(root)) {
            return walk.filter(p -> p.toString().endsWith(".class") && !p.getFileName().toString().equals("module-info.class"))
                    .map(p -> root.relativize(p).toString().replace('\\', '/').replace('/', '.'))
                    .map(n -> n.substring(0, n.length() - 6)).sorted().toList();
        }
    }

    /** Mods that load after others come later; otherwise by id. */
    private static List<ModFile> sortByLoadOrder(List<ModFile> files) {
        List<ModFile> left = new ArrayList<>(files);
        left.sort(Comparator.comparing(ModFile::modId));
        List<ModFile> sorted = new ArrayList<>();
        while (!left.isEmpty()) {
            // Only AFTER rules under the mod's own id count and BEFORE is not read; on a cycle the
            // first mod left by id is taken, rather than the cycle being reported as FML does.
            ModFile next = left.stream().filter(f -> f.loadAfter().stream().noneMatch(id -> left.stream().anyMatch(o -> o.modId().equals(id))))
                    .findFirst().orElse(left.getFirst());
            left.remove(next);
            sorted.add(next);
        }
        return sorted;
    }

    // ---- building mods ----

    private void loadMods(List<ModFile> files) {
        Map<ModFile, ModContainer> containers = new LinkedHashMap<>();
        Map<ModFile, List<Class<?>>> annotated = new LinkedHashMap<>();
        for (ModFile file : files) {
            IEventBus bus = BusBuilder.builder().markerType(IModBusEvent.class).build();
            ModContainer container = new ModContainer(file.modId(), bus);
            ModList.get().add(container);
            mods.add(container);
            containers.put(file, container);
            List<Class<?>> classes = new ArrayList<>();
            List<ModList.AnnotationData> scan = new ArrayList<>();
            for (String name : file.classes()) {
                Class<?> c = load(name);
                if (c == null) continue;
                for (Annotation a : annotations(c)) scan.add(new ModList.AnnotationData(a.annotationType().getName(), name));
                if (c.isAnnotationPresent(Mod.class) || c.isAnnotationPresent(EventBusSubscriber.class)) classes.add(c);
            }
            ModList.get().addScanData(new ModList.ScanData(file.modId(), scan));
            annotated.put(file, classes);
        }
        // Common entry points of every mod first, then the client ones, as FML does.
        for (boolean clientPass : new boolean[]{false, true}) {
            annotated.forEach((file, classes) -> {
                for (Class<?> c : classes) {
                    Mod mod = c.getAnnotation(Mod.class);
                    // A mod class marked only for DEDICATED_SERVER is still built in the first
                    // pass, whereas FML builds a class only on a side it lists.
                    if (mod != null && mod.value().equals(file.modId()) && isClientOnly(mod.dist()) == clientPass) {
                        construct(c, containers.get(file));
                    }
                }
            });
        }
        annotated.forEach((file, classes) -> {
            for (Class<?> c : classes) {
                EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
                // The sides in the annotation are not checked, so client-only subscribers are
                // registered as well, unlike in FML.
                if (sub != null && (sub.modid().isEmpty() || sub.modid().equals(file.modId()))) subscribe(c, containers.get(file).getEventBus());
            }
        });
    }

    private static Class<?> load(String name) {
        try {
            return Class.forName(name, false, NeoForgeHost.class.getClassLoader());
        } catch (Throwable e) {
            return null;
        }
    }

    private static Annotation[] annotations(Class<?> c) {
        try {
            return c.getAnnotations();
        } catch (Throwable e) {
            return new Annotation[0];
        }
    }

    private static boolean isClientOnly(Dist[] dists) {
        return dists.length == 1 && dists[0] == Dist.CLIENT;
    }

    /** Calls the mod's constructor with the arguments it asks for (its bus, its container, the dist). */
    private static void construct(Class<?> c, ModContainer container) {
        try {
            Constructor<?> ctor = c.getConstructors()[0];
            // A Dist parameter always receives CLIENT, and any type other than these three gets
            // null; FML passes the side it actually runs on.
            Object[] args = Arrays.stream(ctor.getParameterTypes()).map(t -> t == IEventBus.class ? container.getEventBus()
                    : t == ModContainer.class ? container : t == Dist.class ? Dist.CLIENT : null).toArray();
            ctor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Couldn't construct mod class " + c.getName(), e);
        }
    }

    /** Static @SubscribeEvent methods: mod-bus events on the mod's bus, the others on the game bus. */
    private static void subscribe(Class<?> c, IEventBus modBus) {
        for (Method m : c.getDeclaredMethods()) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            if (sub == null || !Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 1) continue;
            Class<Event> type = (Class<Event>) m.getParameterTypes()[0];
            IEventBus bus = IModBusEvent.class.isAssignableFrom(type) ? modBus : NeoForge.EVENT_BUS;
            m.setAccessible(true);
            // Every listener gets NORMAL priority, because the priority named in @SubscribeEvent
            // is not read, whereas NeoForge's own registration uses it.
            bus.addListener(EventPriority.NORMAL, sub.receiveCanceled(), type, e -> {
                try {
                    m.invoke(null, e);
                } catch (ReflectiveOperationException ex) {
                    throw new IllegalStateException("Listener " + m + " failed", ex.getCause() != null ? ex.getCause() : ex);
                }
            });
        }
    }

    /** RegisterEvent for every registry, in the game's order, on every mod's bus. */
    private void registerContent() {
        Object touch = NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS;
        for (Registry<?> registry : List.copyOf(BuiltInRegistries.REGISTRY.stream().toList())) {
            postToMods(new RegisterEvent(registry.key(), registry));
        }
    }

    /** Packs without a mod (the game's own data) first, then the mods' in load order. */
    private static List<PathPackResources> packs(List<ModFile> files) {
        List<PathPackResources> all = PathPackResources.discover(NeoForgeHost.class.getClassLoader());
        List<PathPackResources> ordered = new ArrayList<>();
        for (PathPackResources pack : all) {
            if (files.stream().noneMatch(f -> sameRoot(f.root(), pack.root()))) ordered.add(pack);
        }
        for (ModFile f : files) {
            all.stream().filter(p -> sameRoot(f.root(), p.root())).findFirst()
                    .ifPresent(p -> ordered.add(new PathPackResources(f.modId(), p.root())));
        }
        return ordered;
    }

    private static boolean sameRoot(Path a, Path b) {
        return a.getFileSystem() == b.getFileSystem() && a.toAbsolutePath().normalize().equals(b.toAbsolutePath().normalize());
    }

}
