// Stand-in for Minecraft's net.minecraft.world.flag.FeatureFlags: written for this project from what mcgun calls.
package net.minecraft.world.flag;

import java.util.Set;

/** The known feature flags. */
public final class FeatureFlags {
    public static final FeatureFlagSet VANILLA_SET = new FeatureFlagSet(Set.of("vanilla"));
    public static final Registry REGISTRY = new Registry();

    private FeatureFlags() {
    }

    /** All flags the game knows. */
    public static final class Registry {
        public FeatureFlagSet allFlags() {
            return VANILLA_SET;
        }
    }
}
