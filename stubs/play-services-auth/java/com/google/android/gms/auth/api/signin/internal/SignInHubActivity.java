// Plain stand-in for play-services-auth's SignInHubActivity, its sign-in screen (a sign-in service that
// needs Google Play services, which can't run here): the shared stand-in sign-in screen
// (stubs/sign-in-screen), which hands the account back under the keys below.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Intent;

import stubsignin.AccountScreen;

public class SignInHubActivity extends AccountScreen {
    public static final String ID = "googleSignInAccount.id";
    public static final String EMAIL = "googleSignInAccount.email";
    public static final String DISPLAY_NAME = "googleSignInAccount.displayName";

    public SignInHubActivity() {
        super("google", "Sign in with Google", "Next");
    }

    @Override
    protected Intent account(String id, String email, String name) {
        return new Intent().putExtra(ID, id).putExtra(EMAIL, email).putExtra(DISPLAY_NAME, name);
    }
}
