// Part of the stand-in for the app's backend, for tests and local runs: the in-memory state,
// seeded from one data file (stubs/server/data.json) and changed by the calls.
package stubserver;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Everything the server knows. Gson fills the seeded fields; the calls run one at a time on it. */
public final class State {
    String imageBase = "http://server1.shop.example/img/";
    Map<String, Object> appInit = new LinkedHashMap<>();
    Settings settings = new Settings();
    List<Region> states = new ArrayList<>();
    List<Category> categories = new ArrayList<>();
    List<User> users = new ArrayList<>();
    List<Product> products = new ArrayList<>();
    List<Coupon> coupons = new ArrayList<>();
    List<Banner> banners = new ArrayList<>();
    List<Option> payments = new ArrayList<>(), wallets = new ArrayList<>();
    List<Reason> returnReasons = new ArrayList<>();
    List<Map<String, String>> productTypes = new ArrayList<>(), sellerTypes = new ArrayList<>();
    List<Order> orders = new ArrayList<>();
    List<Conversation> conversations = new ArrayList<>();
    List<Txn> transactions = new ArrayList<>();

    /** Session id to user id ("" for a device without a signed-in user). */
    transient Map<String, String> sessions = new HashMap<>();
    /** Paging cursors of the feeds that ask for "the next page" with the same page number. */
    transient Map<String, Integer> cursors = new HashMap<>();
    /** OTPs sent at checkout, by user id and mobile number. */
    transient Map<String, Otp> otps = new HashMap<>();
    transient long seq = 100000;
    transient final SecureRandom random = new SecureRandom();

    static final class Settings {
        int shippingCharge = 49, freeShippingAbove = 999, codMaxAmount = 5000, nearbyKm = 200, returnDays = 7, pickupCharge = 39;
    }

    static final class Region {
        String id, name;
        List<City> cities = new ArrayList<>();
    }

    static final class City {
        String id, name;
        double lat, lng;
        /** Serviceable pincodes, each with whether cash on delivery is offered there. */
        Map<String, Boolean> pincodes = new LinkedHashMap<>();
    }

    static final class Category {
        String id, name, icon, templateId;
        boolean crossBorder;
        List<Category> sub = new ArrayList<>();
    }

    static final class User {
        String userId, name, mobile, email = "", cityId = "", gender = "", dob = "", userCode, isVerified = "0", rank = "",
                profilePic, backgroundImage, facebookId, googleId, loginToken, referredBy, createdOn;
        List<String> types = new ArrayList<>(), sessions = new ArrayList<>(), following = new ArrayList<>();
        int credits, referral, wallet;
        boolean meetBuy, otpVerified, blocked;
        List<Address> addresses = new ArrayList<>();
        List<CartItem> cart = new ArrayList<>();
        List<WishItem> wishlist = new ArrayList<>();
        List<Map<String, String>> searchLogs = new ArrayList<>();
        transient String cartToken, cartCouponId;
    }

    static final class Address {
        String addressId, name, number, flatNo, area, city, state, pincode, instructions = "";
    }

    static final class Product {
        String productId, sellerId, title, brand = "", subCategoryId, condition = "", gender = "", color = "", material = "",
                description = "", listedOn, status = "live";
        int assured, meetAndBuy, crossBorder, promoted;
        List<String> images = new ArrayList<>(), tags = new ArrayList<>();
        List<Variant> variants = new ArrayList<>();
    }

    static final class Variant {
        String sku, size;
        int quantity, price, mrp;
    }

    static final class CartItem {
        String productId, sku;
        int quantity;
    }

    static final class WishItem {
        String wishlistId, productId, sku;
        long addedTime;
        int amount;
    }

    static final class Coupon {
        String couponId, code, title, description, type = "flat", validTill;
        int value, maxDiscount, minCartValue, maxUsesPerUser;
        boolean firstOrderOnly;
    }

    static final class Banner {
        String image, title, productType, extraParam, categoryId, url, templateId;
        int clickType;
    }

    static final class Reason {
        int reasonId;
        String reasonText;
    }

    static final class Option {
        String displayId, displayName, displayText, displayIcon;
    }

    static final class Order {
        String orderId, userId, orderDate, paymentType, paymentStatus, couponId, tempOrderId, paymentData;
        int amount, shipping, discount;
        boolean addressConfirmed, pending;
        Address address;
        Map<String, Integer> payments = new LinkedHashMap<>();
        List<Item> items = new ArrayList<>();
    }

    /** One product line of an order: the unit the app calls a transaction. */
    static final class Item {
        String transactionId, productId, sku, sellerId, status = "Placed", statusDate, shippingDate, trackingLink, maxReturnDate,
                returnReason, ratingComment;
        int quantity, price, mrp, rating;
    }

    static final class Conversation {
        int conversationId;
        String productId, buyerId, sellerId;
        boolean reviewPending;
        int unreadBuyer, unreadSeller;
    }

    /** A movement of a user's money (credits, referral points or wallet). */
    static final class Txn {
        String transactionId, userId, wallet, title, date, orderId;
        int amount;
    }

    static final class Otp {
        String code;
        long expires;
    }

    static State load(Path data) throws IOException {
        State st;
        try (Reader r = Files.newBufferedReader(data, StandardCharsets.UTF_8)) {
            st = Json.GSON.fromJson(r, State.class);
        }
        st.sessions = new HashMap<>();
        st.cursors = new HashMap<>();
        st.otps = new HashMap<>();
        st.seq = 100000;
        for (User u : st.users) for (String s : u.sessions) st.sessions.put(s, u.userId);
        return st;
    }

    // ---- lookups

    String id() {
        return String.valueOf(++seq);
    }

    String token() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(System.nanoTime());
    }

    User user(String id) {
        for (User u : users) if (u.userId.equals(id)) return u;
        return null;
    }

    User userByMobile(String mobile) {
        for (User u : users) if (mobile.equals(u.mobile)) return u;
        return null;
    }

    Product product(String id) {
        for (Product p : products) if (p.productId.equals(id)) return p;
        return null;
    }

    /** The top-level category of a sub-category id, or the category itself for a top-level id. */
    Category parentOf(String categoryId) {
        for (Category c : categories) {
            if (c.id.equals(categoryId)) return c;
            for (Category s : c.sub) if (s.id.equals(categoryId)) return c;
        }
        return null;
    }

    Category subCategory(String id) {
        for (Category c : categories) for (Category s : c.sub) if (s.id.equals(id)) return s;
        return null;
    }

    City city(String idOrName) {
        for (Region r : states) for (City c : r.cities) if (c.id.equals(idOrName) || c.name.equalsIgnoreCase(idOrName)) return c;
        return null;
    }

    Region regionOf(City city) {
        for (Region r : states) if (r.cities.contains(city)) return r;
        return null;
    }

    /** Null when nobody delivers to the pincode, else whether cash on delivery is offered. */
    Boolean pincode(String pin) {
        for (Region r : states) for (City c : r.cities) if (c.pincodes.containsKey(pin)) return c.pincodes.get(pin);
        return null;
    }

    Order order(String orderId) {
        for (Order o : orders) if (o.orderId.equals(orderId)) return o;
        return null;
    }

    /** The order holding a transaction, or null. */
    Order orderOfItem(String transactionId) {
        for (Order o : orders) for (Item i : o.items) if (i.transactionId.equals(transactionId)) return o;
        return null;
    }

    static Item item(Order o, String transactionId) {
        for (Item i : o.items) if (i.transactionId.equals(transactionId)) return i;
        return null;
    }

    static Variant variant(Product p, String sku) {
        for (Variant v : p.variants) if (v.sku.equals(sku)) return v;
        return null;
    }

    static int stock(Product p) {
        int n = 0;
        for (Variant v : p.variants) n += v.quantity;
        return n;
    }

    static boolean live(Product p) {
        return "live".equals(p.status) && stock(p) > 0;
    }

    /** The cheapest variant in stock (or the cheapest at all), whose prices stand for the product. */
    static Variant shown(Product p) {
        Variant best = null;
        for (Variant v : p.variants)
            if (best == null || (v.quantity > 0 && (best.quantity == 0 || v.price < best.price))) best = v;
        return best;
    }

    static String now() {
        return date(System.currentTimeMillis());
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static long millis(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    List<Order> ordersOf(User u) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders) if (o.userId.equals(u.userId) && !o.pending) list.add(o);
        list.sort((a, b) -> b.orderDate.compareTo(a.orderDate));
        return list;
    }

    int followers(User u) {
        int n = 0;
        for (User o : users) if (o.following.contains(u.userId)) n++;
        return n;
    }

    /** Adds a money movement; a negative amount is a spend. */
    void txn(User u, String wallet, int amount, String title, String orderId) {
        Txn t = new Txn();
        t.transactionId = id();
        t.userId = u.userId;
        t.wallet = wallet;
        t.amount = amount;
        t.title = title;
        t.orderId = orderId;
        t.date = now();
        transactions.add(t);
    }
}
