// Part of the stand-in for the app's backend, for tests and local runs: checkout options (payment
// ways, cash on delivery by pincode, wallets), the checkout OTP, placing an order and confirming
// its online payment.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Checkout implements Routes.Area {
    private static final List<String> MAIN = List.of("online", "paytm", "cod", "crossBorderAdvance");
    private static final List<String> WALLETS = List.of("credits", "referral", "cashout");

    @Override
    public void routes(Routes r) {
        r.on("buy/checkoutDetails", this::details);
        r.on("buy/sendOTP", this::sendOtp);
        r.on("buy/verifyOTP", this::verifyOtp);
        r.on("buy/placeOrder", this::placeOrder);
        r.on("buy/confirmPayment", this::confirmPayment);
    }

    private Object details(Call c) {
        State st = c.st;
        State.User u = c.me();
        Cart.Totals t = checkedTotals(c, u);
        Boolean cod = st.pincode(c.s("pincode"));
        if (cod == null) throw Call.fail("Sorry, we do not deliver to this pincode yet");
        boolean crossBorder = crossBorder(st, u);
        List<JsonObject> payments = new ArrayList<>(), wallets = new ArrayList<>();
        for (State.Option o : st.payments) {
            boolean isCod = o.displayId.equals("cod");
            int usable = isCod && crossBorder ? t.payable * 80 / 100 : t.payable;
            boolean on = !isCod || (cod && t.payable <= st.settings.codMaxAmount);
            payments.add(Json.o("displayName", isCod && crossBorder ? "Pay 20% now, the rest on delivery" : o.displayName,
                    "displayText", o.displayText, "displayIcon", Shapes.img(st, o.displayIcon),
                    "displayId", isCod && crossBorder ? "crossBorderAdvance" : o.displayId,
                    "usableAmount", usable, "currentAmount", usable, "status", on ? 1 : 0));
        }
        for (State.Option o : st.wallets) {
            int balance = balance(u, o.displayId);
            int usable = Math.min(balance, t.payable);
            wallets.add(Json.o("displayName", o.displayName, "displayText", o.displayText, "displayIcon", Shapes.img(st, o.displayIcon),
                    "displayId", o.displayId, "usableAmount", usable, "currentAmount", balance, "status", usable > 0 ? 1 : 0));
        }
        boolean askOtp = st.ordersOf(u).isEmpty() && !u.otpVerified;
        return Json.ok("crossBorder", crossBorder ? 1 : 0, "message", "", "session", c.session, "askOtp", askOtp ? "1" : "0",
                "payments", payments, "wallets", wallets);
    }

    /** Makes a 4-digit OTP for the number, valid for 10 minutes, and logs it. */
    private Object sendOtp(Call c) {
        State.User u = c.me();
        String mobile = c.s("mobileNumber");
        if (!mobile.matches("\\d{10}")) throw Call.fail("Please enter a valid 10 digit mobile number");
        State.Otp otp = new State.Otp();
        otp.code = String.valueOf(1000 + c.st.random.nextInt(9000));
        otp.expires = System.currentTimeMillis() + 10 * 60_000;
        c.st.otps.put(u.userId + ":" + mobile, otp);
        c.log("OTP for " + mobile + ": " + otp.code + " (user " + u.userId + ")");
        return Json.ok("message", "OTP sent to " + mobile);
    }

    /** A right OTP verifies the number; the address it was asked for takes the number and is confirmed. */
    private Object verifyOtp(Call c) {
        State.User u = c.me();
        String mobile = c.s("mobileNumber"), key = u.userId + ":" + mobile;
        State.Otp otp = c.st.otps.get(key);
        if (otp == null) throw Call.fail("Please request an OTP first");
        if (otp.expires < System.currentTimeMillis()) {
            c.st.otps.remove(key);
            throw Call.fail("This OTP has expired. Please request a new one.");
        }
        if (!otp.code.equals(c.s("otp"))) throw Call.fail("Incorrect OTP");
        c.st.otps.remove(key);
        u.otpVerified = true;
        String addressId = c.s("addressId");
        for (State.Address a : u.addresses) if (a.addressId.equals(addressId)) a.number = mobile;
        for (State.Order o : c.st.orders)
            if (o.userId.equals(u.userId) && o.address.addressId.equals(addressId) && !o.addressConfirmed) {
                o.address.number = mobile;
                o.addressConfirmed = true;
            }
        return Json.ok("message", "Mobile number verified");
    }

    /**
     * payments is a JSON object of amounts by way (online, paytm, cod, crossBorderAdvance, credits,
     * referral, cashout) that must add up to the cart's payable amount. Cash on delivery and
     * wallet-only orders are placed at once; an order with an online part waits for buy/confirmPayment.
     */
    private Object placeOrder(Call c) {
        State st = c.st;
        State.User u = c.me();
        Cart.Totals t = checkedTotals(c, u);
        State.Address address = null;
        for (State.Address a : u.addresses) if (a.addressId.equals(c.s("deliveryAddress"))) address = a;
        if (address == null) throw Call.fail("Please select a delivery address");
        Boolean cod = st.pincode(address.pincode);
        if (cod == null) throw Call.fail("Sorry, we do not deliver to this pincode yet");
        Set<String> ids = new HashSet<>(List.of(c.s("productIds").split("\\s*,\\s*"))), inCart = new HashSet<>();
        for (State.CartItem i : u.cart) inCart.add(i.productId);
        if (!ids.equals(inCart)) throw Call.fail("Your cart has changed. Please review it again.");
        Map<String, Integer> pays = new LinkedHashMap<>();
        JsonObject json;
        try {
            json = Json.GSON.fromJson(c.s("payments"), JsonObject.class);
        } catch (RuntimeException e) {
            json = null;
        }
        if (json == null) throw Call.fail("Please select a payment option");
        int sum = 0;
        String main = null;
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            String way = e.getKey();
            if (!MAIN.contains(way) && !WALLETS.contains(way)) throw Call.fail("Unknown payment option: " + way);
            int amount = (int) Math.round(e.getValue().getAsDouble());
            if (amount < 0) throw Call.fail("Invalid payment amount");
            if (WALLETS.contains(way) && amount > balance(u, way)) throw Call.fail("Not enough balance in " + way);
            pays.put(way, amount);
            sum += amount;
        }
        if (sum != t.payable) throw Call.fail("The payments add up to " + Cart.RS + sum + " but the order total is " + Cart.RS + t.payable);
        for (String way : MAIN) if (main == null && pays.getOrDefault(way, 0) > 0) main = way;
        for (String way : MAIN) if (main == null && pays.containsKey(way)) main = way;
        if (main == null) pays.put(main = "cod", 0);
        boolean online = (main.equals("online") || main.equals("paytm")) && pays.get(main) > 0;
        int cash = pays.getOrDefault("cod", 0) + pays.getOrDefault("crossBorderAdvance", 0);
        if (cash > 0 && (!cod || t.payable > st.settings.codMaxAmount))
            throw Call.fail("Cash on delivery is not available for this order");
        State.Order o = new State.Order();
        o.orderId = st.id();
        o.userId = u.userId;
        o.orderDate = State.now();
        o.paymentType = main;
        o.payments = pays;
        o.couponId = u.cartCouponId;
        o.amount = t.payable;
        o.shipping = t.shipping;
        o.discount = t.couponOff;
        o.address = Json.GSON.fromJson(Json.GSON.toJson(address), State.Address.class);
        for (State.CartItem ci : u.cart) {
            State.Product p = st.product(ci.productId);
            State.Variant v = State.variant(p, ci.sku);
            State.Item i = new State.Item();
            i.transactionId = st.id();
            i.productId = p.productId;
            i.sku = v.sku;
            i.sellerId = p.sellerId;
            i.quantity = ci.quantity;
            i.price = st.price(u, p, v);
            i.mrp = v.mrp;
            i.statusDate = o.orderDate;
            o.items.add(i);
        }
        st.orders.add(o);
        if (online) {
            o.pending = true;
            o.tempOrderId = st.id();
            o.paymentStatus = "Pending";
            o.paymentData = (main.equals("online") ? "order_" : "chk_") + st.token();
            return Json.ok("tempOrderId", o.tempOrderId, "paymentType", main, "amount", pays.get(main), "paymentData", o.paymentData,
                    "orderId", o.orderId, "message", "Complete the payment to place your order");
        }
        o.paymentStatus = cash > 0 ? "COD" : "Paid";
        o.addressConfirmed = u.otpVerified;
        complete(c, u, o);
        return Json.ok("paymentType", main, "amount", pays.get(main), "orderId", o.orderId,
                "message", "Your order " + o.orderId + " has been placed");
    }

    /** Confirms the online part of a pending order, or (paymentType cod, after a failed payment) turns it to cash on delivery. */
    private Object confirmPayment(Call c) {
        State st = c.st;
        State.User u = c.me();
        State.Order o = null;
        for (State.Order x : st.orders) if (u.userId.equals(x.userId) && c.s("tempOrderId").equals(x.tempOrderId)) o = x;
        if (o == null) throw Call.fail("Unknown payment");
        if (!o.pending) return Json.ok("message", "Payment already received", "orderId", o.orderId);
        boolean toCod = c.s("paymentType").equals("cod");
        if (!toCod && !c.s("paymentType").equals(o.paymentType)) throw Call.fail("Payment type does not match the order");
        if (c.i("amount", -1) != o.payments.get(o.paymentType)) throw Call.fail("Payment amount does not match the order");
        if (!toCod && !c.has("transactionId")) throw Call.fail("Payment not received");
        for (State.Item i : o.items) {
            State.Product p = st.product(i.productId);
            if (!State.live(p) || State.variant(p, i.sku).quantity < i.quantity) throw Call.fail(p.title + " was sold out meanwhile");
        }
        if (toCod) {
            if (!Boolean.TRUE.equals(st.pincode(o.address.pincode)) || o.amount > st.settings.codMaxAmount)
                throw Call.fail("Cash on delivery is not available for this order");
            o.payments.merge("cod", o.payments.remove(o.paymentType), Integer::sum);
            o.paymentType = "cod";
            o.paymentStatus = "COD";
            o.addressConfirmed = u.otpVerified;
            complete(c, u, o);
            return Json.ok("message", "Your order " + o.orderId + " has been placed", "orderId", o.orderId);
        }
        o.paymentStatus = o.payments.getOrDefault("cod", 0) + o.payments.getOrDefault("crossBorderAdvance", 0) > 0 ? "Advance paid" : "Paid";
        o.paymentData = c.s("transactionId");
        o.addressConfirmed = true;
        complete(c, u, o);
        return Json.ok("message", "Payment received. Your order " + o.orderId + " has been placed.", "orderId", o.orderId);
    }

    // ----

    /** The cart's totals, after checking that the token is the cart's current one and all of it can be bought. */
    private static Cart.Totals checkedTotals(Call c, State.User u) {
        if (u.cart.isEmpty()) throw Call.fail("Your cart is empty");
        if (u.cartToken == null || !u.cartToken.equals(c.s("cartToken"))) throw Call.fail("Your cart has changed. Please review it again.");
        State.Coupon cp = null;
        for (State.Coupon x : c.st.coupons) if (x.couponId.equals(u.cartCouponId)) cp = x;
        Cart.Totals plain = Cart.totals(c.st, u, null);
        if (plain.blocked) throw Call.fail("Some items in your cart are no longer available");
        if (cp != null && Cart.problem(c.st, u, cp, plain.price) != null) throw Call.fail(Cart.problem(c.st, u, cp, plain.price));
        return cp == null ? plain : Cart.totals(c.st, u, cp);
    }

    private static boolean crossBorder(State st, State.User u) {
        for (State.CartItem i : u.cart) if (st.product(i.productId).crossBorder == 1) return true;
        return false;
    }

    private static int balance(State.User u, String wallet) {
        return wallet.equals("credits") ? u.credits : wallet.equals("referral") ? u.referral : wallet.equals("cashout") ? u.wallet : 0;
    }

    /** Takes the stock and the wallet amounts, empties the cart, makes the order visible and pays a first order's referral reward. */
    private static void complete(Call c, State.User u, State.Order o) {
        State st = c.st;
        for (State.Item i : o.items) {
            State.Product p = st.product(i.productId);
            State.Variant v = State.variant(p, i.sku);
            v.quantity -= i.quantity;
            if (State.stock(p) == 0) p.status = "sold";
            u.cart.removeIf(ci -> ci.productId.equals(i.productId) && ci.sku.equals(i.sku));
        }
        for (String w : WALLETS) {
            int amount = o.payments.getOrDefault(w, 0);
            if (amount == 0) continue;
            if (w.equals("credits")) u.credits -= amount;
            else if (w.equals("referral")) u.referral -= amount;
            else u.wallet -= amount;
            st.txn(u, w, -amount, "Paid for order " + o.orderId, o.orderId);
        }
        o.pending = false;
        State.User ref = u.referredBy == null ? null : st.user(u.referredBy);
        if (ref != null && st.ordersOf(u).size() == 1) {
            int reward = st.settings.referralReward;
            u.referral += reward;
            ref.referral += reward;
            st.txn(u, "referral", reward, "Referral reward for your first order", o.orderId);
            st.txn(ref, "referral", reward, "Referral reward: " + u.name + " placed the first order", o.orderId);
        }
        Cart.retoken(st, u, null);
        c.log("order " + o.orderId + " placed by user " + u.userId + ": " + o.items.size() + " item(s), " + Cart.RS + o.amount + " " + o.payments);
    }
}
