package sellerinfo.coutloot.webapi

import android.os.Build

import java.util.Random

import okhttp3.Interceptor
import okhttp3.Response

import sellerinfo.coutloot.common.LogUtil
import sellerinfo.coutloot.utils.HelperMethods

/**
 * Adds the app and user identifying headers to every request and logs it.
 */
class MyInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response? {
        val request = chain.request()
        val origURL5 = request.url()
        val headerData5 = HelperMethods.getTrackHeaders()
        // A random tag seeded from the clock, used only to pair the two log lines below. Two
        // requests can get the same tag.
        val curTIME5 = Random(System.currentTimeMillis()).nextInt()

        val newUrl = origURL5.newBuilder().build()

        LogUtil.info("TRACE:: ", "Request" + curTIME5 + "---->>>>  : " + request)
        LogUtil.info("TRACE:: ", "RequestBody" + curTIME5 + "---->>>>  : " + request.body())

        // addHeader appends, so a header already on the request ends up sent twice.
        val requestBuilder = request.newBuilder()
                .url(newUrl)  //set url
                .addHeader("Content-Type", "application/json; charset=utf-8")
                .addHeader("Appapi-Id", "YOUR_APPAPI_ID")
                .addHeader("Device-Id", HelperMethods.getUserDeviceId())
                .addHeader("User-Id", HelperMethods.get_user_id())
                .addHeader("Session-Id", HelperMethods.getUserSessionId())
                .addHeader("Device-Os", "Android")
                .addHeader("Device-Name", HelperMethods.getDeviceName())
                .addHeader("Login-Token", HelperMethods.getUserLoginToken())
                .addHeader("App-Version-Code", "7")
                .addHeader("App-Version-Name", "1.07")
                .addHeader("Android-OS-Version", "" + Build.VERSION.RELEASE)
        // Tracking data is attached at most once. It is cleared as soon as it is added, before the
        // request runs, so a failed call does not resend it.
        if (headerData5 != null && headerData5.isNotEmpty()) {
            LogUtil.info("H9090:", headerData5)
            requestBuilder.addHeader("X-User-Data", headerData5)
            HelperMethods.clearTrack()
        }

        var response: Response? = null
        // An exception from the chain is logged here and then rethrown to the caller.
        try {
            response = chain.proceed(requestBuilder.build())
        } catch (exception: Exception) {

            LogUtil.printObject("URL: $newUrl")
            LogUtil.printObject(request)
            LogUtil.printObject(response)
            exception.printStackTrace()
            throw exception
        }
        return response

    }

    companion object
}
