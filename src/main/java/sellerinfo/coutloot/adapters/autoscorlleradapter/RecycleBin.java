package sellerinfo.coutloot.adapters.autoscorlleradapter;

import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Page views that RecyclingPagerAdapter has let go of, kept per view type for reuse by a later
 * page of the same type.
 */
public class RecycleBin {
    private final SparseArray<List<View>> scrapViews = new SparseArray<>();

    /** Pools are made for types 0 to count - 1; must be at least 1. */
    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        scrapViews.clear();
        for (int i = 0; i < viewTypeCount; i++) scrapViews.put(i, new ArrayList<>());
    }

    /** A pooled view of the given type, taken out of the pool, or null when there is none. */
    View getScrapView(int position, int viewType) {
        List<View> pool = scrapViews.get(viewType);
        return pool == null || pool.isEmpty() ? null : pool.remove(pool.size() - 1);
    }

    void addScrapView(View scrap, int position, int viewType) {
        List<View> pool = scrapViews.get(viewType);
        if (pool != null) pool.add(scrap);
    }
}
