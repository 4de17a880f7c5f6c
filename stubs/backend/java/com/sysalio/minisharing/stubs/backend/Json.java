package com.sysalio.minisharing.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collection;

/** Small helpers for building and reading the snake_case JSON bodies of the stand-in backend. */
final class Json {
    private Json() {
    }

    /** An object from key/value pairs; nulls are written as JSON null, as the real backend does. */
    static JsonObject obj(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.add((String) keysAndValues[i], value(keysAndValues[i + 1]));
        }
        return object;
    }

    static JsonArray array(String... values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(value);
        }
        return array;
    }

    static JsonArray arrayOf(JsonElement... values) {
        JsonArray array = new JsonArray();
        for (JsonElement value : values) {
            array.add(value);
        }
        return array;
    }

    static JsonArray list(Collection<? extends JsonElement> values) {
        JsonArray array = new JsonArray();
        values.forEach(array::add);
        return array;
    }

    static JsonElement value(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        }
        if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        return new JsonPrimitive(value.toString());
    }

    /** The nested object under key, or an empty object when it is missing or not an object. */
    static JsonObject object(JsonObject parent, String key) {
        JsonElement element = parent == null ? null : parent.get(key);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    static String str(JsonObject parent, String key) {
        JsonElement element = parent == null ? null : parent.get(key);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (!element.isJsonPrimitive()) {
            throw ApiError.invalidField("validation_failed", key, key + " must be a string");
        }
        return element.getAsString();
    }

    static boolean bool(JsonObject parent, String key) {
        JsonElement element = parent == null ? null : parent.get(key);
        if (element == null || element.isJsonNull()) {
            return false;
        }
        if (!element.isJsonPrimitive()) {
            throw ApiError.invalidField("validation_failed", key, key + " must be true or false");
        }
        return element.getAsBoolean();
    }

    static Integer integer(JsonObject parent, String key, Integer fallback) {
        JsonElement element = parent == null ? null : parent.get(key);
        if (element == null) {
            return fallback;
        }
        return element.isJsonNull() ? null : element.getAsInt();
    }
}
