package sellerinfo.coutloot.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that turns to the next page by itself every slide interval once startAutoScroll is
 * called. A slide takes the slide duration; with cycle set, the last page is followed by the first,
 * otherwise the scrolling stops there. With stopWhenTouch set, a finger on the pager pauses it
 * until lifted.
 */
public class AutoScrollViewPager extends ViewPager {
    private long slideInterval = 1500;
    private int slideDuration;
    private boolean cycle;
    private boolean stopWhenTouch;
    private boolean autoScroll;
    private boolean pausedByTouch;
    private final Runnable nextSlide = this::slideToNext;

    public AutoScrollViewPager(Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlideInterval(long slideInterval) {
        this.slideInterval = slideInterval;
    }

    /** Milliseconds one automatic slide takes; 0 keeps the ViewPager's own smooth scroll. */
    public void setSlideDuration(int slideDuration) {
        this.slideDuration = slideDuration;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setStopWhenTouch(boolean stopWhenTouch) {
        this.stopWhenTouch = stopWhenTouch;
    }

    /** Starts turning pages, each after the given interval in milliseconds. */
    public void startAutoScroll(int slideInterval) {
        this.slideInterval = slideInterval;
        autoScroll = true;
        removeCallbacks(nextSlide);
        postDelayed(nextSlide, slideInterval);
    }

    private void slideToNext() {
        PagerAdapter adapter = getAdapter();
        if (!autoScroll || adapter == null) return;
        int next = getCurrentItem() + 1;
        if (next >= adapter.getCount()) {
            if (!cycle) {
                autoScroll = false;
                return;
            }
            setCurrentItem(0, true);
        } else if (slideDuration <= 0 || !beginFakeDrag()) {
            setCurrentItem(next, true);
        } else {
            // A fake drag across one page width, spread over the slide duration.
            ValueAnimator drag = ValueAnimator.ofInt(0, getWidth());
            drag.setDuration(slideDuration);
            int[] dragged = {0};
            drag.addUpdateListener(animation -> {
                int value = (Integer) animation.getAnimatedValue();
                if (isFakeDragging()) fakeDragBy(dragged[0] - value);
                dragged[0] = value;
            });
            drag.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (isFakeDragging()) endFakeDrag();
                }
            });
            drag.start();
        }
        postDelayed(nextSlide, slideInterval);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (stopWhenTouch && autoScroll && action == MotionEvent.ACTION_DOWN) {
            pausedByTouch = true;
            removeCallbacks(nextSlide);
        } else if (pausedByTouch && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            pausedByTouch = false;
            postDelayed(nextSlide, slideInterval);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(nextSlide);
        if (autoScroll) postDelayed(nextSlide, slideInterval);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextSlide);
        super.onDetachedFromWindow();
    }
}
