// Stand-in for Minecraft's net.minecraft.util.Unit: written for this project from what mcgun calls.
package net.minecraft.util;

import com.mojang.serialization.Codec;

/** A value with no content, for flag components. */
public enum Unit {
    INSTANCE;

    public static final Codec<Unit> CODEC = Codec.BOOL.xmap(b -> INSTANCE, u -> true);
}
