// Stands in for PugNotification's Load (not served): collects what the notification shows.
package br.com.goncalves.pugnotification.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

/**
 * Gathers what the notification shows on one NotificationCompat builder for the "default" channel,
 * with the id Simple later posts it under; each setter returns this so calls chain.
 */
public class Load {
    final Context context;
    final NotificationCompat.Builder builder;
    int identifier;

    Load(Context context) {
        this.context = context;
        this.builder = new NotificationCompat.Builder(context, "default");
    }

    public Load title(String title) {
        builder.setContentTitle(title);
        return this;
    }

    public Load message(String message) {
        builder.setContentText(message);
        return this;
    }

    public Load identifier(int identifier) {
        this.identifier = identifier;
        return this;
    }

    public Load bigTextStyle(String bigText) {
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(bigText));
        return this;
    }

    public Load click(PendingIntent pendingIntent) {
        builder.setContentIntent(pendingIntent);
        return this;
    }

    public Load autoCancel(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    public Load sound(Uri sound) {
        builder.setSound(sound);
        return this;
    }

    public Load smallIcon(int smallIcon) {
        builder.setSmallIcon(smallIcon);
        return this;
    }

    public Load largeIcon(int largeIcon) {
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon));
        return this;
    }

    /** Notification.DEFAULT_* flags: sound, vibration and lights. */
    public Load flags(int defaults) {
        builder.setDefaults(defaults);
        return this;
    }

    public Simple simple() {
        return new Simple(this);
    }
}
