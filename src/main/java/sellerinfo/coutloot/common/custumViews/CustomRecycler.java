package sellerinfo.coutloot.common.custumViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that tells its Listener when a scroll starts (drag or fling) and when it has come
 * to rest, once each per scroll.
 */
public class CustomRecycler extends RecyclerView {
    public interface Listener {
        void onScrollStart();

        void onScrollEnd();
    }

    private Listener listener;
    private int previousState = SCROLL_STATE_IDLE;

    public CustomRecycler(Context context) {
        this(context, null);
    }

    public CustomRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Null stops the callbacks.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Dragging straight into a fling passes SETTLING without an idle state in between, so
        // only the step out of idle counts as a start.
        boolean started = previousState == SCROLL_STATE_IDLE && state != SCROLL_STATE_IDLE;
        previousState = state;
        if (listener == null) return;
        if (state == SCROLL_STATE_IDLE) listener.onScrollEnd();
        else if (started) listener.onScrollStart();
    }
}
