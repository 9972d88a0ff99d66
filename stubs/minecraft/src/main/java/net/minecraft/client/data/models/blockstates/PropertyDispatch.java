// Stand-in for Minecraft's net.minecraft.client.data.models.blockstates.PropertyDispatch: written for this project from what mcgun calls.
package net.minecraft.client.data.models.blockstates;

public abstract class PropertyDispatch<V> {

}
