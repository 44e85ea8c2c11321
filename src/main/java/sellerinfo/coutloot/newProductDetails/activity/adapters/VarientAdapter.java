/*
 * Shows product variants as tappable chips in a RecyclerView and highlights one chosen variant.
 * Whenever a highlighted row is bound, it reports that variant to the listener and sends its
 * listed price to NewProductDetailActivity. The first highlight is set by the constructor flags.
 * From a bottom sheet, it is the passed selectionPosition. Otherwise it is the static default
 * position unless that is -999, and a lone variant is always highlighted. A tap stores the new
 * position and quantity, then rebinds every row, so onBindViewHolder recomputes all styling from
 * selectedPos.
 */
package sellerinfo.coutloot.newProductDetails.activity.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.BoldTextView;
import sellerinfo.coutloot.newProductDetails.activity.NewProductDetailActivity;
import sellerinfo.coutloot.webapi.response.productDetail.Variant;

public class VarientAdapter extends RecyclerView.Adapter<VarientAdapter.ViewHolder> {
    /**
     * Compared with each holder's adapter position; -1 means no row is highlighted.
     */
    public int selectedPos = -1;  //default location
    /**
     * Stays 1 until a tap or the bottom-sheet row sets it to that variant's quantity.
     */
    public int maxQuantity = 1;
    private final Context context;
    private ArrayList<Variant> variants;
    private final OnProductClickedListener listener;
    private int selectionPosition;
    private int defaultPosition;
    private boolean isFromBottomSheet = false;

    public VarientAdapter(Context context, ArrayList<Variant> variants, OnProductClickedListener listener, int selectionPosition, boolean isFromBottomSheet) {
        this.context = context;
        this.variants = variants;
        this.selectionPosition = selectionPosition;
        this.listener = listener;
        // Copied once at construction, so later changes to the static field are not seen.
        this.defaultPosition = NewProductDetailActivity.defaultPosition;
        this.isFromBottomSheet = isFromBottomSheet;
        if (isFromBottomSheet) {
            selectedPos = selectionPosition;
        }

    }

    @Override
    public VarientAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.v3_varient_item, parent, false);
        return new VarientAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VarientAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // A null name is replaced in the list entry itself, which keeps the later isEmpty calls
        // from throwing.
        if (variants.get(position).getVariantName() == null) {
            variants.get(position).setVariantName("");
        }
        holder.variantText.setText("" + variants.get(position).getVariantName());
        // This branch runs for rows that are not highlighted, though some cases below still switch
        // them to the dark style.
        if (selectedPos != holder.getAdapterPosition()) {
            holder.variantText.setBackgroundResource(R.drawable.v3_rounded_6dp_grey);
            holder.variantText.setTextColor(context.getResources().getColor(R.color.c3_grey_76848B));
            if (isFromBottomSheet && selectionPosition == position) {
                maxQuantity = variants.get(position).getQuantity();
                holder.variantText.setBackgroundResource(R.drawable.v3_rounded_6dp_dark_grey);
                holder.variantText.setTextColor(context.getResources().getColor(R.color.white));
                listener.onVariantSelected(variants.get(position).getVariantName(), variants.get(position).getSku(), "1");
                showPrice(variants.get(position));
            } else {
                // The listener reads the holder's current adapter position for the selection and
                // for looking up the quantity.
                holder.rootLay.setOnClickListener(view -> {
                    // The listener only gets empty strings here. The real name and sku follow when
                    // notifyDataSetChanged rebinds this row through the highlighted branch.
                    selectionPosition = holder.getAdapterPosition();
                    maxQuantity = variants.get(holder.getAdapterPosition()).getQuantity();
                    selectedPos = holder.getAdapterPosition();
                    listener.onVariantSelected("", "", "");
                    showPrice(variants.get(holder.getAdapterPosition()));
                    notifyDataSetChanged();
                });
            }
            // With a single variant it is forced to be selected on every bind. An empty name is
            // reported as the standard-name string instead of "".
            if (variants.size() == 1) {
                selectedPos = 0;
                holder.variantText.setBackgroundResource(R.drawable.v3_rounded_6dp_dark_grey);
                holder.variantText.setTextColor(context.getResources().getColor(R.color.white));
                String name = "";
                if (variants.get(position).getVariantName().isEmpty()) {
                    name = context.getString(R.string.string_standard);
                } else {
                    name = variants.get(position).getVariantName();
                }
                listener.onVariantSelected(name, variants.get(position).getSku(), "1");
                showPrice(variants.get(position));

            } else if (!isFromBottomSheet) {
                // -999 marks that no default exists. For example, a default of 2 darkens the third
                // row on its first bind and sets selectedPos, so later binds take the highlighted
                // branch.
                if (defaultPosition != -999) {
                    if (defaultPosition == position) {
                        selectedPos = holder.getAdapterPosition();
                        holder.variantText.setBackgroundResource(R.drawable.v3_rounded_6dp_dark_grey);
                        holder.variantText.setTextColor(context.getResources().getColor(R.color.white));
                        String name = "";
                        if (variants.get(defaultPosition).getVariantName().isEmpty()) {
                            name = context.getString(R.string.string_standard);
                        } else {
                            name = variants.get(defaultPosition).getVariantName();
                        }
                        listener.onVariantSelected(name, variants.get(defaultPosition).getSku(), "1");
                        showPrice(variants.get(defaultPosition));
                    }
                }
            }
        } else {
            // Unlike the single and default paths, this reports the raw name, which may be "".
            holder.variantText.setBackgroundResource(R.drawable.v3_rounded_6dp_dark_grey);
            holder.variantText.setTextColor(context.getResources().getColor(R.color.white));
            listener.onVariantSelected(variants.get(position).getVariantName(), variants.get(position).getSku(), "1");
            showPrice(variants.get(position));
        }
    }

    /**
     * Shows the highlighted variant's price on the product screen that hosts this list or its size
     * sheet.
     */
    private void showPrice(Variant variant) {
        // Any other kind of context skips the price update.
        if (context instanceof NewProductDetailActivity)
            ((NewProductDetailActivity) context).setVariantPrice(variant.getPriceDetails().getListedPrice());
    }

    @Override
    public int getItemCount() {
        return variants.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind through VarientAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rootLay)
        ConstraintLayout rootLay;

        @BindView(R.id.va_varient_text)
        BoldTextView variantText;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * The third argument is "1" on every selection in this adapter and "" on a tap.
     */
    public interface OnProductClickedListener {
        void onVariantSelected(String name, String sku, String price);

    }
}
