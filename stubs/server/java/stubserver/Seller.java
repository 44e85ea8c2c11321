// Part of the stand-in for the app's backend, for tests and local runs: the seller's side. Orders
// placed on the seller's products, pickup confirmation, callbacks and way bills (served as small
// PDFs); the seller's listings (live, inactive, sold), hiding, availability and marking sold;
// closet sales; promotions with their history and analytics.
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Seller implements Routes.Area {
    private static final int PAGE = 10;

    @Override
    public void routes(Routes r) {
        r.on("orders/getPendingOrders", this::pending);
        r.on("orders/confirmPickup", this::confirmPickup);
        r.on("orders/requestCallback", this::callback);
        r.on("orders/getWayBills", this::waybills);
        r.on("user/listings/active", c -> listings(c, true));
        r.on("user/listings/inactive", c -> listings(c, false));
        r.on("user/listings/sold", this::sold);
        r.on("product/hideProduct", this::hide);
        r.on("user/listings/liveProductDetails", this::editDetails);
        r.on("product/liveProducts", this::liveProducts);
        r.on("product/markAvailable", this::markAvailable);
        r.on("product/markSoldProduct", this::markSold);
        r.on("closetOnSale/add", this::addSale);
        r.on("closetOnSale/getClosetOnSaleHistory", this::saleHistory);
        r.on("closetOnSale/discard", this::endSale);
        r.on("promotions/allPromoDeals", this::deals);
        r.on("promotions/addPromotion", this::addPromotion);
        r.on("promotions/completePromotion", this::completePromotion);
        r.on("promotions/getPromotionHistory", this::promotionHistory);
        r.on("promotions/promotionDetails", this::promotionDetails);
    }

    // ---- orders on my products

    /** Sold items waiting for pickup confirmation, grouped by order, with the seller's addresses. */
    private Object pending(Call c) {
        State st = c.st;
        State.User u = c.me();
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (State.Order o : st.orders) {
            if (o.pending) continue;
            for (State.Item i : o.items) {
                if (!u.userId.equals(i.sellerId) || !i.status.equals("Placed")) continue;
                State.Product p = st.product(i.productId);
                JsonObject g = groups.computeIfAbsent(o.orderId, k -> Json.o("orderId", o.orderId,
                        "shippingType", p.shipping == 2 ? "SELFSHIP" : "SHIPVIACOUTLOOT", "products", new com.google.gson.JsonArray()));
                g.getAsJsonArray("products").add(soldItem(st, u, o, i));
            }
        }
        List<JsonObject> addresses = new ArrayList<>();
        for (State.Address a : u.addresses) {
            State.City city = st.city(a.city);
            State.Region region = city == null ? null : st.regionOf(city);
            addresses.add(Json.o("addressId", a.addressId, "name", a.name, "number", a.number, "address", a.flatNo, "landmark", a.area,
                    "cityId", city == null ? "" : city.id, "city", a.city, "stateId", region == null ? "" : region.id, "state", a.state,
                    "pincode", a.pincode));
        }
        return Json.ok("message", groups.isEmpty() ? "No orders to confirm" : "", "userAddress", addresses,
                "Order_Detail", new ArrayList<>(groups.values()));
    }

    /** One sold item as the seller's screens read it; mrp carries what the seller earns. */
    private static JsonObject soldItem(State st, State.User seller, State.Order o, State.Item i) {
        State.Product p = st.product(i.productId);
        State.Variant v = State.variant(p, i.sku);
        return Json.o("orderId", o.orderId, "serialNo", i.transactionId, "productId", p.productId, "title", p.title,
                "size", v == null ? "" : v.size, "brandName", p.brand, "mrp", String.valueOf(earning(st, seller, p, i)),
                "userEarnings", String.valueOf(earning(st, seller, p, i)), "comparePrice", String.valueOf(i.price), "status", i.status,
                "productStatus", p.status, "statusId", i.status.equals("Placed") ? "1" : "2",
                "image", Shapes.img(st, p.images.isEmpty() ? null : p.images.get(0)), "isClosed", i.status.equals("Placed") ? "0" : "1");
    }

    private static int earning(State st, State.User seller, State.Product p, State.Item i) {
        State.Service s = Selling.service(st, p.shipping);
        int total = i.price * i.quantity;
        return s == null ? total : Math.max(0, total - total * Selling.commission(seller, s) / 100 - s.pickupCharge);
    }

    /** type 1: we pick up from the address on the date (a way bill per order); 2: the seller ships. */
    private Object confirmPickup(Call c) {
        State st = c.st;
        State.User u = c.me();
        State.Address a = null;
        for (State.Address x : u.addresses) if (x.addressId.equals(c.s("addressId"))) a = x;
        if (a == null) throw Call.fail("Please select the pickup address");
        if (!c.has("pickupDate")) throw Call.fail("Please select the pickup date");
        List<State.Item> items = new ArrayList<>();
        List<State.Order> orders = new ArrayList<>();
        for (String t : c.s("transactionIds").split(",")) {
            State.Order o = st.orderOfItem(t.trim());
            State.Item i = o == null ? null : State.item(o, t.trim());
            if (i == null || o.pending || !u.userId.equals(i.sellerId)) throw Call.fail("Order item " + t + " not found");
            if (!i.status.equals("Placed")) throw Call.fail("Item " + t + " is already confirmed");
            items.add(i);
            orders.add(o);
        }
        String date = c.s("pickupDate").replace('-', ' ') + (c.s("isFirstHalf").equals("1") ? " (before noon)" : "");
        Map<String, State.Waybill> bills = new LinkedHashMap<>();
        for (int k = 0; k < items.size(); k++) {
            State.Item i = items.get(k);
            i.status = "Confirmed";
            i.statusDate = State.now();
            i.shippingDate = date;
            i.pickupAddressId = a.addressId;
            if (c.s("type").equals("2")) continue;
            State.Waybill w = bills.computeIfAbsent(orders.get(k).orderId, id -> new State.Waybill());
            if (w.waybillId == null) {
                w.waybillId = "WB" + st.id();
                w.sellerId = u.userId;
                w.orderId = orders.get(k).orderId;
                w.pickupDate = date;
                w.addressId = a.addressId;
                st.waybills.add(w);
            }
            w.transactionIds.add(i.transactionId);
            i.waybillId = w.waybillId;
        }
        c.log("pickup confirmed by user " + u.userId + " for " + c.s("transactionIds") + " on " + date);
        return Json.ok("message", c.s("type").equals("2") ? "Confirmed. Please ship the item(s) and share the tracking details."
                : "Pickup scheduled for " + date + ". Keep the item(s) packed with the way bill.");
    }

    /** The seller asks to be called about a sold item: a support ticket with the reason. */
    private Object callback(Call c) {
        State.User u = c.me();
        State.Order o = c.st.orderOfItem(c.s("transactionId"));
        State.Item i = o == null ? null : State.item(o, c.s("transactionId"));
        if (i == null || !u.userId.equals(i.sellerId)) throw Call.fail("Order item not found");
        if (c.s("reason").isEmpty()) throw Call.fail("Please tell us the reason");
        i.callbackReason = c.s("reason");
        People.ticket(c.st, u, "Callback for order " + o.orderId, "callback", "Item " + i.transactionId + ": " + c.s("reason"));
        return Json.ok("message", "We will call you back on " + u.mobile + " shortly");
    }

    private Object waybills(Call c) {
        State st = c.st;
        State.User u = c.me();
        List<JsonObject> list = new ArrayList<>();
        for (State.Waybill w : st.waybills) {
            if (!w.sellerId.equals(u.userId)) continue;
            State.Order o = st.order(w.orderId);
            List<JsonObject> products = new ArrayList<>();
            for (String t : w.transactionIds) products.add(soldItem(st, u, o, State.item(o, t)));
            list.add(Json.o("waybillId", w.waybillId, "orderId", w.orderId, "pickupDate", w.pickupDate, "products", products,
                    "waybillUrl", st.imageBase.replaceFirst("/img/$", "/waybill/") + w.waybillId + ".pdf"));
        }
        java.util.Collections.reverse(list);
        return Json.ok("session", c.session, "data", list);
    }

    /** A one-page PDF of a way bill (from, to, items), or null. */
    static byte[] waybillPdf(State st, String id) {
        State.Waybill w = null;
        for (State.Waybill x : st.waybills) if (x.waybillId.equals(id)) w = x;
        if (w == null) return null;
        State.Order o = st.order(w.orderId);
        State.User seller = st.user(w.sellerId);
        State.Address from = null;
        for (State.Address a : seller.addresses) if (a.addressId.equals(w.addressId)) from = a;
        List<String> lines = new ArrayList<>(List.of("WAY BILL " + w.waybillId, "Order " + o.orderId + ", pickup " + w.pickupDate, "",
                "From: " + (from == null ? seller.name : from.name + ", " + from.flatNo + ", " + from.city + " " + from.pincode),
                "To: " + o.address.name + ", " + o.address.flatNo + ", " + o.address.city + " " + o.address.pincode, ""));
        for (String t : w.transactionIds) {
            State.Item i = State.item(o, t);
            lines.add(t + "  " + st.product(i.productId).title + "  x" + i.quantity);
        }
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL\n");
        for (String l : lines) text.append('(').append(l.replaceAll("[^\\x20-\\x7e]", "?").replaceAll("([()\\\\])", "\\\\$1")).append(") '\n");
        text.append("ET");
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int k = 0; k < objs.length; k++) {
            offsets.add(pdf.length());
            pdf.append(k + 1).append(" 0 obj\n").append(objs[k]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) pdf.append(String.format("%010d 00000 n \n", off));
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---- my listings

    /**
     * Live listings, or the others (sold, sold out, not available), newest first, 10 a page from
     * "0". The promote screen (listingType given) sends "0" first and "1" for each next page.
     */
    private Object listings(Call c, boolean active) {
        State st = c.st;
        State.User u = c.me();
        Promotions.expire(st);
        List<State.Product> all = new ArrayList<>();
        for (State.Product p : st.products)
            if (p.sellerId.equals(u.userId) && !p.status.equals("hidden") && State.live(p) == active) all.add(p);
        all.sort((a, b) -> b.listedOn.compareTo(a.listedOn));
        int index = c.has("listingType") ? People.cursor(c, "listings:" + active, "0") : Math.max(0, c.i("pageNo", 0));
        List<JsonObject> data = new ArrayList<>();
        for (State.Product p : Json.page(all, index, PAGE)) {
            State.Variant v = State.shown(p);
            String status = active ? "Live" : p.status.equals("unavailable") ? "Not available" : p.status.equals("sold") ? "Sold" : "Sold out";
            String remark = active ? (p.promoted == 1 ? "Promoted till " + p.promotedUntil : "NA")
                    : p.status.equals("unavailable") ? "Marked not available. Mark it available to list it again." : "NA";
            data.add(Json.o("productId", Integer.parseInt(p.productId), "image", Shapes.img(st, p.images.isEmpty() ? null : p.images.get(0)),
                    "productUrl", "https://www.shop.example/share/product/" + p.productId, "statusName", status,
                    "statusColorCode", active ? "#2E7D32" : "#C62828", "remark", remark, "promoted", p.promoted,
                    "details", Json.o("title", p.title, "brand", p.brand, "price", v == null ? 0 : v.price)));
        }
        State.Sale sale = st.sale(u.userId);
        return Json.ok("count", all.size(), "products", data, "nextPage", Json.more(all, index, PAGE) ? 1 : 0,
                "offer", sale == null ? 0 : sale.percentOff, "pageNo", String.valueOf(index), "session", c.session);
    }

    /** The items of my products that buyers ordered, newest order first, 10 a page from "0"; priceDetails carries what I earn. */
    private Object sold(Call c) {
        State st = c.st;
        State.User u = c.me();
        List<Object[]> all = new ArrayList<>();
        for (State.Order o : st.orders)
            if (!o.pending) for (State.Item i : o.items) if (u.userId.equals(i.sellerId)) all.add(new Object[]{o, i});
        all.sort((a, b) -> ((State.Order) b[0]).orderDate.compareTo(((State.Order) a[0]).orderDate));
        int index = Math.max(0, c.i("pageNo", 0));
        List<JsonObject> data = new ArrayList<>();
        for (Object[] x : Json.page(all, index, PAGE)) {
            State.Order o = (State.Order) x[0];
            State.Item i = (State.Item) x[1];
            State.Product p = st.product(i.productId);
            data.add(Json.o("orderId", Integer.parseInt(o.orderId), "orderDate", o.orderDate.substring(0, 10), "productId", Integer.parseInt(p.productId),
                    "transactionId", i.transactionId, "quantity", String.valueOf(i.quantity), "status", i.status, "statusName", i.status,
                    "statusColorCode", Orders.COLORS.getOrDefault(i.status, "#333333"), "remark", i.status.equals("Placed") ? "Please confirm the pickup" : "NA",
                    "trackingLink", i.trackingLink, "image", Shapes.img(st, p.images.isEmpty() ? null : p.images.get(0)),
                    "details", Json.o("title", p.title, "brand", p.brand, "priceDetails", Json.o("userEarnings", earning(st, u, p, i)))));
        }
        return Json.ok("count", all.size(), "data", data, "nextPage", Json.more(all, index, PAGE) ? 1 : 0, "pageNo", String.valueOf(index),
                "session", c.session);
    }

    /** Removes one of my products that is not live from my closet. */
    private Object hide(Call c) {
        State.Product p = mine(c, c.s("productId"));
        if (State.live(p)) throw Call.fail("A live product can't be removed. Mark it not available first.");
        p.status = "hidden";
        return Json.ok("message", "Removed from your closet");
    }

    private Object editDetails(Call c) {
        State st = c.st;
        State.Product p = mine(c, c.s("productId"));
        if (p.status.equals("hidden")) throw Call.fail("This product was removed");
        State.Variant v = State.shown(p);
        State.Category sub = st.subCategory(p.subCategoryId);
        List<String> images = new ArrayList<>();
        for (String i : p.images) images.add(Shapes.img(st, i));
        int chats = 0;
        for (State.Conversation x : st.conversations) if (x.productId.equals(p.productId)) chats++;
        int wishes = 0;
        for (State.User x : st.users) for (State.WishItem w : x.wishlist) if (w.productId.equals(p.productId)) wishes++;
        return Json.ok("message", "", "session", c.session, "data", Json.o("productId", Integer.parseInt(p.productId),
                "images", Json.o("mainImages", images, "thumbImages", images),
                "details", Json.o("productTitle", p.title, "brand", p.brand, "description", p.description, "condition", p.condition,
                        "color", p.color, "categoryName", sub == null ? "" : sub.name, "size", v == null ? "" : v.size,
                        "price", v == null ? 0 : v.price, "mrp", v == null ? 0 : v.mrp, "quantity", State.stock(p), "status", p.status,
                        "listedOn", p.listedOn, "views", p.views, "chats", chats, "wishlists", wishes, "promoted", p.promoted)));
    }

    /** My live products whose availability was not confirmed in the last week, and those marked not available. */
    private Object liveProducts(Call c) {
        State st = c.st;
        State.User u = c.me();
        String weekAgo = State.date(System.currentTimeMillis() - 7 * 86_400_000L);
        List<JsonObject> list = new ArrayList<>();
        for (State.Product p : st.products) {
            boolean off = p.status.equals("unavailable") && State.stock(p) > 0;
            if (!p.sellerId.equals(u.userId) || !(off || State.live(p) && (p.checkedOn == null || p.checkedOn.compareTo(weekAgo) <= 0))) continue;
            State.Variant v = State.shown(p);
            list.add(Json.o("id", Integer.parseInt(p.productId), "title", p.title, "brandName", p.brand, "description", p.description,
                    "image", Shapes.img(st, p.images.isEmpty() ? null : p.images.get(0)), "mrp", v.price, "originalPrice", v.mrp,
                    "size", State.stock(p)));
        }
        return Json.ok("session", c.session, "liveProducts", list);
    }

    /** Comma-separated ids: available ones stay live, the others leave the catalog (and come back when marked available). */
    private Object markAvailable(Call c) {
        List<State.Product> yes = new ArrayList<>(), no = new ArrayList<>();
        for (String id : c.s("avail_productIds").split(",")) if (!id.isBlank()) yes.add(mine(c, id.trim()));
        for (String id : c.s("notAvail_productIds").split(",")) if (!id.isBlank()) no.add(mine(c, id.trim()));
        if (yes.isEmpty() && no.isEmpty()) throw Call.fail("Please select a product");
        for (State.Product p : yes) {
            if (p.status.equals("unavailable")) p.status = "live";
            p.checkedOn = State.now();
        }
        for (State.Product p : no) if (p.status.equals("live")) p.status = "unavailable";
        return Json.ok("message", no.isEmpty() ? "Thanks for confirming" : "Marked not available");
    }

    /** The seller sold the product outside the app (e.g. at a meet-up). */
    private Object markSold(Call c) {
        State.Product p = mine(c, c.s("productId"));
        if (!State.live(p)) throw Call.fail("This product is not live");
        p.status = "sold";
        for (State.Variant v : p.variants) v.quantity = 0;
        return Json.ok("message", p.title + " is marked sold");
    }

    private static State.Product mine(Call c, String productId) {
        State.User u = c.me();
        State.Product p = c.st.product(productId);
        if (p == null || !p.sellerId.equals(u.userId)) throw Call.fail("Product not found");
        return p;
    }

    // ---- closet sale

    /** A percent off all my listings between two times ("yyyy-MM-dd H:m"), at most three days, one at a time. */
    private Object addSale(Call c) {
        State st = c.st;
        State.User u = c.me();
        int pct = c.i("percentOff", 0);
        if (pct < 5 || pct > 80) throw Call.fail("Please choose a discount from 5% to 80%");
        String start = time(c.s("startDate")), end = time(c.s("endDate"));
        if (start == null || end == null) throw Call.fail("Please select the start and end of the sale");
        long from = State.millis(start), to = State.millis(end);
        if (to <= from) throw Call.fail("The sale must end after it starts");
        if (to - from > 3 * 86_400_000L) throw Call.fail("A sale can run for up to 3 days");
        if (to <= System.currentTimeMillis()) throw Call.fail("The sale must end in the future");
        for (State.Sale s : st.sales)
            if (s.userId.equals(u.userId) && !s.cancelled && s.endDate.compareTo(State.now()) > 0)
                throw Call.fail("You already have a sale planned till " + s.endDate + ". End it first.");
        State.Sale s = new State.Sale();
        s.saleId = st.id();
        s.userId = u.userId;
        s.percentOff = pct;
        s.startDate = start;
        s.endDate = end;
        st.sales.add(s);
        return Json.ok("message", pct + "% off your closet from " + start + " to " + end);
    }

    private static String time(String s) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})\\s+(\\d{1,2}):(\\d{1,2})").matcher(s.trim());
        return m.matches() ? String.format("%s-%02d-%02d %02d:%02d:00", m.group(1), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)),
                Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5))) : null;
    }

    private Object saleHistory(Call c) {
        State.User u = c.me();
        String now = State.now();
        List<JsonObject> list = new ArrayList<>();
        for (State.Sale s : c.st.sales) {
            if (!s.userId.equals(u.userId)) continue;
            String status = s.cancelled ? "CANCELLED" : now.compareTo(s.endDate) >= 0 ? "COMPLETED" : now.compareTo(s.startDate) >= 0 ? "ACTIVE" : "INACTIVE";
            list.add(0, Json.o("saleId", s.saleId, "percentOff", String.valueOf(s.percentOff), "startDate", s.startDate, "endDate", s.endDate,
                    "status", status));
        }
        return Json.ok("data", list);
    }

    private Object endSale(Call c) {
        State.User u = c.me();
        for (State.Sale s : c.st.sales)
            if (s.saleId.equals(c.s("saleId")) && s.userId.equals(u.userId)) {
                if (s.cancelled || s.endDate.compareTo(State.now()) <= 0) throw Call.fail("This sale has already ended");
                s.cancelled = true;
                return Json.ok("message", "Your sale has ended");
            }
        throw Call.fail("Sale not found");
    }

    // ---- promotions

    private Object deals(Call c) {
        c.me();
        List<JsonObject> list = new ArrayList<>();
        for (State.Deal d : c.st.promoDeals)
            list.add(Json.o("displayId", d.id, "displayName", d.name, "displayText", d.text, "displayIcon", Shapes.img(c.st, d.icon),
                    "displayPrice", String.valueOf(d.price), "onCloset", d.onCloset ? "1" : "0"));
        return Json.ok("session", c.session, "packages", list);
    }

    /** products: "All" or comma-separated ids of my live listings; the amount must be the package's price for them. */
    private Object addPromotion(Call c) {
        State st = c.st;
        State.User u = c.me();
        State.Deal d = null;
        for (State.Deal x : st.promoDeals) if (x.id.equals(c.s("promoDealId"))) d = x;
        if (d == null) throw Call.fail("Please select a package");
        List<String> ids = new ArrayList<>();
        if (d.onCloset || c.s("products").equalsIgnoreCase("All")) {
            for (State.Product p : st.products) if (p.sellerId.equals(u.userId) && State.live(p)) ids.add(p.productId);
        } else for (String id : c.s("products").split(",")) {
            State.Product p = mine(c, id.trim());
            if (!State.live(p)) throw Call.fail(p.title + " is not live");
            ids.add(p.productId);
        }
        if (ids.isEmpty()) throw Call.fail("You have no live listings to promote");
        int amount = d.onCloset ? d.price : d.price * ids.size();
        if (c.i("amount", -1) != amount) throw Call.fail("The amount for this package is Rs " + amount);
        if (!c.s("paymentType").equals("paytm") && !c.s("paymentType").equals("razorPay")) throw Call.fail("Please choose how to pay");
        State.Promotion p = new State.Promotion();
        p.promotionId = st.id();
        p.userId = u.userId;
        p.dealId = d.id;
        p.productIds = ids;
        p.amount = amount;
        p.paymentType = c.s("paymentType");
        p.paymentId = "PROMO" + p.promotionId;
        p.created = State.now();
        st.promotions.add(p);
        return Json.ok("message", "", "promotionId", p.promotionId, "paymentId", p.paymentId, "amount", String.valueOf(amount),
                "paymentType", p.paymentType, "session", c.session, "paymentData", Json.GSON.toJson(Json.o("ORDER_ID", p.paymentId,
                        "CUST_ID", u.userId, "TXN_AMOUNT", String.valueOf(amount), "MOBILE_NO", u.mobile, "EMAIL", u.email)));
    }

    /** After the payment: the promotion starts and its listings are promoted for the package's days. */
    private Object completePromotion(Call c) {
        State st = c.st;
        State.User u = c.me();
        State.Promotion p = null;
        for (State.Promotion x : st.promotions) if (x.promotionId.equals(c.s("promotionId")) && x.userId.equals(u.userId)) p = x;
        if (p == null) throw Call.fail("Promotion not found");
        if (!p.status.equals("PENDING")) throw Call.fail("This promotion is already paid");
        if (!p.paymentId.equals(c.s("paymentOrderId")) || c.i("amount", -1) != p.amount || !c.has("transactionId"))
            throw Call.fail("The payment does not match this promotion");
        State.Deal d = null;
        for (State.Deal x : st.promoDeals) if (x.id.equals(p.dealId)) d = x;
        p.status = "ACTIVE";
        p.startTime = State.now();
        p.endTime = State.date(System.currentTimeMillis() + d.days * 86_400_000L);
        for (String id : p.productIds) {
            State.Product x = st.product(id);
            p.base.put(id, new int[]{x.views, x.impressions});
            x.promoted = 1;
            if (x.promotedUntil == null || x.promotedUntil.compareTo(p.endTime) < 0) x.promotedUntil = p.endTime;
        }
        c.log("promotion " + p.promotionId + " paid by user " + u.userId + " (" + c.s("transactionId") + "), " + p.productIds.size() + " listing(s)");
        return Json.ok("message", "Your listings are promoted till " + p.endTime);
    }

    private Object promotionHistory(Call c) {
        State st = c.st;
        State.User u = c.me();
        Promotions.expire(st);
        List<JsonObject> list = new ArrayList<>();
        for (State.Promotion p : st.promotions) {
            if (!p.userId.equals(u.userId) || p.status.equals("PENDING")) continue;
            State.Deal d = null;
            for (State.Deal x : st.promoDeals) if (x.id.equals(p.dealId)) d = x;
            list.add(0, Json.o("promotion", Json.o("displayId", p.promotionId, "displayName", d.name, "displayPrice", String.valueOf(p.amount),
                    "startTime", p.startTime, "endTime", p.endTime, "products", String.valueOf(p.productIds.size()),
                    "status", p.status.equals("ACTIVE") ? "Active" : "Expired"), "product", Promotions.card(st, st.product(p.productIds.get(0)))));
        }
        return Json.ok("success", "1", "message", "", "promotions", list);
    }

    /** Clicks (detail views) and impressions (list appearances) of each listing since the promotion started. */
    private Object promotionDetails(Call c) {
        State st = c.st;
        State.User u = c.me();
        State.Promotion p = null;
        for (State.Promotion x : st.promotions) if (x.promotionId.equals(c.s("promotionId")) && x.userId.equals(u.userId)) p = x;
        if (p == null || p.status.equals("PENDING")) throw Call.fail("Promotion not found");
        int index = People.cursor(c, "promotion:" + p.promotionId, "0");
        List<String> ids = p.productIds;
        List<JsonObject> list = new ArrayList<>();
        for (String id : Json.page(ids, index, PAGE)) {
            State.Product x = st.product(id);
            int[] base = p.base.getOrDefault(id, new int[2]);
            int clicks = x.views - base[0], shown = x.impressions - base[1];
            JsonObject o = Promotions.card(st, x);
            o.add("promotionDetails", Json.o("clicks", String.valueOf(clicks), "impressions", String.valueOf(shown),
                    "relevance", (shown == 0 ? 0 : clicks * 100 / shown) + "%"));
            list.add(o);
        }
        return Json.ok("success", "1", "products", list, "nextPage", Json.more(ids, index, PAGE) ? "1" : "0");
    }

    /** Promotion helpers shared with the listings. */
    static final class Promotions {
        /** Ends the promotion of listings whose time is up. */
        static void expire(State st) {
            String now = State.now();
            for (State.Product p : st.products)
                if (p.promoted == 1 && p.promotedUntil != null && p.promotedUntil.compareTo(now) <= 0) p.promoted = 0;
            for (State.Promotion x : st.promotions) if (x.status.equals("ACTIVE") && x.endTime.compareTo(now) <= 0) x.status = "EXPIRED";
        }

        static JsonObject card(State st, State.Product p) {
            List<String> images = new ArrayList<>();
            for (String i : p.images) images.add(Shapes.img(st, i));
            State.Variant v = State.shown(p);
            return Json.o("productId", p.productId, "details", Json.o("title", p.title, "priceDetails",
                    Json.o("listedPrice", String.valueOf(v == null ? 0 : v.price))), "images", Json.o("thumbImages", images, "mainImages", images));
        }
    }
}
