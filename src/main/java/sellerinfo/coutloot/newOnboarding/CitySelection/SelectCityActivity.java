/*
 * Hosts the city-picking fragment and returns the chosen city to the activity that started it for
 * a result. A picked city comes back with RESULT_OK and the extras "city_id" and "city_name". A
 * back press or a null pick returns RESULT_CANCELED.
 */
package sellerinfo.coutloot.newOnboarding.CitySelection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.newOnboarding.base.NewRegisBaseActivity;
import sellerinfo.coutloot.webapi.response.address.CitiesResponse;

public class SelectCityActivity extends NewRegisBaseActivity implements SelectCityFragment.CitySelectionInterface {
    public static Intent getIntent(Context context) {
        return new Intent(context, SelectCityActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        setContentView(R.layout.v2_activity_select_city);
        // Without a connection the activity finishes at once and sets no result, so the caller
        // gets Android's default canceled result.
        if (checkInternet()) {
            SelectCityFragment fragmentB = SelectCityFragment.newInstance();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, fragmentB);
            // Putting the fragment on the back stack makes the count 1 while it is shown, which
            // onBackPressed relies on.
            fragmentTransaction.addToBackStack("SELECTCITY");
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        int fragmentSize = getSupportFragmentManager().getBackStackEntryCount();
        // A count of 1 means only the city fragment is stacked; popping it would leave an empty
        // container, so back is treated as a cancel.
        if (fragmentSize == 1) {
            OnCitySelected(null);
        } else
            super.onBackPressed();
    }

    @Override
    public void OnCitySelected(CitiesResponse.Data data) {
        if (data == null) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("city_id", data.getCityId());
            intent.putExtra("city_name", data.getCity());

            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
