// Plain stand-in for Firebase Realtime Database's DatabaseReference (not served; a backend service).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DatabaseReference {
    DatabaseReference() {
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference();
    }

    public Task<Void> setValue(Object value) {
        return Tasks.forResult(null);
    }

    /** The listener is never called: no data comes from this stand-in. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        return listener;
    }
}
