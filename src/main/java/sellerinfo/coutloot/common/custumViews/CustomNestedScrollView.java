package sellerinfo.coutloot.common.custumViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView that tells its Listener when scrolling starts and when it has stopped. It has
 * no scroll states of its own, so a scroll counts as ended once no movement came for a short
 * while.
 */
public class CustomNestedScrollView extends NestedScrollView {
    public interface Listener {
        void onScrollStart();

        void onScrollEnd();
    }

    private static final long END_DELAY_MS = 150;
    private Listener listener;
    private boolean scrolling;
    private final Runnable scrollEnded = () -> {
        scrolling = false;
        if (listener != null) listener.onScrollEnd();
    };

    public CustomNestedScrollView(Context context) {
        this(context, null);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!scrolling) {
            scrolling = true;
            if (listener != null) listener.onScrollStart();
        }
        removeCallbacks(scrollEnded);
        postDelayed(scrollEnded, END_DELAY_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollEnded);
        scrolling = false;
        super.onDetachedFromWindow();
    }
}
