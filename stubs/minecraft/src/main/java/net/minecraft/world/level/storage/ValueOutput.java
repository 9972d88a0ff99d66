// Stand-in for Minecraft's net.minecraft.world.level.storage.ValueOutput: written for this project from what mcgun calls.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

/** Where a block entity writes its saved values. */
public interface ValueOutput {
    void putInt(String key, int value);

    void putLong(String key, long value);

    void putString(String key, String value);

    void putBoolean(String key, boolean value);

    <T> void store(String key, Codec<T> codec, T value);

    ValueOutput child(String key);
}
