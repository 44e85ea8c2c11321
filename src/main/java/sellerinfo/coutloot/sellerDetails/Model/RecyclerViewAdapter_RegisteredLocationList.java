/*
 * A RecyclerView adapter that shows a list of location strings and filters it by a
 * case-insensitive substring search. It keeps two lists: the live list that drives binding and the
 * item count, and a copy of the full list taken at construction. The Filter builds its matches
 * from the full copy, then clears and refills the live list and redraws every row. Because the
 * live list is the caller's own object, each filter pass also changes the caller's list.
 */
package sellerinfo.coutloot.sellerDetails.Model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import sellerinfo.coutloot.R;

public class RecyclerViewAdapter_RegisteredLocationList extends RecyclerView.Adapter <RecyclerViewAdapter_RegisteredLocationList.ViewHolder> implements Filterable {
    /**
     * Same object the caller passed in, so it must support clear and addAll; getItemCount and
     * onBindViewHolder read it directly.
     */
    List<String> registeredLocationList;
    /**
     * Snapshot taken once in the constructor; filtering always starts from it, so later changes to
     * the caller's list are not searched.
     */
    List<String> registeredLocationListAll;


    //Constructor
    public RecyclerViewAdapter_RegisteredLocationList(List<String> registeredLocationList) {
        this.registeredLocationList = registeredLocationList;
        // The copy keeps the full set intact, since publishResults empties the live list on every
        // filter pass.
        this.registeredLocationListAll = new ArrayList<>(registeredLocationList);
    }

    @Override
    public RecyclerViewAdapter_RegisteredLocationList.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.checkin_list_shop_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerViewAdapter_RegisteredLocationList.ViewHolder holder, int i) {
        // Both text views receive the same string, so the name and location rows show identical
        // text.
        holder.shop_name_tv.setText(registeredLocationList.get(i));
        holder.shop_location_tv.setText(registeredLocationList.get(i));

    }


    @Override
    public int getItemCount() {
        return registeredLocationList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

         TextView shop_location_tv;
         TextView shop_name_tv;


        public ViewHolder(View itemView) {
            super(itemView);

            ImageView radioButton=(ImageView)itemView.findViewById(R.id.radio);
            shop_name_tv=(TextView) itemView.findViewById(R.id.shop_name_tv);
            shop_location_tv=(TextView) itemView.findViewById(R.id.shop_location_tv);
        }
    }


    @Override
    public Filter getFilter() {
        return filter;
    }
    /**
     * Android runs performFiltering on a worker thread and publishResults on the main thread, so
     * only publishResults touches the adapter's list and notifies it.
     */
    Filter filter = new Filter() {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<String> filteredList = new ArrayList<>();
            // An empty query restores every entry from the full copy, in its original order.
            if (charSequence.toString().isEmpty()) {
                filteredList.addAll(registeredLocationListAll);
            }
            else {
                for (String object : registeredLocationListAll) {
                    // Both sides are lowercased, so the query "mum" matches "Mumbai Central";
                    // matches keep their order from the full copy.
                    if (object.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        filteredList.add(object);

                    }
                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredList;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Clearing before addAll replaces the contents instead of appending;
            // notifyDataSetChanged then rebinds every row, since no finer change events are
            // computed.
            registeredLocationList.clear();
            registeredLocationList.addAll((Collection<? extends String>) filterResults.values);
            notifyDataSetChanged();
        }
    };






}
