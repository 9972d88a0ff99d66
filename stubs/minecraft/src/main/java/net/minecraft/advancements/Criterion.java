// Stand-in for Minecraft's net.minecraft.advancements.Criterion: written for this project from what mcgun calls.
package net.minecraft.advancements;

public record Criterion<T>() {

}
