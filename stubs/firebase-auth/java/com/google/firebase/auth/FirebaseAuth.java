// Plain stand-in for Firebase Auth (not served; a sign-in service): no user is signed in, and creating an
// account or signing in fails, so the callers' failure paths run.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return null;
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        return Tasks.forException(new Exception("Firebase Auth is not available"));
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return Tasks.forException(new Exception("Firebase Auth is not available"));
    }

    public void signOut() {
    }
}
