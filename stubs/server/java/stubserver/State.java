// Part of the stand-in for the app's backend, for tests and local runs: the in-memory state,
// seeded from one data file (stubs/server/data.json) and changed by the calls.
package stubserver;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** Everything the server knows. Gson fills the seeded fields; the calls run one at a time on it. */
public final class State {
    String imageBase = "http://server1.shop.example/img/";
    Map<String, Object> appInit = new LinkedHashMap<>();
    Settings settings = new Settings();
    List<Region> states = new ArrayList<>();
    /** The places the maps web service knows (place search and geocoding). */
    List<Place> places = new ArrayList<>();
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
    List<String> brands = new ArrayList<>(), conditions = new ArrayList<>(), colors = new ArrayList<>();
    /** Sizes offered when selling, by the template id of the sub-category. */
    Map<String, List<String>> sizeCharts = new LinkedHashMap<>();
    List<Service> services = new ArrayList<>();
    List<Deal> promoDeals = new ArrayList<>();
    List<Map<String, String>> queryTypes = new ArrayList<>();
    List<Sale> sales = new ArrayList<>();
    List<Promotion> promotions = new ArrayList<>();
    List<Ticket> tickets = new ArrayList<>();
    List<Waybill> waybills = new ArrayList<>();
    /** The seller tool's own accounts: user name, password and the user whose login token they get. */
    List<Map<String, String>> staff = new ArrayList<>();

    /** Session id to user id ("" for a device without a signed-in user). */
    transient Map<String, String> sessions = new HashMap<>();
    /** Paging cursors of the feeds that ask for "the next page" with the same page number. */
    transient Map<String, Integer> cursors = new HashMap<>();
    /** OTPs sent at checkout, by user id and mobile number. */
    transient Map<String, Otp> otps = new HashMap<>();
    /** Pictures the app uploaded (sell, chat, profile, tickets), served under /img/<name>.png. */
    transient Map<String, byte[]> uploads = new HashMap<>();
    /** The image names of each sell upload, by the token handed back for it. */
    transient Map<String, List<String>> imageTokens = new HashMap<>();
    /** Product ids handed out with a sell template, by the seller they were given to. */
    transient Map<String, String> drafts = new HashMap<>();
    /** When each user last made a call (milliseconds). */
    transient Map<String, Long> lastSeen = new HashMap<>();
    transient long seq = 100000;
    transient final SecureRandom random = new SecureRandom();

    static final class Settings {
        int shippingCharge = 49, freeShippingAbove = 999, codMaxAmount = 5000, nearbyKm = 200, returnDays = 7, pickupCharge = 39,
                sellMinAmount = 200, referralReward = 50, negotiationCapPercent = 50, cashoutPaytmMax = 2000, cashoutDays = 5;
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

    static final class Place {
        String placeId, name, area, city, state, pincode;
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
        String storeUrl, pingedOn;
        /** Commission percent by service key, set by the seller tool; else the service's own. */
        Map<String, Integer> commission = new LinkedHashMap<>();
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
                description = "", location = "", listedOn, status = "live";
        int assured, meetAndBuy, crossBorder, promoted, buyingPrice, views, impressions;
        /** The shipping service (typeId) the seller chose; when availability was last confirmed; promotion end. */
        int shipping = 1;
        String checkedOn, promotedUntil;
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
        /** Also shown as home's festive section (view 7): its list's pictures as slides, then its products. */
        boolean festive;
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
                returnReason, ratingComment, pickupAddressId, waybillId, callbackReason;
        int quantity, price, mrp, rating;
    }

    static final class Conversation {
        int conversationId;
        String productId, buyerId, sellerId;
        boolean reviewPending, meetBuy;
        int unreadBuyer, unreadSeller, dealPrice;
        String blockedBy, blockReason, meetingText, meetingTime, feedback;
        List<String> hiddenFor = new ArrayList<>();
        List<Message> messages = new ArrayList<>();
    }

    /** One chat message; kind tells how each side sees it (text, image, ask, offer, counter, deal, reply, meet, meetSet). */
    static final class Message {
        int messageId, amount;
        /** when: the time a meet-up request asks for. */
        String senderId, kind, text, imageUrl, createdOn, when;
        boolean answered;
    }

    /** A shipping service offered when selling; key names it in a user's commission. */
    static final class Service {
        int typeId, commission, pickupCharge;
        String type, key, image, detail;
    }

    /** A promotion package: a price per listing for some days, or the whole closet (onCloset). */
    static final class Deal {
        String id, name, text, icon;
        int price, days;
        boolean onCloset;
    }

    /** A sale on all of a seller's listings between two times. */
    static final class Sale {
        String saleId, userId, startDate, endDate;
        int percentOff;
        boolean cancelled;
    }

    static final class Promotion {
        String promotionId, userId, dealId, paymentId, paymentType, status = "PENDING", created, startTime, endTime;
        int amount;
        List<String> productIds = new ArrayList<>();
        /** Views and impressions of each product when the promotion started. */
        Map<String, int[]> base = new LinkedHashMap<>();
    }

    static final class Ticket {
        String ticketId, userId, subject, queryType, initiatedOn, closedBy = "";
        boolean closed;
        List<Trail> trail = new ArrayList<>();
    }

    static final class Trail {
        String content, revertFrom, generatedOn, contentType;
    }

    /** The pickup document of the items of one order that a seller confirmed together. */
    static final class Waybill {
        String waybillId, sellerId, orderId, pickupDate, addressId;
        List<String> transactionIds = new ArrayList<>();
    }

    /** A movement of a user's money (credits, referral points or wallet). */
    static final class Txn {
        String transactionId, userId, wallet, title, date, orderId, kind;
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
        st.uploads = new HashMap<>();
        st.imageTokens = new HashMap<>();
        st.drafts = new HashMap<>();
        st.lastSeen = new HashMap<>();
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

    /** Whether the buyer owes feedback: marked so, or an agreed meet-up time has passed without it. */
    static boolean reviewDue(Conversation v) {
        return v.reviewPending || (v.meetingTime != null && v.feedback == null && v.meetingTime.compareTo(now()) <= 0);
    }

    /** The active sale of a seller, or null. */
    Sale sale(String sellerId) {
        String now = now();
        for (Sale s : sales)
            if (s.userId.equals(sellerId) && !s.cancelled && now.compareTo(s.startDate) >= 0 && now.compareTo(s.endDate) < 0) return s;
        return null;
    }

    /** What a buyer pays for a variant: less the seller's closet sale, or the price agreed in chat if lower. */
    int price(User buyer, Product p, Variant v) {
        Sale s = sale(p.sellerId);
        int price = s == null ? v.price : v.price - v.price * s.percentOff / 100;
        if (buyer != null)
            for (Conversation c : conversations)
                if (c.dealPrice > 0 && c.productId.equals(p.productId) && buyer.userId.equals(c.buyerId)) price = Math.min(price, c.dealPrice);
        return price;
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
    Txn txn(User u, String wallet, int amount, String title, String orderId) {
        Txn t = new Txn();
        t.transactionId = id();
        t.userId = u.userId;
        t.wallet = wallet;
        t.amount = amount;
        t.title = title;
        t.orderId = orderId;
        t.date = now();
        transactions.add(t);
        return t;
    }

    /** Keeps an uploaded base64 picture and returns its image name; "NO_DATA", "No Data", "NA" and "" give null. */
    String upload(String base64) {
        if (base64 == null || base64.isEmpty() || base64.equals("NO_DATA") || base64.equalsIgnoreCase("No Data") || base64.equals("NA")) return null;
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            throw Call.fail("The picture could not be read");
        }
        try {
            System.setProperty("java.awt.headless", "true");
            if (ImageIO.read(new ByteArrayInputStream(bytes)) == null) throw Call.fail("The picture could not be read");
        } catch (IOException e) {
            throw Call.fail("The picture could not be read");
        }
        String name = "u" + id();
        uploads.put(name, bytes);
        return name;
    }

    /** The image name behind a URL this server handed out; any other URL stays as it is. */
    String imageName(String url) {
        return url.startsWith(imageBase) && url.endsWith(".png") ? url.substring(imageBase.length(), url.length() - 4) : url;
    }
}
