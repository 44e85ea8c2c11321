/*
 * Adds topPadding pixels of space above the first item and below the last item of a RecyclerView
 * list; the other sides of every item take that view's own padding.
 */
package sellerinfo.coutloot.common.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TopSpaceDecorator extends RecyclerView.ItemDecoration {
    private final int topPadding;

    public TopSpaceDecorator(int topPadding) {
        this.topPadding = topPadding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemCount = state.getItemCount();
        int itemPosition = parent.getChildAdapterPosition(view);
        // A view that is being removed or is not yet bound has no adapter position, so it keeps
        // the zero offsets set by the superclass.
        if (itemPosition == RecyclerView.NO_POSITION) {
            return;
        }
        // If it's the first entry
        if (itemPosition == 0) {
            // With a single item, position 0 takes this branch and gets the top space but no
            // bottom space. With 5 items, position 0 gets the top space and position 4 the bottom
            // space.
            outRect.set(view.getPaddingLeft(), topPadding, view.getPaddingRight(), view.getPaddingBottom());
        } else if (itemCount > 0 && itemPosition == (itemCount - 1)) {
            // If it's the last entry
            outRect.set(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), topPadding);
        } else {
            // Any other entries
            outRect.set(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        }
    }
}
