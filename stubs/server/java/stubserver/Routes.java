// Part of the stand-in for the app's backend, for tests and local runs: the table of endpoints.
package stubserver;

import java.util.HashMap;
import java.util.Map;

/** Endpoint paths (after /x38/v-0-1/apis/ or /x38/v-0-2/apis/) mapped to their handlers. */
final class Routes {
    /** One endpoint: returns the JSON answer (a JsonElement or anything Gson can write). */
    interface Api {
        Object handle(Call c);
    }

    /** One area of endpoints; the server lists each area once. */
    interface Area {
        void routes(Routes r);
    }

    private final Map<String, Api> map = new HashMap<>();

    void on(String path, Api api) {
        map.put(path, api);
    }

    /** The endpoint of a path, or of its longest registered prefix (for URLs that end in a key and a page). */
    Api get(String path) {
        for (String p = path; ; p = p.substring(0, p.lastIndexOf('/'))) {
            Api a = map.get(p);
            if (a != null || p.indexOf('/') < 0) return a;
        }
    }
}
