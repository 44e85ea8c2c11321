/*
 * Robolectric tests for live location shared in a chat, split between the map screen and the
 * background tracking service. Each test builds a Phone on a backend reset once for the class,
 * signs in where it needs a user, and opens MapsActivity with the chat's extras. It then drives
 * the screen's prompts through the dialog Phone.dialog() returns, or answers the permission
 * request by hand. The last test goes from the restarter's broadcast to the started service, feeds
 * it a fix and reads the conversation's node in Firebase to see what it wrote.
 */
package sellerinfo.coutloot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import sellerinfo.coutloot.locationTrack.LocationServiceRestarter;
import sellerinfo.coutloot.locationTrack.MapsActivity;
import sellerinfo.coutloot.locationTrack.UpdateLocationService;

/**
 * Live location in a chat: the map screen as the chat starts it, and the tracking service that the
 * restarter brings back, publishing each new fix to the conversation's node.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LocationTest {

    /**
     * Runs once before every test in the class, so all tests share one backend and whatever each
     * leaves on it.
     */
    @BeforeClass
    public static void backend() throws Exception {
        Phone.freshServer();
    }

    @Test
    public void mapScreenShowsTheProductAndWhoseLocationItTracks() throws Exception {
        Phone phone = new Phone();
        phone.signIn("3", "seed-token-3");
        Application app = RuntimeEnvironment.getApplication();
        // Fine location is granted before the screen opens, so the screen starts as it would for a
        // user who already allowed it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The extras name the other user, the conversation and the product details the screen
        // renders. The texts below show how it formats them: "Rahul Patil" becomes "Rahul Patil's
        // Location" and price "1899" becomes "₹1899".
        Activity map = phone.open(new Intent(app, MapsActivity.class).putExtra("req_user_id", "4").putExtra("conversationId", "9001")
                .putExtra("LOC_PRODUCT_NAME", "Analog steel watch").putExtra("LOC_CLIENT_NAME", "Rahul Patil")
                .putExtra("email_id", "meera@example.com").putExtra("price", "1899").putExtra("BRAND", "Titan"));
        List<String> texts = Phone.texts(map);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Rahul Patil's Location", "Analog steel watch", "Titan", "₹1899")));

        // Stopping the sharing before the map is ready (the host never readies it) closes the screen.
        phone.tap(R.id.backButton);
        ((AlertDialog) Phone.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets posted work run, so the finish that the dialog's positive button asks for has
        // happened before isFinishing is read.
        phone.settle();
        assertTrue(map.isFinishing());
    }

    @Test
    public void agreeingToTurnOnLocationLeavesNoSecondAsk() throws Exception {
        Phone phone = new Phone();
        phone.signIn("3", "seed-token-3");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The shadow LocationManager reports GPS as off, which is the state in which the screen
        // asks for location to be turned on.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        phone.open(new Intent(app, MapsActivity.class).putExtra("req_user_id", "4").putExtra("conversationId", "9001")
                .putExtra("email_id", "meera@example.com"));
        // The phone's location is off: the screen asks to turn it on, and the user agrees.
        ((AlertDialog) Phone.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.settle();
        // After the agreed prompt has settled, a null dialog means the answer opened no further
        // prompt.
        assertNull(Phone.dialog());
    }

    @Test
    public void locationDeniedForGoodIsNotAskedAgain() throws Exception {
        Phone phone = new Phone();
        phone.signIn("3", "seed-token-3");
        Activity map = phone.open(new Intent(RuntimeEnvironment.getApplication(), MapsActivity.class).putExtra("req_user_id", "4")
                .putExtra("conversationId", "9001").putExtra("email_id", "meera@example.com"));
        ShadowActivity.PermissionsRequest asked = shadowOf(map).getLastRequestedPermission();
        // 200 is the request code the screen used, and the hand-made answer below is sent back
        // under the same code.
        assertEquals(200, asked.requestCode);
        // The system's answer once the user chose "Don't ask again", as it reaches the activity.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // These framework extra keys are the ones Activity reads from a permission result, so the
        // Intent looks like the system's own reply.
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", denied);
        // dispatchRequestPermissionsResult is hidden framework API, so it is called by reflection;
        // it passes the answer on to the activity's permission callback.
        ReflectionHelpers.callInstanceMethod(Activity.class, map, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, 200), ClassParameter.from(Intent.class, answer));
        // assertSame: if the denial had started a new request, the shadow's last request would be
        // a different object.
        assertSame(asked, shadowOf(map).getLastRequestedPermission());
    }

    @Test
    public void restartedServicePublishesANewFixUnderTheConversation() throws Exception {
        // No sign-in here, because user 3 and conversation 9001 reach the service as extras on the
        // restarter's intent.
        new Phone();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // onReceive is called directly instead of sending a broadcast; the service it starts is
        // queued on the shadow application and read next.
        new LocationServiceRestarter().onReceive(app, new Intent().putExtra("userId", "3").putExtra("conversationId", "9001"));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UpdateLocationService.class.getName(), started.getComponent().getClassName());
        // create() runs onCreate, then startCommand(0, 1) runs onStartCommand with the restarter's
        // intent, using flags 0 and start id 1.
        UpdateLocationService service = Robolectric.buildService(UpdateLocationService.class, started).create().startCommand(0, 1).get();

        // The device's fix, as the fused location provider hands it to the service's callback.
        Field callback = UpdateLocationService.class.getDeclaredField("fusedCallback");
        callback.setAccessible(true);
        Location fix = new Location("fused");
        fix.setLatitude(18.52);
        fix.setLongitude(73.85);
        ((LocationCallback) callback.get(service)).onLocationResult(LocationResult.create(Arrays.asList(fix)));

        // A one-element array lets the anonymous listener hand its snapshot back to the test.
        DataSnapshot[] seen = new DataSnapshot[1];
        // The node is conversations, then the conversation id, then the user id: here
        // conversations/9001/3.
        FirebaseDatabase.getInstance().getReference("conversations").child("9001").child("3").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                seen[0] = snapshot;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Idling the main looper delivers the listener's data before the assertion reads seen[0].
        shadowOf(Looper.getMainLooper()).idle();
        // The fix is stored under "loc" as "lat,lng": latitude 18.52 and longitude 73.85 give
        // "18.52,73.85".
        assertEquals("18.52,73.85", seen[0].child("loc").getValue(String.class));
    }
}
