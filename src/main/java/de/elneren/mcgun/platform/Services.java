package de.elneren.mcgun.platform;

import java.util.Iterator;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;

/**
 * Loads the loader-specific services. The mod jar lists one implementation per loader in
 * META-INF/services; only the one whose loader is present can be built, so each loader gets its
 * own.
 */
public final class Services {
    public static final IPlatformHelper PLATFORM = load(IPlatformHelper.class);

    private Services() {
    }

    private static <T> T load(Class<T> clazz) {
        Iterator<T> providers = ServiceLoader.load(clazz, Services.class.getClassLoader()).iterator();
        while (true) {
            try {
                if (!providers.hasNext()) break;
                return providers.next();
            } catch (ServiceConfigurationError | LinkageError e) {
                // The implementation for a loader that is not present cannot be built; the
                // iterator moves on to the next one.
            }
        }
        throw new IllegalStateException("No implementation of " + clazz.getName() + " for the running loader");
    }
}
