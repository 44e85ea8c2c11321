// Plain stand-in for the Facebook SDK's LoginResult (a sign-in service that can't be reached here): the
// access token of the account that signed in.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
