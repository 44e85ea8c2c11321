package sellerinfo.coutloot.common.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import sellerinfo.coutloot.R;

/**
 * Fills a list with a number of copies of a placeholder row while the real data loads. Nothing is
 * bound; each row shows its layout as inflated. Without a layout it shows the home screen's product
 * placeholder, and without a count six rows.
 */
public class PlaceHolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final int layout;
    private final int count;

    public PlaceHolderAdapter(Context context) {
        this(context, R.layout.placeholder_newhome_product_item);
    }

    public PlaceHolderAdapter(Context context, int layout) {
        this(context, layout, 6);
    }

    public PlaceHolderAdapter(Context context, int layout, int count) {
        this.context = context;
        this.layout = layout;
        this.count = count;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return count;
    }
}
