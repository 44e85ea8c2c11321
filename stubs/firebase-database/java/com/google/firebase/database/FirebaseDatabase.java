// Working replacement for Firebase Realtime Database (not served; a backend service), held in this
// process's memory: values written under a path are read back, and listeners hear each change at, above
// or below their path on the main thread, as Firebase delivers them.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final Map<String, Object> root = new HashMap<>();
    private final Map<ValueEventListener, String> listeners = new LinkedHashMap<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    @SuppressWarnings("unchecked")
    synchronized void set(String path, Object value) {
        // Keys are not checked here, whereas the library rejects a path containing '.', '#', '$',
        // '[' or ']'.
        String[] keys = path.split("/");
        Map<String, Object> node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = node.get(keys[i]);
            if (!(next instanceof Map)) node.put(keys[i], next = new HashMap<String, Object>());
            node = (Map<String, Object>) next;
        }
        if (value == null) node.remove(keys[keys.length - 1]);
        else node.put(keys[keys.length - 1], value);
        for (Map.Entry<ValueEventListener, String> e : listeners.entrySet()) {
            String at = e.getValue();
            if (at.equals(path) || at.startsWith(path + "/") || path.startsWith(at + "/")) deliver(e.getKey(), at);
        }
    }

    synchronized void listen(String path, ValueEventListener listener) {
        listeners.put(listener, path);
        deliver(listener, path);
    }

    synchronized void unlisten(ValueEventListener listener) {
        listeners.remove(listener);
    }

    private void deliver(ValueEventListener listener, String path) {
        DataSnapshot snapshot = new DataSnapshot(get(path));
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    private Object get(String path) {
        Object node = root;
        for (String key : path.split("/")) node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        return node;
    }
}
