/*
 * Hosts the notifications fragment in a blank container and reports product-rating progress from
 * RateProductBottomSheet. onRatingStarted shows the base activity's progress dialog. Success and
 * failure each show their message as a toast bar and dismiss the dialog.
 */
package sellerinfo.coutloot.buy.buying.notificationPackage;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.BaseActivity;
import sellerinfo.coutloot.common.widgets.RateProductBottomSheet;
import sellerinfo.coutloot.utils.HelperMethods;

public class UserNotificationsActivity extends BaseActivity implements RateProductBottomSheet.ProductRatingCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blank_container);


        // When the activity is recreated, the fragment manager restores the earlier fragment, so
        // adding another one here would stack a duplicate.
        if (savedInstanceState != null) return;
        UserNotificationsFragment fragment = UserNotificationsFragment.newInstance();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.blank_container, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRatingSuccess(String message) {
        HelperMethods.showToastbar(this, message);
        dismissProgressDialog();

    }

    @Override
    public void onRatingStarted() {
        showProgressDialog("Rating Product ...");
    }

    @Override
    public void onRatingFailure(String errorMessage) {
        HelperMethods.showToastbar(this, errorMessage);
        dismissProgressDialog();
    }
}
