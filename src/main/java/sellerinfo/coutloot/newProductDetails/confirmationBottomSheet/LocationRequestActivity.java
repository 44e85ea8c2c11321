/*
 * Gets one device position and saves it for other screens, with only a spinner on screen
 * meanwhile. onCreate either goes straight to fetchLocation or asks for permission, and the
 * permission result leads to fetchLocation or a cancel. fetchLocation arms the timeout, prefers a
 * cached position and otherwise registers a listener. Each outcome ends in finishWith, which stops
 * the timeout and the listener before finishing. manager and listener are fields so that
 * finishWith and onDestroy can both stop updates.
 */
package sellerinfo.coutloot.newProductDetails.confirmationBottomSheet;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.List;

import sellerinfo.coutloot.utils.SharedPrefsUtils;

/**
 * Asks for the location permission and the device's position from the platform's LocationManager,
 * started for result 432. On success it stores "latitude_location", "longitude_location" (read by
 * HelperMethods.getLat / getLong) and the time of the check as "location_check_date", and finishes
 * with RESULT_OK. A refused permission, no enabled provider or no position within 20 seconds
 * finishes with RESULT_CANCELED.
 */
public class LocationRequestActivity extends AppCompatActivity {

    /**
     * onRequestPermissionsResult matches this code, so results of other requests are ignored.
     */
    private static final int PERMISSION_REQUEST = 432;
    private static final long TIMEOUT_MS = 20000;

    /**
     * Carries only the timeout, so clearing all its callbacks cancels just that.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationManager manager;
    private LocationListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A bare ProgressBar is the whole layout, since there is nothing else to show while
        // waiting.
        setContentView(new ProgressBar(this));
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fetchLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST) return;
        // Only the first result, the fine-location one, decides, so a grant of coarse location
        // alone still cancels. An empty array, as when the request is interrupted, cancels too.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            fetchLocation();
        } else {
            finishWith(RESULT_CANCELED);
        }
    }

    /**
     * Uses the newest last known position of the enabled providers when there is one, else waits
     * for a single fresh fix from the first enabled provider.
     */
    @SuppressLint("MissingPermission")
    private void fetchLocation() {
        manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // The timeout is armed before any path below, and each path reaches finishWith, which
        // removes it. With no fix after 20000 ms the activity ends with RESULT_CANCELED.
        handler.postDelayed(() -> finishWith(RESULT_CANCELED), TIMEOUT_MS);
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location known = manager.getLastKnownLocation(provider);
            // Keeps the fix with the largest timestamp. Providers that have none return null and
            // are passed over.
            if (known != null && (best == null || known.getTime() > best.getTime())) best = known;
        }
        if (best != null) {
            onLocation(best);
            return;
        }
        List<String> enabled = manager.getProviders(true);
        if (enabled.isEmpty()) {
            finishWith(RESULT_CANCELED);
            return;
        }
        // Kept in a field so finishWith and onDestroy can unregister it. With a zero interval and
        // distance the first fix arrives through onLocation, which finishes at once.
        listener = this::onLocation;
        manager.requestLocationUpdates(enabled.get(0), 0L, 0f, listener, Looper.getMainLooper());
    }

    private void onLocation(Location location) {
        SharedPrefsUtils.setStringPreference(this, "latitude_location", String.valueOf(location.getLatitude()));
        SharedPrefsUtils.setStringPreference(this, "longitude_location", String.valueOf(location.getLongitude()));
        // The stored check time is the time of saving on this device, not the fix's own timestamp.
        SharedPrefsUtils.setLongPreference(this, "location_check_date", System.currentTimeMillis());
        finishWith(RESULT_OK);
    }

    private void finishWith(int resultCode) {
        // Makes repeated calls do nothing, so a late fix or timeout after the first outcome sets
        // no second result.
        if (isFinishing()) return;
        handler.removeCallbacksAndMessages(null);
        if (manager != null && listener != null) manager.removeUpdates(listener);
        setResult(resultCode);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Also runs when the activity closes without finishWith, so the timeout and listener are
        // stopped there too.
        handler.removeCallbacksAndMessages(null);
        if (manager != null && listener != null) manager.removeUpdates(listener);
        super.onDestroy();
    }
}
