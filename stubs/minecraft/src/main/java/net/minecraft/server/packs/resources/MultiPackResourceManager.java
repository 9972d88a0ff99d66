// Stand-in for Minecraft's net.minecraft.server.packs.resources.MultiPackResourceManager: written for this project from what mcgun calls.
package net.minecraft.server.packs.resources;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;

/** A resource manager over a list of packs, last pack wins. */
public class MultiPackResourceManager implements ResourceManager {
    private final PackType type;
    private final List<PathPackResources> packs;

    public MultiPackResourceManager(PackType type, List<PathPackResources> packs) {
        this.type = type;
        this.packs = List.copyOf(packs);
    }

    @Override
    public Optional<Resource> getResource(Identifier location) {
        List<Resource> stack = getResourceStack(location);
        return stack.isEmpty() ? Optional.empty() : Optional.of(stack.getLast());
    }

    @Override
    public List<Resource> getResourceStack(Identifier location) {
        List<Resource> out = new ArrayList<>();
        // Each pack is checked in list order, and a file counts only if it exists on disk. Pack
        // filters in pack.mcmeta are not applied here, whereas in Minecraft they hide matching
        // files of lower packs.
        for (PathPackResources pack : packs) {
            Path path = pack.resolve(type, location);
            if (Files.isRegularFile(path)) out.add(new Resource(pack.packId(), path));
        }
        return out;
    }

    @Override
    public Map<Identifier, Resource> listResources(String folder, Predicate<Identifier> filter) {
        Map<Identifier, Resource> out = new LinkedHashMap<>();
        for (PathPackResources pack : packs) {
            pack.listResources(type, folder).forEach((id, path) -> {
                if (filter.test(id)) out.put(id, new Resource(pack.packId(), path));
            });
        }
        return out;
    }
}
