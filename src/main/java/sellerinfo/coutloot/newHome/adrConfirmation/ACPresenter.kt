/*
 * Loads the address-confirmation data for the home screen and submits either a confirmation or an
 * update of an order's delivery address. Each request runs on the IO scheduler, and its result is
 * delivered on the main thread. init must run first, because it resets the view and starts the
 * load. Every result callback checks isViewReady before touching the view, so results are dropped
 * once the activity is finishing or destroyed.
 */
package sellerinfo.coutloot.newHome.adrConfirmation

import android.annotation.SuppressLint
import android.widget.Toast

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import sellerinfo.coutloot.R
import sellerinfo.coutloot.utils.ResourcesUtil
import sellerinfo.coutloot.webapi.CallApi
import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.CommonResponse
import sellerinfo.coutloot.webapi.response.newHome.ACHome

class ACPresenter(val view: View?) : Presenter {

    /**
     * Holds the last response whose success was 1; it is never set on failure.
     */
    var data: ACHome? = null


    override fun init() {
        view?.initView()
        getData()
    }

    @SuppressLint("CheckResult")
    fun getData() {
        view?.showLoading(true)
        CallApi().getAddressConfirmationData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (view?.isViewReady()!!) {
                        // When the server reports failure, its message is shown and the screen
                        // closes. A network error at the lower branch instead keeps the screen
                        // open and offers a retry.
                        if (it.success == 1) {
                            data = it
                            view.showLoading(false)
                            view.setData(data!!)
                        } else {
                            view.showLoading(false)
                            view.showError(it.message!!)
                            view.exit()
                        }
                    }
                }, {
                    if (view?.isViewReady()!!) {
                        view.showLoading(false)
                        view.showError(ResourcesUtil.getString(R.string.string_common_error_message) + " " + it.message)
                        view.showRetry(true)
                    }
                })
    }

    @SuppressLint("CheckResult")
    override fun submitData(addressId: String, orderId: String, isConfirmAddressClicked: Boolean) {
        view?.showProgressDialog()

        // Picks the endpoint: true confirms the existing address, and false records the newly
        // chosen one. Both endpoints return a CommonResponse.
        val result: Observable<CommonResponse> = if (isConfirmAddressClicked) {
            CallApi().confirmAddressFromHomeBuyer(addressId, orderId)
        } else {
            CallApi().updateAddressFromHomeBuyer(addressId, orderId)
        }

        result.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    if (view?.isViewReady()!!) {
                        view.dismissProgressDialog()

                        // A null success counts as failure. On both paths the screen closes after
                        // the toast.
                        if (it.success != null && it.success == 1) {

                            if (isConfirmAddressClicked)
                                view.mToastLong(ResourcesUtil.getString(R.string.string_delivery_address_successfully_confirmed), Toast.LENGTH_LONG)
                            else
                                view.mToastLong(ResourcesUtil.getString(R.string.string_delivery_address_successfully_updated), Toast.LENGTH_LONG)

                            view.exit()

                        } else {
                            view.showToast(it.message)
                            view.exit()
                        }
                    }
                }, {
                    // On a network error the dialog is dismissed and the screen closes without a
                    // message.
                    if (view?.isViewReady()!!) {
                        view.dismissProgressDialog()
                        view.exit()
                    }
                })
    }

}
