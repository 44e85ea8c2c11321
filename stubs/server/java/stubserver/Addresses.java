// Part of the stand-in for the app's backend, for tests and local runs: the user's delivery
// addresses and the pincode check.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Addresses implements Routes.Area {
    @Override
    public void routes(Routes r) {
        r.on("address/list", this::list);
        r.on("address/addAddress", c -> save(c, null));
        r.on("address/updateAddress", c -> save(c, find(c, c.me())));
        r.on("address/removeAddress", this::remove);
        r.on("sell/checkPincode", this::checkPincode);
    }

    private Object list(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (State.Address a : c.me().addresses) list.add(Shapes.address(a));
        return Json.ok("data", list);
    }

    private Object save(Call c, State.Address a) {
        State.User u = c.me();
        if (c.s("name").isEmpty()) throw Call.fail("Please enter the name");
        if (!c.s("number").matches("\\d{10}")) throw Call.fail("Please enter a valid 10 digit mobile number");
        if (c.s("flatNo").isEmpty()) throw Call.fail("Please enter the flat or house number");
        if (c.s("city").isEmpty() || c.s("state").isEmpty()) throw Call.fail("Please select the state and city");
        if (!c.s("pincode").matches("\\d{6}")) throw Call.fail("Please enter a valid 6 digit pincode");
        if (c.st.pincode(c.s("pincode")) == null) throw Call.fail("Sorry, we do not deliver to " + c.s("pincode") + " yet");
        boolean added = a == null;
        if (added) {
            a = new State.Address();
            a.addressId = c.st.id();
            u.addresses.add(a);
        }
        a.name = c.s("name");
        a.number = c.s("number");
        a.flatNo = c.s("flatNo");
        a.area = c.s("area");
        a.city = c.s("city");
        a.state = c.s("state");
        a.pincode = c.s("pincode");
        a.instructions = c.s("instructions");
        return Json.ok("message", added ? "Address added" : "Address updated", "address", Shapes.address(a));
    }

    private static State.Address find(Call c, State.User u) {
        for (State.Address a : u.addresses) if (a.addressId.equals(c.s("addressId"))) return a;
        throw Call.fail("Address not found");
    }

    private Object remove(Call c) {
        State.User u = c.me();
        u.addresses.remove(find(c, u));
        return Json.ok("message", "Address removed");
    }

    private Object checkPincode(Call c) {
        String pin = c.s("pincode");
        if (!pin.matches("\\d{6}")) throw Call.fail("Please enter a valid 6 digit pincode");
        Boolean cod = c.st.pincode(pin);
        if (cod == null) throw Call.fail("Sorry, we do not deliver to " + pin + " yet");
        return Json.ok("message", cod ? "Delivery available" : "Delivery available, cash on delivery is not", "cod", cod ? 1 : 0);
    }
}
