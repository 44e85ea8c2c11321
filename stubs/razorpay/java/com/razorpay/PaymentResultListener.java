// Plain stand-in for Razorpay Checkout's PaymentResultListener (not served; a billing service).
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String razorpayPaymentID);

    void onPaymentError(int code, String response);
}
