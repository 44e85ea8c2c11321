// Plain stand-in for play-services-auth-api-phone's SmsRetriever (an SMS listener that needs Google Play
// services, which can't run here): hands out the client that starts the listener.
package com.google.android.gms.auth.api.phone;

import android.content.Context;

public final class SmsRetriever {
    private SmsRetriever() {
    }

    public static SmsRetrieverClient getClient(Context context) {
        return new SmsRetrieverClient();
    }
}
