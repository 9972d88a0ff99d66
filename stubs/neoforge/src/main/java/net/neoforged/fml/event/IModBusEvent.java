// Stand-in for NeoForge's net.neoforged.fml.event.IModBusEvent: written for this project from what mcgun calls.
package net.neoforged.fml.event;

/** Marker of events posted on a mod's own bus (built with BusBuilder.markerType(IModBusEvent.class)). */
public interface IModBusEvent {
}
