package sellerinfo.coutloot.adapters.autoscorlleradapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * A {@link RecyclingPagerAdapter} that repeats its items many times to support infinite scrolling.
 */
public abstract class InfinitePagerAdapter extends RecyclingPagerAdapter {

    /**
     * Implementers should override this method instead of {@link RecyclingPagerAdapter#getView(int,
     * View, ViewGroup)} to generate the respective views.
     *
     * @param position    the item index which is guaranteed to be within {@code [0..getItemCount())}
     * @param view        the view to be recycled
     * @param parent      the parent view
     */
    public abstract View getItemView(int position, View view, ViewGroup parent);

    /**
     * @return returns the item count
     */
    public abstract int getItemCount();

    /**
     * The page position is mapped to an item index before the subclass builds the view.
     */
    @Override public View getView(int position, View view, ViewGroup parent) {
        final int adjustedPosition = getPosition(position);
        return getItemView(adjustedPosition, view, parent);
    }

    @Override public int getCount() {
        if (getItemCount() == 0) {
            return 0;
        }
        // The count is a multiple of the item count plus two edge pages. For example, 3 items
        // gives 400 - 400 % 3 + 2 = 401 pages. A single item gives one page and no wrap-around.
        return getItemCount() != 1 ? 400 - 400 % getItemCount()+ 2 : 1;
    }

    /**
     * Returns the item index within the range of {@code [0..getItemCount())} for the given adapter position.
     *
     * @param index the adapter position, within {@code [0..getCount())}
     * @return the corresponding item index
     */
    public int getPosition(final int index) {
        if (getItemCount() == 1) {
            return 0;
        } else if (index == 0) {
            return getItemCount() - 1;
        } else if (index == getCount() - 1) {
            return 0;
        } else {
            return (index - 1) % getItemCount();
        }
    }
}
