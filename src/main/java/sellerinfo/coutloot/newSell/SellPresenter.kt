/*
 * Keeps the sell form's request parameters in one JSONObject and loads a category template for the
 * attached view. Callers add or remove parameters, or reset them all, through addParam,
 * removeParam and resetAttribute. getTemplateFromCateg shows a progress dialog and runs the API
 * call on the io scheduler. The response arrives on the main thread, where the body text goes to
 * onTemplateReceived and errors become toasts. The view must be set before that call, because
 * every callback dereferences it with !!.
 */
package sellerinfo.coutloot.newSell

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import sellerinfo.coutloot.R
import sellerinfo.coutloot.utils.ResourcesUtil
import sellerinfo.coutloot.webapi.CallApi

class SellPresenter : SellContract.Presenter {

    var view: SellContract.View? = null

    var requestParams = JSONObject()
        private set

    /**
     * put replaces any value already stored under the same key.
     */
    override fun addParam(key: String, jsonArray: JSONArray) {
        requestParams.put(key, jsonArray)
    }

    init {
        requestParams = JSONObject()
    }

    override fun resetAttribute() {
        // Swaps in a fresh object, so a reference read from requestParams earlier keeps the old
        // attributes.
        requestParams = JSONObject()
    }

    override fun getTemplateFromCateg(catId: String, templateId: String, pos: Int) {
        view!!.showProgressDialog()

        val getSubCateg = CallApi().getTemplateFromCateg(catId, templateId, pos)
        getSubCateg.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<ResponseBody>() {
                override fun onNext(res: ResponseBody) {
                    view!!.dismissProgressDialog()

                    try {
                        // string() reads the whole body and can throw IOException, which is caught
                        // to show the generic error message.
                        view!!.onTemplateReceived(res.string())
                    } catch (e: IOException) {
                        e.printStackTrace()
                        view!!.showToast(ResourcesUtil.getString(R.string.string_common_error_message))
                    }

                }

                override fun onError(e: Throwable) {
                    view!!.dismissProgressDialog()
                    view!!.showToast(e.localizedMessage)
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * A null list does nothing, and keys not present are skipped.
     */
    override fun removeParam(attributeList: ArrayList<String>?) {
        if (attributeList != null) {
            val size = attributeList.size
            for (i in 0 until size) {
                if (requestParams.has(attributeList[i])) {
                    requestParams.remove(attributeList[i])
                }
            }
        }
    }


    companion object
}
