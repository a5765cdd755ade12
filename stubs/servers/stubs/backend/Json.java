// Stand-in for the app's backend (see Backend): small helpers that build the JSON replies.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collection;
import java.util.Map;

/**
 * Builds the replies in the backend's envelope {"error":int,"reason":String,"result":...}
 * (libbase BaseResponse), and plain JSON for the services that answer without it.
 */
final class Json {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {
    }

    /** An object from key, value pairs; null values are left out. */
    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            put(o, String.valueOf(keyValues[i]), keyValues[i + 1]);
        }
        return o;
    }

    static JsonObject put(JsonObject o, String key, Object value) {
        if (value != null) {
            o.add(key, el(value));
        }
        return o;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            a.add(el(item));
        }
        return a;
    }

    static JsonElement el(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        if (value instanceof String) {
            return new JsonPrimitive((String) value);
        }
        if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        }
        if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        if (value instanceof Collection) {
            return arr((Collection<?>) value);
        }
        if (value instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                put(o, String.valueOf(e.getKey()), e.getValue());
            }
            return o;
        }
        return GSON.toJsonTree(value);
    }

    /** The success envelope. */
    static JsonObject ok(Object result) {
        return ok(result, "操作成功");
    }

    static JsonObject ok(Object result, String reason) {
        JsonObject o = new JsonObject();
        o.addProperty("error", 0);
        o.addProperty("reason", reason);
        if (result != null) {
            o.add("result", el(result));
        }
        return o;
    }

    /** The failure envelope; the result is left out. */
    static JsonObject fail(int error, String reason) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("reason", reason == null ? "" : reason);
        return o;
    }

    /** Thrown by a handler to answer with the failure envelope. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String reason) {
            super(reason);
            this.code = code;
        }
    }

    static ApiError error(int code, String reason) {
        return new ApiError(code, reason);
    }
}
