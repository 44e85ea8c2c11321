/*
 * Binds order groups and their product rows into an expandable, checkable RecyclerView. Headers
 * get the group title only. Each product row is bound in three steps: pickup state or hidden
 * pickup views, then product details, then the help button. The isSchedulePickup flag picks the
 * row mode for the whole list. Help and reason taps go out through OnInteraction.
 */
package sellerinfo.coutloot.newConfirmation.multicheck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.thoughtbot.expandablecheckrecyclerview.CheckableChildRecyclerViewAdapter;
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.Product;

public class MultiCheckOrdersAdapter extends CheckableChildRecyclerViewAdapter<OrderHeaderViewHolder, MultiCheckProductViewHolder> {

    private Context context;
    private boolean isSchedulePickup = false;
    private OnInteraction onInteraction;

    /**
     * The context is read from the fragment once, at construction, and reused for colors and image
     * loading on every bind.
     */
    public MultiCheckOrdersAdapter(List<MultiCheckOrders> groups, boolean isSchedulePickup, sellerinfo.coutloot.newConfirmation.multicheck.OrderConfirmationFragment orderConfirmationFragment, OnInteraction onInteraction) {
        super(groups);
        this.isSchedulePickup = isSchedulePickup;
        this.context = orderConfirmationFragment.getContext();
        this.onInteraction = onInteraction;

    }

    @Override
    public MultiCheckProductViewHolder onCreateCheckChildViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_item_confirmation_product, parent, false);
        return new MultiCheckProductViewHolder(view);
    }

    @Override
    public void onBindCheckChildViewHolder(MultiCheckProductViewHolder holder, int flatPosition, CheckedExpandableGroup group, int childIndex) {
        // The child index is within its own group, so the Product is looked up in that group's
        // items.
        final Product product = (Product) group.getItems().get(childIndex);

        // Both branches set the reason views' visibility, so a recycled holder never keeps the
        // last row's pickup state.
        if (isSchedulePickup) {
            holder.setChildUIforSchedulePickup(product, context, onInteraction, group);
        } else {
            holder.hidePickuUI();
        }

        holder.bindProduct(product, context);

        holder.setHelpClick(context, onInteraction, product, group);
    }

    @Override
    public OrderHeaderViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_item_confirmation_header, parent, false);
        return new OrderHeaderViewHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(OrderHeaderViewHolder holder, int flatPosition, ExpandableGroup group) {
        holder.setGroupTitle(group);
    }

    /**
     * Given the product serial and the group title, which serves as the order number.
     */
    public interface OnInteraction {
        void showCancelDialog(String productSerialNo, String orderNo);
    }

}
