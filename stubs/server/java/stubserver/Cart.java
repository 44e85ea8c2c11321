// Part of the stand-in for the app's backend, for tests and local runs: the wishlist, the cart
// with its computed summary, and coupons.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Cart implements Routes.Area {
    static final String RS = "\u20b9 ";

    @Override
    public void routes(Routes r) {
        r.on("wishlist/getuserwishlist", this::wishlist);
        r.on("wishlist/addtowishlist", this::addToWishlist);
        r.on("cart/addToCart", this::add);
        r.on("cart/getUserCart", this::cart);
        r.on("cart/moveCart", this::moveToWishlist);
        r.on("coupon/liveCoupons", this::liveCoupons);
        r.on("coupon/applyCoupon", this::applyCoupon);
    }

    private Object wishlist(Call c) {
        State.User u = c.me();
        List<JsonObject> list = new ArrayList<>();
        for (int k = u.wishlist.size() - 1; k >= 0; k--) {
            State.WishItem w = u.wishlist.get(k);
            State.Product p = c.st.product(w.productId);
            if (p == null) continue;
            State.Variant v = State.variant(p, w.sku);
            if (v == null) v = State.shown(p);
            list.add(Json.o("addedTime", w.addedTime, "wishlistAmount", w.amount, "wishlistId", w.wishlistId,
                    "product", Json.o("productId", p.productId, "sku", v.sku, "size", v.size, "title", p.title, "brand", p.brand,
                            "image", Shapes.img(c.st, p.images.isEmpty() ? null : p.images.get(0)), "price", v.price, "mrp", v.mrp,
                            "status", p.status, "available", State.live(p) && v.quantity > 0 ? 1 : 0)));
        }
        return Json.ok("wishlistProducts", list);
    }

    /** Keeps one product (and size, if chosen) in the wishlist; a product already there is refused. */
    private Object addToWishlist(Call c) {
        State.User u = c.me();
        State.Product p = c.st.product(c.s("productId"));
        if (p == null) throw Call.fail("This product is no longer available");
        if (u.wishlist.stream().anyMatch(w -> w.productId.equals(p.productId))) throw Call.fail("This product is already in your wishlist");
        State.Variant v = State.variant(p, c.s("sku"));
        State.WishItem w = new State.WishItem();
        w.wishlistId = c.st.id();
        w.productId = p.productId;
        w.sku = v == null ? "" : v.sku;
        w.addedTime = System.currentTimeMillis() / 1000;
        w.amount = (v == null ? State.shown(p) : v).price;
        u.wishlist.add(w);
        return Json.ok("message", "Added to your wishlist", "newCount", u.wishlist.size());
    }

    /** Sets the quantity of one product and size in the cart; quantity 0 takes it out. */
    private Object add(Call c) {
        State st = c.st;
        State.User u = c.me();
        State.Product p = st.product(c.s("productId"));
        if (p == null || !State.live(p)) throw Call.fail("Sorry, this product is sold out");
        if (p.sellerId.equals(u.userId)) throw Call.fail("You cannot buy your own product");
        String sku = c.s("sku");
        if (sku.isEmpty() && p.variants.size() == 1) sku = p.variants.get(0).sku;
        State.Variant v = State.variant(p, sku);
        if (v == null) throw Call.fail("Please select a size");
        int q = c.i("quantity", 1);
        if (q < 0) throw Call.fail("Invalid quantity");
        State.CartItem line = null;
        for (State.CartItem i : u.cart) if (i.productId.equals(p.productId) && i.sku.equals(v.sku)) line = i;
        String message;
        if (q == 0) {
            if (line == null) throw Call.fail("This item is not in your cart");
            u.cart.remove(line);
            message = "Removed from your cart";
        } else {
            if (v.quantity < q) throw Call.fail(v.quantity == 0 ? "Sorry, this size is sold out" : "Only " + v.quantity + " left in stock");
            message = line == null ? "Added to cart" : "Cart updated";
            if (line == null) {
                line = new State.CartItem();
                line.productId = p.productId;
                line.sku = v.sku;
                u.cart.add(line);
            }
            line.quantity = q;
            // Added from the wishlist, the product moves: the wishlist screen reloads after it.
            if (c.s("source").equals("Wishlist")) u.wishlist.removeIf(w -> w.productId.equals(p.productId));
        }
        retoken(st, u, null);
        return Json.ok("message", message, "newCount", u.cart.size());
    }

    /** The cart with its summary; loading it drops an applied coupon. */
    private Object cart(Call c) {
        State st = c.st;
        State.User u = c.me();
        u.cart.removeIf(i -> st.product(i.productId) == null || State.variant(st.product(i.productId), i.sku) == null);
        String token = retoken(st, u, null);
        Totals t = totals(st, u, null);
        List<JsonObject> lines = new ArrayList<>();
        boolean crossBorder = false;
        for (State.CartItem i : u.cart) {
            State.Product p = st.product(i.productId);
            State.Variant v = State.variant(p, i.sku);
            crossBorder |= p.crossBorder == 1;
            boolean ok = State.live(p) && v.quantity >= i.quantity;
            State.User seller = st.user(p.sellerId);
            lines.add(Json.o("cartId", p.productId + "-" + v.sku, "product", Json.o("productId", p.productId, "sku", v.sku,
                    "size", v.size, "quantity", i.quantity, "title", p.title, "brand", p.brand,
                    "imageMobile", Shapes.img(st, p.images.isEmpty() ? null : p.images.get(0)), "price", st.price(u, p, v),
                    "comparablePrice", v.mrp, "onSale", v.mrp > st.price(u, p, v) ? 1 : 0, "pricePercentageOff", Shapes.discount(st.price(u, p, v), v.mrp),
                    "stock", v.quantity, "sellerName", seller == null ? "" : seller.name, "available", ok ? 1 : 0,
                    "message", ok ? "" : v.quantity == 0 || !State.live(p) ? "This item is sold out" : "Only " + v.quantity + " left in stock")));
        }
        return Json.ok("cartProducts", lines, "newCartSummary", t.rows, "finalAmount", String.valueOf(t.payable), "cartToken", token,
                "crossBorder", crossBorder ? 1 : 0, "checkOut", t.blocked ? 0 : 1,
                "messageData", t.blocked ? Json.o("title", "Some items are unavailable", "message", "Remove the unavailable items to check out") : null,
                "activeCoupons", liveList(st, u));
    }

    private Object moveToWishlist(Call c) {
        State.User u = c.me();
        if (u.cart.isEmpty()) throw Call.fail("Your cart is empty");
        int n = u.cart.size();
        for (State.CartItem i : u.cart) {
            if (u.wishlist.stream().anyMatch(w -> w.productId.equals(i.productId) && w.sku.equals(i.sku))) continue;
            State.WishItem w = new State.WishItem();
            w.wishlistId = c.st.id();
            w.productId = i.productId;
            w.sku = i.sku;
            w.addedTime = System.currentTimeMillis() / 1000;
            w.amount = State.variant(c.st.product(i.productId), i.sku).price;
            u.wishlist.add(w);
        }
        u.cart.clear();
        retoken(c.st, u, null);
        return Json.ok("message", "Moved " + n + " item(s) to your wishlist");
    }

    private Object liveCoupons(Call c) {
        State.User u = c.me();
        return Json.ok("session", c.session, "message", "", "activeCoupons", liveList(c.st, u));
    }

    private Object applyCoupon(Call c) {
        State st = c.st;
        State.User u = c.me();
        State.Coupon cp = null;
        for (State.Coupon x : st.coupons)
            if (x.couponId.equals(c.s("couponId")) || (!c.has("couponId") && x.code.equalsIgnoreCase(c.s("couponCode")))) cp = x;
        if (cp == null || (c.has("couponCode") && !cp.code.equalsIgnoreCase(c.s("couponCode")))) throw Call.fail("Invalid coupon code");
        if (u.cart.isEmpty()) throw Call.fail("Your cart is empty");
        Totals plain = totals(st, u, null);
        String problem = problem(st, u, cp, plain.price);
        if (problem != null) throw Call.fail(problem);
        Totals t = totals(st, u, cp);
        String token = retoken(st, u, cp.couponId);
        return Json.ok("message", "Coupon " + cp.code + " applied. You save " + RS + t.couponOff, "newCartSummary", t.rows,
                "cartToken", token, "finalAmount", t.payable);
    }

    // ---- shared with checkout

    static final class Totals {
        int mrp, price, shipping, couponOff, payable;
        boolean blocked;
        List<JsonObject> rows = new ArrayList<>();
    }

    /** Sums the cart lines that can be bought; a coupon, if given, is taken off. */
    static Totals totals(State st, State.User u, State.Coupon cp) {
        Totals t = new Totals();
        for (State.CartItem i : u.cart) {
            State.Product p = st.product(i.productId);
            State.Variant v = State.variant(p, i.sku);
            if (!State.live(p) || v.quantity < i.quantity) {
                t.blocked = true;
                continue;
            }
            t.mrp += v.mrp * i.quantity;
            t.price += st.price(u, p, v) * i.quantity;
        }
        t.shipping = t.price == 0 || t.price >= st.settings.freeShippingAbove ? 0 : st.settings.shippingCharge;
        if (cp != null) t.couponOff = Math.min(t.price, cp.type.equals("percent")
                ? (cp.maxDiscount > 0 ? Math.min(cp.maxDiscount, t.price * cp.value / 100) : t.price * cp.value / 100) : cp.value);
        t.payable = t.price + t.shipping - t.couponOff;
        t.rows.add(row("Cart total", RS + t.mrp, "#333333"));
        if (t.mrp > t.price) t.rows.add(row("Discount", "- " + RS + (t.mrp - t.price), "#2E7D32"));
        if (cp != null) t.rows.add(row("Coupon (" + cp.code + ")", "- " + RS + t.couponOff, "#2E7D32"));
        t.rows.add(row("Shipping", t.shipping == 0 ? "FREE" : RS + t.shipping, "#333333"));
        t.rows.add(row("Amount payable", RS + t.payable, "#000000"));
        return t;
    }

    private static JsonObject row(String title, String value, String color) {
        return Json.o("displayTitle", title, "displayValue", value, "textColor", color);
    }

    /** Why a coupon cannot be used on a cart of this value, or null. */
    static String problem(State st, State.User u, State.Coupon cp, int cartPrice) {
        if (cp.validTill != null && State.now().compareTo(cp.validTill + " 23:59:59") > 0) return "This coupon has expired";
        if (cp.firstOrderOnly && !st.ordersOf(u).isEmpty()) return "This coupon is valid on your first order only";
        long used = st.ordersOf(u).stream().filter(o -> cp.couponId.equals(o.couponId)).count();
        if (cp.maxUsesPerUser > 0 && used >= cp.maxUsesPerUser) return "You have already used this coupon";
        if (cartPrice < cp.minCartValue) return "Add items worth " + RS + (cp.minCartValue - cartPrice) + " more to use this coupon";
        return null;
    }

    /** The coupons the user may still use (the cart value is checked on apply). */
    private static List<JsonObject> liveList(State st, State.User u) {
        List<JsonObject> list = new ArrayList<>();
        for (State.Coupon cp : st.coupons)
            if (problem(st, u, cp, Integer.MAX_VALUE) == null)
                list.add(Json.o("couponId", cp.couponId, "code", cp.code, "title", cp.title, "description", cp.description,
                        "minCartValue", cp.minCartValue));
        return list;
    }

    /** A new token for the cart as it now stands, with the coupon applied to it (or none). */
    static String retoken(State st, State.User u, String couponId) {
        u.cartCouponId = couponId;
        u.cartToken = st.token();
        return u.cartToken;
    }
}
