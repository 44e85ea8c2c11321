// Plain stand-in for Firebase Realtime Database's DatabaseError (not served; a backend service): never handed out.
package com.google.firebase.database;

public abstract class DatabaseError {
}
