// Stand-in for NeoForge's net.neoforged.neoforge.common.NeoForge: written for this project from what mcgun calls.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.IModBusEvent;

public final class NeoForge {
    /** The game event bus: the host posts game events here; mod-bus events are refused. */
    public static final IEventBus EVENT_BUS = BusBuilder.builder().classChecker(type -> {
        if (IModBusEvent.class.isAssignableFrom(type)) {
            throw new IllegalArgumentException(type.getName() + " is a mod-bus event and cannot be used on the game bus");
        }
    }).build();

    private NeoForge() {
    }
}
