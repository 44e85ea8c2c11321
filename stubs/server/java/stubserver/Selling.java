// Part of the stand-in for the app's backend, for tests and local runs: selling. The sell
// categories, a category's attribute template and the lists it pages through (brands, sizes), new
// brands, image upload and the title suggestion, commission and shipping services for a price, and
// single and bulk listing (the new products go live at once).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class Selling implements Routes.Area {
    /** Where the template's data and search URLs point (a host of the hosts file). */
    static final String API = "https://api.example/x38/v-0-1/apis/";
    private static final int PAGE = 20;

    @Override
    public void routes(Routes r) {
        r.on("sell/sellInit", this::init);
        r.on("sell/getTemplate", this::template);
        r.on("sell/getData", this::data);
        r.on("sell/searchData", this::search);
        r.on("sell/addNewBrand", this::addBrand);
        r.on("sell/uploadSellingImage", this::uploadImages);
        r.on("sell/getImageTitle", this::title);
        r.on("sell/comission", this::services);
        r.on("sell/uploadSingleListing", this::single);
        r.on("sell/uploadBulkListing", this::bulk);
    }

    /**
     * The categories to sell in: each top category a group whose end nodes are its sub-categories,
     * or for bulk selling (sellingType 1) the top category itself, its sub-category picked later.
     */
    private Object init(Call c) {
        c.me();
        boolean bulk = c.s("sellingType").equals("1");
        List<JsonObject> groups = new ArrayList<>();
        for (State.Category top : c.st.categories) {
            List<JsonObject> ends = new ArrayList<>();
            for (State.Category s : bulk ? List.of(top) : top.sub)
                ends.add(Json.o("categoryId", s.id, "categoryName", s.name, "categoryIcon", Shapes.img(c.st, s.icon), "templateId", bulk ? "" : s.templateId));
            groups.add(Json.o("displayName", top.name, "categoryId", top.id, "data", new JsonArray(), "endNodeData", ends));
        }
        return Json.ok("message", "", "minAmount", c.st.settings.sellMinAmount,
                "response", Json.o("sellInit", Json.o("categories", groups, "categoryTypes", groups)));
    }

    /**
     * The attribute pages of a category: brand, then size (a list for one item, sizes with quantity
     * and prices for bulk), then condition, colour, gender, where the item is (a place picked in place
     * search) and description. A top category also lists its sub-categories. productId is the id the
     * listing will get.
     */
    private Object template(Call c) {
        State st = c.st;
        State.User u = c.me();
        String catId = c.s("categoryId");
        State.Category top = null, sub = st.subCategory(catId);
        for (State.Category t : st.categories) if (t.id.equals(catId)) top = t;
        if (sub == null && top == null) throw Call.fail("Please select a category");
        boolean bulk = c.s("sellingType").equals("1");
        List<JsonArray> pages = new ArrayList<>();
        pages.add(page(list("brand", "C1", "Select the brand", API + "sell/getData/brand/", API + "sell/searchData/brand")));
        pages.add(page(list("size", bulk ? "C7" : "C1", bulk ? "Sizes, quantities and prices" : "Select the size",
                API + "sell/getData/size/" + catId + "/", null)));
        pages.add(page(choice("condition", "C6", "Condition", st.conditions, "1"), choice("color", "C6", "Colour", st.colors, "1"),
                choice("gender", "C6", "For", List.of("Women", "Men", "Unisex"), "0"),
                Json.o("key", "location", "componentId", "C4", "compulsory", "0", "componentDetails", Json.o("header", "Where the item is")),
                Json.o("key", "description", "componentId", "C10", "compulsory", "0", "componentDetails",
                        Json.o("header", "Description", "subHeader", "How it fits, any marks, why you sell it", "limit", 10, "type", "text"))));
        String productId = st.id();
        st.drafts.put(productId, u.userId);
        JsonObject o = Json.ok("success", "1", "message", "", "productId", productId, "response", Json.o("component", pages));
        if (sub == null) {
            List<JsonObject> subs = new ArrayList<>();
            for (State.Category s : top.sub) subs.add(Json.o("displayId", s.id, "displayTitle", s.name));
            o.add("sub-category", Json.a(subs));
        }
        return o;
    }

    private static JsonArray page(JsonObject... components) {
        JsonArray a = new JsonArray();
        for (JsonObject x : components) a.add(x);
        return a;
    }

    private static JsonObject list(String key, String id, String header, String dataUrl, String searchUrl) {
        return Json.o("key", key, "componentId", id, "compulsory", "1", "componentDetails",
                Json.o("listHeader", header, "dataUrl", dataUrl, "searchUrl", searchUrl, "data", new JsonArray()));
    }

    private static JsonObject choice(String key, String id, String header, List<String> values, String compulsory) {
        List<JsonObject> data = new ArrayList<>();
        for (String v : values) data.add(item(v, ""));
        return Json.o("key", key, "componentId", id, "compulsory", compulsory, "componentDetails", Json.o("header", header, "data", data));
    }

    private static JsonObject item(String value, String subTitle) {
        return Json.o("displayId", value, "displayTitle", value, "displaySubTitle", subTitle, "displayIcon", "");
    }

    /** One page of a template list: sell/getData/brand/<page> or sell/getData/size/<category>/<page>. */
    private Object data(Call c) {
        String[] seg = c.path.substring("sell/getData".length()).replaceAll("^/|/$", "").split("/");
        List<JsonObject> all = seg[0].equals("brand") ? brands(c.st, "") : sizes(c.st, seg.length > 2 ? seg[1] : "");
        int index = seg.length > 1 ? parse(seg[seg.length - 1]) : 0;
        return Json.ok("message", "", "response", Json.page(all, index, PAGE));
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Brands whose name holds the text, those with the most live listings first. */
    private static List<JsonObject> brands(State st, String text) {
        Map<String, Integer> count = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (String b : st.brands) count.put(b, 0);
        for (State.Product p : st.products) if (State.live(p) && !p.brand.isEmpty()) count.merge(p.brand, 1, Integer::sum);
        List<Map.Entry<String, Integer>> list = new ArrayList<>(count.entrySet());
        list.removeIf(e -> !e.getKey().toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT)));
        list.sort((a, b) -> b.getValue() - a.getValue());
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : list) out.add(item(e.getKey(), e.getValue() == 0 ? "" : e.getValue() + " listed"));
        return out;
    }

    /** A sub-category's size chart; for a top category, the sizes of all its sub-categories, in order, each once. */
    private static List<JsonObject> sizes(State st, String catId) {
        List<State.Category> subs = new ArrayList<>();
        State.Category sub = st.subCategory(catId);
        if (sub != null) subs.add(sub);
        for (State.Category t : st.categories) if (t.id.equals(catId)) subs.addAll(t.sub);
        Set<String> sizes = new LinkedHashSet<>();
        for (State.Category s : subs) sizes.addAll(st.sizeCharts.getOrDefault(s.templateId, List.of("One size")));
        if (sizes.isEmpty()) sizes.add("One size");
        List<JsonObject> out = new ArrayList<>();
        for (String s : sizes) out.add(item(s, ""));
        return out;
    }

    /** A search in a template list (brands); success 0 when nothing matches, so the app offers to add it. */
    private Object search(Call c) {
        String text = c.s("key");
        if (!c.path.endsWith("brand")) throw Call.fail("Nothing to search here");
        List<JsonObject> found = brands(c.st, text);
        if (found.isEmpty()) return Json.o("success", 0, "message", "No brand found for " + text, "response", new JsonArray());
        return Json.ok("message", "", "response", found);
    }

    private Object addBrand(Call c) {
        c.me();
        String name = c.s("brandName").replaceAll("\\s+", " ");
        if (name.isEmpty() || name.length() > 40) throw Call.fail("Please enter a brand name of up to 40 letters");
        for (String b : c.st.brands) if (b.equalsIgnoreCase(name)) return Json.ok("message", b + " is already listed");
        c.st.brands.add(name);
        c.log("brand added: " + name);
        return Json.ok("message", name + " added");
    }

    /** Keeps up to four base64 pictures; the token names them for the title suggestion. */
    private Object uploadImages(Call c) {
        State st = c.st;
        c.me();
        List<String> names = new ArrayList<>(), urls = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            String n = st.upload(c.s("subImage" + i));
            if (n != null) names.add(n);
        }
        if (names.isEmpty()) throw Call.fail("Please add at least one picture");
        for (String n : names) urls.add(Shapes.img(st, n));
        String token = st.token();
        st.imageTokens.put(token, names);
        return Json.ok("message", names.size() + " picture(s) uploaded", "submittedImage", urls, "imageToken", token);
    }

    /** A title from the chosen brand, colour and sub-category of the uploaded pictures' listing. */
    private Object title(Call c) {
        JsonObject params = obj(c.s("params"));
        State.Category sub = c.st.subCategory(c.s("catId"));
        if (!c.st.imageTokens.containsKey(c.s("token"))) return Json.ok("imageTitle", null);
        String t = String.join(" ", attr(params, "brand"), attr(params, "color"), sub == null ? "" : sub.name).trim().replaceAll("\\s+", " ");
        return Json.ok("imageTitle", t);
    }

    /** The shipping services with the commission and what the seller earns at a price. */
    private Object services(Call c) {
        State.User u = c.me();
        int price = c.i("price", 0);
        boolean bulk = c.s("sellingType").equals("1");
        if (!bulk && price < c.st.settings.sellMinAmount) throw Call.fail("The selling price must be at least Rs " + c.st.settings.sellMinAmount);
        List<JsonObject> list = new ArrayList<>();
        for (State.Service s : c.st.services) list.add(service(c.st, u, s, price));
        return Json.ok("message", "", "service", list);
    }

    static int commission(State.User u, State.Service s) {
        return u.commission.getOrDefault(s.key, s.commission);
    }

    private static JsonObject service(State st, State.User u, State.Service s, int price) {
        int fee = price * commission(u, s) / 100;
        return Json.o("type", s.type, "typeId", s.typeId, "imageUrl", Shapes.img(st, s.image),
                "comission", String.valueOf(commission(u, s)), "coutlootEarning", String.valueOf(fee),
                "pickupCharge", String.valueOf(s.pickupCharge), "userEarning", String.valueOf(Math.max(0, price - fee - s.pickupCharge)),
                "detail", s.detail);
    }

    private Object single(Call c) {
        State.User u = c.me();
        JsonObject params = obj(c.s("params"));
        int price = c.i("price", 0);
        if (price < c.st.settings.sellMinAmount) throw Call.fail("The selling price must be at least Rs " + c.st.settings.sellMinAmount);
        State.Variant v = new State.Variant();
        v.size = attr(params, "size").isEmpty() ? "One size" : attr(params, "size");
        v.quantity = 1;
        v.price = price;
        v.mrp = Math.max(price, c.i("buyingPrice", 0));
        State.Product p = listing(c, u, params, c.s("title"), images(c.s("images")), c.s("listingtype"), c.s("catId"), c.s("addressId"),
                c.s("productId"), List.of(v));
        p.buyingPrice = c.i("buyingPrice", 0);
        publish(c, p);
        State.Service chosen = service(c.st, p.shipping);
        int pct = commission(u, chosen), fee = price * pct / 100;
        List<JsonObject> incentive = new ArrayList<>();
        for (State.Service s : c.st.services) {
            int earn = price - price * commission(u, s) / 100 - s.pickupCharge;
            if (s != chosen && earn > price - fee - chosen.pickupCharge) incentive.add(Json.o("label", "Choose " + s.type + " to earn", "amount", earn));
        }
        JsonObject prices = Json.o("commision", fee, "commisionPercent", pct, "labelPrice", "\u20b9 " + price, "listedPrice", String.valueOf(price),
                "percentOff", Shapes.discount(price, v.mrp), "pickupCharges", chosen.pickupCharge,
                "userEarnings", Math.max(0, price - fee - chosen.pickupCharge));
        return Json.ok("message", "Your product is live", "productDetail", Json.o("title", p.title, "priceDetails", prices),
                "incentive", incentive.isEmpty() ? null : incentive, "incentiveDetail", incentive.isEmpty() ? null : incentive,
                "uplodedProTitle", List.of(p.title));
    }

    /** data: a JSON array of listings, each with its params (variantData: sizes with quantity and prices). All or none go live. */
    private Object bulk(Call c) {
        State.User u = c.me();
        JsonArray all;
        try {
            all = Json.GSON.fromJson(c.s("data"), JsonArray.class);
        } catch (RuntimeException e) {
            throw Call.fail("Invalid listing data");
        }
        if (all == null || all.size() == 0) throw Call.fail("Please add at least one product");
        List<State.Product> made = new ArrayList<>();
        List<String> failed = new ArrayList<>();
        String problem = null;
        for (JsonElement e : all) {
            JsonObject x = e.getAsJsonObject();
            String id = str(x, "productId");
            try {
                JsonObject params = x.get("params") != null && x.get("params").isJsonObject() ? x.getAsJsonObject("params") : obj(str(x, "params"));
                List<State.Variant> vs = new ArrayList<>();
                JsonObject vd = params.has("variantData") && params.get("variantData").isJsonObject() ? params.getAsJsonObject("variantData") : new JsonObject();
                for (Map.Entry<String, JsonElement> s : vd.entrySet()) {
                    JsonObject o = s.getValue().getAsJsonObject();
                    State.Variant v = new State.Variant();
                    v.size = s.getKey();
                    v.quantity = parse(str(o, "quantity"));
                    v.price = parse(str(o, "price"));
                    v.mrp = Math.max(v.price, parse(str(o, "buyingPrice")));
                    if (v.quantity < 1 || v.price < c.st.settings.sellMinAmount)
                        throw Call.fail("Size " + v.size + " needs a quantity and a price of at least Rs " + c.st.settings.sellMinAmount);
                    vs.add(v);
                }
                if (vs.isEmpty()) throw Call.fail("Please add the sizes with their quantity and price");
                String cat = str(x, "sub-category").isEmpty() ? str(x, "catId") : str(x, "sub-category");
                JsonArray imgs = x.get("images") != null && x.get("images").isJsonArray() ? x.getAsJsonArray("images") : images(str(x, "images"));
                made.add(listing(c, u, params, str(x, "title"), imgs, str(x, "listingtype"), cat, str(x, "addressId"), id, vs));
            } catch (Call.Fail f) {
                failed.add(id);
                if (problem == null) problem = f.getMessage();
            }
        }
        if (!failed.isEmpty()) return Json.o("success", 0, "message", problem, "failedProIds", failed);
        List<String> titles = new ArrayList<>();
        for (State.Product p : made) {
            publish(c, p);
            titles.add(p.title);
        }
        return Json.ok("message", made.size() + " products are live", "uplodedProTitle", titles);
    }

    /** A checked new product (not yet listed). */
    private static State.Product listing(Call c, State.User u, JsonObject params, String title, JsonArray images, String serviceId,
                                         String catId, String addressId, String productId, List<State.Variant> variants) {
        State st = c.st;
        title = title.trim();
        if (title.length() < 3 || title.length() > 80 || title.equals("NA")) throw Call.fail("Please give a title of 3 to 80 letters");
        if (st.subCategory(catId) == null) throw Call.fail("Please select a category");
        if (images == null || images.size() == 0) throw Call.fail("Please add at least one picture");
        if (u.addresses.stream().noneMatch(a -> a.addressId.equals(addressId))) throw Call.fail("Please select your pickup address");
        if (service(st, parse(serviceId)) == null) throw Call.fail("Please select a shipping service");
        if (attr(params, "brand").isEmpty()) throw Call.fail("Please select the brand");
        if (attr(params, "condition").isEmpty()) throw Call.fail("Please select the condition");
        State.Product p = new State.Product();
        p.productId = u.userId.equals(st.drafts.get(productId)) && st.product(productId) == null ? productId : st.id();
        p.sellerId = u.userId;
        p.title = title;
        p.subCategoryId = catId;
        p.brand = attr(params, "brand");
        p.condition = attr(params, "condition");
        p.color = attr(params, "color");
        p.material = attr(params, "material");
        p.description = attr(params, "description");
        p.location = attr(params, "location");
        String g = attr(params, "gender").toLowerCase(Locale.ROOT);
        p.gender = g.equals("women") ? "female" : g.equals("men") ? "male" : g;
        p.shipping = parse(serviceId);
        p.meetAndBuy = u.meetBuy ? 1 : 0;
        for (JsonElement i : images) p.images.add(st.imageName(i.getAsString()));
        int k = 0;
        for (State.Variant v : variants) v.sku = p.productId + "-" + (++k);
        p.variants.addAll(variants);
        return p;
    }

    private static void publish(Call c, State.Product p) {
        p.listedOn = State.now();
        p.checkedOn = p.listedOn;
        c.st.products.add(p);
        c.st.drafts.remove(p.productId);
        boolean known = false;
        for (String b : c.st.brands) known |= b.equalsIgnoreCase(p.brand);
        if (!known) c.st.brands.add(p.brand);
        c.log("listed " + p.productId + " '" + p.title + "' by user " + p.sellerId + ", " + p.variants.size() + " size(s)"
                + (p.location.isEmpty() ? "" : ", at " + p.location));
    }

    static State.Service service(State st, int typeId) {
        for (State.Service s : st.services) if (s.typeId == typeId) return s;
        return null;
    }

    // ---- reading what the app sends

    static JsonObject obj(String json) {
        try {
            JsonObject o = json.trim().startsWith("{") ? Json.GSON.fromJson(json, JsonObject.class) : null;
            return o == null ? new JsonObject() : o;
        } catch (RuntimeException e) {
            throw Call.fail("Invalid listing data");
        }
    }

    private static JsonArray images(String json) {
        try {
            return json.trim().startsWith("[") ? Json.GSON.fromJson(json, JsonArray.class) : new JsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    /** The first value of an attribute (the app keeps each as an array), or "". */
    static String attr(JsonObject params, String key) {
        JsonElement e = params.get(key);
        if (e != null && e.isJsonArray()) e = e.getAsJsonArray().size() == 0 ? null : e.getAsJsonArray().get(0);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
