/*
 * Stamps each request it sees with fixed and per-user headers before passing it down the OkHttp
 * chain. The URL is rebuilt unchanged, and the request is logged under a random id. Pending
 * tracking data from HelperMethods is attached as X-User-Data and clearTrack is then called.
 */
package sellerinfo.coutloot.webapi

import android.os.Build

import java.util.Random

import okhttp3.Interceptor
import okhttp3.Response

import sellerinfo.coutloot.common.LogUtil
import sellerinfo.coutloot.utils.HelperMethods

class MyInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response? {
        val request = chain.request()
        val origUrl = request.url()
        val headerData = HelperMethods.getTrackHeaders()
        // The id only ties the request and body log lines of one call together.
        val logId = Random(System.currentTimeMillis()).nextInt()

        val newUrl = origUrl.newBuilder().build()

        LogUtil.info("TRACE:: ", "Request" + logId + "---->>>>  : " + request)
        LogUtil.info("TRACE:: ", "RequestBody" + logId + "---->>>>  : " + request.body())

        // addHeader appends rather than replaces, so a header already set on the request is sent
        // with both values.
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
        // clearTrack runs as soon as the data is attached and before proceed, so it has already
        // run even if the call later throws.
        if (headerData != null && headerData.isNotEmpty()) {
            LogUtil.info("H9090:", headerData)
            requestBuilder.addHeader("X-User-Data", headerData)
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
