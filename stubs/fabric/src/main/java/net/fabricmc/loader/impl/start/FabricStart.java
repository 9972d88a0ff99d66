// Not part of Fabric: the stand-in's Fabric start. It boots the host as Fabric Loader would start
// the game with the mods on the class path, runs some ticks, prints what the mods registered and
// loaded, and exits.
package net.fabricmc.loader.impl.start;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class FabricStart {
    private FabricStart() {
    }

    /** Arguments: [game folder (default run/fabric)] [ticks (default 40)]. */
    public static void main(String[] args) {
        int ticks = args.length > 1 ? Integer.parseInt(args[1]) : 40;
        FabricHost host = FabricHost.boot(Path.of(args.length > 0 ? args[0] : "run/fabric"));
        host.tick(ticks);
        List<String> mods = host.loader.getAllMods().stream().map(m -> m.getMetadata().getId()).toList();
        System.out.println("Mods: " + mods);
        for (String mod : mods) {
            System.out.println("== " + mod);
            for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
                List<String> ids = registry.keySet().stream().filter(id -> id.getNamespace().equals(mod)).map(Identifier::getPath).sorted().toList();
                if (!ids.isEmpty()) System.out.println(registry.key().identifier() + " (" + ids.size() + "): " + String.join(", ", ids));
            }
        }
        System.out.println("Recipes loaded: " + host.server.getRecipeManager().getRecipes().size());
        System.out.println("Loot tables loaded: " + host.server.reloadableRegistries().lootTables().size());
        System.out.println("Ticked " + ticks + " times; game time " + host.server.overworld().getGameTime());
        host.server.saveEverything();
        System.exit(0);
    }
}
