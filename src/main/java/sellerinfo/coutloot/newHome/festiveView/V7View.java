/*
 * Holds the views of one V7 layout so callers can fill a background image, a text and two
 * RecyclerViews.
 */
package sellerinfo.coutloot.newHome.festiveView;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.RegularTextView;

public class V7View {
    public ImageView backgroundImage;
    public RegularTextView textHolder;
    public RecyclerView recycler_products, recycler_top;


    public V7View(View layout) {
        ConstraintLayout main_container = layout.findViewById(R.id.main_container);
        backgroundImage=layout.findViewById(R.id.image_holder_viewV7);
        textHolder=layout.findViewById(R.id.text_holderV7);
        recycler_products = layout.findViewById(R.id.v7_recycler_products);
        recycler_top = layout.findViewById(R.id.v7_recycler_top);
        // Both recyclers must exist in the layout, or these calls throw a NullPointerException;
        // nested scrolling lets each list share its scroll with a scrolling parent.
        recycler_top.setNestedScrollingEnabled(true);
        recycler_products.setNestedScrollingEnabled(true);

    }
}
