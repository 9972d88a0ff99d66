// Stand-in for Minecraft's net.minecraft.server.packs.PathPackResources: written for this project from what mcgun calls.
package net.minecraft.server.packs;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

/** A pack: a folder or jar root holding assets/ and data/ (and pack.mcmeta). */
public class PathPackResources {
    private final String id;
    private final Path root;

    public PathPackResources(String id, Path root) {
        this.id = id;
        this.root = root;
    }

    public String packId() {
        return id;
    }

    public Path root() {
        return root;
    }

    /** Files of the given type under folder, by id (namespace, path below the folder and file). */
    public Map<Identifier, Path> listResources(PackType type, String folder) {
        Map<Identifier, Path> out = new LinkedHashMap<>();
        Path base = root.resolve(type.getDirectory());
        if (!Files.isDirectory(base)) return out;
        try (Stream<Path> namespaces = Files.list(base)) {
            for (Path ns : namespaces.sorted().toList()) {
                Path dir = ns.resolve(folder);
                if (!Files.isDirectory(dir)) continue;
                String namespace = ns.getFileName().toString().replace("/", "");
                try (Stream<Path> files = Files.walk(dir)) {
                    for (Path f : files.filter(Files::isRegularFile).sorted().toList()) {
                        String rel = ns.relativize(f).toString().replace('\\', '/');
                        Identifier id = Identifier.tryParse(namespace + ":" + rel);
                        if (id != null) out.put(id, f);
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out;
    }

    public Path resolve(PackType type, Identifier id) {
        return root.resolve(type.getDirectory()).resolve(id.getNamespace()).resolve(id.getPath());
    }

    /** Every pack root (a folder or jar with pack.mcmeta) the class loader sees, named by its folder or jar. */
    public static List<PathPackResources> discover(ClassLoader loader) {
        // The game's class has no such scan; here each pack.mcmeta the class loader returns
        // becomes one pack, in the loader's order.
        List<PathPackResources> packs = new ArrayList<>();
        try {
            for (URL url : Collections.list(loader.getResources("pack.mcmeta"))) packs.add(fromUrl(url));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return packs;
    }

    private static PathPackResources fromUrl(URL url) throws IOException {
        try {
            URI uri = url.toURI();
            if (uri.getScheme().equals("jar")) {
                FileSystem fs;
                try {
                    fs = FileSystems.newFileSystem(uri, Map.of());
                } catch (FileSystemAlreadyExistsException e) {
                    fs = FileSystems.getFileSystem(uri);
                }
                String jar = uri.getSchemeSpecificPart();
                jar = jar.substring(0, jar.indexOf("!/"));
                return new PathPackResources(jar.substring(jar.lastIndexOf('/') + 1), fs.getPath("/"));
            }
            Path root = Path.of(uri).getParent();
            return new PathPackResources(root.toString(), root);
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }

    @Override
    public String toString() {
        return "Pack[" + id + "]";
    }
}
