// Plain stand-in for play-services-auth-api-phone's SmsRetrieverClient (Google Play services can't run
// here): starting the SMS listener succeeds, and no SMS ever arrives through it.
package com.google.android.gms.auth.api.phone;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetrieverClient {
    SmsRetrieverClient() {
    }

    public Task<Void> startSmsRetriever() {
        return Tasks.forResult(null);
    }
}
