/*
 * Fills the three fields of a ViewHolderForLoadingView from a source view and nulls them on
 * unbind, which can run only once per instance.
 */
package sellerinfo.coutloot.Feed.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.views.progessbar.CircleProgressBar;

public class ViewHolderForLoadingView_ViewBinding implements Unbinder {
    private ViewHolderForLoadingView target;

    public ViewHolderForLoadingView_ViewBinding(ViewHolderForLoadingView target, View source) {
        this.target = target;

        // The lookup uses the progress_bar id while the error message names the field
        // _mCircleProgressBar, so a failed lookup reports the field name rather than the id.
        target._mCircleProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field '_mCircleProgressBar'", CircleProgressBar.class);
        target.quote_TV = Utils.findRequiredViewAsType(source, R.id.quote_TV, "field 'quote_TV'", TextView.class);
        target.quote_person_name_TV = Utils.findRequiredViewAsType(source, R.id.quote_person_name_TV, "field 'quote_person_name_TV'", TextView.class);
    }

    @Override
    public void unbind() {
        ViewHolderForLoadingView target = this.target;
        // Throws on a second call, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._mCircleProgressBar = null;
        target.quote_TV = null;
        target.quote_person_name_TV = null;
    }
}
