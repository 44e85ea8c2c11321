/*
 * Shows one card per shipping Service in a RecyclerView and keeps the choice single. selectCheck
 * holds one 0 or 1 flag per service. A tap on a card's root sets its flag to 1 and the rest to 0,
 * and notifyDataSetChanged then rebinds every card. Binding the flagged card lifts its elevation,
 * ticks its checkbox and passes the service to OnServiceSelected. isSingleSell is fixed at
 * construction and picks between showing a rupee commission with earnings and a split info icon,
 * or a percent commission with both of those hidden.
 */
package sellerinfo.coutloot.newSell.sellshipping;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.ResourcesUtil;
import sellerinfo.coutloot.webapi.response.newsell.Service;

public class SellShippingAdapter extends RecyclerView.Adapter<SellShippingAdapter.ShippingViewHolder> {

    /**
     * Shared across all holders; it is only written when binding a selected card, to 6dp in
     * pixels.
     */
    float elevation = 0;
    Context context;
    ArrayList<Service> services;
    OnServiceSelected onServiceSelected;
    boolean isSingleSell;
    /**
     * Parallel to services by index: 1 marks the selected service, 0 the rest, and at most one
     * entry is 1 after any tap.
     */
    private ArrayList<Integer> selectCheck;

    public SellShippingAdapter(Context context, ArrayList<Service> services, OnServiceSelected onServiceSelected, boolean isSingleSell) {
        this.context = context;
        this.services = services;
        this.onServiceSelected = onServiceSelected;
        this.isSingleSell = isSingleSell;
        selectCheck = new ArrayList<>();

        // Starts with every service unselected, so when single sell is off no card is ticked until
        // the user taps one.
        for (int i = 0; i < services.size(); i++) {
            selectCheck.add(0);
        }

        // Single sell preselects the first service
        if (isSingleSell && !selectCheck.isEmpty()) {
            selectCheck.set(0, 1);
        }


        // Fetching each image ahead of binding puts it in Picasso's cache, so cards can show it
        // sooner when they scroll in.
        for (Service service : services) {
            Picasso.with(this.context).load(service.imageUrl).fetch();
        }
    }


    @Override
    public ShippingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.v2_sell_shipping_item, parent, false);
        return new ShippingViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ShippingViewHolder holder, int position) {

        holder.serviceName.setText("" + services.get(position).type);

        // The branch depends only on isSingleSell, which never changes, so views hidden in the
        // else branch never need to be shown again on rebinding.
        if (isSingleSell) {
            holder.sellComission.setText(context.getResources().getString(R.string.string_rupee_symbol) + " " + services.get(position).coutlootEarning);
            holder.myEarningSell.setText(ResourcesUtil.getString(R.string.string_my_earning) + "\n" + context.getResources().getString(R.string.string_rupee_symbol) + " " + services.get(position).userEarning);
            // Reads the position at click time through getAdapterPosition, so the dialog gets the
            // service the card shows when it is tapped, even if the card was bound at another
            // position.
            holder.infoSerivceSplit.setOnClickListener(view -> onServiceSelected.showSplitUpdialog(services.get(holder.getAdapterPosition())));
        } else {
            holder.sellComission.setText(services.get(position).comission + " %");
            holder.mearningLL.setVisibility(View.GONE);
            holder.infoSerivceSplit.setVisibility(View.GONE);
        }


        // Only services whose typeId is 1 show the note line; it is hidden for any other value, so
        // a recycled card never keeps it from an earlier row.
        if (services.get(position).typeId == 1) {
            holder.serviceNoteLine.setVisibility(View.VISIBLE);
        } else {
            holder.serviceNoteLine.setVisibility(View.GONE);
        }


        holder.sellServiceAmount.setText(context.getString(R.string.string_rupee_symbol) + " " + services.get(position).pickupCharge);
        // Each "|" in detail becomes a new bulleted line, for example "A|B" shows as "● A" on one
        // line and "● B" on the next.
        holder.detail.setText("" + "\u25CF" + "  " + services.get(position).detail.replace("|", "\n" + "\u25CF" + "  "));

        RequestCreator creator = Picasso.with(context).load(services.get(position).imageUrl);
        creator.placeholder(R.drawable.v2_sell_shipping_placeholder);
        creator.error(R.drawable.v2_sell_shipping_placeholder);
        creator.into(holder.shippingImage);


        // The isEmpty check keeps the get safe when there are no services, though getItemCount is
        // then 0 as well.
        if (!selectCheck.isEmpty() && selectCheck.get(position) == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                elevation = HelperMethods.convertDpToPixel(6f, context);
                holder.cardView.setCardElevation(elevation);
            }
            holder.checkBox.setChecked(true);
            // Fires on every bind of the selected card, including the rebinds that
            // notifyDataSetChanged triggers after each tap, so the listener may hear of the same
            // service more than once.
            onServiceSelected.onServiceSelected(services.get(position));
        } else {
            holder.checkBox.setChecked(false);
            // Resetting elevation to 0 undoes the raised look a recycled card may have kept from a
            // selected row.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.cardView.setCardElevation(0f);
            }
        }
    }

    /**
     * Returns the default type, so every row uses the single shipping card layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return services.size();
    }


    public class ShippingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.serviceName)
        TextView serviceName;

        @BindView(R.id.detail)
        TextView detail;

        @BindView(R.id.sellComission)
        TextView sellComission;

        @BindView(R.id.sellServiceAmount)
        TextView sellServiceAmount;

        @BindView(R.id.shippingItemRoot)
        ConstraintLayout shippingItemRoot;

        @BindView(R.id.shippingImage)
        ImageView shippingImage;

        @BindView(R.id.checkBox)
        AppCompatCheckBox checkBox;

        @BindView(R.id.cardView)
        CardView cardView;

        @BindView(R.id.myEarningSell)
        TextView myEarningSell;

        @BindView(R.id.serviceNoteLine)
        TextView serviceNoteLine;

        @BindView(R.id.mearningLL)
        View mearningLL;

        @BindView(R.id.infoSerivceSplit)
        ImageView infoSerivceSplit;

        public ShippingViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // The click handler is set once per holder and reads the current adapter position on
            // each tap, so it stays right as the holder is recycled; if that position is
            // RecyclerView.NO_POSITION, no index matches and every flag is set to 0.
            shippingItemRoot.setOnClickListener(view -> {
                for (int i = 0; i < selectCheck.size(); i++) {
                    if (i == getAdapterPosition()) {
                        selectCheck.set(i, 1);
                    } else {
                        selectCheck.set(i, 0);
                    }
                }

                // Rebinds every row so the old card drops its tick and elevation and the new one
                // gets them, which also fires onServiceSelected for the new choice.
                notifyDataSetChanged();
            });
        }
    }

    /**
     * Implemented by the screen that owns the adapter: onServiceSelected gets the chosen service
     * during binding, and showSplitUpdialog gets the service whose info icon was tapped when
     * single sell is on.
     */
    public interface OnServiceSelected {
        public void onServiceSelected(Service service);

        public void showSplitUpdialog(Service service);
    }
}
