// Stand-in for PointBlank's Fabric entry point: written for this project from what mcgun calls.
package com.vicmatskiv.pointblank;

import net.fabricmc.api.ModInitializer;

/** Registers PointBlank's content straight into the game's registries. */
public class PointBlankFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        PointBlank.registerAll();
    }
}
