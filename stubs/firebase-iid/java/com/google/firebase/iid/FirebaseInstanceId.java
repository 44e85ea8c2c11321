// Plain stand-in for Firebase Instance ID (not served in a form that runs without Google's servers; a
// push service): no token has been issued, so getToken answers null.
package com.google.firebase.iid;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) instance = new FirebaseInstanceId();
        return instance;
    }

    public String getToken() {
        return null;
    }
}
