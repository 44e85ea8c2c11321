/*
 * Hosts an OrderConfirmationFragment for scheduling pickups. onCreate inflates the layout, makes
 * the back icon finish the activity, builds the fragment from two intent extras and puts it into
 * the frame container.
 */
package sellerinfo.coutloot.newConfirmation.multicheck;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.BaseActivity;

public class SchedulePickupActivity extends BaseActivity {

    ImageView backPendingOrders;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_pickup);
        RelativeLayout root=findViewById(R.id.root);


        NestedScrollView container=findViewById(R.id.container);

        ConstraintLayout frame=findViewById(R.id.frame);

        backPendingOrders = findViewById(R.id.backPendingOrders);
        backPendingOrders.setOnClickListener(view -> finish());
        // address_list is read as a parcelable list and is null if the intent lacks it.
        // IS_FROM_SELPSHIP is false when absent. Both values go unchanged to newScheduleInstance.
        OrderConfirmationFragment orderConfirmationFragment=OrderConfirmationFragment.newScheduleInstance(getIntent().getParcelableArrayListExtra("address_list"),getIntent().getBooleanExtra("IS_FROM_SELPSHIP",false));

        FragmentManager manager=getSupportFragmentManager();
        FragmentTransaction ft=manager.beginTransaction();

        // replace removes any fragment already held in frame before adding this one.
        ft.replace(R.id.frame, orderConfirmationFragment);
        ft.commit();
    }



}
