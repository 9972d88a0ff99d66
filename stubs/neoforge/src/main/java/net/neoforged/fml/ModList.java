// Stand-in for NeoForge's net.neoforged.fml.ModList: written for this project from what mcgun calls.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The mods the start has loaded, by id. */
public class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Map<String, ModContainer> mods = new ConcurrentHashMap<>();
    private final List<ScanData> scanData = new ArrayList<>();

    public static ModList get() {
        return INSTANCE;
    }

    /** Called by the start for each mod it loads. */
    public void add(ModContainer container) {
        mods.put(container.getModId(), container);
    }

    public boolean isLoaded(String modId) {
        return mods.containsKey(modId);
    }

    /** Called by the start with what it found in a mod's classes. */
    public void addScanData(ScanData data) {
        scanData.add(data);
    }

    /** The annotated classes of every mod file, as the start scanned them. */
    public List<ScanData> getAllScanData() {
        return scanData;
    }

    /** The class-level annotations of one mod file. */
    public record ScanData(String modId, List<AnnotationData> annotations) {
        public List<AnnotationData> getAnnotations() {
            return annotations;
        }
    }

    /** A class carrying an annotation, both by name. */
    public record AnnotationData(String annotationType, String className) {
    }
}
