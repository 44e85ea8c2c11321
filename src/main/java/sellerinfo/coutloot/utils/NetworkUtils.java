/*
 * Answers whether the device has a connected network by asking ConnectivityManager for the active
 * network.
 */
package sellerinfo.coutloot.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /** Whether the device has a connected network now. */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without the service, the answer is no connection.
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Having no active network also counts as disconnected.
        return info != null && info.isConnected();
    }
}
