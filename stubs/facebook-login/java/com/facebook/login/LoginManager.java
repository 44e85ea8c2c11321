// Plain stand-in for the Facebook SDK's LoginManager (a sign-in service that can't be reached here):
// opens the stand-in's FacebookActivity for its result, and hands that result to the callback registered
// on the CallbackManager: the account's access token, or a cancelled sign-in.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;

public class LoginManager {
    /** The request code the SDK's login screen is started with. */
    private static final int REQUEST_CODE = 0xface;
    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(activity, FacebookActivity.class), REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(FacebookActivity.USER_ID))
                callback.onSuccess(new LoginResult(new AccessToken(data.getStringExtra(FacebookActivity.USER_ID),
                        data.getStringExtra(FacebookActivity.NAME), data.getStringExtra(FacebookActivity.EMAIL))));
            else
                callback.onCancel();
            return true;
        });
    }
}
