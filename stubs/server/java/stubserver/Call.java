// Part of the stand-in for the app's backend, for tests and local runs: one request as the
// handlers see it (form fields, the calling user, the session).
package stubserver;

import com.sun.net.httpserver.Headers;

import java.util.Map;

final class Call {
    final String path;
    final Map<String, String> p;
    final State st;
    /** The Session-Id header the app sent. */
    final String session;
    /** The signed-in caller: a known session of the user named by the User-Id header; else null. */
    final State.User user;
    final StubServer server;
    private final Headers headers;

    Call(StubServer server, String path, Map<String, String> params, Headers headers) {
        this.server = server;
        this.path = path;
        this.p = params;
        this.st = server.state;
        this.headers = headers;
        this.session = header("Session-Id");
        String owner = st.sessions.get(session);
        this.user = owner != null && !owner.isEmpty() && owner.equals(header("User-Id")) ? st.user(owner) : null;
    }

    String header(String name) {
        String v = headers.getFirst(name);
        return v == null ? "" : v.trim();
    }

    /** A handler's refusal; the server answers {"success":0,"message":...}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String message) {
            super(message, null, false, false);
        }
    }

    String s(String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    /** Whether a field carries a value: the app sends "NA", "none" or "" for none. */
    boolean has(String key) {
        String v = s(key);
        return !v.isEmpty() && !v.equalsIgnoreCase("NA") && !v.equalsIgnoreCase("none") && !v.equalsIgnoreCase("null");
    }

    int i(String key, int def) {
        try {
            return (int) Double.parseDouble(s(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    double d(String key) {
        try {
            return Double.parseDouble(s(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The signed-in caller, or a refusal asking to sign in. */
    State.User me() {
        if (user == null) throw new Fail("Please login to continue");
        if (user.blocked) throw new Fail("Your account is blocked");
        return user;
    }

    static Fail fail(String message) {
        return new Fail(message);
    }

    void log(String line) {
        server.log(line);
    }
}
