// Stand-in for Fabric API's net.fabricmc.fabric.api.registry.FuelValueEvents: written for this project from what mcgun calls.
package net.fabricmc.fabric.api.registry;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.world.level.block.entity.FuelValues;

public final class FuelValueEvents {
    /** Posted while the fuel values are built (on each data load), after the vanilla fuels are added. */
    public static final Event<BuildCallback> BUILD = EventFactory.createArrayBacked(BuildCallback.class,
            listeners -> (builder, context) -> {
                for (BuildCallback listener : listeners) {
                    listener.build(builder, context);
                }
            });

    private FuelValueEvents() {}

    @FunctionalInterface
    public interface BuildCallback {
        void build(FuelValues.Builder builder, Context context);
    }

    /** What the build is for; mcgun reads none of it, so it carries nothing here. */
    public record Context() {}
}
