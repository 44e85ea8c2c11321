// Plain stand-in for the Facebook SDK's AccessToken (a sign-in service that can't be reached here): the
// token of the account that signed in on the stand-in's FacebookActivity, which GraphRequest answers for.
package com.facebook;

public final class AccessToken {
    final String userId;
    final String name;
    final String email;

    public AccessToken(String userId, String name, String email) {
        this.userId = userId;
        this.name = name;
        this.email = email;
    }
}
