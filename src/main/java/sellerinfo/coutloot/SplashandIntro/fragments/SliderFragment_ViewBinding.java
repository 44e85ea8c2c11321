/*
 * Binds SliderFragment's four views (title, description, image and content layout) from the
 * inflated view, and clears them in unbind. ButterKnife's findRequiredViewAsType throws, naming
 * the field, if an id is missing from the layout or the view has another type.
 */
package sellerinfo.coutloot.SplashandIntro.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sellerinfo.coutloot.R;

public class SliderFragment_ViewBinding implements Unbinder {
    private SliderFragment target;

    public SliderFragment_ViewBinding(SliderFragment target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SliderFragment target = this.target;
        // The target is nulled before the fields are, so a repeated unbind call throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.description = null;
        target.image = null;
        target.contentLayout = null;
    }
}
