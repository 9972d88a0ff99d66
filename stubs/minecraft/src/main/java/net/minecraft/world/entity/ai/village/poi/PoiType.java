// Stand-in for Minecraft's net.minecraft.world.entity.ai.village.poi.PoiType: written for this project from what mcgun calls.
package net.minecraft.world.entity.ai.village.poi;

public record PoiType() {

}
