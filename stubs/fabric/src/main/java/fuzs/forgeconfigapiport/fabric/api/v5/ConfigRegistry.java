// Stand-in for Forge Config API Port's fuzs.forgeconfigapiport.fabric.api.v5.ConfigRegistry: written for this project from what mcgun calls.
package fuzs.forgeconfigapiport.fabric.api.v5;

import net.fabricmc.loader.api.FabricLoader;
import net.neoforged.fml.config.ConfigTracker;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

/** Registers NeoForge-style configs under Fabric; the files live in Fabric's config folder. */
public final class ConfigRegistry {
    public static final ConfigRegistry INSTANCE = new ConfigRegistry();

    private ConfigRegistry() {}

    /** STARTUP configs are read at once; the start loads the other types (ConfigTracker.loadConfigs). */
    public ModConfig register(String modId, ModConfig.Type type, ModConfigSpec spec) {
        ConfigTracker.INSTANCE.setConfigDir(FabricLoader.getInstance().getConfigDir());
        return ConfigTracker.INSTANCE.registerConfig(type, spec, modId);
    }
}
