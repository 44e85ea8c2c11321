// Part of the stand-in for the app's backend, for tests and local runs: states and cities,
// categories, product lists with filter, sort and paging, the feeds, product details and the
// filter screen's keys and values.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Catalog implements Routes.Area {
    static final String[] FILTERS = {"subCat", "brand", "size", "color", "price", "condition", "gender", "material"};
    private static final int[][] PRICES = {{0, 499}, {500, 999}, {1000, 1999}, {2000, 4999}, {5000, Integer.MAX_VALUE}};

    @Override
    public void routes(Routes r) {
        r.on("address/getstates", this::states);
        r.on("address/getcities", this::cities);
        r.on("product/getCategories", this::categories);
        r.on("product/productList", this::productList);
        r.on("product/userFeeds", this::userFeeds);
        r.on("product/nearbyFeeds", this::nearbyFeeds);
        r.on("product/productDetails", this::details);
        r.on("product/filterKeys", this::filterKeys);
        r.on("product/filterData", this::filterValues);
    }

    private Object states(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (State.Region r : c.st.states) list.add(Json.o("stateName", r.name, "stateId", r.id));
        return Json.ok("data", list, "message", "", "session", c.session);
    }

    /** Cities of a state; "-1" (or none) gives every city. */
    private Object cities(Call c) {
        List<JsonObject> list = new ArrayList<>();
        boolean all = !c.has("stateId") || c.s("stateId").equals("-1");
        for (State.Region r : c.st.states)
            if (all || r.id.equals(c.s("stateId")))
                for (State.City city : r.cities) list.add(Json.o("cityName", city.name, "cityId", city.id));
        if (list.isEmpty()) throw Call.fail("No cities found for this state");
        return Json.ok("data", list, "session", c.session);
    }

    /** Top-level categories with their sub-categories; reqCategory marks ids and puts a named group first. */
    private Object categories(Call c) {
        Set<String> req = tokens(c.s("reqCategory"));
        List<JsonObject> groups = new ArrayList<>();
        for (State.Category top : c.st.categories) {
            if (c.s("crossBorder").equals("1") && !top.crossBorder) continue;
            List<JsonObject> data = new ArrayList<>();
            for (State.Category s : top.sub)
                data.add(Json.o("categoryIcon", Shapes.img(c.st, s.icon), "categoryId", s.id, "categoryName", s.name,
                        "templateId", s.templateId, "marked", req.contains(s.id) ? 1 : 0));
            JsonObject g = Json.o("displayName", top.name, "categoryId", top.id, "data", data);
            if (req.contains(top.id)) groups.add(0, g);
            else groups.add(g);
        }
        return Json.ok("categories", groups);
    }

    private Object productList(Call c) {
        State st = c.st;
        List<State.Product> list = base(st, c.s("productType"), c.has("extraParam") ? c.s("extraParam") : "");
        filter(st, list, c.s("filterData"), null);
        if (c.s("assured").equals("1")) list.removeIf(p -> p.assured != 1);
        double lat = c.d("lat"), lng = c.d("long");
        sort(st, list, c.s("sortCondition"), lat, lng);
        int size = c.i("limit", 10) > 0 ? c.i("limit", 10) : 10, index = Math.max(0, c.i("pageNo", 0));
        return listAnswer(c, list, index, size, Json.more(list, index, size) ? index + 1 : 0, lat, lng);
    }

    /** The feed of other sellers' products; pageNo "-1" starts over, any other asks for the next page. */
    private Object userFeeds(Call c) {
        State st = c.st;
        List<State.Product> list = base(st, "latest", "");
        if (c.user != null) list.removeIf(p -> p.sellerId.equals(c.user.userId));
        filter(st, list, c.s("filterData"), null);
        sort(st, list, "0", 0, 0);
        int index = cursor(c, "feed");
        JsonObject o = listAnswer(c, list, index, 10, Json.more(list, index, 10) ? 1 : 0, 0, 0);
        Set<String> names = new TreeSet<>();
        for (State.Product p : base(st, "latest", "")) names.add(Shapes.cityName(st, st.user(p.sellerId)));
        names.remove("");
        List<JsonObject> cities = new ArrayList<>();
        for (String n : names) cities.add(Json.o("city", n));
        return Json.put(o, "cities", cities);
    }

    /** Products within the configured distance of lat/long, nearest first, paged like the feed. */
    private Object nearbyFeeds(Call c) {
        State st = c.st;
        double lat = c.d("lat"), lng = c.d("long");
        if (lat == 0 && lng == 0) throw Call.fail("Please allow location access to see products near you");
        List<State.Product> list = base(st, "latest", "");
        if (c.user != null) list.removeIf(p -> p.sellerId.equals(c.user.userId));
        filter(st, list, c.s("filterData"), null);
        list.removeIf(p -> {
            double d = Shapes.distance(st, p, lat, lng);
            return d < 0 || d > st.settings.nearbyKm;
        });
        sort(st, list, "0", lat, lng);
        int index = cursor(c, "nearby");
        return listAnswer(c, list, index, 10, Json.more(list, index, 10) ? 1 : 0, lat, lng);
    }

    private Object details(Call c) {
        State st = c.st;
        State.Product p = st.product(c.s("productId"));
        if (p == null || (p.status.equals("hidden") && (c.user == null || !c.user.userId.equals(p.sellerId))))
            throw Call.fail("This product is no longer available");
        if (c.user == null || !c.user.userId.equals(p.sellerId)) p.views++;
        return Json.ok("product", Shapes.product(st, p, c.user, c.d("lat"), c.d("long")));
    }

    /** The filters that have values among the list the filter screen was opened on. */
    private Object filterKeys(Call c) {
        List<State.Product> list = base(c.st, c.s("productType"), c.has("extraParam") ? c.s("extraParam") : "");
        List<JsonObject> keys = new ArrayList<>();
        for (String f : FILTERS)
            if (!values(c.st, list, f).isEmpty())
                keys.add(Json.o("name", f, "applied", 0, "icon", Shapes.img(c.st, "filter_" + f)));
        return Json.ok("filterSession", 1, "session", c.session, "filters", keys);
    }

    /** The values of one filter among the list narrowed by the other filters already chosen. */
    private Object filterValues(Call c) {
        String param = c.s("requestedParameter");
        for (String f : FILTERS) if (f.equalsIgnoreCase(param)) param = f;
        List<State.Product> list = base(c.st, c.s("productType"), c.has("extraParam") ? c.s("extraParam") : "");
        filter(c.st, list, c.s("filterData"), param);
        List<JsonObject> data = new ArrayList<>();
        for (Map.Entry<String, String> e : values(c.st, list, param).entrySet())
            data.add(Json.o("displayName", e.getValue(), "displayId", e.getKey()));
        return Json.ok("filterSession", 1, "session", c.session, "data", data);
    }

    // ---- shared by the lists, the home screen and search

    /**
     * One page of products (each counts an impression for promotion analytics). The first page of a full list (the home sliders send a limit and show
     * plain cards) that holds promoted products starts with their slider row.
     */
    static JsonObject listAnswer(Call c, List<State.Product> all, int index, int size, int next, double lat, double lng) {
        List<JsonObject> products = new ArrayList<>(), promoted = new ArrayList<>();
        for (State.Product p : all) if (p.promoted == 1 && promoted.size() < 10) promoted.add(Shapes.product(c.st, p, c.user, lat, lng));
        if (index == 0 && !promoted.isEmpty() && !c.has("limit") && !c.s("productType").equals("promoted"))
            products.add(Json.o("isSilder", "1", "productId", "featured", "duration", "", "viewTitle", "Featured",
                    "viewColor", "#FFF8E1", "viewBorderColor", "#FFC107", "viewIcon", Shapes.img(c.st, "featured"), "products", promoted));
        for (State.Product p : Json.page(all, index, size)) {
            p.impressions++;
            products.add(Shapes.product(c.st, p, c.user, lat, lng));
        }
        return Json.ok("currentPage", String.valueOf(index), "nextPage", next, "noPages", (all.size() + size - 1) / size,
                "products", products, "session", c.session, "message", all.isEmpty() ? "No products found" : "");
    }

    /** Page index of a feed whose app sends "-1" for the first page and "1" for every next one. */
    private static int cursor(Call c, String feed) {
        return People.cursor(c, feed, "-1");
    }

    /** The live products of a list type; an empty extra parameter does not narrow it. */
    static List<State.Product> base(State st, String type, String extra) {
        List<State.Product> out = new ArrayList<>();
        boolean any = extra.isEmpty() || extra.equalsIgnoreCase("NA");
        for (State.Product p : st.products) {
            if (!State.live(p)) continue;
            State.Category top = st.parentOf(p.subCategoryId);
            boolean ok;
            switch (type) {
                case "subCat": ok = any || p.subCategoryId.equals(extra); break;
                case "category": ok = any || (top != null && top.id.equals(extra)); break;
                case "crossBorderCategory":
                    ok = p.crossBorder == 1 && (any || p.subCategoryId.equals(extra) || (top != null && top.id.equals(extra)));
                    break;
                case "seller": case "user": case "profile": ok = any || p.sellerId.equals(extra); break;
                case "brand": ok = any || p.brand.equalsIgnoreCase(extra); break;
                case "collection": case "tag": ok = any || p.tags.stream().anyMatch(extra::equalsIgnoreCase); break;
                case "search": ok = any || matches(st, p, extra); break;
                case "assured": ok = p.assured == 1; break;
                case "promoted": ok = p.promoted == 1; break;
                case "meetAndBuy": ok = p.meetAndBuy == 1; break;
                default: ok = true;
            }
            if (ok) out.add(p);
        }
        return out;
    }

    /** Every word of the query appears in the product's title, brand, category, colour, material or tags. */
    static boolean matches(State st, State.Product p, String query) {
        State.Category sub = st.subCategory(p.subCategoryId), top = st.parentOf(p.subCategoryId);
        String hay = String.join(" ", p.title, p.brand, sub == null ? "" : sub.name, top == null ? "" : top.name, p.color,
                p.material, p.condition, String.join(" ", p.tags)).toLowerCase(Locale.ROOT);
        for (String w : query.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}&']+"))
            if (!w.isEmpty() && !hay.contains(w)) return false;
        return true;
    }

    static void sort(State st, List<State.Product> list, String sortCondition, double lat, double lng) {
        Comparator<State.Product> newest = Comparator.comparing((State.Product p) -> p.listedOn).reversed();
        if (sortCondition.equals("1")) list.sort(Comparator.comparingInt((State.Product p) -> State.shown(p).price).thenComparing(newest));
        else if (sortCondition.equals("2")) list.sort(Comparator.comparingInt((State.Product p) -> -State.shown(p).price).thenComparing(newest));
        else if (lat != 0 || lng != 0) list.sort(Comparator.comparingDouble((State.Product p) -> {
            double d = Shapes.distance(st, p, lat, lng);
            return d < 0 ? Double.MAX_VALUE : d;
        }).thenComparing(newest));
        else list.sort(newest);
    }

    /**
     * Applies a filterData string: the filter screen's {"filterData":[{"filterParameter","filters":[ids]}]}
     * or the feed filter's {"catArray","assured","gender","cityId"}. "none", "" and {} filter nothing.
     * skip names one filter parameter to leave out (the one whose values are being listed).
     */
    static void filter(State st, List<State.Product> list, String filterData, String skip) {
        if (!filterData.trim().startsWith("{")) return;
        JsonObject f;
        try {
            f = Json.GSON.fromJson(filterData, JsonObject.class);
        } catch (RuntimeException e) {
            throw Call.fail("Invalid filter");
        }
        if (f.has("filterData") && f.get("filterData").isJsonArray()) {
            for (JsonElement e : f.getAsJsonArray("filterData")) {
                JsonObject one = e.getAsJsonObject();
                String param = one.has("filterParameter") ? one.get("filterParameter").getAsString() : "";
                Set<String> wanted = strings(one.get("filters"));
                if (wanted.isEmpty() || param.equalsIgnoreCase(skip)) continue;
                list.removeIf(p -> {
                    for (String v : valuesOf(p, param)) if (wanted.contains(v)) return false;
                    return true;
                });
            }
        }
        if (f.has("catArray")) {
            Set<String> cats = strings(f.get("catArray"));
            if (!cats.isEmpty()) list.removeIf(p -> {
                State.Category top = st.parentOf(p.subCategoryId);
                return !cats.contains(p.subCategoryId) && (top == null || !cats.contains(top.id));
            });
        }
        if (f.has("assured") && f.get("assured").getAsString().equals("1")) list.removeIf(p -> p.assured != 1);
        String gender = f.has("gender") ? f.get("gender").getAsString() : "";
        if (gender.equalsIgnoreCase("male") || gender.equalsIgnoreCase("female")) list.removeIf(p -> !p.gender.equalsIgnoreCase(gender));
        String city = f.has("cityId") ? f.get("cityId").getAsString() : "";
        if (!city.isEmpty() && !city.equalsIgnoreCase("NA"))
            list.removeIf(p -> !Shapes.cityName(st, st.user(p.sellerId)).equalsIgnoreCase(city));
    }

    /** The filter ids a product has for one parameter (price: the id of its price range). */
    private static List<String> valuesOf(State.Product p, String param) {
        List<String> v = new ArrayList<>();
        switch (param) {
            case "subCat": v.add(p.subCategoryId); break;
            case "brand": v.add(p.brand); break;
            case "color": v.add(p.color); break;
            case "condition": v.add(p.condition); break;
            case "gender": v.add(p.gender); break;
            case "material": v.add(p.material); break;
            case "size": for (State.Variant x : p.variants) if (x.quantity > 0) v.add(x.size); break;
            case "price":
                int price = State.shown(p).price;
                for (int[] r : PRICES) if (price >= r[0] && price <= r[1]) v.add(priceId(r));
                break;
            default:
        }
        v.removeIf(String::isEmpty);
        return v;
    }

    /** Filter id to display name of one parameter over a list. */
    private static Map<String, String> values(State st, List<State.Product> list, String param) {
        Set<String> ids = new HashSet<>();
        for (State.Product p : list) ids.addAll(valuesOf(p, param));
        Map<String, String> out = new LinkedHashMap<>();
        if (param.equals("price")) {
            for (int[] r : PRICES)
                if (ids.contains(priceId(r)))
                    out.put(priceId(r), r[1] == Integer.MAX_VALUE ? "Rs " + r[0] + " and above" : "Rs " + r[0] + " - Rs " + r[1]);
            return out;
        }
        for (String id : new TreeSet<>(ids)) {
            State.Category sub = param.equals("subCat") ? st.subCategory(id) : null;
            out.put(id, sub != null ? sub.name : id);
        }
        return out;
    }

    private static String priceId(int[] r) {
        return r[0] + "-" + (r[1] == Integer.MAX_VALUE ? "" : r[1]);
    }

    private static Set<String> strings(JsonElement e) {
        Set<String> out = new HashSet<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : (JsonArray) e) if (!x.isJsonNull()) out.add(x.getAsString());
        return out;
    }

    private static Set<String> tokens(String s) {
        Set<String> out = new HashSet<>();
        Matcher m = Pattern.compile("[A-Za-z0-9_-]+").matcher(s);
        while (m.find()) out.add(m.group());
        return out;
    }
}
