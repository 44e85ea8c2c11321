/*
 * Screens that extend this get their views bound right after each setContentView(int), plus
 * messages, one reusable progress dialog, keyboard control and snackbars. The static helpers
 * showDialog, hideDialog, toast, hideKeyboard, snack and show are shared with BaseFragment, which
 * passes its host activity or context, so their null and finishing checks also cover a fragment
 * that has lost its activity. progressDialog is created on the first show and reused after that,
 * with its message replaced on each show.
 */
package sellerinfo.coutloot.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.valdesekamdem.library.mdtoast.MDToast;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.utils.HelperMethods;

/**
 * Base of the app's screens: binds the screen's views (its checked-in _ViewBinding) when its layout
 * is set, toasts, snackbars, the progress dialog, the keyboard and showing or hiding views.
 */
public class BaseActivity extends AppCompatActivity implements BaseView {

    /** Toast types for mToast. */
    public static final int SUCCESS = 1, ERROR = 3;

    /**
     * Made lazily by showDialog and kept for reuse; it is null until the first showProgressDialog.
     */
    private ProgressDialog progressDialog;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow super.setContentView because the views exist only once the layout is
        // inflated; a screen that sets its content through another setContentView overload gets no
        // bindings.
        ButterKnife.bind(this);
    }

    public Context getContext() {
        return this;
    }

    @Override
    public void showToast(String message) {
        HelperMethods.showToastbar(this, message);
    }

    @Override
    public void mToast(String message, int type) {
        HelperMethods.materialToast(this, message, type);
    }

    @Override
    public void mToastLong(String message, int type) {
        // Unlike mToast, this goes straight to MDToast with the long duration.
        toast(this, message, MDToast.LENGTH_LONG, type);
    }

    static void toast(Context context, String message, int duration, int type) {
        // A null context, such as a detached fragment's, shows nothing.
        if (context == null) return;
        MDToast.makeText(context, message, duration, type).show();
    }

    /** Shows only in debug builds. */
    public void showDebugToast(String message) {
        HelperMethods.showDebugToastBar(this, message);
    }

    public void noInternetToast() {
        HelperMethods.internetErrorToast(this);
    }

    @Override
    public void showProgressDialog() {
        showProgressDialog(getString(R.string.loading_with_dots));
    }

    public void showProgressDialog(String message) {
        // The returned instance is kept so that later shows reuse it and dismissProgressDialog
        // reaches the same dialog.
        progressDialog = showDialog(this, progressDialog, message);
    }

    @Override
    public void dismissProgressDialog() {
        hideDialog(this, progressDialog);
    }

    static ProgressDialog showDialog(Activity activity, ProgressDialog dialog, String message) {
        // A null or finishing activity gets no dialog: the one passed in, possibly null, comes
        // back unchanged and nothing is shown.
        if (activity == null || activity.isFinishing()) return dialog;
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
            // Not cancelable, so back or an outside touch can't close it; dismissProgressDialog
            // closes it.
            dialog.setCancelable(false);
        }
        dialog.setMessage(message);
        // When it is already showing, only the message changes, so repeated shows leave one dialog
        // on screen.
        if (!dialog.isShowing()) dialog.show();
        return dialog;
    }

    static void hideDialog(Activity activity, ProgressDialog dialog) {
        // Dismisses only a dialog that is showing, in an activity not yet destroyed, so a call
        // with no dialog made, or after destruction, does nothing.
        if (dialog != null && dialog.isShowing() && activity != null && !activity.isDestroyed())
            dialog.dismiss();
    }

    /** Returns whether the view is now visible. */
    public boolean visible(View view) {
        view.setVisibility(View.VISIBLE);
        return view.getVisibility() == View.VISIBLE;
    }

    /** Returns whether the view is now gone. */
    public boolean gone(View view) {
        view.setVisibility(View.GONE);
        return view.getVisibility() == View.GONE;
    }

    public String getStringText(int id) {
        return getString(id);
    }

    public String getResString(int id) {
        return getResources().getString(id);
    }

    public void closeKeyBoard() {
        View focus = getCurrentFocus();
        // With nothing focused, the decor view's window token is used, so the keyboard can still
        // be hidden.
        hideKeyboard(this, focus != null ? focus : getWindow().getDecorView());
    }

    public void openKeyBoard(View view) {
        // Focus comes first because showSoftInput acts on the focused view; SHOW_IMPLICIT asks for
        // the keyboard without forcing it.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void error_snack(View view, String message) {
        show(snack(view, message, R.color.c2_text_red, Snackbar.LENGTH_SHORT));
    }

    public void info_snack(View view, String message) {
        show(snack(view, message, R.color.snack_bar_normal_background, Snackbar.LENGTH_SHORT));
    }

    /** A snackbar at the bottom of the screen. */
    @Override
    public void showSnackbar(String message) {
        // android.R.id.content is the root that holds the layout, so the snackbar attaches to the
        // whole screen.
        show(snack(findViewById(android.R.id.content), message, R.color.snack_bar_normal_background, Snackbar.LENGTH_LONG));
    }

    /** Stays until the action is tapped or another snackbar replaces it. */
    public void showSnackbarWithAction(View view, String message, String action, View.OnClickListener listener) {
        Snackbar snackbar = snack(view, message, R.color.snack_bar_normal_background, Snackbar.LENGTH_INDEFINITE);
        if (snackbar == null) return;
        // The action text is white, to match the message text that snack sets.
        snackbar.setActionTextColor(Color.WHITE);
        snackbar.setAction(action, listener);
        snackbar.show();
    }

    /** White text on the given background colour, not shown yet; null when there is no view. */
    static Snackbar snack(View view, String message, int color, int duration) {
        if (view == null) return null;
        // The concatenation turns any message, null included, into a String for the snackbar.
        Snackbar snackbar = Snackbar.make(view, "" + message, duration);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(ContextCompat.getColor(view.getContext(), color));
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        // R.id.snackbar_text is the Material snackbar's message view; if it is not found, the text
        // keeps its default colour.
        if (textView != null) textView.setTextColor(Color.WHITE);
        return snackbar;
    }

    static void show(Snackbar snackbar) {
        if (snackbar != null) snackbar.show();
    }

    @Override
    public void exit() {
        finish();
    }

    /**
     * Debug only: acts as the user with this id from now on and opens home afresh.
     */
    public void genuserId(String userId) {
        HelperMethods.set_user_id(userId);
        HelperMethods.setIsUserLogin(true);
        // The id and the login flag are stored before openHome is called, so they are already set
        // when home is opened.
        HelperMethods.openHome(this);
    }
}
