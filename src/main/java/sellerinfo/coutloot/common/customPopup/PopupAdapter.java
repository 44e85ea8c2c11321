/*
 * Feeds a popup list from a list of ItemPopup entries, building each row as a text view that shows
 * the entry's label with its icon at the start side. Row positions also serve as the item ids.
 */
package sellerinfo.coutloot.common.customPopup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import sellerinfo.coutloot.common.custumViews.RegularTextView;

/**
 * Rows of a popup menu, each an ItemPopup's icon followed by its label.
 */
public class PopupAdapter extends BaseAdapter {
    private final Context context;
    private final List<ItemPopup> items;

    public PopupAdapter(Context context, List<ItemPopup> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ItemPopup getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it is a TextView; any other kind is replaced by a new
        // RegularTextView.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new RegularTextView(context);
        // 12dp converted to pixels and rounded; at density 2.0 this is 24 px, used both as the
        // padding and as the gap between icon and text.
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setTextColor(0xFF212121);
        row.setCompoundDrawablePadding(pad);
        row.setText(getItem(position).title);
        // The relative start side puts the icon left of the text in left-to-right layouts and
        // right of it in right-to-left ones, drawn at its own size.
        row.setCompoundDrawablesRelativeWithIntrinsicBounds(getItem(position).iconRes, 0, 0, 0);
        return row;
    }
}
