/*
 * Asks the user for a star rating and then either sends them to the app store or collects written
 * feedback through the contact-us API. onCreate reads the SCREEN argument, and onCreateView binds
 * the views and picks the panel. The annotated click handlers drive the flow: rate1Click splits at
 * 3 stars, rate2Click submits low ratings through submitReview, and the remind and cancel buttons
 * store a skip timestamp. The outcome is kept in the shared "is_rating_done" flag. It is set to
 * true after the store visit or a successful submit, and to false when the sheet is cancelled.
 */
package sellerinfo.coutloot.common.widgets;

import android.app.Activity;
import android.app.Dialog;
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
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.BoldTextView;
import sellerinfo.coutloot.common.custumViews.RegularTextView;
import sellerinfo.coutloot.fabricImpl.FabricImpl;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.SharedPrefsUtils;
import sellerinfo.coutloot.webapi.CallApi;
import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.CommonResponse;

public class RatingBottomSheet extends BottomSheetDialogFragment {

    @BindView(R.id.ratingLayout)
    ConstraintLayout ratingLayout;
    @BindView(R.id.ratingBarMeetBuy)
    AppCompatRatingBar ratingBarMeetBuy;
    @BindView(R.id.mbTitleTv)
    BoldTextView mbTitleTv;
    @BindView(R.id.mbMessageTv)
    RegularTextView mbMessageTv;
    @BindView(R.id.mbLay)
    ConstraintLayout mbLay;
    @BindView(R.id.ratingBar)
    AppCompatRatingBar ratingBar;
    @BindView(R.id.feed_back_TV)
    AppCompatEditText feed_back_TV;
    @BindView(R.id.rateLay)
    LinearLayout rateLay;
    @BindView(R.id.feed_back_lay)
    LinearLayout feed_back_lay;
    @BindView(R.id.cancel_btn)
    RegularTextView cancel_btn;
    @BindView(R.id.rate2Btn)
    RegularTextView rate2Btn;
    @BindView(R.id.rate1Btn)
    RegularTextView rate1Btn;
    @BindView(R.id.remind_me_later)
    RegularTextView remind_me_later;

    @BindView(R.id.progress_bar)
    LinearLayout progress_bar;


    /**
     * setScreen reacts to 259 and 999. Bundle.getInt gives 0 for a missing key, and 0 matches
     * neither case.
     */
    private int SCREEN = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            try {
                SCREEN = getArguments().getInt("SCREEN");
            } catch (Exception e) {
                SCREEN = 259;
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rating_dialog, container, false);
        // Binding also wires the click handlers, so each button calls its annotated method below.
        ButterKnife.bind(this, view);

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
        // getDialog returns null when the fragment is not shown as a dialog, and the window
        // styling is skipped in that case.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.semi_transparent)));
            setStyle(STYLE_NO_FRAME, R.style.BoxTheme);
        }
    }

    private void setListeners() {
        if (SCREEN == 999) {
            ratingBarMeetBuy.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {

            });
        }
    }

    @OnClick(R.id.rate1Btn)
    void rate1Click() {
        if (ratingBar.getRating() == 0) {
            HelperMethods.materialToast(getContext(), getString(R.string.string_rate_select_stars), Toast.LENGTH_SHORT);
            return;
        }
        // For example, 3.5 stars is above 3 and goes to the store, while exactly 3 opens the
        // feedback panel. The two checks exclude each other, so only one action runs per click.
        if (ratingBar.getRating() > 3) {
            openPlayStore();
        }
        if (ratingBar.getRating() <= 3) {
            // Swaps the rating buttons for the feedback box, from which rate2Btn submits.
            showFeedBackLay();
        }

    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(false);
    }

    @OnClick(R.id.rate2Btn)
    void rate2Click() {
        if (ratingBar.getRating() == 0) {
            HelperMethods.materialToast(getContext(), getString(R.string.string_rate_select_stars), Toast.LENGTH_SHORT);
            return;
        }
        // A rating raised above 3 after the feedback panel opened still leads to the store instead
        // of a submission.
        if (ratingBar.getRating() > 3) {
            openPlayStore();
            return;
        }

        String sellerId;
        String sellerName;

        sellerId = HelperMethods.get_user_id();
        // A null or empty name becomes "" here and is sent as "user" below.
        if (HelperMethods.get_user_name() != null && !HelperMethods.get_user_name().isEmpty()) {
            sellerName = HelperMethods.get_user_name();
        } else
            sellerName = "";
        // Both branches yield the same text, so empty feedback is still submitted.
        String feedback = feed_back_TV.getText().toString().isEmpty() ? "" : feed_back_TV.getText().toString();
        submitReview(feedback, sellerName.equals("") ? "user" : sellerName, sellerId, ratingBar.getRating());
    }

    @OnClick(R.id.remind_me_later)
    void remindMeClick() {
        if (getContext() != null) {
            // Stores the current time in milliseconds under "skip_clicked_date_for_rating"; the
            // Date round trip gives the same value as currentTimeMillis. Nothing happens once the
            // fragment is detached.
            SharedPrefsUtils.setLongPreference(getContext(), "skip_clicked_date_for_rating", (new Date(System.currentTimeMillis())).getTime());
            dismiss();
        }
    }

    private void showFeedBackLay() {
        feed_back_TV.setVisibility(View.VISIBLE);
        feed_back_lay.setVisibility(View.VISIBLE);
        rateLay.setVisibility(View.GONE);
        feed_back_TV.requestFocus();
    }

    @OnClick(R.id.cancel_btn)
    void cancelClick() {
        // Cancel shares the remind-later path, so it records a skip time instead of clearing the
        // rating flag. This dismiss does not trigger onCancel.
        remindMeClick();
    }

    private void openPlayStore() {
        if (getContext() != null) {
            // Marks the rating as done and logs it before leaving for the store.
            setRatingInSharePref(true);
            FabricImpl.getInstance().logRating(HelperMethods.get_user_id(), ratingBar.getRating());
            HelperMethods.takeUserToPlaystore(getContext());
            dismiss();
        }

    }

    private void setRatingInSharePref(boolean b) {
        SharedPrefsUtils.setBooleanPreference(getContext(), "is_rating_done", b);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        setRatingInSharePref(false);
    }

    private void submitReview(String contactQuery, String name, String contactId, final Float rate) {
        // Shown until the response or the error arrives.
        progress_bar.setVisibility(View.VISIBLE);
        // The rating is appended to the message text. For example, feedback "slow" with 2 stars
        // sends "slow\n USER_RATING:2.0", with the name and the user id as the contact fields.
        new CallApi().getContactUs(contactQuery + "\n USER_RATING:" + rate, name, contactId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<CommonResponse>() {
                    @Override
                    public void onNext(@NonNull CommonResponse commonResponse) {
                        // Only success code 1 closes the sheet. Any other code hides the spinner
                        // and leaves the sheet open for another try.
                        if (commonResponse.success == 1) {
                            // The context is cast to Activity, so the sheet must be hosted by an
                            // activity; the work is posted to that activity's UI thread.
                            if (getContext() != null)
                                ((Activity) getContext()).runOnUiThread(() -> {
                                    setRatingInSharePref(true);
                                    FabricImpl.getInstance().logRating(contactId, rate);
                                    HelperMethods.materialToast(getContext(), "Thank you for taking the time.", Toast.LENGTH_LONG);
                                    RatingBottomSheet.this.dismiss();
                                });
                        }
                        progress_bar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure the spinner is hidden and the sheet dismissed only while it
                        // is still attached; the rating flag stays unchanged.
                        if (getContext() != null) {
                            ((Activity) getContext()).runOnUiThread(() -> {
                                // Logs the failure with the user id, the rating and the feedback
                                // text.
                                FabricImpl.getInstance().logRatingFailure(contactId, rate, false, contactQuery);
                                RatingBottomSheet.this.dismiss();
                            });
                            progress_bar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
