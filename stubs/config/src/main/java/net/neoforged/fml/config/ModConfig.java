// Stand-in for NeoForge's (FML's) ModConfig, written for this project (not NeoForge's code).
package net.neoforged.fml.config;

import java.util.Locale;

import net.neoforged.neoforge.common.ModConfigSpec;

/** A spec registered by a mod for one config type; it is stored in {@code <modId>-<type>.toml}. */
public class ModConfig {
    /** When a config is loaded: STARTUP at registration, the others when their type is loaded. */
    public enum Type {
        COMMON, CLIENT, SERVER, STARTUP;

        /** The type's part of the file name, e.g. "common". */
        public String extension() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    private final Type type;
    private final ModConfigSpec spec;
    private final String modId;

    public ModConfig(Type type, ModConfigSpec spec, String modId) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
    }

    public Type getType() {
        return type;
    }

    public ModConfigSpec getSpec() {
        return spec;
    }

    public String getModId() {
        return modId;
    }

    /** The file name inside the config folder, e.g. "mcgun-common.toml". */
    public String getFileName() {
        return modId + "-" + type.extension() + ".toml";
    }
}
