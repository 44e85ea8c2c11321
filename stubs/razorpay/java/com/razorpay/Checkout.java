// Plain stand-in for Razorpay Checkout (not served; a billing service): answers unpaid. Every payment is
// cancelled: an activity that is a PaymentResultListener gets onPaymentError, so its failure path runs.
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {
    private static final int PAYMENT_CANCELED = 0;

    public static void preload(Context context) {
    }

    public void setFullScreenDisable(boolean disable) {
    }

    public void setImage(int drawableRes) {
    }

    public void open(Activity activity, JSONObject options) {
        if (activity instanceof PaymentResultListener) {
            PaymentResultListener listener = (PaymentResultListener) activity;
            new Handler(Looper.getMainLooper()).post(() -> listener.onPaymentError(PAYMENT_CANCELED, "Payment cancelled"));
        }
    }
}
