/*
 * Shows a fixed leading view followed by a list of discount percentages, and reports the chosen
 * value to a listener. Position 0 is always the special layout, and each later position maps to
 * variants at position minus one. A tap plays a pan animation; only when it ends does selectedPos
 * change and the whole list rebind. The rebind of the newly selected row is what calls the
 * listener, guarded by isTriggered so that the selection is reported once. With a single variant,
 * the row is shown fixed and reported on every bind.
 */
package sellerinfo.coutloot.closetOnSale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.AnimUtils;
import sellerinfo.coutloot.common.custumViews.BoldTextView;

public class DiscountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw percentage values without the percent sign; the adapter reads this list but never
     * changes it.
     */
    private ArrayList<String> variants;
    private final Context context;
    /**
     * Adapter position of the highlighted row, or -1 for none; because position 0 is the leading
     * view, a selected row is 1 or more.
     */
    int selectedPos = -1;
    final DiscountListner listener;
    /**
     * Set by a tap that picks a new row and cleared by the bind that reports it, so the listener
     * hears of that selection once instead of on every later rebind.
     */
    boolean isTriggered = false;
    /**
     * View type codes: VIEW0 is the leading special view and VIEW1 is a discount row.
     */
    private int VIEW0 = 0;
    private int VIEW1 = 1;

    public DiscountAdapter(Context context, ArrayList<String> variants, DiscountListner listener) {
        this.context = context;
        this.variants = variants;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW0) {
            View view = LayoutInflater.from(context).inflate(R.layout.special_view_for_discount, parent, false);
            return new SpecialViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_discount_closet, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderIn, int position) {
        // The special holder at position 0 has no data bound to it, so only discount rows are
        // filled.
        if (holderIn instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) holderIn;
            // Example: with variants ["10", "20"], position 2 reads index 1 and shows 20%.
            holder.discount_percent_Text.setText(variants.get(position - 1) + "%");

            if (selectedPos == holder.getAdapterPosition()) {
                holder.discount_percent_Text.setBackgroundResource(R.drawable.v3_all_rounded_red);
                holder.discount_percent_Text.setTextColor(context.getResources().getColor(R.color.white));
                if (isTriggered) {
                    isTriggered = false;
                    listener.onDiscountSelected(variants.get(position - 1));
                }
            } else {
                holder.discount_percent_Text.setBackgroundResource(R.drawable.all_round_light_grey_with_dark_stroke);
                holder.discount_percent_Text.setTextColor(context.getResources().getColor(R.color.c2_black));
            }

            // Tapping the selected item again clears the selection
            holder.rootLay.setOnClickListener(view -> {
                // Selection state changes only in onAnimationEnd, after the pan animation
                // finishes.
                AnimUtils.panWithCallback(holder.rootLay, new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (selectedPos == holder.getAdapterPosition()) {
                            selectedPos = -1;
                            listener.onDiscountSelected("");
                            notifyDataSetChanged();
                        } else {
                            // Continuing the example, tapping the 20% row sets selectedPos to 2
                            // and isTriggered to true. The rebind then paints that row red, clears
                            // the flag and passes "20" to the listener.
                            selectedPos = holder.getAdapterPosition();
                            isTriggered = true;
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            });

            // With one variant, the row is drawn dark grey whatever the selection and its value is
            // sent to the listener on each bind. The click listener set above is removed, so the
            // row cannot be toggled off.
            if (variants.size() == 1) {
                holder.discount_percent_Text.setBackgroundResource(R.drawable.v3_rounded_6dp_dark_grey);
                holder.discount_percent_Text.setTextColor(context.getResources().getColor(R.color.white));
                listener.onDiscountSelected(variants.get(position - 1));
                holder.rootLay.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW0;
        } else {
            return VIEW1;
        }
    }

    @Override
    public int getItemCount() {
        // Adds one item for the leading view, so an empty list still shows that view.
        return variants.size() + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rootLay)
        ConstraintLayout rootLay;
        @BindView(R.id.discount_percent_Text)
        BoldTextView discount_percent_Text;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds only the leading view; nothing is bound into it.
     */
    public class SpecialViewHolder extends RecyclerView.ViewHolder {

        public SpecialViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Receives the chosen percentage without the percent sign, or an empty string when the
     * selection is cleared.
     */
    public interface DiscountListner {
        void onDiscountSelected(String variants);
    }
}
