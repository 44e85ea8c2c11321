/*
 * Fetches the profile and toggles the meet & buy setting through CallApi. Network work runs on the
 * io scheduler, and results come back on the Android main thread to whichever view is attached.
 * loadProfile forwards a response to onProfileLoaded and an error to onErrorResponse.
 * switch_meetNBuy logs a custom event, calls the API, and reports through a CommonCallBackBean
 * toast plus onSwitchSuccess or onSwitchFailed. Every subscription joins one CompositeDisposable,
 * which onCleared disposes.
 */
package sellerinfo.coutloot.newProfile

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import sellerinfo.coutloot.common.BasePresenter
import sellerinfo.coutloot.common.CommonCallBackBean
import sellerinfo.coutloot.common.LogUtil
import sellerinfo.coutloot.fabricImpl.FabricImpl
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.webapi.CallApi
import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.CommonResponse
import sellerinfo.coutloot.webapi.response.newProfile.NewUserProfileResp

class NewProfilePresenter : BasePresenter<NewProfileContract.View>(), NewProfileContract.Presenter {
    /**
     * Both requests share this container. Once it is disposed, RxJava disposes anything added to
     * it later, so calls made after onCleared never deliver results.
     */
    private val disposable = CompositeDisposable()
    /**
     * Created lazily on the first loadProfile and reused by later ones. switch_meetNBuy builds its
     * own CallApi instead.
     */
    private var callApi: CallApi? = null

    fun loadProfile() {
        if (callApi == null) callApi = CallApi()
        disposable.add(callApi!!.myAccountDetails
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<NewUserProfileResp>() {

                    override fun onNext(response: sellerinfo.coutloot.webapi.response.newProfile.NewUserProfileResp) {
                        // If the view has detached by the time the response arrives, the response
                        // is only logged and then dropped.
                        if (view != null) {
                            LogUtil.logD("loadProfile:VIEW NONNULL")
                            view!!.onProfileLoaded(response)
                        } else {
                            LogUtil.logD("loadProfile:VIEW NULL")
                        }
                    }

                    // The throwable is not passed on, so the view learns only that loading failed.
                    override fun onError(e: Throwable) {
                        if (view != null) {
                            LogUtil.logD("loadProfileErr:VIEW NONNULL")
                            view!!.onErrorResponse()
                        } else {
                            LogUtil.logD("loadProfileErr:VIEW NULL")
                        }
                    }

                    override fun onComplete() {

                    }

                }))
    }

    /**
     * Only a switchVal of 1 counts as enabled for logging and for the bean. Any other value, such
     * as 0 or 2, counts as disabled, yet the raw switchVal is what the API receives.
     */
    fun switch_meetNBuy(switchVal: Int) {
        val userId = HelperMethods.get_user_id()

        val switchVal_status = if (switchVal == 1) "enabled" else "disabled"
        FabricImpl.logCustom("switch_Meet&Buy", userId, switchVal_status)


        val callBackBean = CommonCallBackBean()
        callBackBean.requestCode = 33
        if (switchVal == 1) callBackBean.enabled = true else callBackBean.enabled = false

        disposable.add(CallApi().switch_meet_buy(userId, switchVal).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : io.reactivex.observers.DisposableObserver<CommonResponse>() {
                    override fun onNext(response: sellerinfo.coutloot.webapi.response.newConfirmation.pojo.CommonResponse) {
                        // A null success, or anything other than 1, is treated as a server-side
                        // failure. The bean's type is set to 0 here, 1 on success and 3 on a
                        // thrown error.
                        if (response.success == null || response.success != 1) {
                            callBackBean.let {
                                it.msg = response.message
                                it.isSuccess = false
                                it.type = 0
                            }
                            // The toast is shown before onSwitchFailed here and before
                            // onSwitchSuccess below.
                            if (view != null) view!!.showToast(callBackBean)
                            assert(view != null)
                            view?.onSwitchFailed()
                        } else {
                            callBackBean.let {
                                it.msg = response.message
                                it.isSuccess = true
                                it.type = 1
                            }
                            if (view != null) view!!.showToast(callBackBean)
                            assert(view != null)
                            view?.onSwitchSuccess()
                        }

                        System.out.print("TAG" + response)
                    }

                    // The message comes from the exception and may be null. In this path
                    // onSwitchFailed runs before the toast, the reverse of the order in onNext.
                    override fun onError(e: Throwable) {
                        callBackBean.let {
                            it.msg = e.message
                            it.isSuccess = false
                            it.type = 3
                        }
                        view?.onSwitchFailed()
                        if (view != null) view!!.showToast(callBackBean)
                        System.out.print("TAG" + e)
                    }

                    override fun onComplete() {

                    }

                }))

    }

    /**
     * Disposing here cancels in-flight requests, so no callback reaches a view that has gone away.
     */
    override fun onCleared() {
        disposable.dispose()
        LogUtil.logD("onCleared::Profile")
    }

}
