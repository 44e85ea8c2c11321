/*
 * Behaves as a StaggeredGridLayoutManager except that it opts out of predictive item animations.
 * Both constructors pass their arguments unchanged to the parent.
 */
package sellerinfo.coutloot.ProductDetails.activity;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class LayoutManagerWrapper extends StaggeredGridLayoutManager {


    public LayoutManagerWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    public LayoutManagerWrapper(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    /**
     * With false, RecyclerView skips the predictive pre-layout pass for this manager.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
