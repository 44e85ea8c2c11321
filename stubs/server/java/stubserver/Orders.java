// Part of the stand-in for the app's backend, for tests and local runs: the buyer's orders, order
// details, returns, ratings, tracking and the delivery address confirmation.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Orders implements Routes.Area {
    static final Map<String, String> COLORS = Map.of("Placed", "#F9A825", "Confirmed", "#F9A825", "Shipped", "#1565C0",
            "Delivered", "#2E7D32", "Return requested", "#C62828", "Returned", "#C62828", "Cancelled", "#757575");

    @Override
    public void routes(Routes r) {
        r.on("orders/getMyOrders", this::myOrders);
        r.on("orders/getOrderDetails", this::details);
        r.on("orders/returnProduct", this::returnItem);
        r.on("orders/rateProduct", this::rate);
        r.on("orders/getSoldProduct", this::tracking);
        r.on("orders/buyerConfirmation", this::toConfirm);
        r.on("orders/confirmAddress", this::confirmAddress);
    }

    /** Newest first, 10 a page from page "0"; nextPage is 1 while more pages follow. */
    private Object myOrders(Call c) {
        State st = c.st;
        List<State.Order> all = st.ordersOf(c.me());
        int index = Math.max(0, c.i("pageNo", 0));
        List<JsonObject> data = new ArrayList<>();
        for (State.Order o : Json.page(all, index, 10)) {
            List<JsonObject> items = new ArrayList<>(), history = new ArrayList<>();
            for (State.Item i : o.items) {
                items.add(item(st, i));
                history.add(Json.o("productInfo", Json.o("productId", i.productId), "comment", i.status + " on " + i.statusDate));
            }
            data.add(Json.o("orderId", o.orderId, "orderDate", o.orderDate, "paymentStatus", o.paymentStatus, "amount", o.amount,
                    "products", items, "orderAvailHistory", history));
        }
        return Json.ok("data", data, "session", c.session, "message", all.isEmpty() ? "No orders yet" : "",
                "nextPage", Json.more(all, index, 10) ? 1 : 0, "returnReasons", st.returnReasons);
    }

    private Object details(Call c) {
        State.Order o = mine(c, c.s("transactionId"));
        State.Item i = State.item(o, c.s("transactionId"));
        return Json.ok("message", "", "data", Json.o("product", item(c.st, i), "order", Json.o("orderId", o.orderId,
                "orderDate", o.orderDate, "paymentType", o.paymentType, "paymentStatus", o.paymentStatus, "amount", o.amount,
                "shipping", o.shipping, "discount", o.discount, "address", Shapes.address(o.address))));
    }

    private Object returnItem(Call c) {
        State.Order o = mine(c, c.s("transactionId"));
        State.Item i = State.item(o, c.s("transactionId"));
        if (returnUntil(c.st, i) == null || State.now().compareTo(returnUntil(c.st, i)) > 0)
            throw Call.fail("This item can no longer be returned");
        if (c.s("reason").isEmpty()) throw Call.fail("Please select a reason");
        i.returnReason = c.s("reason");
        for (State.Reason r : c.st.returnReasons) if (String.valueOf(r.reasonId).equals(c.s("reason"))) i.returnReason = r.reasonText;
        i.status = "Return requested";
        i.statusDate = State.now();
        c.log("return requested for " + i.transactionId + ": " + i.returnReason);
        return Json.ok("message", "Return requested. We will arrange a pickup soon.");
    }

    private Object rate(Call c) {
        State.Order o = mine(c, c.s("transactionId"));
        State.Item i = State.item(o, c.s("transactionId"));
        int rating = c.i("rating", 0);
        if (rating < 1 || rating > 5) throw Call.fail("Please give a rating from 1 to 5");
        if (!i.status.equals("Delivered")) throw Call.fail("You can rate an item once it is delivered");
        i.rating = rating;
        i.ratingComment = c.s("comment");
        return Json.ok("message", "Thanks for rating " + c.st.product(i.productId).title);
    }

    /** Shipping details of one transaction, for its buyer or its seller. */
    private Object tracking(Call c) {
        State.User u = c.me();
        State.Order o = c.st.orderOfItem(c.s("transactionId"));
        State.Item i = o == null ? null : State.item(o, c.s("transactionId"));
        if (i == null || o.pending || (!o.userId.equals(u.userId) && !u.userId.equals(i.sellerId))) throw Call.fail("Order not found");
        return Json.ok("data", Json.o("orderId", o.orderId, "transactionId", i.transactionId, "statusName", i.status,
                "trackingLink", i.trackingLink, "pickupCharges", c.st.settings.pickupCharge, "shippingDate", i.shippingDate,
                "productTitle", c.st.product(i.productId).title));
    }

    /** The first order whose delivery address the buyer still has to confirm. */
    private Object toConfirm(Call c) {
        State.Order o = unconfirmed(c.st, c.me());
        if (o == null) throw Call.fail("No order is waiting for address confirmation");
        State.Product p = c.st.product(o.items.get(0).productId);
        return Json.ok("session", c.session, "message", "", "address", Shapes.address(o.address),
                "product", Json.o("orderId", o.orderId, "title", p.title, "image", Shapes.img(c.st, p.images.isEmpty() ? null : p.images.get(0))),
                "productCount", String.valueOf(o.items.size()));
    }

    private Object confirmAddress(Call c) {
        State.User u = c.me();
        State.Order o = c.st.order(c.s("orderId"));
        if (o == null || !o.userId.equals(u.userId) || o.pending) throw Call.fail("Order not found");
        State.Address a = null;
        for (State.Address x : u.addresses) if (x.addressId.equals(c.s("addressId"))) a = x;
        if (a == null) throw Call.fail("Address not found");
        o.address = Json.GSON.fromJson(Json.GSON.toJson(a), State.Address.class);
        o.addressConfirmed = true;
        return Json.ok("message", "Delivery address confirmed");
    }

    // ----

    static State.Order unconfirmed(State st, State.User u) {
        for (State.Order o : st.ordersOf(u))
            if (!o.addressConfirmed && o.items.stream().anyMatch(i -> i.status.equals("Placed"))) return o;
        return null;
    }

    /** The caller's order holding the transaction. */
    private static State.Order mine(Call c, String transactionId) {
        State.User u = c.me();
        State.Order o = c.st.orderOfItem(transactionId);
        if (o == null || !o.userId.equals(u.userId) || o.pending) throw Call.fail("Order not found");
        return o;
    }

    private static String returnUntil(State st, State.Item i) {
        if (!i.status.equals("Delivered")) return null;
        if (i.maxReturnDate != null) return i.maxReturnDate;
        return State.date(State.millis(i.statusDate) + st.settings.returnDays * 86_400_000L);
    }

    /** One ordered item as the orders screens read it (newOrders.Product). */
    static JsonObject item(State st, State.Item i) {
        State.Product p = st.product(i.productId);
        State.Variant v = State.variant(p, i.sku);
        String until = returnUntil(st, i);
        return Json.o("allowReturn", until != null && State.now().compareTo(until) <= 0 ? 1 : 0,
                "askRating", i.status.equals("Delivered") && i.rating == 0 ? 1 : 0,
                "productDetails", Json.o("id", p.productId, "title", p.title, "brand", p.brand,
                        "image", Shapes.img(st, p.images.isEmpty() ? null : p.images.get(0)), "sellingPrice", i.price, "mrp", i.mrp,
                        "optionsMap", Json.o("Size", v == null ? "" : v.size, "Color", p.color), "rating", i.rating),
                "productId", p.productId, "status", i.status, "quantity", String.valueOf(i.quantity),
                "statusColorCode", COLORS.getOrDefault(i.status, "#333333"), "statusDate", i.statusDate,
                "trackingLink", i.trackingLink, "maxReturnDate", until, "transactionId", i.transactionId, "crossBorder", p.crossBorder);
    }
}
