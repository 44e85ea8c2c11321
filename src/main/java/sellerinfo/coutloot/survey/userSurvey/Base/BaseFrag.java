/*
 * Base fragment whose lifecycle and context overrides only delegate to Fragment, plus helpers that
 * show, hide or test a view. Each helper accepts a null view and returns false for it, so callers
 * can pass views that may not exist.
 */
package sellerinfo.coutloot.survey.userSurvey.Base;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

public class BaseFrag extends Fragment {


    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public boolean visible(View view) {
        if (view == null) {
            return false;
        } else {
            // Returns whether the view reads VISIBLE right after being set, which is true for any
            // non-null view.
            view.setVisibility(View.VISIBLE);
            return view.getVisibility() == View.VISIBLE;
        }
    }

    public boolean gone(View view) {
        if (view == null) {
            return false;
        } else {
            view.setVisibility(View.GONE);
            return view.getVisibility() == View.GONE;
        }
    }

    /**
     * Only VISIBLE counts, so both INVISIBLE and GONE return false.
     */
    public boolean checkVisibility(View view) {
        if (view == null) {
            return false;
        } else {
            return view.getVisibility() == View.VISIBLE;
        }
    }

}
