/*
 * Holds the title text, quantity text and container layout of one row in a multiple-choice filter
 * list; the matching binding class assigns these package-private fields.
 */
package sellerinfo.coutloot.Filter.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public
 class MultipleSelectionFilterAdapter$MultipleSelectionViewHolder extends RecyclerView.ViewHolder {
  TextView multiple_selection_title;
  TextView multiple_selection_item_quantity;

  RelativeLayout mail_relative_RL;

    protected MultipleSelectionFilterAdapter$MultipleSelectionViewHolder(View itemView) {
      super(itemView);
 }
}
