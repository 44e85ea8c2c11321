// Plain stand-in for the Facebook SDK's FacebookActivity, its login screen (a sign-in service that can't
// be reached here): the shared stand-in sign-in screen (stubs/sign-in-screen), which hands the account
// back under the keys below.
package com.facebook;

import android.content.Intent;

import stubsignin.AccountScreen;

public class FacebookActivity extends AccountScreen {
    public static final String USER_ID = "com.facebook.userId";
    public static final String NAME = "com.facebook.name";
    public static final String EMAIL = "com.facebook.email";

    public FacebookActivity() {
        super("facebook", "Log in to Facebook", "Log in");
    }

    @Override
    protected Intent account(String id, String email, String name) {
        return new Intent().putExtra(USER_ID, id).putExtra(NAME, name).putExtra(EMAIL, email);
    }
}
