// Part of the stand-in for the app's backend, for tests and local runs: starts and stops the HTTPS
// (443) and HTTP (80) listeners, and the seller tool's HTTP ports (5000, 9054), and hands each call
// to its endpoint.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server. {@link #start()} reads the system properties stub.address (default 127.0.0.1),
 * stub.data (default stubs/server/data.json), stub.tls (default stubs/server/tls/server.p12),
 * stub.httpsPort (443), stub.httpPort (80), stub.sellerToolPort (5000) and stub.gatewayPort (9054, the
 * seller tool's sign-in); a test keeps the handle and calls {@link #stop()}.
 */
public final class StubServer {
    /** Every area of endpoints, one line each. */
    private static List<Routes.Area> areas() {
        return List.of(new Accounts(), new Home(), new Catalog(), new Search(), new Cart(), new Checkout(),
                new Addresses(), new Orders(), new Selling(), new Seller(), new People(), new Chats(), new SellerTool(),
                new Maps());
    }

    private static final Pattern API = Pattern.compile("^/x38/v-0-[12]/apis/(.+?)/?$");

    final State state;
    private final Routes routes = new Routes();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private final List<HttpServer> servers = new ArrayList<>();
    private final LinkedList<String> log = new LinkedList<>();

    private StubServer(State state) {
        this.state = state;
        for (Routes.Area a : areas()) a.routes(routes);
    }

    public static StubServer start() throws Exception {
        return start(System.getProperty("stub.address", "127.0.0.1"),
                Integer.getInteger("stub.httpsPort", 443), Integer.getInteger("stub.httpPort", 80),
                Paths.get(System.getProperty("stub.data", "stubs/server/data.json")),
                Paths.get(System.getProperty("stub.tls", "stubs/server/tls/server.p12")),
                Integer.getInteger("stub.sellerToolPort", 5000), Integer.getInteger("stub.gatewayPort", 9054));
    }

    /** Without the seller tool's ports. */
    public static StubServer start(String address, int httpsPort, int httpPort, Path data, Path keyStore) throws Exception {
        return start(address, httpsPort, httpPort, data, keyStore, 0, 0);
    }

    /** A port of 0 leaves that listener out; the extra ports are plain HTTP. */
    public static StubServer start(String address, int httpsPort, int httpPort, Path data, Path keyStore, int... extraHttpPorts)
            throws Exception {
        StubServer s = new StubServer(State.load(data));
        try {
            if (httpsPort != 0) {
                HttpsServer https = HttpsServer.create(new InetSocketAddress(address, httpsPort), 64);
                https.setHttpsConfigurator(new HttpsConfigurator(Tls.context(keyStore)));
                s.servers.add(https);
            }
            if (httpPort != 0) s.servers.add(HttpServer.create(new InetSocketAddress(address, httpPort), 64));
            for (int port : extraHttpPorts) if (port != 0) s.servers.add(HttpServer.create(new InetSocketAddress(address, port), 64));
            for (HttpServer h : s.servers) {
                h.createContext("/", s::exchange);
                h.setExecutor(s.pool);
                h.start();
            }
        } catch (Exception e) {
            s.stop();
            throw e;
        }
        s.log("listening on " + address + " (https " + httpsPort + ", http " + httpPort + ", " + Arrays.toString(extraHttpPorts)
                + "), data " + data);
        return s;
    }

    public void stop() {
        for (HttpServer h : servers) h.stop(0);
        pool.shutdownNow();
    }

    /** The lines logged so far (the last 1000), e.g. to read an OTP the server sent. */
    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    synchronized void log(String line) {
        System.out.println("[stub] " + line);
        log.add(line);
        if (log.size() > 1000) log.removeFirst();
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                String name = path.substring(5).replaceFirst("\\.png$", "");
                byte[] up;
                String word = null;
                synchronized (state) {
                    up = state.uploads.get(name);
                    for (State.Category top : state.categories) for (State.Category s : top.sub) if (name.equals(s.icon)) word = s.name;
                }
                if (up != null) send(ex, 200, up.length > 1 && up[0] == (byte) 0xFF && up[1] == (byte) 0xD8 ? "image/jpeg" : "image/png", up);
                else send(ex, 200, "image/png", Images.png(name, word));
                return;
            }
            if (path.startsWith("/waybill/")) {
                byte[] pdf;
                synchronized (state) {
                    pdf = Seller.waybillPdf(state, path.substring(9).replaceFirst("\\.pdf$", ""));
                }
                if (pdf == null) send(ex, 404, "text/plain", bytes(Json.fail("No such waybill")));
                else send(ex, 200, "application/pdf", pdf);
                return;
            }
            Matcher m = API.matcher(path);
            String key = m.matches() ? m.group(1) : path.replaceFirst("^/", "");
            Routes.Api api = routes.get(key);
            if (api == null) {
                log(ex.getRequestMethod() + " " + path + " -> no such endpoint");
                send(ex, 404, "application/json; charset=utf-8", bytes(Json.fail("No such endpoint: " + path)));
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            form(ex.getRequestURI().getRawQuery(), params);
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) {
                JsonObject o = Json.GSON.fromJson(body, JsonObject.class);
                for (Map.Entry<String, JsonElement> e : o.entrySet())
                    params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            } else form(body, params);
            JsonElement out;
            String who;
            synchronized (state) {
                Call c = new Call(this, key, params, ex.getRequestHeaders());
                who = c.user == null ? "-" : c.user.userId;
                if (c.user != null) state.lastSeen.put(c.user.userId, System.currentTimeMillis());
                try {
                    out = Json.tree(api.handle(c));
                } catch (Call.Fail f) {
                    out = Json.fail(f.getMessage());
                    // a failed call keeps the session, which the chat screen stores from every answer
                    if (c.session != null) out.getAsJsonObject().addProperty("session", c.session);
                }
            }
            JsonElement ok = out.isJsonObject() ? out.getAsJsonObject().get("success") : null;
            // The maps key is a string the app hides from a reader: the log says only that one was given.
            if (key.startsWith("maps/")) params.computeIfPresent("key", (k, v) -> "(given)");
            log(key + " user=" + who + " " + params + " -> success=" + ok);
            send(ex, 200, "application/json; charset=utf-8", bytes(out));
        } catch (Exception e) {
            log("error on " + ex.getRequestURI() + ": " + e);
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", bytes(Json.fail("Server error")));
        }
    }

    private static void form(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.putIfAbsent(k, v);
        }
    }

    private static byte[] bytes(JsonElement json) {
        return Json.GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
