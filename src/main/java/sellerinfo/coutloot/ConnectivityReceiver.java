package sellerinfo.coutloot;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device is online, for screens that check before they load.
 */
public class ConnectivityReceiver {

    public interface ConnectivityReceiverListener {
    }

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) CoutlootApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }
}
