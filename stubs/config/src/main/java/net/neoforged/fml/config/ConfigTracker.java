// Stand-in for NeoForge's (FML's) ConfigTracker, written for this project (not NeoForge's code).
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.io.ParsingException;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Registry of the mods' configs, shared by the NeoForge and Fabric starts. STARTUP configs are loaded
 * from {@link #getConfigDir()} as soon as they are registered, the other types by {@link #loadConfigs}.
 */
public class ConfigTracker {
    public static final ConfigTracker INSTANCE = new ConfigTracker();
    private static final Logger LOGGER = LoggerFactory.getLogger(ConfigTracker.class);

    private final List<ModConfig> configs = new ArrayList<>();
    private volatile Path configDir = Path.of("config");

    /** The folder STARTUP configs are read from when registered; "config" in the working directory by default. */
    public Path getConfigDir() {
        return configDir;
    }

    public void setConfigDir(Path configDir) {
        this.configDir = configDir;
    }

    /**
     * Registers a spec for a mod. Registering the same spec for the same file again returns the
     * earlier config; another spec for a file already taken is refused.
     */
    public synchronized ModConfig registerConfig(ModConfig.Type type, ModConfigSpec spec, String modId) {
        ModConfig config = new ModConfig(type, spec, modId);
        for (ModConfig known : configs) {
            if (known.getFileName().equals(config.getFileName())) {
                if (known.getSpec() != spec) {
                    throw new IllegalStateException("Config file " + config.getFileName() + " is already registered with another spec");
                }
                config = known;
            }
        }
        if (!configs.contains(config)) {
            configs.add(config);
        }
        if (type == ModConfig.Type.STARTUP) {
            load(config, configDir);
        }
        return config;
    }

    /** Loads (or reloads) every registered config of the type from {@code <configDir>/<modId>-<type>.toml}. */
    public synchronized void loadConfigs(ModConfig.Type type, Path configDir) {
        for (ModConfig config : configs) {
            if (config.getType() == type) {
                load(config, configDir);
            }
        }
    }

    /** The registered configs of a type, in registration order. */
    public synchronized List<ModConfig> getConfigs(ModConfig.Type type) {
        return configs.stream().filter(c -> c.getType() == type).toList();
    }

    /**
     * A missing file is written first, with every value at its default under its comment. A file
     * that is not valid TOML gives all defaults.
     */
    private static void load(ModConfig config, Path configDir) {
        Path file = configDir.resolve(config.getFileName());
        if (!Files.exists(file)) {
            writeDefaults(config.getSpec(), file);
        }
        Config parsed = Config.inMemory();
        if (Files.isRegularFile(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                parsed = new TomlParser().parse(reader);
            } catch (ParsingException e) {
                LOGGER.warn("Config file {} is not valid TOML, using defaults: {}", file, e.getMessage());
            } catch (IOException e) {
                throw new UncheckedIOException("Cannot read config file " + file, e);
            }
        }
        config.getSpec().load(parsed);
    }

    private static void writeDefaults(ModConfigSpec spec, Path file) {
        CommentedConfig defaults = TomlFormat.newConfig(LinkedHashMap::new);
        for (ModConfigSpec.ConfigValue<?> value : spec.getValues()) {
            defaults.set(value.getPath(), value.getDefault());
            for (int i = 1; i <= value.getPath().size(); i++) {
                List<String> path = value.getPath().subList(0, i);
                if (spec.getComment(path) != null) {
                    defaults.setComment(path, spec.getComment(path));
                }
            }
        }
        try {
            Files.createDirectories(file.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot create config folder " + file.getParent(), e);
        }
        new TomlWriter().write(defaults, file, WritingMode.REPLACE);
        LOGGER.info("Config file {} written with its defaults", file);
    }
}
