/*
 * Row holder whose five view fields start null and are package-visible, so
 * FeedUserAdapter$ViewHolder_ViewBinding in the same package fills them from the row's views and
 * nulls them on unbind; the constructor sets none of them.
 */
package sellerinfo.coutloot.Feed.adapter;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import sellerinfo.coutloot.common.custumViews.BoldTextView;
import sellerinfo.coutloot.common.custumViews.GradientRotatingRing;
import sellerinfo.coutloot.common.custumViews.RegularTextView;

public class FeedUserAdapter$ViewHolder extends RecyclerView.ViewHolder {

    RegularTextView name;

    GradientRotatingRing outer_circle;

    SimpleDraweeView profile_pic;

    BoldTextView offer_text;

    ConstraintLayout rootLay;

    protected FeedUserAdapter$ViewHolder(View itemView) {
        super(itemView);
    }


}
