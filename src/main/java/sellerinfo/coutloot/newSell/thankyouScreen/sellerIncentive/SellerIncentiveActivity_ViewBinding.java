/*
 * Connects a SellerIncentiveActivity to its inflated layout. The constructor assigns dataLay and
 * attaches click listeners that forward to knowMoreClick, shareClick and close, keeping each
 * clicked view so unbind can detach it. unbind may run only once; it clears the target and all
 * view references so the views no longer point back at the activity.
 */
package sellerinfo.coutloot.newSell.thankyouScreen.sellerIncentive;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sellerinfo.coutloot.R;

public class SellerIncentiveActivity_ViewBinding implements Unbinder {
    private SellerIncentiveActivity target;

    private View view2131362800;
    private View view2131363728;
    private View view2131362217;

    public SellerIncentiveActivity_ViewBinding(final SellerIncentiveActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an error naming the field or method when the layout lacks
        // the id, instead of leaving a null.
        target.dataLay = Utils.findRequiredViewAsType(source, R.id.data_lay, "field 'dataLay'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.know_more_tv, "method 'knowMoreClick'");
        view2131362800 = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled, so a rapid double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.knowMoreClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.send_sell_detail, "method 'shareClick'");
        view2131363728 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
        view2131362217 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        SellerIncentiveActivity target = this.target;
        // Nulling target first makes a second unbind throw instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dataLay = null;

        view2131362800.setOnClickListener(null);
        view2131362800 = null;
        view2131363728.setOnClickListener(null);
        view2131363728 = null;
        view2131362217.setOnClickListener(null);
        view2131362217 = null;
    }
}
