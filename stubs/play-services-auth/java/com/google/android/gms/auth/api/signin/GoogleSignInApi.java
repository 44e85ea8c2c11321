// Plain stand-in for play-services-auth's GoogleSignInApi (a sign-in service that needs Google Play
// services, which can't run here): the intent of the stand-in's sign-in screen, and the result it hands back.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.GoogleApiClient;

public final class GoogleSignInApi {
    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(client.getContext(), SignInHubActivity.class);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null) return null;
        if (!data.hasExtra(SignInHubActivity.ID)) return new GoogleSignInResult(null);
        return new GoogleSignInResult(new GoogleSignInAccount(data.getStringExtra(SignInHubActivity.ID),
                data.getStringExtra(SignInHubActivity.EMAIL), data.getStringExtra(SignInHubActivity.DISPLAY_NAME)));
    }
}
