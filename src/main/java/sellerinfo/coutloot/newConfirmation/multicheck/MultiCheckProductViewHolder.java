/*
 * Holds the views for one product row in the confirmation list and fills them from a Product. The
 * adapter calls setChildUIforSchedulePickup or hidePickuUI, then bindProduct, then setHelpClick.
 * The check state is set from the product's pickup flag, not by taps: the checkbox is disabled and
 * made non-clickable when bound. Cancel and help taps go through the adapter's OnInteraction,
 * carrying the product serial and the group title.
 */
package sellerinfo.coutloot.newConfirmation.multicheck;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cn.refactor.library.SmoothCheckBox;

import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup;
import com.thoughtbot.expandablecheckrecyclerview.viewholders.CheckableChildViewHolder;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.AnimUtils;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.ResourcesUtil;
import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.Product;

public class MultiCheckProductViewHolder extends CheckableChildViewHolder {

    private SmoothCheckBox confnCheckBox;
    private TextView childTitle, earningTextview, sizeValueTextview, spinnerReason, whatsWrongTextView;
    private ImageView imageView;
    private ConstraintLayout rootItemPendingOrderDetails;
    private LinearLayout callCareButton;

    public MultiCheckProductViewHolder(View itemView) {
        super(itemView);
        confnCheckBox = (SmoothCheckBox) itemView.findViewById(R.id.checkbox);
        childTitle = (TextView) itemView.findViewById(R.id.child_title_tv);
        earningTextview = itemView.findViewById(R.id.earningTextview);
        sizeValueTextview = itemView.findViewById(R.id.sizeValueTextView);
        rootItemPendingOrderDetails = itemView.findViewById(R.id.rootItemPendingOrderDetails);
        callCareButton = itemView.findViewById(R.id.callCareButton);
        spinnerReason = itemView.findViewById(R.id.spinnerReason);
        imageView = itemView.findViewById(R.id.productImageview);
        whatsWrongTextView = itemView.findViewById(R.id.whatsWrongTextView);
    }

    @Override
    public Checkable getCheckable() {
        return confnCheckBox;
    }

    /**
     * The earning line joins the localized label, a space and the product's mrp value.
     */
    public void bindProduct(Product product, Context context) {
        this.childTitle.setText(product.title);
        this.earningTextview.setText(ResourcesUtil.getString(R.string.string_earning_colan) + " " + product.mrp);
        this.sizeValueTextview.setText(product.size);
        HelperMethods.downloadImage(product.image, context, imageView);
        // The checkbox is shown only as a status; turning off click and enabled means the user
        // cannot toggle it directly.
        confnCheckBox.setClickable(false);
        confnCheckBox.setEnabled(false);
    }

    public void setChildUIforSchedulePickup(Product product, Context context, MultiCheckOrdersAdapter.OnInteraction onInteraction, CheckedExpandableGroup group) {
        // A case-insensitive "Y" means pickup is scheduled: green background, reason views hidden,
        // box checked. Any other value gives a red background, visible reason views and an
        // unchecked box.
        boolean isScheduledPickUp = product.isAndroidChecked.equalsIgnoreCase("Y");
        if (!isScheduledPickUp) {
            rootItemPendingOrderDetails.setBackgroundColor(ContextCompat.getColor(context, R.color.c2_light2_red));
            spinnerReason.setVisibility(View.VISIBLE);
            whatsWrongTextView.setVisibility(View.VISIBLE);
        } else {
            rootItemPendingOrderDetails.setBackgroundColor(ContextCompat.getColor(context, R.color.c2_light2_green));
            hidePickuUI();
        }
        // Set on every bind so a reused holder always reports this row's serial and group, even
        // when the reason view is hidden.
        spinnerReason.setOnClickListener(v -> {
            onInteraction.showCancelDialog(product.serialNo, group.getTitle());
        });
        // The second argument turns off the animation, so rebinding a scrolled-in row doesn't
        // replay the check animation.
        confnCheckBox.setChecked(isScheduledPickUp, false);
        // Clears any row-level click handler so tapping the row background does nothing.
        rootItemPendingOrderDetails.setOnClickListener(null);
    }

    void setHelpClick(Context context, MultiCheckOrdersAdapter.OnInteraction onInteraction, Product product, CheckedExpandableGroup group) {
        // The tap first plays a pan animation on the button, and the dialog opens only when the
        // animation ends.
        callCareButton.setOnClickListener(v -> AnimUtils.panWithCallback(callCareButton, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // An empty serial number means there is no product to cancel, so the tap ends
                // after the animation.
                if (!product.serialNo.isEmpty()) {
                    onInteraction.showCancelDialog(product.serialNo, group.getTitle());
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }));
    }

    /**
     * Hides both reason views; used for rows outside schedule-pickup mode and for rows already
     * scheduled.
     */
    public void hidePickuUI() {
        spinnerReason.setVisibility(View.GONE);
        whatsWrongTextView.setVisibility(View.GONE);
    }
}
