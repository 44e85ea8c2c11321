// Part of the stand-in for the app's backend, for tests and local runs: small JSON builders.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Json {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {
    }

    /** An object from key, value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static JsonObject put(JsonObject o, String key, Object value) {
        if (value != null) o.add(key, tree(value));
        return o;
    }

    static JsonElement tree(Object value) {
        return value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value);
    }

    static JsonArray a(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object i : items) a.add(tree(i));
        return a;
    }

    static JsonObject ok(Object... kv) {
        JsonObject o = o(kv);
        if (!o.has("success")) o.addProperty("success", 1);
        return o;
    }

    static JsonObject fail(String message) {
        return o("success", 0, "message", message);
    }

    /** The items of one page: index counts from 0. */
    static <T> List<T> page(List<T> all, int index, int size) {
        int from = Math.min(all.size(), Math.max(0, index) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static boolean more(List<?> all, int index, int size) {
        return (long) (Math.max(0, index) + 1) * size < all.size();
    }
}
