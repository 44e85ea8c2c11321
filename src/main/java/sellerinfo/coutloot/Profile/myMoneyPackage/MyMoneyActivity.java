/*
 * Shows the user's wallet and credit balances above a tabbed ViewPager of transaction lists, and
 * lets the user request a cashout, open the referral screen or leave. Both balances show a grey
 * loading text until the public setPendingValue stores the wallet amount and cashout status and
 * fills the labels. Those two fields then decide what the cashout button does. makeCashoutRequest
 * opens an option dialog and then a details form for the chosen option. Each form checks its
 * input, shows the shared progress dialog and subscribes to CallApi.getCashOutRequest, adding the
 * subscription to a CompositeDisposable that onDestroy clears.
 */
package sellerinfo.coutloot.Profile.myMoneyPackage;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valdesekamdem.library.mdtoast.MDToast;

import fr.ganfra.materialspinner.MaterialSpinner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.AnimUtils;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.ResourcesUtil;
import sellerinfo.coutloot.utils.SharedPrefsUtils;
import sellerinfo.coutloot.webapi.CallApi;
import sellerinfo.coutloot.webapi.response.MyMoney.UserMoney;
import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.CommonResponse;

public class MyMoneyActivity extends AppCompatActivity {

    /**
     * Wallet balance from the last setPendingValue call; it stays 0 until then. It gates cashout
     * (at most 0 means too low) and decides which options the option dialog shows.
     */
    int finalWalletAmount = 0;

    private TextView walletAmount;
    private TextView creditsAmount;
    private TextView requestCashout;
    private TextView earnCredits;
    private ViewPager pager;
    private ImageButton backButton;

    private TabLayout tabs;
    private ProgressDialog progressDialog;
    private CallApi callApi;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Stays -1 until setPendingValue runs. Only 0 lets cashout go ahead; any other value shows the
     * already-submitted dialog. So a tap before the balances load also shows that dialog.
     */
    public int cashOutStatus = -1;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_money);
        initializeViews();
        callApi = new CallApi();
        // Grey loading text is the initial state; setPendingValue later switches both labels to
        // black and puts in the amounts.
        walletAmount.setTextColor(ResourcesUtil.getColor(R.color.profile_border_color));
        creditsAmount.setTextColor(ResourcesUtil.getColor(R.color.profile_border_color));
        walletAmount.setText(getString(R.string.loading_with_dots));
        creditsAmount.setText(getString(R.string.loading_with_dots));
        // The pager's adapter supplies the tab fragments, and setupWithViewPager builds the tabs
        // from that adapter, so the adapter is set first.
        TransactionTypePagerAdapter transactionTypePagerAdapter = new TransactionTypePagerAdapter(getSupportFragmentManager());
        pager.setAdapter(transactionTypePagerAdapter);
        tabs.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.colorPrimary));
        tabs.setupWithViewPager(pager);

        // The click plays a pan animation and acts only in onAnimationEnd, so the action runs
        // after the animation finishes; earnCredits and backButton follow the same pattern.
        requestCashout.setOnClickListener(v -> AnimUtils.panWithCallback(requestCashout, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Status 0 with a positive wallet opens the option dialog. Status 0 with a wallet
                // of 0 or less shows the too-low message. Any other status shows the
                // already-submitted dialog.
                if (cashOutStatus != -1 && cashOutStatus == 0) {
                    if (finalWalletAmount <= 0) {
                        HelperMethods.showToastbar(MyMoneyActivity.this, getString(R.string.string_amt_is_too_low_for_cashout));
                    } else makeCashoutRequest();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MyMoneyActivity.this);
                    // The greeting joins string_hi directly to the stored user name, which is
                    // empty when the preference is unset, followed by fixed English text.
                    builder.setMessage(getString(R.string.string_hi) + SharedPrefsUtils.getStringPreference(MyMoneyActivity.this, "user_name", "") + ", your request has already been submitted and the transfer will be made within 5 working days. \n"
                            + "Contact support@mail.example for any queries.");
                    builder.setPositiveButton(getString(R.string.string__okey), (dialogInterface, i) -> dialogInterface.dismiss());
                    builder.show();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }));

        earnCredits.setOnClickListener(v -> AnimUtils.panWithCallback(earnCredits, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startActivity(new Intent(MyMoneyActivity.this, ReferActivity.class));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }));

        backButton.setOnClickListener(v -> AnimUtils.panWithCallback(backButton, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }));

    }

    /**
     * Builds the option dialog from request_cashout_option and wires its two boxes. Each box
     * closes the option dialog and opens a non-cancelable details form whose submit button sends
     * the request.
     */
    void makeCashoutRequest() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MyMoneyActivity.this);

        View dialogView = getLayoutInflater().inflate(R.layout.request_cashout_option, null);
        alertDialog.setView(dialogView);
        AlertDialog confirmationDialog = alertDialog.create();
        LinearLayout paytm = dialogView.findViewById(R.id.paytmOptionBox);
        LinearLayout bankTransfer = dialogView.findViewById(R.id.bankOptionBox);
        confirmationDialog.show();

        // A wallet above 2000 hides the paytmOptionBox choice and leaves only bank transfer. For
        // example, 2500 shows one option, while 2000 shows both.
        if (finalWalletAmount > 2000) {
            paytm.setVisibility(View.GONE);
        }

        paytm.setOnClickListener(v -> {

            // The option dialog is closed before the form opens. Its reference is still captured
            // by the request callback, which dismisses it again on a response.
            confirmationDialog.dismiss();
            AlertDialog.Builder paytmBottomSheet = new AlertDialog.Builder(MyMoneyActivity.this);
            View paytmDialogView = getLayoutInflater().inflate(R.layout.layout_paytm_cashout_details, null);
            paytmBottomSheet.setTitle(null);
            paytmBottomSheet.setMessage(null);
            // Because the form is non-cancelable, it closes only through its Cancel button or a
            // submit that passes the checks.
            paytmBottomSheet.setCancelable(false);
            paytmBottomSheet.setView(paytmDialogView);
            paytmBottomSheet.setNegativeButton(getString(R.string.string_cancel), (dialog1, which) -> dialog1.dismiss());
            AlertDialog dialog2 = paytmBottomSheet.create();
            dialog2.show();
            EditText name = paytmDialogView.findViewById(R.id.accountHolder);
            EditText number = paytmDialogView.findViewById(R.id.bankACNumber);
            TextView paytmWalletAmount = paytmDialogView.findViewById(R.id.wallet2);
            TextView paytmSubmit = paytmDialogView.findViewById(R.id.paytmSubmit);

            // Copies the label text as displayed, so it includes the rupee symbol, or the loading
            // text if balances have not arrived.
            paytmWalletAmount.setText(getString(R.string.string_wallet_balance_colan) + walletAmount.getText().toString());

            paytmSubmit.setOnClickListener(v1 -> {

                // Checks run in order: the number's length must be exactly 10 characters (the
                // characters themselves are not checked), then the name must be non-empty. The
                // first failing check shows a message and keeps the form open; for example,
                // "98765" fails on length.
                if (number.getText().toString().length() != 10) {
                    HelperMethods.showToastbar(MyMoneyActivity.this, getString(R.string.string_number_should_be_10_digit));
                } else if (name.getText().toString().isEmpty()) {
                    HelperMethods.showToastbar(MyMoneyActivity.this, getString(R.string.string_pls_enter_account_name));
                } else {

                    // Compared with the bank path's argument order, this call passes the name as
                    // holder, fixed "paytm" strings in the bank-name, IFSC and account-type slots,
                    // the entered number as account number, and "1" as the last argument.
                    setUpProgressDialog(getString(R.string.string_please_wait));
                    dialog2.dismiss();
                    disposables.add(callApi.getCashOutRequest(name.getText().toString(), "paytm", "paytm", number.getText().toString(), "paytm", "1")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new DisposableObserver<CommonResponse>() {
                                @Override
                                public void onNext(CommonResponse commonResponse) {

                                    // The server message is shown whatever its success value, then
                                    // the pager returns to the first tab.
                                    HelperMethods.showToastbar(MyMoneyActivity.this, "" + commonResponse.message);
                                    stopProgressDialog();
                                    confirmationDialog.dismiss();
                                    dialog2.dismiss();
                                    setCurrentFragment(0);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // The form was already dismissed, so after an error the user
                                    // starts again from the cashout button.
                                    stopProgressDialog();
                                    HelperMethods.showToastbar(MyMoneyActivity.this, e.getMessage());
                                }

                                @Override
                                public void onComplete() {

                                }
                            }));
                }
            });
        });

        // Bank-transfer form: same dialog pattern as the other option, but with five inputs and a
        // success check on the response.
        bankTransfer.setOnClickListener(v -> {

            confirmationDialog.dismiss();
            AlertDialog.Builder bankBottomSheet = new AlertDialog.Builder(MyMoneyActivity.this);
            View bankDialogView = getLayoutInflater().inflate(R.layout.layout_bank_cashout_details, null);
            bankBottomSheet.setTitle(null);
            bankBottomSheet.setMessage(null);
            bankBottomSheet.setCancelable(false);
            bankBottomSheet.setView(bankDialogView);
            bankBottomSheet.setNegativeButton(getString(R.string.string_cancel), (dialog12, which) -> dialog12.dismiss());
            AlertDialog dialog3 = bankBottomSheet.create();
            dialog3.show();
            MaterialSpinner materialSpinner = bankDialogView.findViewById(R.id.bankACType);
            EditText bankName = bankDialogView.findViewById(R.id.bankName);
            EditText accountHolderName = bankDialogView.findViewById(R.id.accountHolder);
            EditText bankACNumber = bankDialogView.findViewById(R.id.bankACNumber);
            EditText ifscCode = bankDialogView.findViewById(R.id.ifscCode);
            TextView Bank_walletAmount = bankDialogView.findViewById(R.id.wallet2);
            TextView itemSubmit = bankDialogView.findViewById(R.id.paytmSubmit);

            // Prefixes the displayed wallet text, rupee symbol included, with a fixed English
            // label.
            Bank_walletAmount.setText("Cashout Balance  : " + walletAmount.getText());

            itemSubmit.setOnClickListener(v12 -> {

                // Checks run in order (bank name, holder name, account number, IFSC code, then
                // account type). Only emptiness is tested, not format, and the first failure shows
                // its message and keeps the form open.
                if (bankName.getText().toString().isEmpty()) {
                    HelperMethods.showToastbar(MyMoneyActivity.this, getString(R.string.string_bank_name));
                } else if (accountHolderName.getText().toString().isEmpty()) {
                    HelperMethods.showToastbar(MyMoneyActivity.this, getString(R.string.string_enter_account_holder_name));
                } else if (bankACNumber.getText().toString().isEmpty()) {
                    HelperMethods.showToastbar(MyMoneyActivity.this, getString(R.string.string_enter_account_number));
                } else if (ifscCode.getText().toString().isEmpty()) {
                    HelperMethods.showToastbar(MyMoneyActivity.this, getString(R.string.string_enter_ifsc_code));
                } else if (materialSpinner.getSelectedItem() == null) {
                    HelperMethods.showToastbar(MyMoneyActivity.this, getString(R.string.string_select_account_type));
                } else if (materialSpinner.getSelectedItem().toString() != null && materialSpinner.getSelectedItem().toString().isEmpty()) {
                    HelperMethods.showToastbar(MyMoneyActivity.this, getString(R.string.string_select_account_type));
                } else {
                    // The form is closed before the progress dialog appears; the other option does
                    // these two steps in the opposite order, with the same visible result.
                    dialog3.dismiss();
                    setUpProgressDialog(getString(R.string.string_please_wait));
                    disposables.add(callApi.getCashOutRequest(
                            accountHolderName.getText().toString(),
                            bankName.getText().toString(),
                            ifscCode.getText().toString(),
                            bankACNumber.getText().toString(),
                            "" + materialSpinner.getSelectedItem().toString(),
                            "0")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new DisposableObserver<CommonResponse>() {
                                @Override
                                public void onNext(CommonResponse commonResponse) {


                                    // Once the activity is finishing, the response is dropped and
                                    // no dialog or toast is touched.
                                    if (isFinishing()) return;

                                    stopProgressDialog();
                                    confirmationDialog.dismiss();
                                    dialog3.dismiss();
                                    // Only success 1 gets the MDToast and the switch to the first
                                    // tab. Any other value shows the server message and leaves the
                                    // current tab.
                                    if (commonResponse.success == 1) {
                                        MDToast.makeText(MyMoneyActivity.this, "" + commonResponse.message, MDToast.LENGTH_LONG, 1).show();
                                        setCurrentFragment(0);
                                    } else {
                                        HelperMethods.showToastbar(MyMoneyActivity.this, "" + commonResponse.message);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    stopProgressDialog();
                                    HelperMethods.showToastbar(MyMoneyActivity.this, e.getMessage());
                                }

                                @Override
                                public void onComplete() {

                                }
                            }));

                }
            });

        });

    }

    /**
     * Ignored when the pager is null. Both request paths call it with 0 to show the first tab
     * after a cashout response.
     */
    public void setCurrentFragment(int fragmentNumber) {

        if (pager != null) {
            pager.setCurrentItem(fragmentNumber);
        }

    }

    /**
     * Shows the wallet and credits reported by the first page of transactions; the wallet and the
     * cashout status also gate cashout.
     */
    public void setPendingValue(UserMoney money) {
        // Each call overwrites both gating fields. For example, wallet 1500 with status 0 makes
        // the next cashout tap open the option dialog with both choices, since 1500 is not above
        // 2000.
        finalWalletAmount = money.getWallet();
        cashOutStatus = money.getCashOutStatus();
        walletAmount.setTextColor(ResourcesUtil.getColor(R.color.black));
        // Label text is the rupee-symbol string, a space and the number, for example "₹ 1500"; the
        // credits label below is built the same way.
        walletAmount.setText(getString(R.string.string_rupee_symbol) + " " + money.getWallet());
        creditsAmount.setTextColor(ResourcesUtil.getColor(R.color.black));
        creditsAmount.setText(getString(R.string.string_rupee_symbol) + " " + money.getCredits());
    }

    @Override
    public void onBackPressed() {
        // Only delegates to the default behaviour, which finishes the activity.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes any cashout request still in flight, so its callbacks do not run
        // against the destroyed activity.
        disposables.clear();
        super.onDestroy();
    }

    void initializeViews() {
        // The progress dialog is created here, so after onCreate the null checks in
        // setUpProgressDialog and stopProgressDialog pass.
        progressDialog = new ProgressDialog(MyMoneyActivity.this);
        tabs = findViewById(R.id.myMoneyTabLayout);
        pager = findViewById(R.id.pager);
        earnCredits = findViewById(R.id.earnCredits);
        requestCashout = findViewById(R.id.requestCashout);
        walletAmount = findViewById(R.id.walletAmount);
        creditsAmount = findViewById(R.id.creditAmount);
        backButton = findViewById(R.id.backButtonMyMoney);
    }

    /**
     * Reuses the single progress dialog. Nothing is shown when the message is null, and the dialog
     * is non-cancelable so the user cannot close it while a request is running.
     */
    void setUpProgressDialog(String progressDialogMessage) {

        if (progressDialog != null && progressDialogMessage != null) {
            progressDialog.setMessage(progressDialogMessage);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

    }

    /**
     * Dismisses the shared dialog; both request paths call this from onNext and onError.
     */
    void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

    }

}
