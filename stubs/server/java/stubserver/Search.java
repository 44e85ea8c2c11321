// Part of the stand-in for the app's backend, for tests and local runs: the search screen's start
// data, product and profile search, suggestions and the user lists.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Search implements Routes.Area {
    @Override
    public void routes(Routes r) {
        r.on("search/getSearchData", this::start);
        r.on("product/search", this::products);
        r.on("profile/search", this::profiles);
        r.on("product/suggest", this::productSuggestions);
        r.on("profile/suggest", this::profileSuggestions);
        r.on("profile/getUsers", this::users);
    }

    /** searchType "products" or "profiles": the shortcuts, the first rows and the caller's history. */
    private Object start(Call c) {
        State st = c.st;
        List<Map<String, String>> logs = c.user == null ? new ArrayList<>() : c.user.searchLogs;
        List<JsonObject> history = new ArrayList<>();
        for (Map<String, String> h : logs) history.add(Json.o("highlight", h));
        List<JsonObject> categories = new ArrayList<>(), data = new ArrayList<>(), types = new ArrayList<>();
        if (c.s("searchType").equals("products")) {
            List<State.Product> live = Catalog.base(st, "latest", "");
            for (State.Category top : st.categories)
                for (State.Category s : top.sub)
                    if (live.stream().anyMatch(p -> p.subCategoryId.equals(s.id)))
                        categories.add(Json.o("displayId", "subCat", "displayName", s.name, "displayType", "productList", "extraParam", s.id));
            for (Map<String, String> t : st.productTypes)
                types.add(Json.o("productType", t.get("productType"), "productTypeIcon", Shapes.img(st, t.get("productTypeIcon")),
                        "productTypeName", t.get("productTypeName")));
            Catalog.sort(st, live, "0", 0, 0);
            for (State.Product p : Json.page(live, 0, 10)) data.add(Shapes.product(st, p, c.user, 0, 0));
            return Json.ok("categories", categories, "productTypes", types, "data", data, "searchLogs", history,
                    "displayData", Json.o("title", "Fresh arrivals"));
        }
        if (!c.s("searchType").equals("profiles")) throw Call.fail("Unknown search type");
        Set<String> cities = new LinkedHashSet<>();
        for (State.User u : st.users) {
            if (u.blocked) continue;
            if (st.products.stream().anyMatch(p -> p.sellerId.equals(u.userId) && State.live(p))) cities.add(Shapes.cityName(st, u));
            if (u.types.contains("topSeller"))
                data.add(Json.o("name", u.name, "title", u.name, "imageUrl", Shapes.img(st, u.profilePic), "profilePic",
                        Shapes.img(st, u.profilePic), "requestedUserProfile", u.userId, "clickType", 6,
                        "clickDetails", Json.o("requestedUserProfile", u.userId)));
        }
        for (String city : cities)
            if (!city.isEmpty())
                categories.add(Json.o("displayId", "city", "displayName", city, "displayType", "userList", "extraParam", city));
        for (Map<String, String> t : st.sellerTypes)
            types.add(Json.o("sellerType", t.get("sellerType"), "sellerTypeIcon", Shapes.img(st, t.get("sellerTypeIcon")),
                    "sellerTypeName", t.get("sellerTypeName")));
        return Json.ok("categories", categories, "data", data, "sellerTypes", types, "session", c.session,
                "searchLogs", history, "displayData", Json.o("title", "Top sellers"));
    }

    private Object products(Call c) {
        String text = c.s("searchText").replace("\"", "").trim();
        if (text.isEmpty()) throw Call.fail("Please type what you are looking for");
        List<State.Product> list = Catalog.base(c.st, "search", text);
        Catalog.sort(c.st, list, "0", 0, 0);
        int index = Math.max(0, c.i("pageNo", 0));
        if (index == 0) remember(c.user, text, "Product");
        if (index == 0 && list.isEmpty()) throw Call.fail("No products found for \"" + text + "\"");
        List<JsonObject> products = new ArrayList<>();
        for (State.Product p : Json.page(list, index, 10)) products.add(Shapes.product(c.st, p, c.user, 0, 0));
        int next = Json.more(list, index, 10) ? index + 1 : 0;
        return Json.ok("data", Json.o("products", products, "users", new ArrayList<>(), "nextPage", next), "nextPage", next, "message", "");
    }

    private Object profiles(Call c) {
        String text = c.s("searchText").replace("\"", "").trim();
        if (text.isEmpty()) throw Call.fail("Please type a name to search");
        List<State.User> list = people(c, "search", text);
        int index = Math.max(0, c.i("pageNo", 0));
        if (index == 0) remember(c.user, text, "User");
        if (index == 0 && list.isEmpty()) throw Call.fail("No people found for \"" + text + "\"");
        List<JsonObject> users = new ArrayList<>();
        for (State.User u : Json.page(list, index, 20)) users.add(Shapes.userRow(c.st, u, c.user));
        int next = Json.more(list, index, 20) ? index + 1 : 0;
        return Json.ok("data", Json.o("users", users, "products", new ArrayList<>(), "nextPage", next), "nextPage", next, "message", "");
    }

    /** Titles, brands and sub-categories that contain the typed text, each with the sub-category it is in. */
    private Object productSuggestions(Call c) {
        String text = c.s("searchText").toLowerCase(Locale.ROOT).trim();
        Map<String, String> found = new LinkedHashMap<>();
        if (!text.isEmpty())
            for (State.Product p : Catalog.base(c.st, "latest", "")) {
                State.Category sub = c.st.subCategory(p.subCategoryId);
                String in = sub == null ? "Product" : sub.name;
                for (String s : new String[]{in, p.brand, p.title})
                    if (s.toLowerCase(Locale.ROOT).contains(text) && found.size() < 10) found.putIfAbsent(s, in);
            }
        List<JsonObject> products = new ArrayList<>();
        for (Map.Entry<String, String> e : found.entrySet()) products.add(Json.o("fullText", e.getKey(), "in", e.getValue()));
        return Json.ok("data", Json.o("products", products, "users", new ArrayList<>()), "session", c.session);
    }

    private Object profileSuggestions(Call c) {
        List<JsonObject> users = new ArrayList<>();
        if (!c.s("searchText").isEmpty())
            for (State.User u : Json.page(people(c, "search", c.s("searchText")), 0, 10))
                users.add(Json.o("fullText", u.name, "in", "User", "userId", u.userId, "name", u.name,
                        "profilePic", Shapes.img(c.st, u.profilePic)));
        return Json.ok("data", Json.o("users", users, "products", new ArrayList<>()), "session", c.session);
    }

    /** userType "search" (names containing extraParam), "city", "following", "all" or a seller type. */
    private Object users(Call c) {
        String extra = c.has("extraParam") ? c.s("extraParam") : "";
        List<State.User> list = people(c, c.s("userType"), extra);
        List<JsonObject> rows = new ArrayList<>();
        for (State.User u : Json.page(list, Math.max(0, c.i("pageNo", 0)), 20)) rows.add(Shapes.userRow(c.st, u, c.user));
        return Json.ok("currentPage", c.s("pageNo"), "users", rows);
    }

    private static List<State.User> people(Call c, String type, String extra) {
        String q = extra.toLowerCase(Locale.ROOT);
        List<State.User> out = new ArrayList<>();
        for (State.User u : c.st.users) {
            if (u.blocked) continue;
            boolean ok;
            switch (type) {
                case "search":
                    ok = q.isEmpty() || u.name.toLowerCase(Locale.ROOT).contains(q) || Shapes.cityName(c.st, u).toLowerCase(Locale.ROOT).contains(q);
                    break;
                case "city": ok = Shapes.cityName(c.st, u).equalsIgnoreCase(extra); break;
                case "following": ok = c.user != null && c.user.following.contains(u.userId); break;
                case "all": ok = true; break;
                default: ok = u.types.contains(type);
            }
            if (ok) out.add(u);
        }
        return out;
    }

    /** Keeps the user's last ten searches, newest first. */
    private static void remember(State.User u, String text, String in) {
        if (u == null) return;
        u.searchLogs.removeIf(h -> text.equalsIgnoreCase(h.get("fullText")) && in.equals(h.get("in")));
        Map<String, String> h = new LinkedHashMap<>();
        h.put("fullText", text);
        h.put("in", in);
        u.searchLogs.add(0, h);
        while (u.searchLogs.size() > 10) u.searchLogs.remove(10);
    }
}
