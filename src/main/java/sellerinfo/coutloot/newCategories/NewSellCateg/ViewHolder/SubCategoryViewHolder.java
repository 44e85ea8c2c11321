/*
 * Holds one child row of the expandable list: the constructor looks up the title text and root
 * layout from the row view once, and setTitle writes the given name into that title.
 */
package sellerinfo.coutloot.newCategories.NewSellCateg.ViewHolder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

public class SubCategoryViewHolder extends ChildViewHolder {

    public TextView childTitle;
    public RelativeLayout rootLayout;
    public SubCategoryViewHolder(View itemView) {
        super(itemView);
        childTitle=(TextView)itemView.findViewById(2131363865);
        rootLayout=(RelativeLayout)itemView.findViewById(2131362176);
    }

    public void setTitle(String name) {
        childTitle.setText(name);
    }


}
