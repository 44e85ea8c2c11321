/*
 * Shows the tracking details of one sold product, identified by the "serial_no" intent extra.
 * onCreate binds the views, then get_tracking_details_from_server shows a blocking progress dialog
 * and fetches a SoldProductTracking on an IO thread. On the main thread, a response with success
 * equal to 1 goes to sync_ui_with_data, which fills the status, order id, charges and shipping
 * date and wires the tracking button to open the link in WebViewActivity. A failed response or a
 * network error shows a toast and closes the screen, and onDestroy disposes the request kept in
 * trackingRequest.
 */
package sellerinfo.coutloot.Tracking.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.BaseActivity;
import sellerinfo.coutloot.common.CommonTopbarView;
import sellerinfo.coutloot.utils.CoutlootUtilsContants;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.ObjectUtil;
import sellerinfo.coutloot.utils.WebViewActivity;
import sellerinfo.coutloot.utils.Webviewuitls;
import sellerinfo.coutloot.webapi.CallApi;
import sellerinfo.coutloot.webapi.response.sold.pojos.SoldProductTracking;

import timber.log.Timber;

public class TrackingDetailsActivity extends BaseActivity {

    /**
     * These views are assigned by TrackingDetailsActivity_ViewBinding when ButterKnife.bind runs
     * and stay null until then, so no method that touches them may run earlier.
     */
    TextView product_title_tv;
    TextView selling_price_tv;
    TextView productPickupCharges;
    TextView productCommission;
    TextView productUserEarning;
    ImageView soldProductImage;
    TextView sold_price;
    TextView sold_size;
    TextView sold_price_quanty;
    TextView sold_date;
    TextView productBrandName;
    TextView productStatus;
    ImageView productIncentiveImage;
    TextView productOrderId;
    TextView productPickupType;
    TextView productTrackingButton;
    View priceProdDetailLay;
    /**
     * Serial number sent to the tracking API; it is null when the intent has no "serial_no" extra,
     * and the request is still made with that null.
     */
    private String _serial_no = null;
    /**
     * The tracking request, disposed with the screen; disposing it dismisses its dialog.
     */
    private Disposable trackingRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sold_product_tracking);

        // Binding must come before get_tracking_details_from_server, which hides
        // priceProdDetailLay at once.
        ButterKnife.bind(this);
        new CommonTopbarView().setup(this,"Sold");

        // Without an intent there is no serial number to query, so the screen shows a generic
        // error and closes.
        if (getIntent() != null) {
            final String serial_no_product_tracking = getIntent().getStringExtra("serial_no");
            final String type_of_user = getIntent().getStringExtra("type");
            final int frm_screen = getIntent().getIntExtra("frm_screen", 0);
            set_serial_no(serial_no_product_tracking);
            set_user_type(type_of_user);
            get_tracking_details_from_server();
        } else {
            showToast(getString(R.string.string_common_error_message));
            finish();
        }
    }

    private void get_tracking_details_from_server() {
        // The progress layout stays visible and the details layout hidden until a successful
        // response swaps them in onNext.
        findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
        priceProdDetailLay.setVisibility(View.GONE);

        // The dialog cannot be cancelled by the user; only onNext, onError or disposal of the
        // request closes it.
        final ProgressDialog progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setCancelable(false);
        progressDialog.show();


        Observable<SoldProductTracking> observable = new CallApi().get_tracking_details_from_server(_serial_no);
        // The call runs on the IO scheduler and results arrive on the main thread, because every
        // callback touches views, dialogs or toasts.
        trackingRequest = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(progressDialog::dismiss).
                subscribeWith(new DisposableObserver<SoldProductTracking>() {
                    @Override
                    public void onNext(final SoldProductTracking get_data) {
                        // A null body only closes the dialog, leaving the progress layout showing
                        // and the activity open.
                        if (ObjectUtil.isNull(get_data)) {
                            progressDialog.dismiss();
                        } else if (!isFinishing() && get_data.getSuccess()==1) {
                            progressDialog.dismiss();
                            findViewById(R.id.progress_layout).setVisibility(View.GONE);
                            priceProdDetailLay.setVisibility(View.VISIBLE);
                            sync_ui_with_data(get_data);
                        } else {
                            showToast(get_data.message);
                            progressDialog.dismiss();
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.d("Networking call error " + e);
                        progressDialog.dismiss();
                        showToast(getString(R.string.string_common_error_message));
                        exit();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The click listener is attached first and reads the tracking link only when clicked. Fields
     * inside the try block are set one by one, so an exception there keeps the fields already set,
     * toasts its message and skips the charge and date lines below.
     */
    private void sync_ui_with_data(SoldProductTracking get_data) {
        productTrackingButton.setOnClickListener((v)->{
            Intent sPro = new Intent(TrackingDetailsActivity.this, WebViewActivity.class);
            sPro.putExtra(Webviewuitls.WEBVIEW_URL, get_data.getSoldProductData().getTrackingLink());
            startActivity(sPro);
        });
        if(get_data.getSoldProductData()==null){
            showToast(getString(R.string.string_common_error_message));
            return;
        }
        try {
            productStatus.setText("" + get_data.getSoldProductData().getStatusName());
            Spanned orderId = HtmlCompat.fromHtml("<b>Order Id: </b>" + get_data.getSoldProductData().orderId, HtmlCompat.FROM_HTML_MODE_LEGACY);
            // Concatenating with "" calls toString on the Spanned, so the view receives plain text
            // without the bold styling.
            productOrderId.setText("" + orderId);
            boolean isShipped = "Shggped".equalsIgnoreCase(get_data.getSoldProductData().getStatusName());
            productPickupType.setVisibility(isShipped ? View.VISIBLE : View.GONE);
            boolean show_tracking = !ObjectUtil.isNull(get_data.getSoldProductData().getTrackingLink());
            productTrackingButton.setVisibility(show_tracking ? View.VISIBLE : View.GONE);
            boolean insentive = false;
            productIncentiveImage.setVisibility(insentive ? View.VISIBLE : View.GONE);
        }catch (Exception wx){
            showToast(""+wx.getMessage());
            return;
        }
            // Each charge shows the rupee symbol followed by the raw value from getPickupCharges
            // with no formatting, so a value of 40 displays as the symbol then 40.
            Spanned coutlootCharges = HtmlCompat.fromHtml("<b>Coutloot Charges: </b><br>" +
                    (CoutlootUtilsContants.RUPEE_SYMBOL + get_data.getSoldProductData().getPickupCharges()), HtmlCompat.FROM_HTML_MODE_LEGACY);
            productCommission.setText(coutlootCharges+"");


            Spanned pickShipDate = HtmlCompat.fromHtml("<b>Platform Charges: </b><br>" +
                    (CoutlootUtilsContants.RUPEE_SYMBOL+ get_data.getSoldProductData().getPickupCharges()), HtmlCompat.FROM_HTML_MODE_LEGACY);
            productPickupCharges.setText("" + pickShipDate);
        // The shipping date is inserted as returned; a null value appears as the text "null"
        // through string concatenation.
        Spanned selShipDate = HtmlCompat.fromHtml("<b>Shipping Date: </b><br>"+
                 get_data.getSoldProductData().getShippingDate(), HtmlCompat.FROM_HTML_MODE_LEGACY);
         productUserEarning.setText(""+selShipDate);
    }

    public void set_serial_no(String _serial_no) {
        this._serial_no = _serial_no;
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened from a notification, HelperMethods handles navigation before
        // the default back behaviour finishes this activity.
        if (HelperMethods.isFromNotifications(getIntent())) {
            HelperMethods.closeEverythingOpenHomeIfNotOpen(this);
        }
        super.onBackPressed();
    }

    public void set_user_type(String _user_type) {
    }

    @Override
    protected void onDestroy() {
        // Disposing stops onNext and onError from running against a destroyed activity.
        if (trackingRequest != null) trackingRequest.dispose();
        super.onDestroy();
    }
}
