// Stands in for PugNotification's Simple (not served): posts the notification Load collected.
package br.com.goncalves.pugnotification.notification;

import androidx.core.app.NotificationManagerCompat;

public class Simple {
    private final Load load;

    Simple(Load load) {
        this.load = load;
    }

    public void build() {
        NotificationManagerCompat.from(load.context).notify(load.identifier, load.builder.build());
    }
}
