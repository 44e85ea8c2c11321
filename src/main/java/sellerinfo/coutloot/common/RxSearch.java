package sellerinfo.coutloot.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Turns what the user types into a stream of texts, one per change, for debounced searches.
 */
public class RxSearch {

    /** The watcher is added now, on the calling (main) thread; texts arrive on the main thread. */
    public static Observable<String> fromView(EditText editText) {
        final PublishSubject<String> subject = PublishSubject.create();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                subject.onNext(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return subject;
    }
}
