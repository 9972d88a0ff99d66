// Stand-in for NeoForge's net.neoforged.fml.loading.FMLEnvironment: written for this project from what mcgun calls.
package net.neoforged.fml.loading;

/** Whether the game runs from a release (production) or a development setup (-Dfml.development=true). */
public final class FMLEnvironment {
    public static final boolean production = !Boolean.getBoolean("fml.development");

    private FMLEnvironment() {
    }
}
