// Not part of NeoForge: the stand-in's NeoForge start. It boots the host as FML would start the
// game with the mods on the class path, runs some ticks, prints what the mods registered and
// loaded, and exits.
package net.neoforged.fml.start;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.neoforged.fml.ModContainer;

public final class NeoForgeStart {
    private NeoForgeStart() {
    }

    /** Arguments: [game folder (default run/neoforge)] [ticks (default 40)]. */
    public static void main(String[] args) {
        Path gameDir = Path.of(args.length > 0 ? args[0] : "run/neoforge");
        int ticks = args.length > 1 ? Integer.parseInt(args[1]) : 40;
        NeoForgeHost host = NeoForgeHost.boot(gameDir);
        host.tick(ticks);
        System.out.println("Mods: " + host.mods.stream().map(ModContainer::getModId).toList());
        for (ModContainer mod : host.mods) report(mod.getModId());
        List<RecipeHolder<?>> recipes = host.server.getRecipeManager().getRecipes().stream().toList();
        System.out.println("Recipes loaded: " + recipes.size() + " (" + recipes.stream().filter(r -> r.id().identifier().getNamespace().equals("mcgun")).count()
                + " in mcgun)");
        System.out.println("Loot tables loaded: " + host.server.reloadableRegistries().lootTables().size());
        System.out.println("Ticked " + ticks + " times; game time " + host.server.overworld().getGameTime());
        host.server.saveEverything();
        System.exit(0);
    }

    private static void report(String modId) {
        System.out.println("== " + modId);
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
            List<String> ids = registry.keySet().stream().filter(id -> id.getNamespace().equals(modId)).map(Identifier::getPath).sorted().toList();
            if (!ids.isEmpty()) System.out.println(registry.key().identifier() + " (" + ids.size() + "): " + String.join(", ", ids));
        }
    }
}
