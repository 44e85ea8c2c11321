// Part of the stand-in for the app's backend, for tests and local runs: the in-house seller tool's
// calls (plain HTTP on ports 5000 and 9054 of the bind address): a seller's details and commission,
// the store URL from a scanned QR code, signing in as a seller by mobile number, and the tool's own sign-in.
package stubserver;

import com.google.gson.JsonObject;

final class SellerTool implements Routes.Area {
    @Override
    public void routes(Routes r) {
        r.on("getUserDetails", this::details);
        r.on("updateUserCommission", this::commission);
        r.on("QRcode/updateStoreURL", this::storeUrl);
        r.on("internalsessions/manualLogin", this::login);
        r.on("login", this::staffLogin);
    }

    /** The tool's own sign-in with a staff account; its token is the linked user's login token. */
    private Object staffLogin(Call c) {
        for (java.util.Map<String, String> s : c.st.staff)
            if (s.get("username").equals(c.s("username")) && s.get("password").equals(c.s("password"))) {
                State.User u = c.st.user(s.get("userId"));
                c.log("seller tool sign-in of " + s.get("username") + " from device " + c.s("deviceId"));
                return Json.o("success", 1, "token", u.loginToken, "message", "Signed in");
            }
        return Json.o("success", 0, "message", "Wrong user name or password");
    }

    /** The tool's "token" header: a login token or session of a known user. */
    private static State.User staff(Call c) {
        String token = c.header("token");
        for (State.User u : c.st.users)
            if (!token.isEmpty() && (token.equals(u.loginToken) || u.sessions.contains(token)) && !u.blocked) return u;
        return null;
    }

    private Object details(Call c) {
        if (staff(c) == null) return Json.o("success", "0", "message", "Please sign in again");
        State.User u = c.st.user(c.s("userId"));
        if (u == null) return Json.o("success", "1", "message", "No such user");
        JsonObject commission = new JsonObject();
        for (State.Service s : c.st.services) commission.addProperty(s.key, String.valueOf(Selling.commission(u, s)));
        return Json.o("success", "1", "user", Json.o("userId", u.userId, "userCommission", commission,
                "userDetails", Json.o("name", u.name, "mobile", u.mobile, "email", u.email, "city", Shapes.cityName(c.st, u), "storeUrl", u.storeUrl)));
    }

    /** serviceType Self_Shipping or Ship_Via_Coutloot; the new percent (0 to 30) applies to the seller's next listings. */
    private Object commission(Call c) {
        State.User staff = staff(c);
        if (staff == null) return Json.o("success", "0", "message", "Please sign in again");
        State.User u = c.st.user(c.s("userId"));
        if (u == null || !u.mobile.equals(c.s("mobileNumber"))) throw Call.fail("User not found");
        String key = c.s("serviceType").equals("Self_Shipping") ? "selfShipping" : c.s("serviceType").equals("Ship_Via_Coutloot") ? "shipViaCoutloot" : null;
        if (key == null) throw Call.fail("Please select a service");
        int pct = c.i("newCommision", -1);
        if (pct < 0 || pct > 30) throw Call.fail("Please enter commission between 0 to 30");
        u.commission.put(key, pct);
        c.log("commission of user " + u.userId + " for " + key + " set to " + pct + "% by user " + staff.userId + " (device " + c.s("deviceId") + ")");
        return Json.o("success", "1", "message", "Commission updated to " + pct + "%");
    }

    /** Success 2 asks the tool to sign in again. */
    private Object storeUrl(Call c) {
        if (staff(c) == null) return Json.o("success", 2, "message", "Please sign in again");
        State.User u = c.st.userByMobile(c.s("mobile"));
        if (u == null) throw Call.fail("No seller with this mobile number");
        if (!c.s("url").matches("https?://\\S+")) throw Call.fail("The scanned code is not a link");
        u.storeUrl = c.s("url");
        return Json.ok("message", "Store link updated for " + u.name, "url", u.storeUrl);
    }

    /** A session of the seller with this mobile number; loginToken is that session's id. */
    private Object login(Call c) {
        State st = c.st;
        State.User u = st.userByMobile(c.s("mobile"));
        if (u == null || u.blocked) return Json.o("success", 0, "message", "No seller with this mobile number");
        String sid = st.token();
        st.sessions.put(sid, u.userId);
        u.sessions.add(sid);
        c.log("manual sign-in as user " + u.userId + " from device " + c.s("device-id"));
        return Json.ok("session", Json.o("loggedInUser", Json.o("userId", Integer.parseInt(u.userId)), "deviceId", c.s("device-id"),
                "loginToken", sid));
    }
}
