// Plain stand-in for Account Kit's AccountKit (a phone sign-in service that has been shut down): there is
// no service to set up, so initializing is done at once.
package com.facebook.accountkit;

import android.content.Context;

public final class AccountKit {
    private AccountKit() {
    }

    public static void initialize(Context context, InitializeCallback callback) {
        callback.onInitialized();
    }

    public interface InitializeCallback {
        void onInitialized();
    }
}
