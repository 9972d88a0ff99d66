// Not part of NeoForge: the stand-in start's record of one mod file found on the class path.
package net.neoforged.fml.start;

import java.nio.file.Path;
import java.util.List;

/**
 * A folder or jar with META-INF/neoforge.mods.toml: its mod id, the mods it loads after, its
 * mixin configs and its classes (by name).
 */
record ModFile(String modId, Path root, List<String> loadAfter, List<String> mixins, List<String> classes) {
}
