/*
 * Started service that writes the device location into Firebase Realtime Database under
 * conversations/{conversationId}/{userId}. Each start reads the two ids from the intent extras,
 * drops any earlier location callback and registers a new high-accuracy fused-location callback.
 * The callback writes a "lat,lon" string and a formatted timestamp only when the coordinates
 * differ from the last pair written. onDestroy unregisters the callback, and binding is not
 * supported.
 */
package sellerinfo.coutloot.locationTrack;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.IBinder;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class UpdateLocationService extends Service {
    private FirebaseDatabase database = FirebaseDatabase.getInstance();
    private DatabaseReference convRef = database.getReference("conversations");
    private DatabaseReference userRef;
    private FusedLocationProviderClient fuseClient;
    private LocationCallback fusedCallback;

    private int counter = 0;

    public UpdateLocationService() {
    }
    /**
     * Last coordinates written. They start empty, so the first non-null fix is always written,
     * since Double.toString never yields an empty string.
     */
    String lastLat = "";
    String lastLon = "";

    private String userId = "1";
    private String conversationId = "111";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The intent and its extras must be present here, because getExtras() is dereferenced
        // directly.
        userId = intent.getExtras().getString("userId");
        String orderId = intent.getStringExtra("clientId");
        conversationId = intent.getExtras().getString("conversationId");

        // Without this, each repeated start would add another callback and duplicate the writes.
        if (fuseClient != null && fusedCallback != null) {
            fuseClient.removeLocationUpdates(fusedCallback);
        }
        fuseClient = LocationServices.getFusedLocationProviderClient(this);

        LocationRequest request = LocationRequest.create();
        // Asks for a fix about every 2 s, but accepts fixes as often as every 100 ms when they are
        // available.
        request.setInterval(2000);
        request.setFastestInterval(100);
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        userRef = convRef.child(conversationId).child(userId);

        fusedCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);

                Location location = locationResult.getLastLocation();

                if (location == null) {
                    return;
                }

                String currentLat = Double.toString(location.getLatitude());
                String currentLon = Double.toString(location.getLongitude());
                // Skips a fix whose lat and lon strings both equal the last pair written, so a
                // device that stays still does not rewrite the same values.
                if(!lastLat.equalsIgnoreCase(currentLat) || !lastLon.equalsIgnoreCase(currentLon)){
                    counter += 1;
                    lastLat = currentLat;
                    lastLon = currentLon;

                    // The pattern gives 12-hour time with AM/PM, then day-month-year, in the
                    // device's default locale and time zone.
                    SimpleDateFormat format = new SimpleDateFormat("h:mm a, dd-MM-yyyy");
                    String date = format.format(Calendar.getInstance().getTime());

                    userRef.child("loc").setValue(currentLat+","+currentLon);
                    userRef.child("time").setValue(date);

                }

            }

            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                super.onLocationAvailability(locationAvailability);
            }
        };

        // Either permission is enough. With neither, no updates are requested, yet the service
        // still starts.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // A null Looper makes the callback run on the calling thread, which here is the main
            // thread that runs onStartCommand.
            fuseClient.requestLocationUpdates(request, fusedCallback, null /* Looper */);
        }

        // If the process is killed, the system does not recreate the service until a new start
        // intent arrives.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Depends on onStartCommand having run, because fuseClient is only assigned there.
        fuseClient.removeLocationUpdates(fusedCallback);

        Log.d("response", "DESTROYED");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
