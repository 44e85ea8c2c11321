/*
 * Shows a bottom sheet where the user picks a star rating and types feedback for one transaction,
 * then hands the result on. The SCREEN argument read in onCreate decides which of two panels
 * onCreateView shows, and the rate button drives rate1Click. When the host set through setActi is
 * a NewOrdersActivity, the rating goes to that activity. Otherwise the sheet calls the
 * rate-product API itself and reports start, success and failure through the ProductRatingCallback
 * captured in onAttach. setTransactionId should be called before the button is pressed, since
 * txnId is sent as it stands.
 */
package sellerinfo.coutloot.common.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.BoldTextView;
import sellerinfo.coutloot.common.custumViews.RegularTextView;
import sellerinfo.coutloot.newOrders.myOrders.NewOrdersActivity;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.SharedPrefsUtils;
import sellerinfo.coutloot.webapi.CallApi;
import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.CommonResponse;

public class RateProductBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    @BindView(R.id.ratingLayout)
    ConstraintLayout ratingLayout;
    @BindView(R.id.ratingBarMeetBuy)
    AppCompatRatingBar ratingBarMeetBuy;
    @BindView(R.id.mbTitleTv)
    BoldTextView mbTitleTv;
    @BindView(R.id.mbMessagefTv)
    RegularTextView mbMessagefTv;
    @BindView(R.id.mbLay)
    ConstraintLayout mbLay;
    @BindView(R.id.ratingBar)
    AppCompatRatingBar ratingBar;
    /**
     * Carries no binding annotation, so the binding class leaves it alone; onCreateView looks it
     * up with findViewById instead.
     */
    AppCompatEditText feed_back_TV;
    @BindView(R.id.rateLay)
    LinearLayout rateLay;

    @BindView(R.id.rate1Btn)
    RegularTextView rate1Btn;
    @BindView(R.id.remind_me_later)
    RegularTextView remind_me_later;
    @BindView(R.id.progress_bar)
    LinearLayout progress_bar;

    Unbinder unbinder;
    /**
     * Panel selector taken from the "SCREEN" argument. setScreen reacts to 259 and 999; any other
     * value, including the default 0, leaves both panels as the layout declares them.
     */
    int SCREEN = 0;
    private ProductRatingCallback ratingCallback;
    /**
     * Host set through setActi. It is only checked for being a NewOrdersActivity, which routes the
     * rating away from the direct API call.
     */
    private Activity activity;

    public void setActi(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only the rate button is registered with this listener, in setListeners.
        if (view.getId() == R.id.rate1Btn) {
            rate1Click();
        }

    }

    NewOrdersActivity newOrdersActivity;

    public void setTransactionId(String transactionId) {
        // String concatenation turns a null id into the text "null" rather than keeping null.
        this.txnId = "" + transactionId;
    }


    public RateProductBottomSheet() {
        // Required empty public constructor
    }

    public interface ProductRatingCallback {

        void onRatingStarted();

        void onRatingSuccess(String productTitle);

        void onRatingFailure(String string);
    }

    /**
     * Transaction id sent with the rating; it stays null if setTransactionId is never called.
     */
    String txnId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            try {
                // Bundle.getInt returns 0 when the key is absent, so the catch only covers a
                // failing read, and it falls back to 259, the rating panel.
                SCREEN = getArguments().getInt("SCREEN");
            } catch (Exception e) {
                SCREEN = 259;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rating_dialog_productrate, container, false);
        // Looked up here so that rate1Click can read the feedback text even though binding skips
        // this field.
        feed_back_TV = view.findViewById(R.id.feed_back_TV);

        // Kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);

        // setScreen and setListeners read bound fields, so they must run after binding.
        setScreen();
        setListeners();
        return view;
    }

    private void setScreen() {
        switch (SCREEN) {
            case 259:
                ratingLayout.setVisibility(View.VISIBLE);
                mbLay.setVisibility(View.GONE);
                break;

            case 999:
                ratingLayout.setVisibility(View.GONE);
                mbLay.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                // Any exception from styling the window is swallowed, so the sheet still shows
                // with its default background.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.semi_transparent)));
                setStyle(STYLE_NO_FRAME, R.style.BoxTheme);
            }
        } catch (Exception ignore) {

        }
    }

    private void setListeners() {
        rate1Btn.setOnClickListener(this);
        // The listener on the other panel's rating bar is attached only when that panel is
        // selected.
        if (SCREEN == 999) {
            ratingBarMeetBuy.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {

            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement ProductRatingCallback; otherwise this cast throws
        // ClassCastException when the sheet attaches.
        this.ratingCallback = (ProductRatingCallback) context;
    }

    private void rate1Click() {
        // A zero rating means no star was chosen, so a toast is shown and the sheet stays open.
        if (ratingBar.getRating() == 0) {
            HelperMethods.materialToast(getContext(), getString(R.string.string_rate_select_stars), Toast.LENGTH_SHORT);
            return;
        }
        String feedback = feed_back_TV.getText().toString();
        // Only the exact empty string is rejected; feedback made only of spaces passes.
        if (feedback.equals("")) {
            HelperMethods.showToastbar(getContext(), getString(R.string.string_pls_enter_commt));
            return;
        }

        if (activity instanceof NewOrdersActivity) {
            newOrdersActivity = (NewOrdersActivity) activity;
            // The rating is sent as float text, so 4 stars becomes "4.0". The activity takes over
            // submission, and no callback fires from here.
            newOrdersActivity.onRatingProduct(ratingBar.getRating() + "", txnId, feedback);
        } else {
            // Tells the host a request is under way before the network call starts.
            ratingCallback.onRatingStarted();
            // The request runs on the io scheduler and its result comes back on the main thread,
            // so the callbacks can update the UI.
            new CallApi()
                    .getRateProduct(ratingBar.getRating() + "", txnId, feedback)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<CommonResponse>() {
                        @Override
                        public void onNext(@NonNull CommonResponse commonResponse) {
                            // The server's message text is passed as the callback argument.
                            ratingCallback.onRatingSuccess(commonResponse.message);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            ratingCallback.onRatingFailure(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
        // Runs in both branches right after submitting. The API result still reaches the host
        // through ratingCallback, because the observer is not bound to this sheet's lifecycle.
        dismiss();
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // Ignores its argument and always passes false, so callers cannot make the sheet
        // cancelable through this method.
        super.setCancelable(false);
    }

    private void setRatingInSharePref(boolean b) {
        // Writes the shared "is_rating_done" flag; this sheet only ever writes false here, from
        // onCancel.
        SharedPrefsUtils.setBooleanPreference(getContext(), "is_rating_done", b);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        // A cancelled sheet marks the rating as not done.
        setRatingInSharePref(false);
    }

}
