// Part of the stand-in for the app's backend, for tests and local runs: the JSON shapes of the
// state's things (products, users, addresses) as the app's response classes read them.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Shapes {
    private Shapes() {
    }

    /** Image names in the data are drawn by the server itself; full URLs pass through. */
    static String img(State st, String name) {
        if (name == null || name.isEmpty()) return null;
        return name.startsWith("http") ? name : st.imageBase + name + ".png";
    }

    static State.City cityOf(State st, State.User u) {
        return u == null ? null : st.city(u.cityId);
    }

    static String cityName(State st, State.User u) {
        State.City c = cityOf(st, u);
        return c == null ? "" : c.name;
    }

    static int discount(int price, int mrp) {
        return mrp > price && mrp > 0 ? (int) Math.round((mrp - price) * 100.0 / mrp) : 0;
    }

    /** The prices a viewer sees: after the seller's closet sale or a price agreed in chat. */
    static JsonObject prices(State st, State.User viewer, State.Product p, State.Variant v) {
        int price = st.price(viewer, p, v);
        return Json.o("listedPrice", String.valueOf(price), "sellingPrice", price, "mrp", v.mrp, "discount", discount(price, v.mrp));
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    /** Distance from a point to where the product is (its seller's city); -1 when unknown. */
    static double distance(State st, State.Product p, double lat, double lng) {
        State.City c = cityOf(st, st.user(p.sellerId));
        return c == null || (lat == 0 && lng == 0) ? -1 : km(lat, lng, c.lat, c.lng);
    }

    /** A product as the list, feed, search and detail screens read it (newProductList.Product). */
    static JsonObject product(State st, State.Product p, State.User viewer, double lat, double lng) {
        State.Variant v = State.shown(p);
        State.Sale sale = st.sale(p.sellerId);
        State.Category sub = st.subCategory(p.subCategoryId), parent = st.parentOf(p.subCategoryId);
        List<String> images = new ArrayList<>();
        for (String i : p.images) images.add(img(st, i));
        List<JsonObject> variants = new ArrayList<>();
        for (State.Variant x : p.variants)
            variants.add(Json.o("variantName", x.size, "sku", x.sku, "quantity", x.quantity, "priceDetails", prices(st, viewer, p, x)));
        boolean wish = false, cart = false;
        if (viewer != null) {
            for (State.WishItem w : viewer.wishlist) wish |= w.productId.equals(p.productId);
            for (State.CartItem c : viewer.cart) cart |= c.productId.equals(p.productId);
        }
        JsonObject o = Json.o("productId", p.productId, "status", p.status, "listedOn", p.listedOn, "duration", "",
                "offer", sale == null ? 0 : sale.percentOff, "productRank", 0.0, "crossBorderProduct", String.valueOf(p.crossBorder), "promoted", p.promoted,
                "details", Json.o("title", p.title, "brand", p.brand, "description", p.description,
                        "assured", String.valueOf(p.assured), "meetAndBuy", p.meetAndBuy, "condition", p.condition,
                        "gender", p.gender, "color", p.color, "material", p.material, "size", v == null ? "" : v.size,
                        "categoryId", parent == null ? "" : parent.id, "categoryName", parent == null ? "" : parent.name,
                        "subCategoryId", p.subCategoryId, "subCategoryName", sub == null ? "" : sub.name),
                "priceDetails", v == null ? null : prices(st, viewer, p, v),
                "images", Json.o("mainImages", images, "thumbImages", images),
                "sellerDetails", seller(st, st.user(p.sellerId), viewer),
                "loggedInUser", Json.o("inWishlist", wish ? 1 : 0, "inCart", cart ? 1 : 0),
                "variants", variants, "variantLabel", "Size", "stock", State.stock(p));
        double d = distance(st, p, lat, lng);
        if (d >= 0) o.addProperty("distance", Math.round(d * 10) / 10.0);
        return o;
    }

    static JsonObject seller(State st, State.User u, State.User viewer) {
        if (u == null) return null;
        int following = viewer != null && viewer.following.contains(u.userId) ? 1 : 0;
        return Json.o("userId", u.userId, "name", u.name, "city", cityName(st, u), "profilePic", img(st, u.profilePic),
                "isVerified", u.isVerified, "following", following, "isFollowing", following);
    }

    /** A user row of the user lists and profile search (SearchUser.FollowersUser). */
    static JsonObject userRow(State st, State.User u, State.User viewer) {
        return Json.o("userId", u.userId, "name", u.name, "city", cityName(st, u), "profilePic", img(st, u.profilePic),
                "isVerified", u.isVerified, "closetOffer", closetOffer(st, u),
                "isFollowing", viewer != null && viewer.following.contains(u.userId));
    }

    /** The percent off of the user's running closet sale, "" when none. */
    static String closetOffer(State st, State.User u) {
        State.Sale s = st.sale(u.userId);
        return s == null ? "" : String.valueOf(s.percentOff);
    }

    static JsonObject address(State.Address a) {
        return Json.o("addressId", a.addressId, "name", a.name, "number", a.number, "flatNo", a.flatNo, "area", a.area,
                "city", a.city, "state", a.state, "pincode", a.pincode, "instructions", a.instructions);
    }
}
