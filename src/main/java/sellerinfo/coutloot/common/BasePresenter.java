package sellerinfo.coutloot.common;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import sellerinfo.coutloot.webapi.CallApi;

/**
 * A presenter bound to its view's lifecycle: attachView keeps the view until the lifecycle is
 * destroyed, then drops it and calls onCleared, where subclasses stop their requests.
 */
public abstract class BasePresenter<V extends BaseView> implements LifecycleEventObserver {

    private V view;
    private CallApi callApi;

    public void attachView(V view, Lifecycle lifecycle) {
        this.view = view;
        lifecycle.addObserver(this);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
            view = null;
            onCleared();
        }
    }

    /**
     * Null before attachView and after the view is destroyed.
     */
    public V getView() {
        return view;
    }

    public CallApi getNetwork() {
        if (callApi == null) callApi = new CallApi();
        return callApi;
    }

    protected void onCleared() {
    }
}
