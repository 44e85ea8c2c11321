/*
 * Fills a RecyclerView with six identical placeholder rows from placeholder_newhome_product_item,
 * and binds no data to any of them. The list of strings only sets the row count; its values are
 * never shown.
 */
package sellerinfo.coutloot.newHome.festiveView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;

import sellerinfo.coutloot.R;

public class PlaceHolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<String> marked;
    private final Context context;

    public PlaceHolderAdapter(Context mContext){
        this.context=mContext;
        marked=new ArrayList<>();
        // Adds "0" to "5", so getItemCount returns 6; changing this bound changes how many
        // placeholder rows appear.
        for(int i=0;i<6;i++){
            marked.add((String.valueOf(i)));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context and does not attach the row, because
        // RecyclerView attaches it itself.
        View view= LayoutInflater.from(context).inflate(R.layout.placeholder_newhome_product_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder holder1=(ViewHolder)holder;

    }

    @Override
    public int getItemCount() {
       return marked.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
