/*
 * Connects the sheet's view fields to the views in its inflated layout and releases them again.
 * The constructor looks up each view by id under source and assigns it with the expected type, and
 * unbind clears the target and every field. findRequiredViewAsType throws if an id is missing or
 * the view has another type, so the layout must contain all seven ids.
 */
package sellerinfo.coutloot.newChat.chatPopups;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.RegularTextView;

public class ScheduleMeeBuyBottomSheet_ViewBinding implements Unbinder {
    private ScheduleMeeBuyBottomSheet target;

    @UiThread
    public ScheduleMeeBuyBottomSheet_ViewBinding(ScheduleMeeBuyBottomSheet target, View source) {
        this.target = target;

        target.timeBtn = Utils.findRequiredViewAsType(source, R.id.timeBtn, "field 'timeBtn'", TextView.class);
        target.dateBtn = Utils.findRequiredViewAsType(source, R.id.dateBtn, "field 'dateBtn'", TextView.class);
        target.placeBtn = Utils.findRequiredViewAsType(source, R.id.placeBtn, "field 'placeBtn'", TextView.class);
        target.nextBtn = Utils.findRequiredViewAsType(source, R.id.nextBtn, "field 'nextBtn'", TextView.class);
        target.checkBoxTC = Utils.findRequiredViewAsType(source, R.id.check_box_tc, "field 'checkBoxTC'", AppCompatCheckBox.class);
        target.checkTcTv = Utils.findRequiredViewAsType(source, R.id.check_tc_tv, "field 'checkTcTv'", RegularTextView.class);
        target.meetbuySafetyLay = Utils.findRequiredViewAsType(source, R.id.meetbuy_safety_lay, "field 'meetbuySafetyLay'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScheduleMeeBuyBottomSheet target = this.target;
        // A second unbind call finds target null and throws, so unbind can run only once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first drops this object's reference to the fragment before the fields
        // are nulled.
        this.target = null;

        target.timeBtn = null;
        target.dateBtn = null;
        target.placeBtn = null;
        target.nextBtn = null;
        target.checkBoxTC = null;
        target.checkTcTv = null;
        target.meetbuySafetyLay = null;
    }
}
