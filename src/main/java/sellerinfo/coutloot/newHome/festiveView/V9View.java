/*
 * Holds the title and RecyclerView of one view9 layout so callers can fill them.
 */
package sellerinfo.coutloot.newHome.festiveView;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.BoldTextView;

public class V9View {
    public BoldTextView view9Title;
    public RecyclerView view9Recycler;


    public V9View(View layout) {
        ConstraintLayout view9Main_container = layout.findViewById(R.id.view9Layout);
        view9Title = layout.findViewById(R.id.view9Title);
        view9Recycler = layout.findViewById(R.id.view9RecyclerView);
        // view9RecyclerView must exist in the layout, or this call throws a NullPointerException
        // before the constructor returns.
        view9Recycler.setNestedScrollingEnabled(true);

    }
}
