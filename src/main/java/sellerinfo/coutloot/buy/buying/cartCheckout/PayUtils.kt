/*
 * Starts the two online payment SDKs used at checkout. launchPaytmSDK builds the Paytm order
 * parameter map from the order id, checksum, amount and stored user details, starts the
 * transaction, and calls the caller's OnTransactionDone on any transaction response; its other
 * callbacks only log. launchRazorpaySDK builds a JSON options object, converts the amount to
 * subunits, and opens Razorpay Checkout on the given activity, showing a toast if any step throws.
 */
package sellerinfo.coutloot.buy.buying.cartCheckout

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.paytm.pgsdk.PaytmOrder
import com.paytm.pgsdk.PaytmPGService
import com.paytm.pgsdk.PaytmPaymentTransactionCallback
import com.razorpay.Checkout
import org.json.JSONException
import org.json.JSONObject
import sellerinfo.coutloot.CoutlootApplication
import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.LogUtil
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.utils.ResourcesUtil
import sellerinfo.coutloot.utils.SharedPrefsUtils

class PayUtils {
    interface OnTransactionDone {
        fun onTransactionDone();
    }
    companion object {
        fun launchPaytmSDK(order_id : String, checksum : String, context: Context, txnAmount : String, onTxnDone: OnTransactionDone) {

            val Service = PaytmPGService.getProductionService()
            val paramMap = HashMap<String, String>()
            paramMap.put("MID", "YOUR_PAYTM_MID")
            paramMap.put("ORDER_ID", order_id)
            // Uses "-1" as the customer id when no user_id preference is stored.
            paramMap.put("CUST_ID", SharedPrefsUtils.getStringPreference(CoutlootApplication.getApplicationInstance()!!.applicationContext, "user_id","-1"))

            paramMap.put("INDUSTRY_TYPE_ID", "Retail109")
            paramMap.put("CHANNEL_ID", "WAP")
            paramMap.put("TXN_AMOUNT", txnAmount)
            // Falls back to a single space when no user email is stored.
            paramMap.put("EMAIL", CoutlootApplication.getApplicationInstance()!!.applicationContext.let { SharedPrefsUtils.getStringPreference(it,"user_email"," ") })
            paramMap.put("MOBILE_NO", HelperMethods.get_user_mobile_number())
            paramMap.put("WEBSITE", "YOUR_PAYTM_WEBSITE")
            // The callback URL carries the same order id as ORDER_ID.
            paramMap.put("CALLBACK_URL", "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=$order_id")
            // The checksum is passed through unchanged from the caller.
            paramMap.put("CHECKSUMHASH", checksum)

            val Order = PaytmOrder(paramMap)

            Service.initialize(Order, null)
            Service.startPaymentTransaction(context, true, true, object : PaytmPaymentTransactionCallback {
                override fun onTransactionResponse(bundle: Bundle) {

                    try {
                        // Runs for every response bundle without reading its contents, so the
                        // caller is notified on both success and failure responses.
                        onTxnDone.onTransactionDone();
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }

                // This callback and the error callbacks below only log; OnTransactionDone is not
                // called, so the caller gets no signal on these paths.
                override fun networkNotAvailable() { //called if network is not available
                    LogUtil.logD("networkNotAvailable")
                }

                override fun clientAuthenticationFailed(s: String) { //called if authentication failed
                    LogUtil.logD("clientAuthenticationFailed    $s")
                }

                override fun someUIErrorOccurred(s: String) {

                    LogUtil.logD("someUIErrorOccurred    $s")
                }

                override fun onErrorLoadingWebPage(i: Int, s: String, s1: String) {
                    LogUtil.logD("onErrorLoadingWebPage     $s1    $s")
                }

                override fun onBackPressedCancelTransaction() {

                    LogUtil.logD("onBackPressedCancelTransaction   ")
                }

            })
        }

        fun launchRazorpaySDK(activity : Activity, orderId : String, finalAmount: String) {
            val checkout = Checkout()
            checkout.setFullScreenDisable(true)

            /**
             * Set your logo here
             */
            checkout.setImage(R.mipmap.app_icon)

            /**
             * Pass your payment options to the Razorpay Checkout as a JSONObject
             */
            try {
                // Any exception from here through opening checkout is caught below. For example,
                // finalAmount "499" becomes 49900 subunits, while "499.50" makes toLong throw
                // NumberFormatException, which shows the error toast and never opens checkout.
                val options = JSONObject()
                options.put("name", "Demo Shop")
                options.put("description", "Online Payment")
                options.put("image", "https://rzp-mobile.s3.amazonaws.com/images/rzp.png")
                options.put("currency", "INR")
                options.put("theme", "#00C853")

                /**
                 * Amount is always passed in currency subunits
                 * Eg: "500" = INR 5.00
                 */
                options.put("amount", finalAmount.toLong() * 100)
                options.put("order_id", orderId)
                val prefillJson = JSONObject()
                // The email and contact are prefilled from stored user details so the checkout
                // form starts filled in.
                prefillJson.put("email", HelperMethods.get_user_email())
                prefillJson.put("contact", HelperMethods.get_user_mobile_number())
                options.put("prefill",prefillJson)
                // No result callback is passed here, so the payment outcome is not handled by this
                // method.
                checkout.open(activity, options)
            } catch (e: Exception) {
                HelperMethods.showToastbar(activity,ResourcesUtil.getString(R.string.string_error_in_payment))
                e.printStackTrace()
            }
        }
    }
}
