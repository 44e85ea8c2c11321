// Part of the working replacement for Firebase Realtime Database (not served; a backend service): the value
// at a path when a listener heard of it.
package com.google.firebase.database;

import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(value instanceof Map ? ((Map<?, ?>) value).get(path) : null);
    }

    public <T> T getValue(Class<T> valueType) {
        return valueType.cast(value);
    }
}
