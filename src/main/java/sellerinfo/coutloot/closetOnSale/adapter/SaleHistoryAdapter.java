/*
 * Lists sales one row per Offer, showing the date range, the percent off and a status icon and
 * label. Rows whose status is INACTIVE or ACTIVE get an enabled end-sale button. A tap sets the
 * row's isSaleEndInProgress flag, rebinds the row so a progress bar replaces the button, and hands
 * the sale id and row position to the Communicator. The Offer objects carry view state between
 * binds: isSaleEndInProgress picks button or progress bar, and shouldGlow triggers a one-time pan
 * animation. The list is held by reference, so the caller's changes show on the next bind.
 */
package sellerinfo.coutloot.closetOnSale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.AnimUtils;
import sellerinfo.coutloot.common.custumViews.RegularTextView;
import sellerinfo.coutloot.webapi.response.closetOnSale.Offer;

public class SaleHistoryAdapter extends RecyclerView.Adapter<SaleHistoryAdapter.ViewHolder> {

    private ArrayList<Offer> list;

    private final Context context;
    private final Communicator listener;

    public SaleHistoryAdapter(Context context, ArrayList<Offer> list, Communicator listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sale_history_closet, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // A start date S and end date E are shown as "S to" on one line and E on the next.
        holder.tv_saleDuration.setText(list.get(position).startDate + " to\n" + list.get(position).endDate);
        // percentOff is shown as given with a percent sign added, so 15 becomes 15%.
        holder.discount_percent.setText(list.get(position).percentOff + "%");

        // Matching is exact and case-sensitive, and a null status throws. Any other value clears
        // the icon and status text.
        switch (list.get(position).status) {
            case "INACTIVE":
                holder.image_indicator.setImageResource(R.drawable.inactive_sale_icon);
                holder.tv_status_text.setText("Inactive");
                holder.tv_status_text.setTextColor(context.getResources().getColor(R.color.c2_light_green));
                break;
            case "ACTIVE":
                holder.image_indicator.setImageResource(R.drawable.active_sale_icon);
                holder.tv_status_text.setText("Active");
                holder.tv_status_text.setTextColor(context.getResources().getColor(R.color.c2_light_green));
                break;
            case "CANCELLED":
                holder.image_indicator.setImageResource(R.drawable.fail_thumb_icon);
                holder.tv_status_text.setText("Cancelled");
                holder.tv_status_text.setTextColor(context.getResources().getColor(R.color.c2_text_red));
                break;
            case "COMPLETED":
                holder.image_indicator.setImageResource(R.drawable.completed_thumb_icon);
                holder.tv_status_text.setText("Completed");
                holder.tv_status_text.setTextColor(context.getResources().getColor(R.color.c2_text_red));
                break;
            default:
                holder.image_indicator.setImageDrawable(null);
                holder.tv_status_text.setText("");
                break;
        }

        // This check ignores case while the switch above does not, so a status such as "active"
        // gets an enabled button but no icon or label. Any other status gets a grey, disabled
        // button with no click listener.
        if (!list.get(position).status.equalsIgnoreCase("INACTIVE") && !list.get(position).status.equalsIgnoreCase("ACTIVE")) {
            holder.btn_end_sale.setEnabled(false);
            holder.btn_end_sale.setBackgroundResource(R.drawable.grey_rounded_border_btn_outline);
            holder.btn_end_sale.setTextColor(context.getResources().getColor(R.color.c2_dark2_grey));
            holder.btn_end_sale.setOnClickListener(null);
        } else {
            holder.btn_end_sale.setEnabled(true);
            holder.btn_end_sale.setBackgroundResource(R.drawable.red_rounded_border_btn_outline);
            holder.btn_end_sale.setTextColor(context.getResources().getColor(R.color.c2_text_red));
            // The sale id and position are stored as tags so that the click listener reads this
            // row's values at click time; the position is the adapter position at bind time.
            holder.btn_end_sale.setTag(R.integer.key_userid, list.get(position).saleId);
            holder.btn_end_sale.setTag(R.integer.key_position, holder.getAdapterPosition());
            holder.btn_end_sale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                            // The click marks the row, rebinds it and sends the end request once.
                            if(!String.valueOf(view.getTag(R.integer.key_userid)).isEmpty()){
                                // The flag lives on the Offer rather than on the view, so it
                                // survives rebinding and recycling, and the rebind below hides the
                                // button.
                                list.get((int) view.getTag(R.integer.key_position)).isSaleEndInProgress = true;
                                notifyItemChanged((int) view.getTag(R.integer.key_position));
                                // Arguments go in order: sale id first, then position, both as
                                // strings.
                                listener.requestSaleEnd(String.valueOf(view.getTag(R.integer.key_userid)), String.valueOf(view.getTag(R.integer.key_position)));
                            }
                    } catch (Exception e) {
                    }
                }
            });
        }

        // A row whose flag is set shows the progress bar in place of the end-sale button.
        if (list.get(position).isSaleEndInProgress) {
            holder.btn_end_sale.setVisibility(View.GONE);
            holder.progress.setVisibility(View.VISIBLE);
        } else {
            holder.btn_end_sale.setVisibility(View.VISIBLE);
            holder.progress.setVisibility(View.GONE);
        }

        if (list.get(position).shouldGlow) {
            AnimUtils.pan(holder.image_indicator);
            AnimUtils.pan(holder.tv_status_text);

            // Clearing the flag makes the glow play only on the first bind; later binds of the
            // same row skip it.
            list.get(position).shouldGlow=false;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_indicator)
        ImageView image_indicator;
        @BindView(R.id.tv_saleDuration)
        RegularTextView tv_saleDuration;
        @BindView(R.id.tv_status_text)
        RegularTextView tv_status_text;
        @BindView(R.id.btn_end_sale)
        RegularTextView btn_end_sale;
        @BindView(R.id.progress)
        ProgressBar progress;
        @BindView(R.id.discount_percent)
        RegularTextView discount_percent;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface Communicator {
        /**
         * Receives the end-sale request as strings: the sale id, then the row position.
         */
        void requestSaleEnd(String... params);
    }
}
