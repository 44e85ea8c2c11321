// Stands in for PugNotification (not served): a fluent notification builder over NotificationCompat.
package br.com.goncalves.pugnotification.notification;

import android.content.Context;

public class PugNotification {
    private final Context context;

    private PugNotification(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static PugNotification with(Context context) {
        return new PugNotification(context);
    }

    public Load load() {
        return new Load(context);
    }
}
