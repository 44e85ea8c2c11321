/*
 * Fills the view fields of a FeedUserAdapter$ViewHolder from a row view and clears them again. The
 * constructor keeps the holder and looks up each view by its R.id and expected type through the
 * ButterKnife Utils helper. unbind drops that reference and nulls every field, so it works once; a
 * second call finds no holder and throws IllegalStateException.
 */
package sellerinfo.coutloot.Feed.adapter;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.BoldTextView;
import sellerinfo.coutloot.common.custumViews.GradientRotatingRing;
import sellerinfo.coutloot.common.custumViews.RegularTextView;

public class FeedUserAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FeedUserAdapter$ViewHolder target;

    public FeedUserAdapter$ViewHolder_ViewBinding(FeedUserAdapter$ViewHolder target, View source) {
        this.target = target;

        // Each lookup is required: if the id is missing, the helper throws, and the quoted field
        // name goes into its message.
        target.rootLay = Utils.findRequiredViewAsType(source, R.id.rootLay, "field 'rootLay'", ConstraintLayout.class);
        target.outer_circle = Utils.findRequiredViewAsType(source, R.id.outer_circle, "field 'outer_circle'", GradientRotatingRing.class);
        target.profile_pic = Utils.findRequiredViewAsType(source, R.id.profile_pic, "field 'profile_pic'", SimpleDraweeView.class);
        target.offer_text = Utils.findRequiredViewAsType(source, R.id.offer_text, "field 'offer_text'", BoldTextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", RegularTextView.class);
    }

    @Override
    public void unbind() {
        FeedUserAdapter$ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootLay = null;
        target.outer_circle = null;
        target.profile_pic = null;
        target.offer_text = null;
        target.name = null;
    }
}
