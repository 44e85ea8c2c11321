// Part of the working replacement for Firebase Realtime Database (not served; a backend service): never handed out, as nothing here fails.
package com.google.firebase.database;

public abstract class DatabaseError {
}
