package sellerinfo.coutloot.locationTrack;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts UpdateLocationService on any broadcast it receives, handing on the broadcast's extras
 * (userId, conversationId) that the service tracks. The intent action is not checked.
 */
public class LocationServiceRestarter extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent i) {
        context.startService(new Intent(context, UpdateLocationService.class).putExtras(i));
    }
}
