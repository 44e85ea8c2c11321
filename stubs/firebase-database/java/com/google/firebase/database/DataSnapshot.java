// Plain stand-in for Firebase Realtime Database's DataSnapshot (not served; a backend service): never handed out.
package com.google.firebase.database;

public abstract class DataSnapshot {
    public abstract DataSnapshot child(String path);

    public abstract <T> T getValue(Class<T> valueType);
}
