// Part of the stand-in for the app's backend, for tests and local runs: app start, sign-in,
// registration, my account, pending notifications and reviews, error reports.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Handles the account routes bound in routes, each turning one request's Call into a JSON answer
 * built with Json. Handlers read and change the shared State in place, where sessions maps every
 * session id to its owner's user id, empty for a device with no user. Registration and sign-in
 * both end in signedIn, which gives the user a login token once and a fresh session each time, and
 * start can later bring that user back from the token. The static counters at the end total
 * pending work from orders and conversations.
 */
final class Accounts implements Routes.Area {
    @Override
    public void routes(Routes r) {
        // Each path is bound to a handler that takes the request's Call and returns the body to
        // answer with; a handler refuses a request by throwing what Call.fail returns.
        r.on("home/start", this::start);
        r.on("user/userLogin", this::login);
        r.on("user/registerUser", this::register);
        r.on("user/myAccount", this::myAccount);
        r.on("home/getPendingNotifications", this::notifications);
        r.on("chats/getPendingReviews", this::pendingReviews);
        r.on("tickets/sendAndroidErrorMail", this::errorMail);
    }

    /** App init: a session for the device, or for the user when the session or login token is theirs. */
    private Object start(Call c) {
        State st = c.st;
        State.User u = c.user;
        String userId = c.s("userId");
        // A caller the Call did not identify is still recognised by userId plus a Login-Token
        // header equal to that user's stored token; "-1" means no user, and a user with no token
        // yet is never adopted this way.
        if (u == null && c.has("userId") && !userId.equals("-1")) {
            State.User claimed = st.user(userId);
            if (claimed != null && claimed.loginToken != null && claimed.loginToken.equals(c.header("Login-Token")))
                u = claimed;
        }
        // Unlike signedIn, a blocked account here gets an answer with success "0" instead of a
        // thrown failure.
        if (u != null && u.blocked) return Json.o("success", "0", "message", "Your account is blocked. Please contact support.");
        String sid = c.session;
        String owner = st.sessions.get(sid);
        // The session is reused only if its owner matches: empty for a caller with no user, that
        // user's id otherwise. Example: a device session owned by "" that now arrives with a valid
        // token for user 7 is replaced by a new session owned by 7 and added to that user's
        // sessions.
        boolean keep = owner != null && (u == null ? owner.isEmpty() : owner.equals(u.userId));
        if (!keep) {
            sid = st.token();
            st.sessions.put(sid, u == null ? "" : u.userId);
            if (u != null) u.sessions.add(sid);
        }
        // The same id goes out under both sessionId and session.
        JsonObject o = Json.o("success", "1", "message", "", "sessionId", sid, "session", sid);
        for (Map.Entry<String, Object> e : st.appInit.entrySet()) Json.put(o, e.getKey(), e.getValue());
        // Per-user counts are sent only when a user was found.
        if (u != null) {
            Json.put(o, "userCode", u.userCode);
            Json.put(o, "totalCart", u.cart.size());
            Json.put(o, "totalWishlist", u.wishlist.size());
            Json.put(o, "pendingNotifications", notificationCount(st, u));
            Json.put(o, "chatMessages", unread(st, u));
        }
        return o;
    }

    /**
     * A phone sign-in carries the sign-in kit's token; the stand-in takes its last ten digits as
     * the verified mobile number. A social sign-in is matched by the Facebook or Google id.
     */
    private Object login(Call c) {
        State st = c.st;
        // Mode "1" is a phone sign-in, "2" matches facebookId and "3" googleId; socialId stays
        // null when the request has none.
        String mode = c.s("mode"), socialId = c.has("socialId") ? c.s("socialId") : null;
        State.User u = null;
        if (mode.equals("1")) {
            String phone = phone(c.s("akToken"));
            if (phone == null) throw Call.fail("Mobile number verification failed. Please try again.");
            u = st.userByMobile(phone);
            // An unknown number is not an error: isRegisterd 0 with the verified mobile lets the
            // client go on to registration.
            if (u == null) return Json.ok("isRegisterd", 0, "mobile", phone, "message", "Please register to continue");
            // A phone sign-in carrying a social id links it to the account, socialMode "2" as
            // facebookId and "3" as googleId, replacing any id stored before.
            if (socialId != null && c.s("socialMode").equals("2")) u.facebookId = socialId;
            if (socialId != null && c.s("socialMode").equals("3")) u.googleId = socialId;
        } else if (mode.equals("2") || mode.equals("3")) {
            if (socialId == null) throw Call.fail("Login failed. Please try again.");
            // The scan does not stop at a match, so if two users hold the same social id the later
            // one in st.users signs in.
            for (State.User x : st.users)
                if (socialId.equals(mode.equals("2") ? x.facebookId : x.googleId)) u = x;
            if (u == null) return Json.ok("isRegisterd", 0, "message", "Please verify your mobile number");
        } else throw Call.fail("Unknown login mode");
        return signedIn(c, u, "Welcome back, " + u.name);
    }

    private Object register(Call c) {
        State st = c.st;
        String phone = phone(c.s("akToken"));
        // Without a usable sign-in kit token a plain ten-digit mobile field is taken instead; a
        // number already registered is refused.
        if (phone == null && c.s("mobile").matches("\\d{10}")) phone = c.s("mobile");
        if (phone == null) throw Call.fail("Please verify your mobile number");
        if (st.userByMobile(phone) != null) throw Call.fail("This mobile number is already registered. Please sign in.");
        String name = c.s("name");
        if (name.isEmpty()) throw Call.fail("Please enter your name");
        if (c.has("email") && !c.s("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw Call.fail("Please enter a valid email");
        State.City city = st.city(c.s("city"));
        if (city == null) throw Call.fail("Please select your city");
        State.User ref = null;
        // The code is matched case-insensitively against existing userCodes; one that matches no
        // one fails the whole registration.
        if (c.has("referalCode")) {
            for (State.User x : st.users) if (x.userCode.equalsIgnoreCase(c.s("referalCode"))) ref = x;
            if (ref == null) throw Call.fail("Invalid referral code");
        }
        State.User u = new State.User();
        u.userId = st.id();
        u.name = name;
        u.mobile = phone;
        u.email = c.has("email") ? c.s("email") : "";
        u.cityId = city.id;
        u.gender = c.s("gender");
        String letters = name.replaceAll("[^A-Za-z]", "").toUpperCase();
        // Up to six capital letters of the name plus the last three characters of the new userId;
        // example: name "Asha K. Rao" and userId "1042" give "ASHAKR" plus "042", so "ASHAKR042".
        u.userCode = letters.substring(0, Math.min(6, letters.length())) + u.userId.substring(u.userId.length() - 3);
        // A seller flag of "1" starts the account as newSeller, anything else as buyer.
        u.types.add(c.s("seller").equals("1") ? "newSeller" : "buyer");
        if (c.s("mode").equals("2")) u.facebookId = c.has("socialId") ? c.s("socialId") : null;
        if (c.s("mode").equals("3")) u.googleId = c.has("socialId") ? c.s("socialId") : null;
        u.referredBy = ref == null ? null : ref.userId;
        u.createdOn = State.now();
        st.users.add(u);
        c.log("registered user " + u.userId + " " + u.mobile + (ref == null ? "" : " referred by " + ref.userId)
                + (u.facebookId == null ? "" : " facebookId " + u.facebookId) + (u.googleId == null ? "" : " googleId " + u.googleId));
        return signedIn(c, u, "Welcome, " + name + "!");
    }

    /**
     * Keeps only the digits and takes the last ten, so a country prefix falls away: "+91
     * 98765-43210" gives "919876543210", then "9876543210"; fewer than ten digits give null.
     */
    private static String phone(String akToken) {
        String digits = akToken.replaceAll("\\D", "");
        return digits.length() >= 10 ? digits.substring(digits.length() - 10) : null;
    }

    private static JsonObject signedIn(Call c, State.User u, String message) {
        if (u.blocked) throw Call.fail("Your account is blocked. Please contact support.");
        State st = c.st;
        // The login token is made on the first sign-in and then kept, so later sign-ins hand back
        // the same token, while each sign-in gets its own new session id.
        if (u.loginToken == null) u.loginToken = st.token();
        String sid = st.token();
        st.sessions.put(sid, u.userId);
        u.sessions.add(sid);
        // A cityId with no city sends an empty city name.
        State.City city = st.city(u.cityId);
        return Json.ok("isRegisterd", 1, "message", message, "loginToken", u.loginToken, "userId", u.userId, "session", sid,
                "userCode", u.userCode, "name", u.name, "mobile", u.mobile, "email", u.email, "facebookId", u.facebookId,
                "cityId", u.cityId, "city", city == null ? "" : city.name, "gender", u.gender, "dob", u.dob);
    }

    private Object myAccount(Call c) {
        State st = c.st;
        State.User u = c.me();
        int listings = 0, live = 0;
        // Hidden products are not counted; of the rest, those State.live accepts also count as
        // live.
        for (State.Product p : st.products)
            if (p.sellerId.equals(u.userId) && !p.status.equals("hidden")) {
                listings++;
                if (State.live(p)) live++;
            }
        // Expiry runs before the count below reads promotion statuses.
        Seller.Promotions.expire(st);
        int promotions = 0;
        for (State.Promotion x : st.promotions) if (x.userId.equals(u.userId) && x.status.equals("ACTIVE")) promotions++;
        // offer is the user's sale percentage as a string, or "0" with no sale.
        JsonObject user = Json.o("userCode", u.userCode, "name", u.name, "mobile", u.mobile, "dob", u.dob,
                "city", Shapes.cityName(st, u), "email", u.email, "profilePic", Shapes.img(st, u.profilePic),
                "offer", st.sale(u.userId) == null ? "0" : String.valueOf(st.sale(u.userId).percentOff),
                "promotions", String.valueOf(promotions), "meetBuy", u.meetBuy ? "1" : "0", "rank", u.rank,
                "backgroundImage", Shapes.img(st, u.backgroundImage), "isVerified", u.isVerified, "gender", u.gender);
        JsonObject counts = Json.o("followers", st.followers(u), "following", u.following.size(), "listingCount", listings,
                "liveCount", live, "orderConfirmation", toConfirm(st, u));
        return Json.ok("data", Json.o("user", user, "counts", counts));
    }

    private Object notifications(Call c) {
        State st = c.st;
        State.User u = c.me();
        boolean hasLive = false;
        // Becomes true once any product of the user is live and stays true for the rest of the
        // loop.
        for (State.Product p : st.products) hasLive |= p.sellerId.equals(u.userId) && State.live(p);
        return Json.ok("session", c.session, "availableProducts", hasLive ? 1 : 0, "confirmProduct", toConfirm(st, u),
                "nonRatedProducts", nonRated(st, u), "pendingNotifications", notificationCount(st, u), "unreadMessage", unread(st, u));
    }

    /** Meet-and-buy chats whose buyer still owes the seller a rating. */
    private Object pendingReviews(Call c) {
        State st = c.st;
        State.User u = c.me();
        List<JsonObject> list = new ArrayList<>();
        for (State.Conversation v : st.conversations)
            if (State.reviewDue(v) && u.userId.equals(v.buyerId)) {
                State.User seller = st.user(v.sellerId);
                list.add(Json.o("conversationId", v.conversationId, "user", Json.o("name", seller == null ? "" : seller.name)));
            }
        return Json.ok("pendingList", list);
    }

    private Object errorMail(Call c) {
        // A caller with no user is logged as "-".
        c.log("error report from user " + (c.user == null ? "-" : c.user.userId) + ": " + c.s("errorUrl") + " : " + c.s("errorMessage"));
        return Json.ok("message", "Reported");
    }

    // ---- counts shared with the home screen

    /** Sold items waiting for the seller to confirm. */
    static int toConfirm(State st, State.User u) {
        int n = 0;
        for (State.Order o : st.orders)
            if (!o.pending) for (State.Item i : o.items) if (u.userId.equals(i.sellerId) && i.status.equals("Placed")) n++;
        return n;
    }

    /** Delivered items the buyer has not rated yet. */
    static List<JsonObject> nonRated(State st, State.User u) {
        List<JsonObject> list = new ArrayList<>();
        for (State.Order o : st.ordersOf(u))
            for (State.Item i : o.items)
                if (i.status.equals("Delivered") && i.rating == 0) {
                    State.Product p = st.product(i.productId);
                    list.add(Json.o("image", Shapes.img(st, p.images.isEmpty() ? null : p.images.get(0)), "title", p.title,
                            "mrp", String.valueOf(i.price), "transactionId", i.transactionId, "orderId", o.orderId, "productId", p.productId));
                }
        return list;
    }

    static int notificationCount(State st, State.User u) {
        // Example: two placed items awaiting confirmation and one unrated delivery give 3.
        return toConfirm(st, u) + nonRated(st, u).size();
    }

    static int unread(State st, State.User u) {
        int n = 0;
        // Unread counts are summed per side: unreadBuyer where the user is buyer, unreadSeller
        // where seller; a conversation with the user on both sides adds both.
        for (State.Conversation v : st.conversations) {
            if (u.userId.equals(v.buyerId)) n += v.unreadBuyer;
            if (u.userId.equals(v.sellerId)) n += v.unreadSeller;
        }
        return n;
    }
}
