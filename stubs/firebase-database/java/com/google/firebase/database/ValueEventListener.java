// Part of the working replacement for Firebase Realtime Database (not served; a backend service).
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
