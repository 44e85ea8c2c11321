package sellerinfo.coutloot.newProductDetails.confirmationBottomSheet;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import sellerinfo.coutloot.utils.SharedPrefsUtils;

/**
 * Asks for the location permission and the device's position, started for result 432. On success
 * it stores "latitude_location", "longitude_location" (read by HelperMethods.getLat / getLong) and
 * the time of the check as "location_check_date", and finishes with RESULT_OK. A refused permission
 * or no position within 20 seconds finishes with RESULT_CANCELED.
 */
public class LocationRequestActivity extends AppCompatActivity {

    private static final int PERMISSION_REQUEST = 432;
    private static final long TIMEOUT_MS = 20000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private FusedLocationProviderClient client;
    private LocationCallback callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            fetchLocation();
        } else {
            finishWith(RESULT_CANCELED);
        }
    }

    /**
     * Uses the last known position when there is one, else waits for a single fresh fix.
     */
    @SuppressLint("MissingPermission")
    private void fetchLocation() {
        client = LocationServices.getFusedLocationProviderClient(this);
        handler.postDelayed(() -> finishWith(RESULT_CANCELED), TIMEOUT_MS);
        client.getLastLocation()
                .addOnSuccessListener(location -> {
                    if (location != null) onLocation(location);
                    else requestFreshLocation();
                })
                .addOnFailureListener(e -> finishWith(RESULT_CANCELED));
    }

    @SuppressLint("MissingPermission")
    private void requestFreshLocation() {
        LocationRequest request = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setNumUpdates(1);
        callback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                if (result != null && result.getLastLocation() != null) onLocation(result.getLastLocation());
            }
        };
        client.requestLocationUpdates(request, callback, Looper.getMainLooper());
    }

    private void onLocation(Location location) {
        SharedPrefsUtils.setStringPreference(this, "latitude_location", String.valueOf(location.getLatitude()));
        SharedPrefsUtils.setStringPreference(this, "longitude_location", String.valueOf(location.getLongitude()));
        SharedPrefsUtils.setLongPreference(this, "location_check_date", System.currentTimeMillis());
        finishWith(RESULT_OK);
    }

    private void finishWith(int resultCode) {
        if (isFinishing()) return;
        handler.removeCallbacksAndMessages(null);
        if (client != null && callback != null) client.removeLocationUpdates(callback);
        setResult(resultCode);
        finish();
    }
}
