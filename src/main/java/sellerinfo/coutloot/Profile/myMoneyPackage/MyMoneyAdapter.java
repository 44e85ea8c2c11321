/*
 * Binds a list of Transaction objects to rows of layout_passbok_view, each showing type, amount,
 * comment and an icon loaded with Glide. It keeps the caller's list by reference, so a caller that
 * adds to transactionsData and calls notifyDataSetChanged gets the new rows shown.
 */
package sellerinfo.coutloot.Profile.myMoneyPackage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.webapi.response.MyMoney.Transaction;

public class MyMoneyAdapter extends RecyclerView.Adapter<MyMoneyAdapter.ViewHolder> {

    private Context context;
    /**
     * Package-private, and the same list object the constructor received. PaidMoneyCashoutFragment
     * appends later pages to it directly.
     */
    ArrayList<Transaction> transactionsData;

    public MyMoneyAdapter(Context context, ArrayList<Transaction> transactionsData) {
        this.context = context;
        this.transactionsData = transactionsData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.layout_passbok_view, parent, false);
        return new ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Concatenating with "" turns a null value into the text "null" instead of failing. The
        // amount line prefixes a literal rupee sign and a space.
        holder.comment.setText("" + transactionsData.get(position).getTransactionType());
        holder.amount.setText("₹ " + transactionsData.get(position).getTransactionAmount());
        holder.description.setText("" + transactionsData.get(position).getComment());

        // Glide ties the request to the given context and loads the icon into this row's
        // ImageView, replacing whatever a recycled row showed.
        Glide
                .with(context)
                .load(transactionsData.get(position).getDisplayIcon())
                .into(holder.image);


    }

    @Override
    public int getItemCount() {
        // Row count follows the shared list, so appended pages count once notifyDataSetChanged is
        // called.
        return transactionsData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView amount;
        private TextView description;
        private TextView comment;
        private ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            amount = itemView.findViewById(R.id.amount);
            description = itemView.findViewById(R.id.description);
            comment = itemView.findViewById(R.id.comment1);
            image = itemView.findViewById(R.id.image);

        }
    }
}
