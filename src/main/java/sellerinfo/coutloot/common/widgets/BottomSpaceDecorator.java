package sellerinfo.coutloot.common.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds bottomPadding below the last item, so that a button floating over the end of the list does
 * not cover it. Every other item uses its own view padding as offsets, as in TopSpaceDecorator.
 */
public class BottomSpaceDecorator extends RecyclerView.ItemDecoration {
    private final int bottomPadding;

    public BottomSpaceDecorator(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int bottom = itemPosition == state.getItemCount() - 1 ? bottomPadding : view.getPaddingBottom();
        outRect.set(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
    }
}
