/*
 * Fetches promotion packages on an IO thread and hands the result to the view on the Android main
 * thread. Only a non-empty list reaches onPackagesLoaded. A null or empty list, a success flag
 * other than 1, or a stream error each end in showRetryDialog with a message chosen for that case.
 * Payment behaviour comes from PayPresenterImpl, which is built with the same view.
 */
package sellerinfo.coutloot.promote.selpackage

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import sellerinfo.coutloot.R
import sellerinfo.coutloot.promote.payments.PayPresenterImpl
import sellerinfo.coutloot.utils.ResourcesUtil
import sellerinfo.coutloot.webapi.CallApi
import sellerinfo.coutloot.webapi.response.promotion.packages.PackagesResponse

class SelectPackagePresenter(view: SelectPackageContract.View) : PayPresenterImpl(view),SelectPackageContract.Presenter {

    /**
     * Keeps the view as SelectPackageContract.View so the package callbacks below can be called on
     * it; the parent class receives the same object.
     */
    val pckgView  = view

    override fun loadPackages() {
        CallApi().getPromotionPackages()
                .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<PackagesResponse>(){
                    override fun onNext(response: PackagesResponse) {
                        // Only a success value of exactly 1 counts; any other value goes to the
                        // common error message, not the empty-package one.
                        if(response.success .equals(1)){
                            // Null and empty lists share the same message, so either case offers
                            // the user a retry instead of an empty screen.
                            if (response.packages==null)
                            pckgView?.showRetryDialog(ResourcesUtil.getString(R.string.string_no_package_available_pls_try_again))
                            else if(response.packages.isEmpty())
                                pckgView?.showRetryDialog(ResourcesUtil.getString(R.string.string_no_package_available_pls_try_again))
                            else{
                                pckgView?.onPackagesLoaded(response.packages)
                            }

                        }else{
                            pckgView?.showRetryDialog(ResourcesUtil.getString(R.string.string_common_error_message))
                        }
                    }

                    // Any error emitted by the request stream also ends in the retry dialog, so
                    // loadPackages can be called again from there.
                    override fun onError(e: Throwable) {
                        pckgView?.showRetryDialog(ResourcesUtil.getString(R.string.string_common_error_message))

                    }

                    override fun onComplete() {
                    }
                })

    }

}
