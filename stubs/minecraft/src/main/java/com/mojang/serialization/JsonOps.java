// Stand-in for DataFixerUpper's com.mojang.serialization.JsonOps: written for this project from what mcgun calls.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/** Reads and writes Gson trees. */
public class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    protected JsonOps() {
    }

    @Override
    public JsonElement empty() {
        return JsonNull.INSTANCE;
    }

    @Override
    public JsonElement createNumeric(Number value) {
        return new JsonPrimitive(value);
    }

    @Override
    public JsonElement createBoolean(boolean value) {
        return new JsonPrimitive(value);
    }

    @Override
    public JsonElement createString(String value) {
        return new JsonPrimitive(value);
    }

    @Override
    public JsonElement createList(Stream<JsonElement> values) {
        JsonArray array = new JsonArray();
        values.forEach(array::add);
        return array;
    }

    @Override
    public JsonElement createMap(Map<String, JsonElement> values) {
        JsonObject object = new JsonObject();
        values.forEach(object::add);
        return object;
    }

    @Override
    public DataResult<Number> getNumberValue(JsonElement input) {
        if (input instanceof JsonPrimitive p && p.isNumber()) return DataResult.success(p.getAsNumber());
        if (input instanceof JsonPrimitive p && p.isBoolean()) return DataResult.success(p.getAsBoolean() ? 1 : 0);
        return DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<Boolean> getBooleanValue(JsonElement input) {
        if (input instanceof JsonPrimitive p && p.isBoolean()) return DataResult.success(p.getAsBoolean());
        if (input instanceof JsonPrimitive p && p.isNumber()) return DataResult.success(p.getAsNumber().byteValue() != 0);
        return DataResult.error(() -> "Not a boolean: " + input);
    }

    @Override
    public DataResult<String> getStringValue(JsonElement input) {
        // Only a JSON string passes here; DataFixerUpper's JsonOps also accepts a number primitive
        // and returns its text, so a number read by a string codec fails in this stub.
        if (input instanceof JsonPrimitive p && p.isString()) return DataResult.success(p.getAsString());
        return DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public DataResult<Stream<JsonElement>> getStream(JsonElement input) {
        if (input instanceof JsonArray a) return DataResult.success(StreamSupport.stream(a.spliterator(), false));
        return DataResult.error(() -> "Not a list: " + input);
    }

    @Override
    public DataResult<Map<String, JsonElement>> getMap(JsonElement input) {
        if (input instanceof JsonObject o) {
            Map<String, JsonElement> map = new LinkedHashMap<>();
            o.entrySet().forEach(e -> map.put(e.getKey(), e.getValue()));
            return DataResult.success(map);
        }
        return DataResult.error(() -> "Not a map: " + input);
    }

    /** Copies a JSON tree into another format. */
    public static <T> T convertFromJson(DynamicOps<T> ops, JsonElement json) {
        if (ops instanceof JsonOps) return (T) json.deepCopy();
        if (json instanceof JsonObject o) {
            Map<String, T> map = new LinkedHashMap<>();
            o.entrySet().forEach(e -> map.put(e.getKey(), convertFromJson(ops, e.getValue())));
            return ops.createMap(map);
        }
        if (json instanceof JsonArray a) return ops.createList(StreamSupport.stream(a.spliterator(), false).map(e -> convertFromJson(ops, e)));
        if (json instanceof JsonPrimitive p) {
            if (p.isBoolean()) return ops.createBoolean(p.getAsBoolean());
            if (p.isNumber()) return ops.createNumeric(p.getAsNumber());
            return ops.createString(p.getAsString());
        }
        return ops.empty();
    }

    /** Copies a tree of another format into JSON. */
    public static <T> JsonElement convertToJson(DynamicOps<T> ops, T input) {
        if (ops instanceof JsonOps) return ((JsonElement) input).deepCopy();
        DataResult<Map<String, T>> map = ops.getMap(input);
        if (map.isSuccess()) {
            JsonObject o = new JsonObject();
            map.getOrThrow().forEach((k, v) -> o.add(k, convertToJson(ops, v)));
            return o;
        }
        DataResult<Stream<T>> list = ops.getStream(input);
        if (list.isSuccess()) {
            JsonArray a = new JsonArray();
            list.getOrThrow().forEach(v -> a.add(convertToJson(ops, v)));
            return a;
        }
        DataResult<String> string = ops.getStringValue(input);
        if (string.isSuccess()) return new JsonPrimitive(string.getOrThrow());
        DataResult<Number> number = ops.getNumberValue(input);
        if (number.isSuccess()) return new JsonPrimitive(number.getOrThrow());
        return ops.getBooleanValue(input).map(b -> (JsonElement) new JsonPrimitive(b)).result().orElse(JsonNull.INSTANCE);
    }
}
