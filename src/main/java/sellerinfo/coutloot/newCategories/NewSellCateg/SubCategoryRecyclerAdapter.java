/*
 * Grid adapter over a list of leaf categories. Each cell loads the category icon through Glide. A
 * tap animates the icon, then passes the tapped item's id, template id and name to the owning
 * NewCategoryFragment2 through onCategoryClicked.
 */
package sellerinfo.coutloot.newCategories.NewSellCateg;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.AnimUtils;
import sellerinfo.coutloot.newCategories.NewSellCateg.Model.EndNodeData;
import sellerinfo.coutloot.utils.GlideApp;
import sellerinfo.coutloot.utils.GlideRequest;

public class SubCategoryRecyclerAdapter extends RecyclerView.Adapter<SubCategoryRecyclerAdapter.ViewHolder> {

    /**
     * Must be non-null, since getItemCount and binding use it with no guard.
     */
    private List<EndNodeData> endNodeData;
    private Context context;

    private NewCategoryFragment2 catFrag;

    public SubCategoryRecyclerAdapter(Context context, List<EndNodeData> endNodeData, NewCategoryFragment2 catFrag) {
        this.endNodeData = endNodeData;
        this.context = context;
        this.catFrag = catFrag;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent's context, so the stored context is only used for the Glide
        // request.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_sub_category_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        GlideRequest<Drawable> builder_insta;
        builder_insta = GlideApp
                .with(context)
                .load(endNodeData.get(position).categoryIcon);

        // The grey circle stands in both while loading and when the icon fails to load.
        builder_insta.placeholder(R.drawable.placeholder_grey_circle);
        builder_insta.error(R.drawable.placeholder_grey_circle);
        builder_insta.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        builder_insta.into(holder.image);

        holder.image.setOnClickListener(v -> {

            AnimUtils.pan(holder.image);

            // The position is read when the tap happens, not taken from the bind, so the item
            // reported is the one at the holder's current place in the list.
            catFrag.onCategoryClicked(endNodeData.get(holder.getAdapterPosition()).categoryId,
                    endNodeData.get(holder.getAdapterPosition()).templateId,
                    endNodeData.get(holder.getAdapterPosition()).categoryName);
        });
    }

    @Override
    public int getItemCount() {
        // The list size is the cell count, so an empty list gives an empty grid.
        return endNodeData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);

        }
    }

}
