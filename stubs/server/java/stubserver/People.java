// Part of the stand-in for the app's backend, for tests and local runs: profiles and people. My
// profile's update and the meet-and-buy switch, another user's profile and listings, following,
// money (wallets, transactions, cash-out), referrals, contact-us and support tickets.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class People implements Routes.Area {
    private static final int PAGE = 20;

    @Override
    public void routes(Routes r) {
        r.on("user/actions/updateDetails", this::updateProfile);
        r.on("user/updateMeetBuy", this::meetBuy);
        r.on("profile/getUserdetails", this::profile);
        r.on("profile/getUserListings", this::userListings);
        r.on("follow/followUser", c -> follow(c, c.s("followUserId"), true));
        r.on("follow/unfollowUser", c -> follow(c, c.s("unfollowUserId"), false));
        r.on("follow/getFollowers", c -> followList(c, "followers"));
        r.on("follow/getFollowings", c -> followList(c, "followings"));
        r.on("money/getUserTransactions", this::transactions);
        r.on("money/requestCashout", this::cashout);
        r.on("user/referUser", this::refer);
        r.on("user/getMyReferrals", this::referrals);
        r.on("user/pingUser", this::ping);
        r.on("user/contactUs", this::contactUs);
        r.on("supportTickets/getQueryTypes", c -> Json.ok("querySet", c.st.queryTypes));
        r.on("supportTickets/createTicket", this::createTicket);
        r.on("supportTickets/getusertickets", this::tickets);
        r.on("supportTickets/getticketdetails", this::ticketDetails);
        r.on("supportTickets/createtrail", this::trail);
    }

    /** Page index of a list whose app sends first for the first page and anything else for the next one. */
    static int cursor(Call c, String list, String first) {
        String key = list + ":" + (c.user != null ? c.user.userId : c.session);
        int index = c.s("pageNo").equals(first) || !c.st.cursors.containsKey(key) ? 0 : c.st.cursors.get(key) + 1;
        c.st.cursors.put(key, index);
        return index;
    }

    // ---- profiles

    /** Each field "NA" stays as it is; image is a base64 picture. */
    private Object updateProfile(Call c) {
        State st = c.st;
        State.User u = c.me();
        if (c.has("email") && !c.s("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw Call.fail("Please enter a valid email");
        State.City city = c.has("city") ? st.city(c.s("city")) : null;
        if (c.has("city") && city == null) throw Call.fail("Please select your city");
        if (c.has("dob") && !c.s("dob").matches("\\d{4}-\\d{2}-\\d{2}|\\d{2}[-/]\\d{2}[-/]\\d{4}")) throw Call.fail("Please enter a valid date of birth");
        if (c.has("name") && c.s("name").length() > 50) throw Call.fail("Please enter a shorter name");
        String pic = st.upload(c.s("image"));
        if (c.has("name")) u.name = c.s("name");
        if (c.has("email")) u.email = c.s("email");
        if (city != null) u.cityId = city.id;
        if (c.has("dob")) u.dob = c.s("dob");
        if (pic != null) u.profilePic = pic;
        return Json.ok("message", "Profile updated", "url", pic == null ? null : Shapes.img(st, pic));
    }

    private Object meetBuy(Call c) {
        State.User u = c.me();
        if (c.has("userId") && !c.s("userId").equals(u.userId)) throw Call.fail("You can only change your own settings");
        u.meetBuy = c.s("meetBuy").equals("1");
        return Json.ok("message", u.meetBuy ? "Meet and buy is on for your new listings" : "Meet and buy is off");
    }

    private static State.User someone(Call c, String id) {
        State.User u = c.st.user(id);
        if (u == null || u.blocked) throw Call.fail("This user is not available");
        return u;
    }

    private Object profile(Call c) {
        State st = c.st;
        State.User u = someone(c, c.s("requestedProfile"));
        State.Sale sale = st.sale(u.userId);
        int listings = 0;
        for (State.Product p : st.products) if (p.sellerId.equals(u.userId) && State.live(p)) listings++;
        JsonObject details = Json.o("name", u.name, "profilePic", Shapes.img(st, u.profilePic), "closetOffer", Shapes.closetOffer(st, u),
                "offerText", sale == null ? "" : "Sale till " + sale.endDate, "rank", u.rank,
                "isFollowing", c.user != null && c.user.following.contains(u.userId) ? 1 : 0);
        return Json.ok("session", c.session, "user", List.of(Json.o("userId", Integer.parseInt(u.userId), "userDetails", details,
                "isVerified", Integer.parseInt(u.isVerified), "locationDetails", Json.o("city", Shapes.cityName(st, u)))),
                "counts", Json.o("listings", listings, "followers", st.followers(u), "followings", u.following.size()));
    }

    /** Live listings first, then sold ones; "0" gives the first page and "1" each next one. */
    private Object userListings(Call c) {
        State st = c.st;
        State.User u = someone(c, c.s("requestedProfile"));
        List<State.Product> all = new ArrayList<>();
        for (State.Product p : st.products) if (p.sellerId.equals(u.userId) && (State.live(p) || p.status.equals("sold"))) all.add(p);
        all.sort((a, b) -> State.live(a) != State.live(b) ? (State.live(a) ? -1 : 1) : b.listedOn.compareTo(a.listedOn));
        int index = cursor(c, "profile:" + u.userId, "0");
        State.Sale sale = st.sale(u.userId);
        List<JsonObject> products = new ArrayList<>();
        for (State.Product p : Json.page(all, index, PAGE)) {
            List<String> images = new ArrayList<>();
            for (String i : p.images) images.add(Shapes.img(st, i));
            State.Variant v = State.shown(p);
            products.add(Json.o("productId", Integer.parseInt(p.productId), "status", State.live(p) ? "LIVE" : "SOLD",
                    "listedOn", (int) (State.millis(p.listedOn) / 1000), "offer", sale == null ? 0 : sale.percentOff,
                    "details", Json.o("title", p.title, "brand", p.brand, "priceDetails", Shapes.prices(st, c.user, p, v)),
                    "images", Json.o("mainImages", images, "thumbImages", images), "sellerDetails", Shapes.seller(st, u, c.user)));
        }
        return Json.ok("session", c.session, "currentPage", String.valueOf(index), "nextPage", Json.more(all, index, PAGE) ? 1 : 0,
                "products", products);
    }

    private Object follow(Call c, String id, boolean on) {
        State.User me = c.me(), u = someone(c, id);
        if (u == me) throw Call.fail("You can't follow yourself");
        if (on == me.following.contains(u.userId)) return Json.ok("message", on ? "You already follow " + u.name : "You don't follow " + u.name);
        if (on) me.following.add(u.userId);
        else me.following.remove(u.userId);
        return Json.ok("message", on ? "You now follow " + u.name : "You unfollowed " + u.name);
    }

    /** A user's followers or the users they follow, 20 a page from 0; "following" tells whether the caller follows each. */
    private Object followList(Call c, String which) {
        State st = c.st;
        State.User u = someone(c, c.s("requestedProfile"));
        List<State.User> all = new ArrayList<>();
        if (which.equals("followers")) {
            for (State.User x : st.users) if (x.following.contains(u.userId) && !x.blocked) all.add(x);
        } else for (String id : u.following) if (st.user(id) != null && !st.user(id).blocked) all.add(st.user(id));
        int index = Math.max(0, c.i("pageNo", 0));
        List<JsonObject> rows = new ArrayList<>();
        for (State.User x : Json.page(all, index, PAGE))
            rows.add(Json.o("userId", x.userId, "name", x.name, "gender", x.gender, "city", Shapes.cityName(st, x),
                    "profilePic", Shapes.img(st, x.profilePic), "following", c.user != null && c.user.following.contains(x.userId) ? "1" : "0",
                    "closetOffer", Shapes.closetOffer(st, x), "isVerified", x.isVerified));
        return Json.ok("session", c.session, "currentPage", String.valueOf(index), which, rows, "nextpage", Json.more(all, index, PAGE) ? 1 : 0);
    }

    // ---- money

    /** all, paid (spent), received or transferred (cash-outs), newest first, 20 a page from 0, with the balances. */
    private Object transactions(Call c) {
        State st = c.st;
        State.User u = c.me();
        String type = c.s("transactionType");
        List<State.Txn> mine = new ArrayList<>(), all = new ArrayList<>();
        for (State.Txn t : st.transactions) if (t.userId.equals(u.userId)) mine.add(t);
        for (int k = mine.size() - 1; k >= 0; k--) {
            State.Txn t = mine.get(k);
            boolean cash = "cashout".equals(t.kind);
            if (type.equals("all") || (type.equals("transferred") && cash) || (type.equals("paid") && t.amount < 0 && !cash)
                    || (type.equals("received") && t.amount > 0)) all.add(t);
        }
        int index = Math.max(0, c.i("pageNo", 0));
        List<JsonObject> rows = new ArrayList<>();
        for (State.Txn t : Json.page(all, index, PAGE)) {
            int closing = balance(u, t.wallet);
            for (int k = mine.size() - 1; mine.get(k) != t; k--) if (mine.get(k).wallet.equals(t.wallet)) closing -= mine.get(k).amount;
            String icon = null;
            for (State.Option o : st.wallets) if (o.displayId.equals(t.wallet)) icon = o.displayIcon;
            rows.add(Json.o("transactionId", Long.parseLong(t.transactionId), "transactionToken", t.orderId, "comment", t.title,
                    "transactionType", "cashout".equals(t.kind) ? "Transferred" : t.amount < 0 ? "Paid" : "Received",
                    "transactionAmount", Math.abs(t.amount), "transactionDate", t.date, "type", t.amount < 0 ? "debit" : "credit",
                    "walletType", t.wallet, "displayIcon", Shapes.img(st, icon), "openingBalance", closing - t.amount, "closingBalance", closing));
        }
        return Json.ok("session", c.session, "nextPage", Json.more(all, index, PAGE) ? 1 : 0, "transactions", rows,
                "userMoney", Json.o("wallet", u.wallet, "credits", u.credits, "referral", u.referral, "cashOutStatus", pendingCashout(st, u) ? 1 : 0));
    }

    private static int balance(State.User u, String wallet) {
        return wallet.equals("credits") ? u.credits : wallet.equals("referral") ? u.referral : u.wallet;
    }

    /** A cash-out made within the transfer time (settings.cashoutDays) is still being paid. */
    private static boolean pendingCashout(State st, State.User u) {
        String since = State.date(System.currentTimeMillis() - st.settings.cashoutDays * 86_400_000L);
        for (State.Txn t : st.transactions) if (t.userId.equals(u.userId) && "cashout".equals(t.kind) && t.date.compareTo(since) > 0) return true;
        return false;
    }

    /** The whole wallet goes to a bank account (requestType 0) or, up to settings.cashoutPaytmMax, to Paytm (1). */
    private Object cashout(Call c) {
        State st = c.st;
        State.User u = c.me();
        if (pendingCashout(st, u)) throw Call.fail("Your earlier cash-out is being transferred. Please wait for it.");
        if (u.wallet <= 0) throw Call.fail("Your wallet balance is too low to cash out");
        boolean paytm = c.s("requestType").equals("1");
        if (c.s("accountHolderName").isEmpty()) throw Call.fail("Please enter the account holder's name");
        String to;
        if (paytm) {
            if (u.wallet > st.settings.cashoutPaytmMax) throw Call.fail("Paytm cash-out is for up to Rs " + st.settings.cashoutPaytmMax + ". Please use a bank account.");
            if (!c.s("accountNo").matches("\\d{10}")) throw Call.fail("Please enter your 10 digit Paytm number");
            to = "Paytm " + c.s("accountNo");
        } else {
            if (c.s("bankName").isEmpty()) throw Call.fail("Please enter the bank name");
            if (!c.s("ifscCode").toUpperCase().matches("[A-Z]{4}0[A-Z0-9]{6}")) throw Call.fail("Please enter a valid IFSC code");
            if (!c.s("accountNo").matches("\\d{9,18}")) throw Call.fail("Please enter a valid account number");
            if (c.s("accountType").isEmpty()) throw Call.fail("Please select the account type");
            to = c.s("bankName") + " account ending " + c.s("accountNo").substring(c.s("accountNo").length() - 4);
        }
        int amount = u.wallet;
        u.wallet = 0;
        st.txn(u, "cashout", -amount, "Cash-out to " + to, null).kind = "cashout";
        c.log("cash-out of Rs " + amount + " by user " + u.userId + " to " + to);
        return Json.ok("message", "Rs " + amount + " will reach your " + to + " within " + st.settings.cashoutDays + " working days");
    }

    // ---- referrals

    private Object refer(Call c) {
        State st = c.st;
        State.User u = c.me();
        State.User ref = null;
        for (State.User x : st.users) if (x.userCode != null && x.userCode.equalsIgnoreCase(c.s("referrerCode"))) ref = x;
        if (ref == null) throw Call.fail("Invalid referral code");
        if (ref == u) throw Call.fail("You can't use your own code");
        if (u.referredBy != null) throw Call.fail("You have already used a referral code");
        if (!st.ordersOf(u).isEmpty()) throw Call.fail("Referral codes are for new buyers before their first order");
        u.referredBy = ref.userId;
        return Json.ok("message", "Code applied. You and " + ref.name + " get Rs " + st.settings.referralReward + " on your first order.");
    }

    private Object referrals(Call c) {
        State st = c.st;
        State.User u = c.me();
        int earned = 0;
        List<JsonObject> list = new ArrayList<>();
        for (State.User x : st.users) {
            if (!u.userId.equals(x.referredBy)) continue;
            boolean ordered = !st.ordersOf(x).isEmpty();
            if (ordered) earned += st.settings.referralReward;
            list.add(Json.o("srNo", x.userId, "displayName", x.name, "displayIcon", Shapes.img(st, x.profilePic),
                    "displayAmount", String.valueOf(ordered ? st.settings.referralReward : 0),
                    "displayText", ordered ? "Placed the first order" : x.pingedOn != null ? "Reminded on " + x.pingedOn.substring(0, 10) : "Yet to place the first order",
                    "ping", ordered || (x.pingedOn != null && x.pingedOn.startsWith(State.now().substring(0, 10))) ? 0 : 1));
        }
        return Json.ok("message", list.isEmpty() ? "Invite your friends with your code " + u.userCode : "", "session", c.session,
                "referralAmount", String.valueOf(earned), "data", list);
    }

    /** Reminds a referred friend (once a day) to place the first order. */
    private Object ping(Call c) {
        State.User u = c.me(), x = c.st.user(c.s("serialNo"));
        if (x == null || !u.userId.equals(x.referredBy)) throw Call.fail("Referral not found");
        if (!c.st.ordersOf(x).isEmpty()) throw Call.fail(x.name + " has already ordered");
        if (x.pingedOn != null && x.pingedOn.startsWith(State.now().substring(0, 10))) throw Call.fail("You reminded " + x.name + " today already");
        x.pingedOn = State.now();
        c.log("reminder to user " + x.userId + " (" + x.mobile + ") from user " + u.userId);
        return Json.ok("message", x.name + " has been reminded");
    }

    // ---- contact us and support tickets

    static State.Ticket ticket(State st, State.User u, String subject, String queryType, String text) {
        State.Ticket t = new State.Ticket();
        t.ticketId = st.id();
        t.userId = u.userId;
        t.subject = subject;
        t.queryType = queryType;
        t.initiatedOn = State.now();
        st.tickets.add(t);
        trail(t, text, "USER", "0");
        return t;
    }

    private static void trail(State.Ticket t, String content, String from, String type) {
        State.Trail x = new State.Trail();
        x.content = content;
        x.revertFrom = from;
        x.contentType = type;
        x.generatedOn = State.now();
        t.trail.add(x);
    }

    /** A message to support (e.g. with an app rating) becomes a ticket. */
    private Object contactUs(Call c) {
        State.User u = c.me();
        if (c.s("contactQuery").isBlank()) throw Call.fail("Please write your message");
        State.Ticket t = ticket(c.st, u, "Contact" + (c.has("contactPerson") ? " from " + c.s("contactPerson") : ""), "contact",
                c.s("contactQuery") + (c.has("contactId") ? "\n(" + c.s("contactId") + ")" : ""));
        return Json.ok("message", "Thanks! We will get back to you (ticket " + t.ticketId + ")");
    }

    private Object createTicket(Call c) {
        State.User u = c.me();
        if (c.s("subject").isBlank()) throw Call.fail("Please select your issue");
        if (c.s("description").trim().length() < 10) throw Call.fail("Please describe your issue in a few words");
        State.Ticket t = ticket(c.st, u, c.s("subject"), c.s("queryType"), c.s("description").trim());
        return Json.ok("message", "Ticket " + t.ticketId + " raised", "ticketId", t.ticketId);
    }

    /** My open tickets then the closed ones, newest first, 20 a page from 0. */
    private Object tickets(Call c) {
        State.User u = c.me();
        List<State.Ticket> all = new ArrayList<>();
        for (State.Ticket t : c.st.tickets) if (t.userId.equals(u.userId)) all.add(0, t);
        all.sort((a, b) -> Boolean.compare(a.closed, b.closed));
        List<JsonObject> open = new ArrayList<>(), closed = new ArrayList<>();
        for (State.Ticket t : Json.page(all, Math.max(0, c.i("pageNo", 0)), PAGE)) {
            int unread = 0;
            for (int k = t.trail.size() - 1; k >= 0 && !t.trail.get(k).revertFrom.equals("USER"); k--) unread++;
            State.Trail last = t.trail.get(t.trail.size() - 1);
            (t.closed ? closed : open).add(Json.o("ticketId", t.ticketId, "subject", t.subject, "status", t.closed ? "1" : "0",
                    "closedBy", t.closedBy, "initiatedOn", t.initiatedOn, "ticketUnreadCount", String.valueOf(unread),
                    "lastMessage", last.contentType.equals("1") ? "Picture" : last.content));
        }
        return Json.ok("success", "1", "session", c.session, "ticketDetails", Json.o("activeTickets", open, "closedTickets", closed));
    }

    private static State.Ticket mine(Call c) {
        State.User u = c.me();
        for (State.Ticket t : c.st.tickets) if (t.ticketId.equals(c.s("ticketId")) && t.userId.equals(u.userId)) return t;
        throw Call.fail("Ticket not found");
    }

    private Object ticketDetails(Call c) {
        State.Ticket t = mine(c);
        List<JsonObject> list = new ArrayList<>();
        for (State.Trail x : t.trail)
            list.add(Json.o("content", x.content, "revertFrom", x.revertFrom, "generatedOn", x.generatedOn, "contentType", x.contentType));
        return Json.ok("success", "1", "ticketDetails", list);
    }

    /** msgType 0: text; 1: a base64 picture, kept and listed by its URL. */
    private Object trail(Call c) {
        State.Ticket t = mine(c);
        if (t.closed) throw Call.fail("This ticket is closed. Please raise a new one.");
        String content = c.s("msg");
        if (c.s("msgType").equals("1")) {
            String name = c.st.upload(content);
            if (name == null) throw Call.fail("The picture could not be read");
            content = Shapes.img(c.st, name);
        } else if (content.isBlank()) throw Call.fail("Please write a message");
        trail(t, content, "USER", c.s("msgType").equals("1") ? "1" : "0");
        return Json.ok("success", "1", "message", "Sent", "url", c.s("msgType").equals("1") ? content : null);
    }
}
