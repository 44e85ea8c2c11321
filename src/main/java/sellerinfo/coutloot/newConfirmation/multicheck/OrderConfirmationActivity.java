/*
 * Hosts a single OrderConfirmationFragment for pending orders, plus a back button and a waybill
 * button that opens WaybillActivity. On first creation it builds the fragment with a type argument
 * and adds it to the container. After recreation it reuses the fragment the fragment manager
 * restored. On resume, a shared application flag triggers one refresh of the fragment's list.
 */
package sellerinfo.coutloot.newConfirmation.multicheck;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import sellerinfo.coutloot.CoutlootApplication;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.BaseActivity;
import sellerinfo.coutloot.newConfirmation.multicheck.getWayBill.WaybillActivity;

public class OrderConfirmationActivity extends BaseActivity {
    private MyPagerAdapter adapter;

    public boolean shouldShowInfoToast = true;

    OrderConfirmationFragment otheOrdFrag;

    TextView waybillBtn;

    ImageView backPendingOrders;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm_seller);
        RelativeLayout rootPendingOrderActivity = findViewById(R.id.rootPendingOrderActivity);
        NestedScrollView scrollPendingOrders = findViewById(R.id.scrollPendingOrders);
        backPendingOrders = findViewById(R.id.backPendingOrders);
        waybillBtn = findViewById(R.id.waybillBtn);

        waybillBtn.setOnClickListener(v->{
            startActivity(WaybillActivity.Companion.getIntent(getContext()));
        });

        backPendingOrders.setOnClickListener(v -> onBackPressed());
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        Bundle bundle;

        bundle = new Bundle();
        bundle.putString("TYPE_PENDING_ORDERS", "TYPE_OTHER_ORDERS");
        // On recreation the fragment manager has already restored the fragment in the container,
        // so it is looked up rather than created again; adding a new one would stack a duplicate.
        otheOrdFrag = savedInstanceState == null ? null
                : (OrderConfirmationFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        boolean restored = otheOrdFrag != null;
        if (!restored) {
            otheOrdFrag = new OrderConfirmationFragment();
            otheOrdFrag.setArguments(bundle);
        }
        // The pager adapter is given the same instance in both cases, so it tracks the fragment
        // actually on screen.
        adapter.addFragment(otheOrdFrag);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        if (!restored) {
            ft.add(R.id.container, otheOrdFrag);
        }


        // When restored, this commits an empty transaction, because the fragment is already
        // attached.
        ft.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before refreshing, so each time it is set causes exactly one
        // refresh, even if onResume runs again.
        if (CoutlootApplication.getInstance().IS_REFRESH_CONFIRMATION_UI) {
            CoutlootApplication.getInstance().IS_REFRESH_CONFIRMATION_UI = false;
            if (otheOrdFrag != null) {
                otheOrdFrag.refreshUI();
            }
        }
    }
}
