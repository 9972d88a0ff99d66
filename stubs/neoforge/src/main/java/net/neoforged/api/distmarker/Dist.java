// Stand-in for NeoForge's net.neoforged.api.distmarker.Dist: written for this project from what mcgun calls.
package net.neoforged.api.distmarker;

/** The physical side a mod class is loaded on. */
public enum Dist {
    CLIENT, DEDICATED_SERVER
}
