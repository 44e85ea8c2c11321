/*
 * Builds the header map sent with API requests: app and device identity, user and session ids,
 * login token, fixed app version values, and device OS and name. The user id is read from
 * preferences only when the is_user_login flag is set, and is "-1" otherwise. A pending tracking
 * header is added once and then cleared, so later calls leave it out until HelperMethods holds new
 * tracking data.
 */
package sellerinfo.coutloot.network;

import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;

import sellerinfo.coutloot.CoutlootApplication;
import sellerinfo.coutloot.common.LogUtil;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.SharedPrefsUtils;

import timber.log.Timber;

public class HeadersAndBodyParameter {
    /**
     * Returns a new map on every call.
     */
    public Map<String, String> getHeadersForApp() {
        Map<String, String> headers = new HashMap<>();

        Timber.d(" :: "+
                Settings.Secure.
                        getString(CoutlootApplication.getApplicationInstance().getApplicationContext().
                                getContentResolver(),
                                Settings.Secure.ANDROID_ID));

        // Both branches send the same kinds of Appapi-Id, Device-Id and Session-Id values; only
        // User-Id differs.
        if (SharedPrefsUtils.getBooleanPreference(CoutlootApplication.getInstance().getApplicationContext(), "is_user_login", false)) {
            Timber.d("logged in data for the header");
            headers.put("Appapi-Id", "YOUR_APP_API_ID");
            headers.put("Device-Id", Settings.Secure.getString(CoutlootApplication.getApplicationInstance().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID));
            Timber.d("Loged in user id is :: "+ SharedPrefsUtils.getStringPreference(CoutlootApplication.getInstance().getApplicationContext(), "user_id", "-1"));
            // Falls back to "-1" when no user_id is stored, which is the same value sent for
            // logged-out users.
            headers.put("User-Id", SharedPrefsUtils.getStringPreference(CoutlootApplication.getInstance().getApplicationContext(), "user_id", "-1"));
            // The session id defaults to a single space, not an empty string, when none is saved.
            headers.put("Session-Id", SharedPrefsUtils.getStringPreference(CoutlootApplication.getInstance().getApplicationContext(), "session_id", " "));
        } else {
            Timber.d("Not logged in data for the header");
            headers.put("Appapi-Id", "YOUR_APP_API_ID");
            headers.put("Device-Id", Settings.Secure.getString(CoutlootApplication.getApplicationInstance().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID));
            headers.put("User-Id", "-1");
            headers.put("Session-Id", SharedPrefsUtils.getStringPreference(CoutlootApplication.getInstance().getApplicationContext(), "session_id", " "));
        }
        headers.put("Login-Token", HelperMethods.getUserLoginToken());
        headers.put("App-Version-Code", "7");
        headers.put("App-Version-Name", "1.07");
        headers.put("Device-Os", "android");
        headers.put("Device-Name", HelperMethods.getDeviceName());
        String trackHeader = HelperMethods.getTrackHeaders();
        // Sent only when non-empty, then cleared right away, so the same tracking data goes out
        // with one request only.
        if (trackHeader != null && !trackHeader.isEmpty()) {
            LogUtil.info("H9090:", trackHeader);
            headers.put("X-User-Data", trackHeader);
            HelperMethods.clearTrack();
        }

        return headers;

    }
}
