// Stand-in for Minecraft's net.minecraft.server.packs.resources.ResourceManager: written for this project from what mcgun calls.
package net.minecraft.server.packs.resources;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.resources.Identifier;

/** The files of all packs of one type; later packs override earlier ones. */
public interface ResourceManager {
    Optional<Resource> getResource(Identifier location);

    /** Every copy of the file, first pack first. */
    List<Resource> getResourceStack(Identifier location);

    Map<Identifier, Resource> listResources(String folder, Predicate<Identifier> filter);
}
