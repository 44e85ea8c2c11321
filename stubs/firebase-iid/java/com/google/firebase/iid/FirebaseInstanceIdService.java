// Plain stand-in for Firebase Instance ID's FirebaseInstanceIdService (a push service): a Service; no token
// is issued here, so onTokenRefresh is never called.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    /** Called when the token changes; no token is issued by this stand-in. */
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
