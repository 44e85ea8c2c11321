// Plain stand-in for Firebase Auth's AuthResult (not served; a sign-in service).
package com.google.firebase.auth;

public interface AuthResult {
}
