package sellerinfo.coutloot.adapters.autoscorlleradapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * <p>A {@link PagerAdapter} which recycles views.</p>
 * <p>
 * <strong>View Types</strong>
 * <p>
 * <p>The adapter optionally supports two or more types of views. This allows to keep and reuse views of the same type
 * separately.
 */

public abstract class RecyclingPagerAdapter extends PagerAdapter {
    /**
     * Holds discarded page views for reuse, one pool per view type.
     */
    private final RecycleBin recycleBin;

    public RecyclingPagerAdapter() {
        this(new RecycleBin());
    }

    RecyclingPagerAdapter(final RecycleBin recycleBin) {
        this.recycleBin = recycleBin;
        // This is called from the constructor, so an override of getViewTypeCount must not depend
        // on subclass fields, which are not yet initialised here.
        recycleBin.setViewTypeCount(getViewTypeCount());
    }

    /**
     * Subclasses may override this method to return the number of distinct types of views they return from {@link
     * #getView(int, View, ViewGroup)}, allowing the adapter to create one recycle list per type.
     *
     * @return The number of view types. Must be at least 1.
     */
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Returns the view type for the item at a given position. The view type can be used like an identifier for a group
     * of items in the adapter later on through {@link RecycleBin}. A type of -1 keeps the view out of recycling.
     */
    public int getItemViewType(final int position) {
        return 0;
    }

    @Override public final boolean isViewFromObject(final View view, final Object object) {
        // Each page's key object is its view, so matching is by identity.
        return view == object;
    }

    @Override public final Object instantiateItem(final ViewGroup parent, final int position) {
        // Type -1 never receives a recycled view and is never put back into the pool.
        final int itemViewType = getItemViewType(position);
        final View view = getView(position,
                itemViewType != -1 ? recycleBin.getScrapView(position, itemViewType) : null,
                parent);

        // The view must be attached to the container before being returned as the page key.
        parent.addView(view);

        return view;
    }

    @Override
    public final void destroyItem(final ViewGroup container, final int position, final Object object) {
        final View view = (View) object;
        // The view is detached before it is pooled, so a reused view has no parent.
        container.removeView(view);

        // The type is recomputed from the position, so it must match the type that position had
        // when it was instantiated.
        final int itemViewType = getItemViewType(position);
        if (itemViewType != -1) {
            recycleBin.addScrapView(view, position, itemViewType);
        }
    }

    /**
     * Implementers should create a new View or recycle {@code recycledView} and populate its data from the data set
     * item identified by the adapter {@code position}.
     *
     * @param position     the current adapter position which is guaranteed to be within {@code [0..getCount())}
     * @param recycledView the view to be recycled. Will be {@code null} if no view can be recycled.
     * @param parent       the parent view
     */
    public abstract View getView(int position, View recycledView, ViewGroup parent);
}
