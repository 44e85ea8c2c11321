// Part of the stand-in for the app's backend, for tests and local runs: the two endpoints of the maps
// web service that the app calls on the maps host, place autocomplete (place search) and geocoding
// by place id, answered from the seeded place table in the shape that service documents.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class Maps implements Routes.Area {
    private static final int MAX = 5;

    @Override
    public void routes(Routes r) {
        r.on("maps/api/place/autocomplete/json", this::autocomplete);
        r.on("maps/api/geocode/json", this::geocode);
    }

    /** Up to five places each of whose words starts a word of the place's description; input and key are required. */
    private Object autocomplete(Call c) {
        if (!c.has("key")) return denied();
        if (c.s("input").isEmpty()) return Json.o("status", "INVALID_REQUEST", "predictions", List.of());
        String[] typed = words(c.s("input"));
        List<JsonObject> found = new ArrayList<>();
        for (State.Place p : c.st.places) {
            if (found.size() == MAX) break;
            String[] words = words(description(p));
            boolean all = true;
            for (String t : typed) {
                boolean one = false;
                for (String w : words) one |= w.startsWith(t);
                all &= one;
            }
            if (all) found.add(Json.o("place_id", p.placeId, "description", description(p),
                    "structured_formatting", Json.o("main_text", p.name, "secondary_text", address(p))));
        }
        return Json.o("status", found.isEmpty() ? "ZERO_RESULTS" : "OK", "predictions", found);
    }

    /** The address of a place id: its formatted address and its parts. */
    private Object geocode(Call c) {
        if (!c.has("key")) return denied();
        if (c.s("place_id").isEmpty()) return Json.o("status", "INVALID_REQUEST", "results", List.of());
        for (State.Place p : c.st.places)
            if (p.placeId.equals(c.s("place_id")))
                return Json.o("status", "OK", "results", List.of(Json.o("place_id", p.placeId, "formatted_address", address(p),
                        "address_components", List.of(part(p.area, p.area, "sublocality", "political"), part(p.city, p.city, "locality", "political"),
                                part(p.state, p.state, "administrative_area_level_1", "political"), part("India", "IN", "country", "political"),
                                part(p.pincode, p.pincode, "postal_code")))));
        return Json.o("status", "ZERO_RESULTS", "results", List.of());
    }

    private static JsonObject denied() {
        return Json.o("status", "REQUEST_DENIED", "error_message", "You must use an API key to authenticate each request", "results", List.of(),
                "predictions", List.of());
    }

    private static JsonObject part(String longName, String shortName, String... types) {
        return Json.o("long_name", longName, "short_name", shortName, "types", types);
    }

    static String address(State.Place p) {
        return p.area + ", " + p.city + ", " + p.state + " " + p.pincode + ", India";
    }

    private static String description(State.Place p) {
        return p.name + ", " + address(p);
    }

    private static String[] words(String text) {
        return text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+");
    }
}
