/*
 * Ties the dot indicator to a ViewPager2. Dots are laid out once from the adapter's item count and
 * the current page, and a page-change callback then moves the selection as pages change.
 */
package sellerinfo.coutloot.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager2.widget.ViewPager2;

/**
 * CircleIndicator for a ViewPager2.
 */
public class VP2CircleIndicator extends CircleIndicator {
    public VP2CircleIndicator(Context context) {
        this(context, null);
    }

    public VP2CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager2 viewPager) {
        // A pager with no adapter yet gets zero dots, and the count is read only at this call.
        showDots(viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getItemCount(), viewPager.getCurrentItem());
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }
}
