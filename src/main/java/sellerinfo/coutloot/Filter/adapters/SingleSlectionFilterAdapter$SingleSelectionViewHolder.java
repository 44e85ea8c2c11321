/*
 * Holds the radio button, count text and container layout of one row in a single-choice filter
 * list; its binding class assigns these package-private fields after construction.
 */
package sellerinfo.coutloot.Filter.adapters;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public
 class SingleSlectionFilterAdapter$SingleSelectionViewHolder extends RecyclerView.ViewHolder {

  RadioButton single_selection_data_radiobutton;
  RelativeLayout single_selection_RL;

  TextView single_selection_count;

    protected SingleSlectionFilterAdapter$SingleSelectionViewHolder(View itemView) {
      super(itemView);
  }
}
