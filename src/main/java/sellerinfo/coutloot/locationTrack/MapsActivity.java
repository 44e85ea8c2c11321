/*
 * Shows a map that tracks the user's own position against a client's position for one
 * conversation, with distance and product details on two swappable cards. onCreate reads the
 * intent extras and wires the views, and onStart checks location permission and then calls
 * checkGPS. checkGPS either starts login or asks for location settings, and the answer returns
 * through onActivityResult. login signs into Firebase Auth and then requests the map, so
 * onMapReady does all tracking setup: it starts UpdateLocationService, feeds fused location fixes
 * through onLocationChanged into setMarker, and listens on the client's conversation node to drive
 * updateClientMarker. onBackPressed and onDestroy undo that setup, partly or fully.
 */
package sellerinfo.coutloot.locationTrack;

import android.Manifest;
import android.app.Activity;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.fabricImpl.FabricImpl;
import sellerinfo.coutloot.utils.HelperMethods;

/**
 * Implements OnMapReadyCallback so that the map fragment, once login has requested it with
 * getMapAsync, hands the map back to onMapReady.
 */
public class MapsActivity extends FragmentActivity implements OnMapReadyCallback {
    /**
     * Non-cancelable dialog that covers the screen while login is signing in; each branch of login
     * cancels it.
     */
    private ProgressDialog progressDialog;
    private FirebaseAuth auth;
    private GoogleMap mMap;
    private TextView userNameView, clientNameView, distanceView;
    /**
     * lastLat and lastLng hold the client coordinates last drawn, as the received text, so the
     * client listener redraws only when either one changes.
     */
    private String email, password, clientId, userId, clientName, conversationId, lastLat, lastLng,
            price, brand, productName;
    /**
     * One MarkerOptions shared by the user and client markers; position and title are overwritten
     * before each addMarker, and it is only created in onMapReady.
     */
    private MarkerOptions mMarker;
    private View locationCard, backButton;
    private TextView productPriceText, productTitleText, productBrandText;
    private View detailsCard, movingView;
    private ViewGroup mainLayout;
    /**
     * Each polyline is removed before a new one is drawn, so at most one line per side is on the
     * map.
     */
    private Polyline userLine, clientLine;
    private Marker userMarker, clientMarker;
    private FirebaseDatabase database = FirebaseDatabase.getInstance();
    /**
     * Root node under which each conversation keeps one child per participant, keyed by user id.
     */
    private DatabaseReference convRef = database.getReference("conversations");
    private DatabaseReference clientRef, userRef;
    /**
     * Positions appended on every move after the first; clientLatLon is redrawn as the client's
     * trail.
     */
    private List<LatLng> userLatLon = new ArrayList<>();
    private List<LatLng> clientLatLon = new ArrayList<>();
    private FusedLocationProviderClient fuseClient;
    private LocationManager locationManager;
    private Location myLocation;
    private GoogleApiClient googleApiClient;
    /**
     * Both are kept in fields so that onMapReady, onBackPressed and onDestroy can unregister the
     * same objects they registered.
     */
    private LocationCallback fusedCallback;
    private ValueEventListener clientListener;
    /**
     * Hides the moving dot; updateClientMarker posts it three seconds after each client update.
     */
    private Runnable movingRunable;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps_locationtrack);
        debug("OnCreated() Called");

        // Starts the comparison state that the client listener checks before redrawing.
        lastLat = lastLng = "";
        email = password = "";
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading_with_dots));
        progressDialog.setCancelable(false);
        auth = FirebaseAuth.getInstance();
        fuseClient = LocationServices.getFusedLocationProviderClient(this);

        userId = HelperMethods.get_user_id();

        clientId = getIntent().getStringExtra("req_user_id");
        conversationId = getIntent().getStringExtra("conversationId");
        price = getIntent().getStringExtra("price");
        clientName = getIntent().getStringExtra("LOC_CLIENT_NAME");
        productName = getIntent().getStringExtra("LOC_PRODUCT_NAME");
        brand = getIntent().getStringExtra("BRAND");
        email = getIntent().getStringExtra("email_id");
        // The padding loop appends "0" until the text has six characters, for example "ab@c"
        // becomes "ab@c00"; text already six or longer is left as is.
        password = email;
        while (password.length() < 6) password += "0";

        userNameView = findViewById(R.id.tvMyLocation);
        clientNameView = findViewById(R.id.tvClientLocation);
        productTitleText = findViewById(R.id.productTitleText);
        productBrandText = findViewById(R.id.productBrandText);
        productPriceText = findViewById(R.id.productPriceText);

        // The dot stays hidden until the first client update makes it visible.
        movingView = findViewById(R.id.movingDot);
        movingView.setVisibility(View.INVISIBLE);

        distanceView = findViewById(R.id.tvDistanceText);
        locationCard = findViewById(R.id.locationCard);
        detailsCard = findViewById(R.id.detailsCard);
        mainLayout = findViewById(R.id.mainLayout);
        backButton = findViewById(R.id.backButton);

        backButton.setOnClickListener(view -> {
            onBackPressed();
        });

        // Wires the two cards so a tap on either swaps which one is in front.
        init();

        // Centres the camera on the user at zoom 16; taps do nothing until the first location fix
        // has created userMarker.
        userNameView.setOnClickListener(view -> {
            if (userMarker == null)
                return;

            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(userMarker.getPosition(), 16));
        });

        findViewById(R.id.iconMe).setOnClickListener(view -> {
            if (userMarker == null)
                return;

            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(userMarker.getPosition(), 16));
        });

        // clientMarker is null before any client coordinates arrive and again after the client's
        // node loses its loc, so the tap only shows a message then.
        clientNameView.setOnClickListener(view -> {
            if (clientMarker == null) {
                HelperMethods.showToastbar(this, "Client Location not available. User might not have started location tracking.");
                return;
            }

            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(clientMarker.getPosition(), 16));
        });

        findViewById(R.id.iconThem).setOnClickListener(view -> {
            if (clientMarker == null) {
                HelperMethods.showToastbar(this, "Client Location not available");
                return;
            }

            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(clientMarker.getPosition(), 16));
        });

        clientNameView.setText(clientName + "'s Location");
        productTitleText.setText(productName);
        productBrandText.setText(brand);
        productPriceText.setText("\u20B9" + price);

        movingRunable = () -> {
            movingView.setVisibility(View.INVISIBLE);
        };

        // Created on the main thread in onCreate, so the posted movingRunable runs on the UI
        // thread.
        handler = new Handler();

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Check if condition is satisfied i.e permissions are granted or not
        //If permissions are not granted condition is not satisfied
        if (ContextCompat.checkSelfPermission(MapsActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(MapsActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // requestPermissions exists only from API 23 on, so older devices get no request here;
            // the answer arrives in onRequestPermissionsResult under request code 200.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                debug("Permissions Not Granted");
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.LOCATION_HARDWARE}, 200);
            }
        } //If condition is satisfied, Permissions are already Granted
        else {
            // onStart runs each time the screen becomes visible, so this path can run login again
            // and produce another onMapReady, which is why onMapReady first removes the previous
            // listeners.
            debug("Permissions are already Granted");

            // Initialize Location Manager
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            //Check GPS enabled or not
            checkGPS();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        debug("Maps Ready");

        mMap = googleMap;
        // The map is also handed to the MapsHandler singleton.
        MapsHandler.getInstance().setMaps(mMap);

        // Starts UpdateLocationService with the user, client and conversation ids each time the
        // map becomes ready; the Yes choice in onBackPressed stops it.
        Intent intent = new Intent(getBaseContext(), UpdateLocationService.class);
        intent.putExtra("userId", userId);
        intent.putExtra("clientId", clientId);
        intent.putExtra("conversationId", conversationId);
        startService(intent);

        // Compass, zoom buttons, the map toolbar and 3D buildings are all turned off.
        mMap.getUiSettings().setCompassEnabled(false);
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.setBuildingsEnabled(false);

        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Applies the JSON map style stored as a raw resource.
        mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style));

        //Check for permissions
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission_group.LOCATION}, 111);

        // With neither fine nor coarse location granted, the map stays visible but no tracking,
        // marker or client listener is set up.
        if (ContextCompat.checkSelfPermission(MapsActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(MapsActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // A map made ready again replaces the listener and the location updates of the last time
        if (clientListener != null) clientRef.removeEventListener(clientListener);
        if (fusedCallback != null) fuseClient.removeLocationUpdates(fusedCallback);

        // Get User and Client DatabaseReferences
        userRef = convRef.child(conversationId).child(userId);
        clientRef = convRef.child(conversationId).child(clientId);

        //Get the very first One-Time Location
        fuseClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
            @Override
            public void onComplete(@NonNull Task<Location> task) {
                // A successful task can still carry a null location when no fix is cached;
                // onLocationChanged ignores null, and the camera only moves for a real fix.
                if (task.isSuccessful()) {
                    debug("Successfully first time location");

                    myLocation = task.getResult();
                    onLocationChanged(myLocation);

                    //Check for the Location is null or not
                    if (myLocation != null) {
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()), 16));

                    }
                } else {
                    debug("Couldn't get first time User Location");
                }
            }
        });

        //Constantly update your location using FusedLocationProviderClient
        LocationRequest locationRequest = LocationRequest.create();
        // Asks for a fix about every 2 seconds, accepts them as often as every 100 ms, with
        // balanced power accuracy.
        locationRequest.setInterval(2000);
        locationRequest.setFastestInterval(100);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        // Each batch is reduced to its last location and sent through the same onLocationChanged
        // path as the first fix.
        fusedCallback = new LocationCallback() {
            @Override
            public void onLocationResult(@NonNull LocationResult locationResult) {
                super.onLocationResult(locationResult);
                //Get the location
                myLocation = locationResult.getLastLocation();
                onLocationChanged(myLocation);
            }

            @Override
            public void onLocationAvailability(@NonNull LocationAvailability locationAvailability) {
                super.onLocationAvailability(locationAvailability);
                // Availability changes are only passed to debug; tracking continues unchanged.
                debug("Location not available. Please create a Dialog");
            }
        };

        //Connect to FusedLocationProviderClient
        fuseClient.requestLocationUpdates(locationRequest, fusedCallback, null);

        // Created here rather than in onCreate, so setMarker and updateClientMarker can only work
        // after onMapReady has run.
        mMarker = new MarkerOptions();

        //Listen if the Client location is updated
        clientRef.addValueEventListener(clientListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                //Retreive the Lat-Lng from firebase
                debug("Getting Client Changes");

                // The client node keeps loc as a "lat,lng" text and time as a text that becomes
                // the marker snippet.
                String latLng = dataSnapshot.child("loc").getValue(String.class);
                String timeStamp = dataSnapshot.child("time").getValue(String.class);

                //Check if the latLng is null
                if (latLng == null) {
                    //Checkh if the client Marker is null
                    if (clientMarker != null) {
                        //Remove the client marker, so that sharing again adds a new one
                        clientMarker.remove();
                        clientMarker = null;
                        // Clearing the last coordinates makes the same position, if it is shared
                        // again, count as a change and be drawn.
                        lastLat = lastLng = "";
                    }
                    return;
                }

                //If the received lat-lng has no separator
                if (!latLng.contains(",")) return;

                //Convert until ,(comma)
                String lat = latLng.split(",")[0];
                String lng = latLng.split(",")[1];
                if (lat == null || lng == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HelperMethods.showToastbar(MapsActivity.this, getString(R.string.string_location_tracking_not_available));
                        }
                    });
                    return;
                }

                // The comparison ignores case and redraws when either coordinate differs from the
                // last drawn one, so repeated writes of the same position cost nothing.
                if (!lastLat.equalsIgnoreCase(lat) || !lastLng.equalsIgnoreCase(lng)) {
                    lastLat = lat;
                    lastLng = lng;

                    // Text that is not a number makes parseDouble throw a NumberFormatException
                    // here.
                    Double latt = Double.parseDouble(lat);
                    Double lngg = Double.parseDouble(lng);

                    // The "client" provider name only labels this Location, which carries the
                    // coordinates into updateClientMarker.
                    Location loc = new Location("client");
                    loc.setLatitude(latt);
                    loc.setLongitude(lngg);

                    updateClientMarker(loc);

                    // Title and snippet are set only when a time value came with the position, so
                    // the marker's info window shows when the position was recorded.
                    if (timeStamp != null && clientMarker != null) {
                        clientMarker.setTitle(clientName + "'s Location");
                        clientMarker.setSnippet(timeStamp);
                    }
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * Places the user's marker on the first call and animates it on later ones; every call resets
     * the marker icon.
     */
    public void setMarker(Location location) {
        if (location == null) return;
        //destroy the previous polyline
        if (userLine != null) {
            userLine.remove();
        }

        // Get the LatLng from the locationItem
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

        //Add marker to user
        if (userMarker == null) {
            //Add new Marker
            mMarker.position(latLng);
            mMarker.title("My Location: " + userId);

            userMarker = mMap.addMarker(mMarker);
        } else {
            //Add marker with animation
            animateMarker(userMarker, latLng);
            // The first position creates the marker and is not added, so userLatLon holds only the
            // positions that come after it.
            userLatLon.add(latLng);
        }

        //Get a Bitmap from Drawable resource
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.user_icon);
        userMarker.setIcon(icon);
    }

    /**
     * Called from the client listener with each changed position: it adds or moves the client
     * marker, redraws the whole trail and flashes the moving dot.
     */
    public void updateClientMarker(Location location) {
        debug("Updating Client marker");

        if (clientLine != null) {
            clientLine.remove();
        }

        // Get the LatLng from the locationItem
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

        //Add marker to client
        if (clientMarker == null) {
            //Add new Marker
            mMarker.position(latLng);
            mMarker.title(getString(R.string.string_their_location_colan) + clientId);

            // As with the user, the first client position is not added to clientLatLon, so the
            // trail starts at the second position and needs a third before it has two points to
            // join.
            clientMarker = mMap.addMarker(mMarker);
        } else {
            //Add marker with animation
            animateMarker(clientMarker, latLng);
            clientLatLon.add(latLng);
        }

        // The trail is drawn in magenta, 4 px wide, with a round end cap.
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.color(Color.MAGENTA);
        polylineOptions.endCap(new RoundCap());
        polylineOptions.width(4);
        // The polyline is rebuilt from the full list each time, so its work grows with the number
        // of updates received.
        for (int i = 0; i < clientLatLon.size(); i++) {
            polylineOptions.add(clientLatLon.get(i));
        }
        clientLine = mMap.addPolyline(polylineOptions);

        //Get a Bitmap from Drawable resource
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.client_icon);
        if (clientMarker != null)
            clientMarker.setIcon(bitmapDescriptor);

        // Each update posts another hide without removing earlier ones, so with updates at 0 s and
        // 2 s the dot hides at 3 s, one second after the second update.
        handler.postDelayed(movingRunable, 3000);
        movingView.setVisibility(View.VISIBLE);

    }

    /**
     * Moves a marker toward toPosition over 1000 ms with a linear time fraction. Each frame passes
     * the marker's current position, not its position when the animation began, as the start point
     * for the interpolation. Updates that arrive less than a second apart run overlapping
     * animators that all write the same marker.
     */
    public void animateMarker(final Marker marker, final LatLng toPosition) {

        /* Object of LinearFixed class */
        final LatLngInterpolator latLngInterpolator = new LatLngInterpolator.LinearFixed();

        /* Create ValueAnimator object to animate value between 0 and 1*/
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);

        /* set animation time duration */
        valueAnimator.setDuration(1000);

        /* set time interpolator */
        valueAnimator.setInterpolator(new LinearInterpolator());

        /* AnimatorUpdateListener moving the marker on each animation frame */
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // An exception in one frame is printed and swallowed, so later frames still run.
                try {
                    float v = animation.getAnimatedFraction();
                    LatLng newPosition = latLngInterpolator.interpolate(v, marker.getPosition(), toPosition);
                    marker.setPosition(newPosition);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        valueAnimator.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Check condition
        if (requestCode == 200) {
            // When permissions are granted
            // Check condition
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // When permission is granted
                // Initialize Location Manager
                locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                // Check GPS is enable or not
                checkGPS();
                debug("Permission Granted!");
            } else {
                // Once denied for good, the system answers at once, so it is not asked again
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    debug("Permissions Not Granted, asking Again");
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.LOCATION_HARDWARE}, 200);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Updates the user's marker, then shows the straight-line distance between the two markers
     * once both exist. The positions read are the markers' current ones, which may still be moving
     * toward their newest targets.
     */
    public void onLocationChanged(Location location) {
        if (location == null) {
            debug("Location change received is NULL");
            return;
        }

        // Update your location
        setMarker(location);

        //Draw other things
        float[] results = new float[1];

        //Check if the client marker is available
        if (userMarker == null || clientMarker == null) {
            return;
        }

        Location.distanceBetween(userMarker.getPosition().latitude,
                userMarker.getPosition().longitude,
                clientMarker.getPosition().latitude,
                clientMarker.getPosition().longitude,
                results);

        // DIST keeps the raw metres while results[0] becomes kilometres cut to two decimals, for
        // example 2345.6 m gives floor(234.56) / 100 = 2.34, shown as "2.34 km".
        float DIST = results[0];
        results[0] = (float) (Math.floor(results[0] / 1000 * 100) / 100);

        String distName;

        // Below one kilometre the raw value is cut to whole metres instead, for example 850.7 m
        // gives 0.8507, then floor(850.7) / 1000 = 0.85, shown as "850 m".
        if (results[0] < 1) {
            results[0] = DIST / 1000;
            results[0] = (float) (Math.floor(results[0] * 1000) / 1000);
            distName = (int) (results[0] * 1000) + " m";
        } else
            distName = results[0] + " km";

        distanceView.setText(distName);

    }

    /**
     * Replaces plain back navigation with a choice. Yes deletes this user's node, stops fused
     * updates and UpdateLocationService, then finishes. Minimize only finishes the activity, so
     * the service and the node stay, while onDestroy still removes this screen's own listeners.
     */
    @Override
    public void onBackPressed() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // set dialog message
        alertDialogBuilder.setMessage(getString(R.string.string_want_to_stop_location_sharing));
        alertDialogBuilder.setPositiveButton(getString(R.string.string_caps_yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // userRef is set once the map is ready
                if (userRef != null)
                    userRef.setValue(null);

                if (fusedCallback != null)
                    fuseClient.removeLocationUpdates(fusedCallback);

                stopService(new Intent(getBaseContext(), UpdateLocationService.class));
                finish();
            }
        });
        alertDialogBuilder.setNegativeButton("Minimize ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // close the dialog and leave the screen, keeping the sharing running
                dialog.dismiss();
                finish();
            }
        });

        // create alert dialog
        final AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    /**
     * Swaps two stacked cards over 300 ms. The front card grows from 80% to full size while rising
     * from 20% of its height below. The back card slides down by its own height, then slides back
     * up as the front card is raised in the z-order.
     */
    public void sendBack(final View back, final View front) {
        if (back == null || front == null) return;

        // Both scales pivot on the view's centre, and fillAfter keeps each card at its end state
        // after the animation.
        Animation animScale = new ScaleAnimation(1f - 0.2f, 1f, 1f - 0.2f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animScale.setFillAfter(true);
        animScale.setDuration(300);

        Animation animTranslateY = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.2f, Animation.RELATIVE_TO_SELF, 0.0f);

        animTranslateY.setFillAfter(true);
        animTranslateY.setDuration(300);

        // Bring the front card forward
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(animTranslateY);
        set.addAnimation(animScale);
        front.startAnimation(set);

        Animation animTranslateBack = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        animTranslateBack.setFillAfter(true);
        animTranslateBack.setDuration(300);

        Animation animScaleBack = new ScaleAnimation(1f, 1f - 0.2f, 1f, 1f - 0.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animScaleBack.setFillAfter(true);
        animScaleBack.setDuration(300);


        AnimationSet setBack = new AnimationSet(false);
        setBack.addAnimation(animTranslateBack);
        setBack.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation animTranslateBack1 = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                animTranslateBack1.setFillAfter(true);
                animTranslateBack1.setDuration(300);
                back.startAnimation(animTranslateBack1);
                front.bringToFront();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        back.startAnimation(setBack);

        // Asks the parent layout to redraw so the changed card order shows.
        mainLayout.invalidate();
    }


    /**
     * Whichever card is tapped is sent back, and the other is brought forward.
     */
    public void init() {
        locationCard.setOnClickListener(view -> {
            Log.d("response", "Clicking");
            sendBack(locationCard, detailsCard);
        });

        detailsCard.setOnClickListener(view -> {
            Log.d("response", "Clicking");
            sendBack(detailsCard, locationCard);
        });
    }

    /**
     * Signs into Firebase Auth, using the email text as both address and password. With no current
     * user it creates the account and then signs in; if creation fails it signs in directly. Each
     * success requests the map, so onMapReady follows, and each failure shows a non-cancelable
     * dialog whose Yes runs login again and whose No closes the screen.
     */
    public void login() {
        debug("Checking for Authentication");
        progressDialog.show();
        if (auth.getCurrentUser() == null) {
            debug("No user found, Creating Account");
            //Create Account
            auth.createUserWithEmailAndPassword(email, email).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(@NonNull Task<AuthResult> task) {
                    if (task.isSuccessful()) {
                        debug("Account Created SuccessFully!");
                        auth.signInWithEmailAndPassword(email, email).addOnCompleteListener(new OnCompleteListener() {
                            @Override
                            public void onComplete(@NonNull Task task) {
                                if (task.isSuccessful()) {
                                    debug("Login SuccessFull");
                                    progressDialog.cancel();
                                    ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(MapsActivity.this);
                                } else {
                                    debug("Login Failed");
                                    // Reports the failed sign-in through FabricImpl before asking
                                    // the user.
                                    FabricImpl.logDevInfo("SCREEN", "Maps", "Log", "FirebaseLoginFailed");

                                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MapsActivity.this);
                                    // set dialog message
                                    alertDialogBuilder.setMessage(getString(R.string.string_some_went_wrong_retry));
                                    alertDialogBuilder.setPositiveButton(getString(R.string.string_caps_yes), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            login();
                                        }
                                    });
                                    alertDialogBuilder.setNegativeButton(getString(R.string.string_caps_no), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            MapsActivity.this.finish();
                                        }
                                    });
                                    alertDialogBuilder.setCancelable(false);
                                    // create alert dialog
                                    final AlertDialog alertDialog = alertDialogBuilder.create();
                                    // show it
                                    alertDialog.show();
                                    progressDialog.cancel();
                                }
                            }
                        });
                    } else {
                        debug("Failed to create account, Trying to login");
                        auth.signInWithEmailAndPassword(email, email).addOnCompleteListener(task1 -> {
                            if (task1.isSuccessful()) {
                                debug("Login SuccessFull");
                                progressDialog.cancel();
                                ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(MapsActivity.this);
                            } else {
                                debug("Login Failed");
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MapsActivity.this);
                                // set dialog message
                                alertDialogBuilder.setMessage(getString(R.string.string_some_went_wrong_retry));
                                alertDialogBuilder.setPositiveButton(getString(R.string.string_caps_yes), (dialog, id) -> {
                                    login();
                                });
                                alertDialogBuilder.setNegativeButton(getString(R.string.string_caps_no), (dialog, id) -> {
                                    MapsActivity.this.finish();
                                });
                                alertDialogBuilder.setCancelable(false);
                                // create alert dialog
                                progressDialog.cancel();
                                final AlertDialog alertDialog = alertDialogBuilder.create();
                                // show it
                                alertDialog.show();
                            }
                        });
                        // The progress dialog closes as soon as the direct sign-in starts, before
                        // its result arrives.
                        progressDialog.cancel();
                    }
                }
            });
        } else {
            progressDialog.cancel();
            debug("Already Signed IN");
            progressDialog.cancel();
            ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(MapsActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        // Signing out on every destroy means the next login finds no current user and goes through
        // account creation first.
        super.onDestroy();
        debug("Signing Out");
        auth.signOut();
        // clientListener is only set after clientRef has been assigned, so checking the listener
        // also covers a clientRef that was never set.
        if (clientListener != null) clientRef.removeEventListener(clientListener);
        if (fusedCallback != null) fuseClient.removeLocationUpdates(fusedCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();

        debug("onResume");

        // The availability result is only logged; a result asking for a Play services update
        // counts as available.
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS && result != ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
            debug("onResume() Google service not found");
        } else {
            debug("onResume() all ok");
        }
    }

    /**
     * Needs fine or coarse location permission and an initialised locationManager, which both
     * callers in onStart and onRequestPermissionsResult set first. With the GPS provider on it
     * moves straight to login; otherwise a dialog asks the user to share location.
     */
    public void checkGPS() {

        if (ContextCompat.checkSelfPermission(MapsActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(MapsActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        debug("checking if GPS is available");
        //Check if the provider if GPS is enabled or not
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            debug("GPS available");
            login();
            //GPS enabled
        } else {
            debug("GPS not available");
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            // set dialog message
            alertDialogBuilder.setMessage(getString(R.string.string_would_like_to_share_location));
            alertDialogBuilder.setPositiveButton(getString(R.string.string_caps_sure), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // The first Sure builds the client and asks for a settings change; later
                    // presses re-run the whole check.
                    if (googleApiClient == null) {

                        //Create a Google Api Builder
                        googleApiClient = new GoogleApiClient.Builder(MapsActivity.this)
                                //Add the location api
                                .addApi(LocationServices.API)
                                //Add the ConnectioncallBack
                                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                                    @Override
                                    public void onConnected(@Nullable Bundle bundle) {

                                    }

                                    @Override
                                    public void onConnectionSuspended(int i) {

                                    }
                                })
                                //Also add OnConnectionFailedListener
                                .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                                    @Override
                                    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

                                    }
                                })
                                .build();
                        //Connect to google api client
                        googleApiClient.connect();

                        // High accuracy, 30 s and 5 s intervals only describe the settings to
                        // check; no location updates are requested with this object.
                        LocationRequest locationRequest = LocationRequest.create();
                        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                        locationRequest.setInterval(30 * 1000);
                        locationRequest.setFastestInterval(5 * 1000);
                        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

                        //Always show dialog
                        builder.setAlwaysShow(true);
                        //Get the PendingResult and check for LocationSettingsResult
                        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());

                        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                            @Override
                            public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
                                // Get Status object
                                final Status status = locationSettingsResult.getStatus();
                                //get states from LocationSettingResult
                                final LocationSettingsStates stets = locationSettingsResult.getLocationSettingsStates();

                                // Only SUCCESS and RESOLUTION_REQUIRED are handled; any other
                                // status code leaves the screen waiting with no further step.
                                switch (status.getStatusCode()) {
                                    case LocationSettingsStatusCodes.SUCCESS:
                                        //nothing to do because already GPS is Turned on
                                        break;
                                    case CommonStatusCodes.RESOLUTION_REQUIRED:
                                        try {
                                            // Shows the system dialog for turning location on; the
                                            // user's answer comes back to onActivityResult under
                                            // request code 1000.
                                            status.startResolutionForResult(MapsActivity.this, 1000);
                                        } catch (IntentSender.SendIntentException e) {

                                        }
                                        break;
                                }

                            }
                        });

                    } else {
                        // The first time, the settings' answer comes to onActivityResult
                        checkGPS();
                    }
                }
            });
            alertDialogBuilder.setNegativeButton(getString(R.string.string_caps_no), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // close the dialog and leave the screen
                    dialog.cancel();
                    finish();
                }
            });
            // create alert dialog
            final AlertDialog alertDialog = alertDialogBuilder.create();
            // show it
            alertDialog.show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1000 is the settings dialog from checkGPS: accepting goes straight to login, and
        // declining runs checkGPS again, which shows the share-location dialog again while GPS is
        // still off.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                login();
            }

            if (resultCode == Activity.RESULT_CANCELED) {
                checkGPS();
            }
        }
    }

    // Debug output is disabled
    public void debug(String msg) {
    }
}
