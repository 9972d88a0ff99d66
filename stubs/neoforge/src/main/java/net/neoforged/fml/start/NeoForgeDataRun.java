// Not part of NeoForge: the stand-in's data run. It loads the mods and registers their content as
// the NeoForge start does, posts GatherDataEvent.Client and then .Server on the mods' buses, and
// runs the providers they add, which write into the output folder.
package net.neoforged.fml.start;

import com.mojang.logging.LogUtils;

import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.DataRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.data.event.GatherDataEvent;

import org.slf4j.Logger;

public final class NeoForgeDataRun {
    private static final Logger LOGGER = LogUtils.getLogger();

    private NeoForgeDataRun() {
    }

    /** Arguments: output folder [game folder (default run/data)]. */
    public static void main(String[] args) {
        gatherData(NeoForgeHost.withoutGame(Path.of(args.length > 1 ? args[1] : "run/data")), Path.of(args[0]));
    }

    /** Runs the providers of the host's mods one after another and waits for their files. */
    public static void gatherData(NeoForgeHost host, Path outputFolder) {
        PackOutput output = new PackOutput(outputFolder);
        RegistryAccess registries = new RegistryAccess();
        registries.add(DataRegistries.ENCHANTMENT);
        registries.add(DataRegistries.DAMAGE_TYPE);
        CompletableFuture<HolderLookup.Provider> lookup = CompletableFuture.completedFuture(registries);
        for (GatherDataEvent event : List.of(new GatherDataEvent.Client(output, lookup), new GatherDataEvent.Server(output, lookup))) {
            for (DataProvider provider : host.postToMods(event).getProviders()) {
                provider.run(CachedOutput.NO_CACHE).join();
                LOGGER.info("Data provider done: {}", provider.getName());
            }
        }
    }
}
