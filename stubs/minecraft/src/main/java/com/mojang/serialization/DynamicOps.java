// Stand-in for DataFixerUpper's com.mojang.serialization.DynamicOps: written for this project from what mcgun calls.
package com.mojang.serialization;

import java.util.Map;
import java.util.stream.Stream;

/**
 * The format a codec reads and writes (JSON here). Maps are keyed by strings, which is all the
 * game's data needs.
 */
public interface DynamicOps<T> {
    T empty();

    T createNumeric(Number value);

    T createBoolean(boolean value);

    T createString(String value);

    T createList(Stream<T> values);

    T createMap(Map<String, T> values);

    DataResult<Number> getNumberValue(T input);

    DataResult<Boolean> getBooleanValue(T input);

    DataResult<String> getStringValue(T input);

    DataResult<Stream<T>> getStream(T input);

    DataResult<Map<String, T>> getMap(T input);
}
