/*
 * Displays one order group header in an expandable list built on the thoughtbot expandable
 * RecyclerView library. The constructor caches the title text, the shipping tag and the arrow
 * image. setGroupTitle fills the title and tag from a group. The library's expand and collapse
 * callbacks turn the arrow half a turn in opposite directions.
 */
package sellerinfo.coutloot.newConfirmation.multicheck;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.utils.ResourcesUtil;

public class OrderHeaderViewHolder extends GroupViewHolder {
    private  TextView orderIdPendingTv;
    private TextView tagcolor;
    private ImageView arrow;

    public OrderHeaderViewHolder(View itemView) {
        super(itemView);
        orderIdPendingTv= itemView.findViewById(R.id.orderIdPendingTv);
        arrow = (ImageView) itemView.findViewById(R.id.arrow);
        tagcolor = (TextView) itemView.findViewById(R.id.tagcolor);
    }

    /**
     * Only MultiCheckOrders groups are shown. For any other group the views keep whatever they
     * last displayed.
     */
    public void setGroupTitle(ExpandableGroup group) {
        if (group instanceof MultiCheckOrders) {
            orderIdPendingTv.setText(group.getTitle());
            // shippingType must be non-null because equalsIgnoreCase is called on it. Any value
            // other than SHIPVIACOUTLOOT, in any letter case, gets the self-shipping label and
            // background.
            if (!((MultiCheckOrders) group).shippingType.equalsIgnoreCase("SHIPVIACOUTLOOT")) {
                tagcolor.setText(ResourcesUtil.getString(R.string.string_self_shipping));
                tagcolor.setBackgroundResource(R.drawable.shape_selfshipn);
            } else {
                tagcolor.setText(ResourcesUtil.getString(R.string.string_ship_via_coutloot));
                tagcolor.setBackgroundResource(R.drawable.shape_shipviacl);
            }
        }
    }

    @Override
    public void expand() {
        animateExpand();
    }

    @Override
    public void collapse() {
        animateCollapse();
    }

    private void animateExpand() {
        // Turns the arrow from 360 to 180 degrees around its own center (pivot 0.5, 0.5 of its
        // size) over 100 ms. With fillAfter the arrow stays at 180 afterwards, so the open state
        // remains flipped.
        RotateAnimation rotate =
                new RotateAnimation(360, 180, Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
        rotate.setDuration(100);
        rotate.setFillAfter(true);
        arrow.setAnimation(rotate);
    }

    private void animateCollapse() {
        // Undoes the expand turn, going from 180 back to 360, which looks the same as the arrow's
        // starting angle.
        RotateAnimation rotate =
                new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(100);
        rotate.setFillAfter(true);
        arrow.setAnimation(rotate);
    }
}
