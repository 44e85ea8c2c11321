/*
 * Holds the views of a featured-products section, looked up by id from a given item view: the
 * title, a see-all label, the product RecyclerView and a background image. Nested scrolling is
 * turned off on the RecyclerView, so its scrolling is not passed to a nested-scrolling parent.
 */
package sellerinfo.coutloot.newHome.festiveView;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.BoldTextView;

/**
 * Silences lint's NonConstantResourceId check for this class's R.id lookups.
 */
@SuppressLint("NonConstantResourceId")
public class FeaturedProducts {
    public BoldTextView title;
    public BoldTextView see_all_featured_products;
    public RecyclerView recycler_featured_products;
    public ImageView backgroundImage;
    public FeaturedProducts(View itemView) {
        title=itemView.findViewById(R.id.title);
        see_all_featured_products=itemView.findViewById(R.id.see_all_featured_products);
        recycler_featured_products=itemView.findViewById(R.id.recycler_featured_products);
        recycler_featured_products.setNestedScrollingEnabled(false);
        backgroundImage=itemView.findViewById(R.id.backgroundImage);
        ConstraintLayout rootLay=itemView.findViewById(R.id.rootLay);
    }
}
