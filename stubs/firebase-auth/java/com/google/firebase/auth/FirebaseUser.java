// Plain stand-in for Firebase Auth's FirebaseUser (not served; a sign-in service): never handed out.
package com.google.firebase.auth;

public abstract class FirebaseUser {
}
