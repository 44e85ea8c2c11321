// Plain stand-in for Account Kit's AccessToken (a phone sign-in service that has been shut down): the
// token carries the phone number entered on the stand-in's screen, which the stand-in backend reads.
package com.facebook.accountkit;

public final class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
