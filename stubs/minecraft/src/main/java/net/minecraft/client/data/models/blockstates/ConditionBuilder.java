// Stand-in for Minecraft's net.minecraft.client.data.models.blockstates.ConditionBuilder: written for this project from what mcgun calls.
package net.minecraft.client.data.models.blockstates;

public class ConditionBuilder {

}
