// Plain stand-in for play-services-auth's GoogleSignInResult (a sign-in service that needs Google Play
// services, which can't run here): the account that signed in, or a cancelled sign-in.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public final class GoogleSignInResult {
    private final GoogleSignInAccount account;

    GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    public boolean isSuccess() {
        return account != null;
    }

    public Status getStatus() {
        return new Status(account != null ? CommonStatusCodes.SUCCESS : CommonStatusCodes.CANCELED);
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }
}
