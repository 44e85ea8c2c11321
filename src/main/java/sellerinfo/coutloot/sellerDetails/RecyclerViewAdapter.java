/*
 * Shows a list of Product items as cards in a RecyclerView. Each card is inflated from
 * card_item_product, and binding loads only the product's first thumbnail image into it with
 * Picasso.
 */
package sellerinfo.coutloot.sellerDetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import sellerinfo.coutloot.R;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {

    private Context mContext;
    private List<Product> mData;

    /**
     * Keeps a reference to the caller's list, so getItemCount always reflects its current size.
     * Changes made to that list still need to be reported to the adapter.
     */
    public RecyclerViewAdapter(Context mContext, List<Product> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.card_item_product, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Each product must have at least one thumbnail: get(0) on an empty thumbnail list throws.
        Picasso.with(mContext).load(mData.get(position).getImages().getThumbImages().get(0)).into(holder.product_image_id);

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up the card's views once when the card is inflated, so later rebinding does not search
     * the view tree again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView product_image_id;
        TextView product_title_id, brand_name_id, listedPrice_id, labelPrice_id, percentOff_id;

        public MyViewHolder(View itemView) {
            super(itemView);
            product_image_id = (ImageView) itemView.findViewById(R.id.product_image_id);
            product_title_id = (TextView) itemView.findViewById(R.id.title_id);
            brand_name_id = (TextView) itemView.findViewById(R.id.brand_name_id);
            listedPrice_id = (TextView) itemView.findViewById(R.id.listed_price_id);
            labelPrice_id = (TextView) itemView.findViewById(R.id.label_price_id);
            percentOff_id = (TextView) itemView.findViewById(R.id.discount_percent_id);
        }
    }

}
