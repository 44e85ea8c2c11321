package sellerinfo.coutloot.adapters;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import sellerinfo.coutloot.views.progessbar.CircleProgressBar;

/**
 * RecyclerView adapter that pages: while more may be loaded and a listener can ask for it, it ends
 * in a loading row, and binding an item within getVisibleThreshold of the end asks the
 * OnLoadMoreListener for the next page, once until moreDataLoaded or setShouldLoadMore answers.
 * Subclasses give their items through getCount, getViewType, onCreateView and onBindViewHolder, and
 * may give their own loading row.
 */
public abstract class InfiniteAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private static final int VIEW_TYPE_LOADING = Integer.MIN_VALUE;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnLoadMoreListener onLoadMoreListener;
    private boolean shouldLoadMore = true;
    private boolean loading;

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        boolean shown = hasLoadingRow();
        this.onLoadMoreListener = onLoadMoreListener;
        loadingRowChanged(shown);
    }

    public boolean getShouldLoadMore() {
        return shouldLoadMore;
    }

    /**
     * False when the last page has come: the loading row goes and no more pages are asked for.
     * Either way a page asked for counts as answered.
     */
    public void setShouldLoadMore(boolean shouldLoadMore) {
        loading = false;
        boolean shown = hasLoadingRow();
        this.shouldLoadMore = shouldLoadMore;
        loadingRowChanged(shown);
    }

    /** The loading row shows only while more may come and a listener can ask for it. */
    private boolean hasLoadingRow() {
        return shouldLoadMore && onLoadMoreListener != null;
    }

    /** Tells RecyclerView that the loading row came or went, if it did. */
    private void loadingRowChanged(boolean shown) {
        if (shown == hasLoadingRow()) return;
        if (shown) notifyItemRemoved(getCount());
        else notifyItemInserted(getCount());
    }

    /** The page asked for has come: itemCount items were added to the data at positionStart. */
    public void moreDataLoaded(int positionStart, int itemCount) {
        loading = false;
        notifyItemRangeInserted(positionStart, itemCount);
    }

    /** How close to the end, in items, a bound item asks for the next page. */
    public int getVisibleThreshold() {
        return 5;
    }

    /** The number of data items, without the loading row. */
    public int getCount() {
        return 0;
    }

    public int getViewType(int position) {
        return 0;
    }

    /** Creates the holder of a data item; a subclass with items gives its own. */
    public VH onCreateView(ViewGroup parent, int viewType) {
        throw new IllegalStateException(getClass().getName() + " has items but no onCreateView");
    }

    /** The loading row: a spinning circle unless the subclass gives its own. */
    public RecyclerView.ViewHolder getLoadingViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(new CircleProgressBar(parent.getContext())) {
        };
    }

    @Override
    public int getItemCount() {
        return getCount() + (hasLoadingRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position >= getCount() ? VIEW_TYPE_LOADING : getViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == VIEW_TYPE_LOADING ? getLoadingViewHolder(parent) : onCreateView(parent, viewType);
    }

    /**
     * RecyclerView binds every row through this form, so the next page is asked for here, whether
     * or not a subclass's onBindViewHolder calls this class's.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        onBindViewHolder(holder, position);
        if (shouldLoadMore && !loading && onLoadMoreListener != null && position >= getCount() - getVisibleThreshold()) {
            loading = true;
            // Posted, as binding happens inside a layout pass, where the listener may not change
            // the adapter.
            handler.post(() -> {
                if (onLoadMoreListener != null) onLoadMoreListener.onLoadMore();
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }
}
