/*
 * Whenever Firebase reports a new instance token, fetches the current token and saves it in shared
 * preferences under "token_id", replacing the earlier value.
 */
package sellerinfo.coutloot.notificationconfig;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import sellerinfo.coutloot.utils.SharedPrefsUtils;

public class FirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        String latestToken = FirebaseInstanceId.getInstance().getToken();
        SharedPrefsUtils.setStringPreference(getApplicationContext(),"token_id",latestToken);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
