// Plain stand-in for Firebase Realtime Database's ValueEventListener (not served; a backend service).
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
