/*
 * Lists cancel reason strings, one text row each, and reports a tapped reason to the
 * ConfirmationHelpBottomSheet it was given. The adapter keeps the caller's list reference, so the
 * rows follow that list's contents and size. Each bound row gets its text and a click listener
 * that passes the reason string to onCanelProduct.
 */
package sellerinfo.coutloot.newConfirmation.multicheck;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sellerinfo.coutloot.R;

public class ReasonRecyclerAdapter extends RecyclerView.Adapter<ReasonRecyclerAdapter.MyViewHolder> {

    ConfirmationHelpBottomSheet sheet;

    ArrayList<String> cancelReasonList;

    public ReasonRecyclerAdapter(ArrayList<String> list, ConfirmationHelpBottomSheet sheet) {
        this.cancelReasonList = list;
        this.sheet = sheet;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_simple_text, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        holder.textView.setText(cancelReasonList.get(position));

        holder.textView.setOnClickListener(v -> {

            // Reads the holder's adapter position when the tap happens rather than using the bound
            // position, so a row that moved after binding reports the reason now at its place.
            sheet.onCanelProduct(cancelReasonList.get(holder.getAdapterPosition()));
        });

    }

    @Override
    public int getItemCount() {
        return cancelReasonList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.tvListItem);

        }
    }
}
