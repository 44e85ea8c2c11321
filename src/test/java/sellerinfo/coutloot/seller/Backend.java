package sellerinfo.coutloot;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * What other people do on the stand-in backend while a seller's test runs: a buyer places an
 * order, a payment provider confirms a payment. Calls the endpoints as the seeded user with the
 * seeded session.
 */
final class Backend {
    private Backend() {
    }

    /** POSTs form fields (name, value, ...) to an endpoint as seeded user userId; returns the answer. */
    static JsonObject call(String userId, String endpoint, String... form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.shop.example/x38/v-0-1/apis/" + endpoint).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("User-Id", userId);
        c.setRequestProperty("Session-Id", "seed-session-" + userId);
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2)
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], StandardCharsets.UTF_8));
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        JsonObject o = new JsonParser().parse(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        if (!o.get("success").getAsString().equals("1")) throw new AssertionError(endpoint + ": " + o);
        return o;
    }

    /** Buyer 3 orders one product of seller 1 with cash on delivery; returns the order id. */
    static String orderFromSeller1(String productId, String sku) throws Exception {
        call("3", "cart/addToCart", "productId", productId, "sku", sku, "quantity", "1");
        JsonObject cart = call("3", "cart/getUserCart");
        String amount = cart.get("finalAmount").getAsString();
        return call("3", "buy/placeOrder", "cartToken", cart.get("cartToken").getAsString(), "deliveryAddress", "502",
                "productIds", productId, "payments", "{\"cod\":" + amount + "}").get("orderId").getAsString();
    }
}
