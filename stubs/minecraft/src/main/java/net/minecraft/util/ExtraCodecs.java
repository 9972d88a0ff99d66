// Stand-in for Minecraft's net.minecraft.util.ExtraCodecs: written for this project from what mcgun calls.
package net.minecraft.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

/** Codecs of checked numbers. */
public final class ExtraCodecs {
    public static final Codec<Integer> NON_NEGATIVE_INT = Codec.INT.validate(
            v -> v >= 0 ? DataResult.success(v) : DataResult.error(() -> "Value must be non-negative: " + v));
    public static final Codec<Integer> POSITIVE_INT = Codec.INT.validate(
            v -> v > 0 ? DataResult.success(v) : DataResult.error(() -> "Value must be positive: " + v));

    private ExtraCodecs() {
    }
}
