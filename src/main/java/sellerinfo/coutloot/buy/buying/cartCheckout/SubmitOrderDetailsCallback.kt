/*
 * Handles the OkHttp reply to the order-completion request for the checkout activity. The response
 * body is read on the callback thread, and all UI work is then posted to the main thread. A JSON
 * reply with success equal to 1 opens ThankYouActivity with the order, amount, payment and address
 * details and finishes checkout. Any other reply, a transport failure, or unparseable JSON leaves
 * the buyer on checkout with the retry dialog.
 */
package sellerinfo.coutloot.buy.buying.cartCheckout

import android.content.Intent

import cn.refactor.library.SmoothCheckBox

import kotlin.jvm.internal.Ref

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.RequestBody
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

import java.io.IOException

import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.LogUtil
import sellerinfo.coutloot.fabricImpl.FabricImpl
import sellerinfo.coutloot.utils.CommonAnalyticsMethod
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.webapi.response.checkout.MakeOrderResp

/**
 * url and body are Ref.ObjectRef holders, so the values used are whatever their element fields
 * hold when the callback runs, not when it was built. obj supplies the payment type passed on to
 * the thank-you screen.
 */
class SubmitOrderDetailsCallback internal constructor(private val activity: NewCheckoutActivity, private val url:Ref.ObjectRef<String>, private val obj: MakeOrderResp,private val body: Ref.ObjectRef<RequestBody>): Callback {

    override fun onFailure(call: Call, e: IOException) {
        activity.runOnUiThread {
            // The transport error is sent to the server only when a connection is present. The
            // progress dialog is hidden and retry is offered either way.
            if (HelperMethods.isConnectedToInternet(activity))
                activity.commonPresenter?.notifyErrorToServer("" + url.element, "" + e.message)
            activity.dismissProgressDialog()
            activity.showRetryCheckoutDialog()
        }
    }

    @Throws(IOException::class)
    override fun onResponse(call: Call, res: Response) {
        // The body is read here, off the main thread, because OkHttp's string() does blocking I/O
        // and can consume the body only once.
        val responseString = res.body()!!.string()
        activity.runOnUiThread {
            activity.dismissProgressDialog()
            LogUtil.toastObject(responseString)
            try {
                val responseObj = JSONObject(responseString)
                // A missing success key or any value other than 1 counts as failure; for example,
                // success 0 goes to the retry branch.
                if (responseObj.has("success") && responseObj.getInt("success") == 1) {
                    // getString throws JSONException if orderId or message is missing, which sends
                    // even a success-1 reply to the parse-error branch.
                    val orderId = responseObj.getString("orderId")
                    val message = responseObj.getString("message")
                    val intent = Intent(activity, ThankYouActivity::class.java)
                    intent.putExtra("SELECTED_ADDRESS", activity.addressString)
                    intent.putExtra("THNKS_MESSAGE", message)
                    intent.putExtra("THNKS_ORDERID", orderId)
                    intent.putExtra("THNKS_AMOUNT", activity.finalAmount.toString() + "")
                    intent.putExtra("THNKS_PAY_VIA", obj.paymentType.toString() + "")
                    intent.putExtra("THNKS_IS_VERIFY_OTP", activity.isFirstTimeBuyer)
                    var advOrder20Percent = false
                    // The 20 percent advance flag is read from the COD checkbox only for
                    // cross-border orders; for other orders it stays false.
                    if (activity.isCrossBorder) {
                        val scb = activity.findViewById<SmoothCheckBox>(R.id.codCheckbox)
                        advOrder20Percent = scb!!.isChecked
                    }
                    intent.putExtra("is_20_Percent", advOrder20Percent)
                    intent.putExtra("isCrossBorder", activity.isCrossBorder)
                    intent.putExtra("mobile", activity.mobileNo + "")
                    intent.putExtra("address_id", activity.addrsId.toString() + "")
                    activity.startActivity(intent)
                    activity.finish()
                } else {
                    activity.showRetryCheckoutDialog()
                    var msg = ""
                    if (responseObj.has("message")) {
                        msg = responseObj.getString("message")
                        HelperMethods.showLongToastbar(activity, responseObj.getString("message"))
                    }
                    // Logs the failed order with the final amount and the server message, which is
                    // an empty string when absent. body.element is cast to FormBody for this call.
                    CommonAnalyticsMethod.logOrderPlacedFailed(activity, activity.finalAmount, "CompleteOrderAPIFailed", "" + msg,body.element as FormBody)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                FabricImpl.logDevInfo("ErrorCheckout", e.localizedMessage)
                // Parse failures are logged for developers, shown to the user as the common error
                // text with " parse error" added, and then the retry dialog is offered.
                HelperMethods.showToastbar(activity, activity.getStringText(R.string.string_common_error_message) + " parse error")
                activity.showRetryCheckoutDialog()
            }
        }
    }

}
