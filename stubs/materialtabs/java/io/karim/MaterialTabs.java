// Stands in for MaterialTabs (not served): a scrolling strip of tabs, one per page of a ViewPager, that
// follows the pager and selects its page when tapped.
package io.karim;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class MaterialTabs extends HorizontalScrollView {
    private static final int SELECTED = Color.rgb(0x21, 0x21, 0x21);
    private static final int UNSELECTED = Color.rgb(0x8A, 0x8A, 0x8A);
    private final LinearLayout strip;
    private final Paint indicator = new Paint();
    private ViewPager pager;
    private Typeface typefaceSelected, typefaceUnselected;
    private int indicatorHeight;
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            buildTabs();
        }
    };

    public MaterialTabs(Context context) {
        this(context, null);
    }

    /**
     * The attribute set only reaches the superclass here; no tab styling is read from it, unlike
     * MaterialTabs, which reads its own XML attributes for colours and sizes.
     */
    public MaterialTabs(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
        indicator.setColor(SELECTED);
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) throw new IllegalStateException("ViewPager has no adapter");
        adapter.registerDataSetObserver(adapterObserver);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs();
            }
        });
        buildTabs();
    }

    public void setTypefaceSelected(Typeface typeface) {
        typefaceSelected = typeface;
        updateTabs();
    }

    public void setTypefaceUnselected(Typeface typeface) {
        typefaceUnselected = typeface;
        updateTabs();
    }

    public void setIndicatorHeight(int heightPx) {
        indicatorHeight = heightPx;
        invalidate();
    }

    private void buildTabs() {
        strip.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, 0, pad, 0);
            final int page = i;
            tab.setOnClickListener(v -> pager.setCurrentItem(page));
            strip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabs();
    }

    private void updateTabs() {
        if (pager == null) return;
        int current = pager.getCurrentItem();
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            boolean selected = i == current;
            tab.setTextColor(selected ? SELECTED : UNSELECTED);
            Typeface typeface = selected ? typefaceSelected : typefaceUnselected;
            if (typeface != null) tab.setTypeface(typeface);
        }
        View tab = strip.getChildAt(current);
        if (tab != null) post(() -> smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0));
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = pager == null ? null : strip.getChildAt(pager.getCurrentItem());
        if (tab != null && indicatorHeight > 0) {
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicator);
        }
    }
}
