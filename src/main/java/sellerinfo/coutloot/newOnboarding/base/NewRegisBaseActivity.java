/*
 * Shared screen helpers for registration-flow activities: showing and hiding views, a
 * fade-and-slide swap between two views, showing the soft keyboard, toasts, a connectivity check,
 * and opening a URL in the in-app web view screen. The activity and context fields are state
 * shared between the lifecycle callbacks and the helpers. onCreate and onResume set them, and
 * onPause clears them. While the screen is paused, the toast and browser helpers therefore do
 * nothing, and the internet check returns false.
 */
package sellerinfo.coutloot.newOnboarding.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.BaseActivity;
import sellerinfo.coutloot.newOnboarding.CitySelection.SelectCityActivity;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.WebViewActivity;

public abstract class NewRegisBaseActivity extends BaseActivity {

    private Context context;
    private AppCompatActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        ProgressDialog progressDialog=new ProgressDialog(this, R.style.MyTheme);
    }

    @Override
    public void finish() {
        super.finish();
        // Only SelectCityActivity gets the right-slide exit animation; every other subclass keeps
        // the default transition.
        if (activity instanceof SelectCityActivity){
            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These are set again on each resume because onPause nulls them.
        activity = this;
        context = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        activity = null;
        context = null;
    }

    @Override
    public boolean visible(final View view) {
        view.setVisibility(View.VISIBLE);
        // Only a text input gets focus and the keyboard; any other view is just shown. The return
        // value is the visibility read back after the change.
        if (view instanceof TextInputEditText) {
            view.requestFocus();
            showKeyboard(view);
        }
        return view.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean gone(View view) {
        view.setVisibility(View.GONE);
        return view.getVisibility() == View.GONE;
    }

    public Context getCtxfromBase() {
        return context;
    }

    public void crossfade(final View viewToShow, final View viewToHide) {
        // Fades viewToHide out while moving it 100 pixels left over 500 ms. When that ends,
        // viewToHide is hidden, viewToShow is reset to full opacity and zero offset, and then
        // viewToShow is shown. This makes viewToShow appear at once rather than animate in.
        viewToHide.animate().alpha(0f).translationXBy(-100f)
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        gone(viewToHide);
                        viewToShow.setAlpha(1f);
                        viewToShow.setTranslationX(0f);
                        visible(viewToShow);
                    }
                });
    }

    public void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, and in that case the keyboard request is skipped.
        if (imm != null)
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void showToast(String message) {
        if (getCtxfromBase() != null)
            Toast.makeText(getCtxfromBase(), message, Toast.LENGTH_SHORT).show();
    }

    public boolean checkInternet() {
        if (context != null) {
            // Returns true only when there is a context and a connection. With no connection it
            // also shows a toast; with no context it returns false without a message.
            if (HelperMethods.isConnectedToInternet(context))
                return true;
            else
                showToast(getResources().getString(R.string.you_are_not_connect_to_intenet));
        }
        return false;
    }


    public void openBrowser(String url, String title) {
        // The web view screen gets the URL and title as the "url" and "title" extras; nothing
        // opens while paused.
        if (activity != null) {
            Intent browserIntent = new Intent(activity, WebViewActivity.class);
            browserIntent.putExtra("url", url);
            browserIntent.putExtra("title", title);
            startActivity(browserIntent);
        }
    }

}
