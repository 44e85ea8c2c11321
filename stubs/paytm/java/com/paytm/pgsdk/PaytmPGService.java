// Plain stand-in for the Paytm PG SDK's PaytmPGService (not served; a billing service): answers unpaid.
// Every transaction is cancelled, so the caller's cancel path runs and nothing is ever paid.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PaytmPGService {
    private PaytmPGService() {
    }

    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    public void initialize(PaytmOrder order, Object clientCertificate) {
    }

    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG,
                                        PaytmPaymentTransactionCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onBackPressedCancelTransaction);
    }
}
