package sellerinfo.coutloot.views;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page of a ViewPager, the current page's dot in its own drawable.
 */
public class CircleIndicator extends LinearLayout {
    private int dotWidth, dotHeight, dotMargin;
    private int animatorResId, animatorReverseResId;
    private int selectedDrawable, unselectedDrawable;
    private int selected = -1;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Sizes and margin are in dp, where a negative value means 5 dp. A non-zero animator is played
     * on the dot that becomes current, the reverse one on the dot that stops being current.
     */
    public void configureIndicator(int width, int height, int margin, int animatorResId, int animatorReverseResId,
                                   int selectedDrawable, int unselectedDrawable) {
        float density = getResources().getDisplayMetrics().density;
        this.dotWidth = Math.round((width < 0 ? 5 : width) * density);
        this.dotHeight = Math.round((height < 0 ? 5 : height) * density);
        this.dotMargin = Math.round((margin < 0 ? 5 : margin) * density);
        this.animatorResId = animatorResId;
        this.animatorReverseResId = animatorReverseResId;
        this.selectedDrawable = selectedDrawable;
        this.unselectedDrawable = unselectedDrawable;
    }

    /** Draws a dot per page of the pager's adapter, as it is now, and follows its page changes. */
    public void setViewPager(ViewPager viewPager) {
        showDots(viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount(), viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    void showDots(int count, int current) {
        removeAllViews();
        selected = -1;
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            dot.setBackgroundResource(unselectedDrawable);
            LayoutParams params = new LayoutParams(dotWidth, dotHeight);
            params.setMargins(dotMargin, 0, dotMargin, 0);
            addView(dot, params);
        }
        select(current);
    }

    void select(int position) {
        if (position == selected || position < 0 || position >= getChildCount()) return;
        if (selected >= 0 && selected < getChildCount()) {
            View old = getChildAt(selected);
            old.setBackgroundResource(unselectedDrawable);
            play(animatorReverseResId, old);
        }
        View dot = getChildAt(position);
        dot.setBackgroundResource(selectedDrawable);
        play(animatorResId, dot);
        selected = position;
    }

    private void play(int animatorResId, View dot) {
        if (animatorResId == 0) return;
        Animator animator = AnimatorInflater.loadAnimator(getContext(), animatorResId);
        animator.setTarget(dot);
        animator.start();
    }
}
