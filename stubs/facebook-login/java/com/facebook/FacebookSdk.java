// Plain stand-in for the Facebook SDK's FacebookSdk (a sign-in service that can't be reached here): there
// is no service to set up, so initializing does nothing.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void sdkInitialize(Context applicationContext) {
    }
}
