/*
 * A lifecycle-observing ViewModel whose constructor creates a CommonRepository, calls
 * getCommonRepository on it and creates a MutableLiveData.
 */
package sellerinfo.coutloot.common;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class CommonViewModel extends ViewModel implements LifecycleObserver {

    public CommonViewModel() {
        new CommonRepository().getCommonRepository();
        new MutableLiveData<>();
    }
}
