/*
 * Each method forwards to HelperMethods or to the static helpers in BaseActivity, passing
 * getContext() or getActivity(); both are null once the fragment is detached, and the helpers'
 * null checks then make the call do nothing. The fragment keeps its own progress dialog, apart
 * from its activity's.
 */
package sellerinfo.coutloot.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.valdesekamdem.library.mdtoast.MDToast;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.utils.HelperMethods;

/**
 * Base of the app's fragments, with the same messages, progress dialog and keyboard helpers as
 * BaseActivity. Each does nothing once the fragment has left its activity.
 */
public class BaseFragment extends Fragment implements BaseView {

    /**
     * Held per fragment, so dismissing here leaves a dialog shown by the host activity open.
     */
    private ProgressDialog progressDialog;

    @Override
    public void showToast(String message) {
        HelperMethods.showToastbar(getContext(), message);
    }

    @Override
    public void mToast(String message, int type) {
        HelperMethods.materialToast(getContext(), message, type);
    }

    @Override
    public void mToastLong(String message, int type) {
        BaseActivity.toast(getContext(), message, MDToast.LENGTH_LONG, type);
    }

    /** True when online; offline it shows the no-internet toast. */
    public boolean checkInternet() {
        // When detached, it reports offline without showing any toast.
        if (getContext() == null) return false;
        return HelperMethods.checkInternetToast(getContext());
    }

    @Override
    public void showProgressDialog() {
        showProgressDialog(getResString(R.string.loading_with_dots));
    }

    public void showProgressDialog(String message) {
        progressDialog = BaseActivity.showDialog(getActivity(), progressDialog, message);
    }

    @Override
    public void dismissProgressDialog() {
        BaseActivity.hideDialog(getActivity(), progressDialog);
    }

    public String getStringText(int id) {
        return getResString(id);
    }

    public String getResString(int id) {
        // Returns empty text when detached, so callers still get a String.
        return getContext() == null ? "" : getContext().getResources().getString(id);
    }

    public void closeKeyBoard() {
        if (getActivity() == null) return;
        View focus = getActivity().getCurrentFocus();
        // With no focused view in the activity, the fragment's root view supplies the window
        // token; if that is null as well, nothing happens.
        BaseActivity.hideKeyboard(getActivity(), focus != null ? focus : getView());
    }

    public void openKeyBoard() {
        if (getContext() == null) return;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is showing, and it
        // needs no target view.
        if (imm != null) imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public void error_snack(View view, String message) {
        BaseActivity.show(BaseActivity.snack(view, message, R.color.c2_text_red, Snackbar.LENGTH_SHORT));
    }

    public void info_snack(View view, String message) {
        BaseActivity.show(BaseActivity.snack(view, message, R.color.snack_bar_normal_background, Snackbar.LENGTH_SHORT));
    }

    public void info_snack_long(View view, String message) {
        BaseActivity.show(BaseActivity.snack(view, message, R.color.snack_bar_normal_background, Snackbar.LENGTH_LONG));
    }

    public void success_snack(View view, String message) {
        BaseActivity.show(BaseActivity.snack(view, message, R.color.c2_dark_green, Snackbar.LENGTH_SHORT));
    }

    public void warning_snack(View view, String message) {
        BaseActivity.show(BaseActivity.snack(view, message, R.color.golden, Snackbar.LENGTH_SHORT));
    }

    @Override
    public void showSnackbar(String message) {
        // Before onCreateView, or after the view is destroyed, getView is null, so snack returns
        // null and nothing shows.
        info_snack(getView(), message);
    }

    @Override
    public void exit() {
        // Finishes the whole host activity, not just this fragment.
        if (getActivity() != null) getActivity().finish();
    }
}
