/*
 * Shows a coupon list that arrives as a parcelable argument, lets the user pick a coupon or type a
 * code, and hands the choice on. The host context must implement CouponFragmentListner, which
 * onAttach checks. onCouponSelected is the CouponListner callback given to CouponsAdapter, and it
 * forwards the picked coupon to that host behind a progress overlay. A presenter built in onStart
 * gets the stored list and drives the screen through the contract view methods, such as setData,
 * showProgress and showRetry. Typed codes and retry taps go to the presenter rather than to the
 * host.
 */
package sellerinfo.coutloot.newCart.coupons

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.DividerItemDecoration

import java.util.ArrayList

import kotlinx.android.synthetic.main.fragment_coupon_screen_new.*

import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.AnimUtils
import sellerinfo.coutloot.common.BaseFragment
import sellerinfo.coutloot.common.LogUtil
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.utils.ResourcesUtil
import sellerinfo.coutloot.webapi.response.cart.ActiveCouponsBean

class CouponsFragment : BaseFragment() ,CouponListner, CouponFragmentContract.View  {

    /**
     * Filled from the arguments in onCreate, and null if the fragment was built without the
     * newInstance bundle, in which case the !! in onStart throws.
     */
    private var listCoupons: ArrayList<ActiveCouponsBean>? = null
    private var adapter: CouponsAdapter? = null
    /**
     * Set in onAttach to the host context; attaching to a context that lacks the interface throws
     * instead.
     */
    private var listener: CouponFragmentListner?=null
    /**
     * Replaced by a fresh presenter on every onStart.
     */
    private var presenter: CouponFragmentPresenter?=null


    override fun onCouponSelected(couponsBean: ActiveCouponsBean) {
        LogUtil.logD("onCouponSelected ($couponsBean)")

        // Nothing is shown or forwarded unless checkInternet passes; this method never hides the
        // overlay, so that is left to a later hideProgress call.
        if(checkInternet()) {

            val msg=getString(R.string.string_applying_coupon)

            showProgress(msg)
            listener?.OnCouponSelected(couponsBean)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        LogUtil.logD("CouponsFragment onCreate")

        arguments?.let {
            listCoupons = it.getParcelableArrayList(ARG_PARAM1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_coupon_screen_new, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        LogUtil.logD("CouponsFragment onAttach")

        if (context is CouponFragmentListner) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onStart() {
        super.onStart()

        // Built here rather than in onCreate, so every return to the started state runs
        // initPresenter again with the same argument list.
        presenter= CouponFragmentPresenter(this)
        presenter?.initPresenter(listCoupons!!)

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initUi resets the header texts, clears any typed code and hides both overlays before the
        // click listeners are wired.
        initUi()
        setListeners()

    }


    override fun onDestroyView() {
        super.onDestroyView()

    }





    interface CouponFragmentListner {
        fun OnCouponSelected(couponsBean: ActiveCouponsBean)
        fun OnBackPressed()
    }

    companion object {
        private const val ARG_PARAM1 = "param1"


        /**
         * Stores the list under ARG_PARAM1, the key that onCreate reads back.
         */
        fun newInstance(list: ArrayList<ActiveCouponsBean>) =
            CouponsFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_PARAM1,list)
                }
            }
    }

    override fun isOnline():Boolean{

        // When there is no connection it shows the helper's internet error toast and returns
        // false, which keeps the retry panel up.
        if(!HelperMethods.isConnectedToInternet(context)){
            HelperMethods.internetErrorToast(context)
            return false
        }
        return true
    }

    private fun setListeners(){

        backBtn.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {

                listener?.OnBackPressed()
            }
        })

        applyEnteredCoupon.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {

                AnimUtils.pan(applyEnteredCoupon)
                // An empty box only raises a toast; any other text, whitespace included, goes to
                // the presenter unchanged.
                if(couponTextBox.text!!.isEmpty()){
                    mToast("Field Empty",Toast.LENGTH_SHORT)
                }
                else{
                    presenter?.checkCoupon(couponTextBox.text!!.toString())
                }

            }
        })

        retryBtn.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {

                AnimUtils.pan(retryBtn)
                if(isOnline()){

                    // The retry panel is hidden before the presenter retries, so a new failure
                    // must call showRetry to bring it back.
                    retryLay.visibility=View.GONE
                    presenter?.onRetryClicked()
                }

            }
        })


    }




    fun initUi(){

        headerText.text=getString(R.string.coupons_n_offers)

        couponTextBox.text!!.clear()

        couponsHeaderText.text=getString(R.string.availiable_coupons)


        retryLay.visibility=View.GONE
        progressLay.visibility=View.GONE


    }

    ///ContractView

    override fun showMessage(message: String,duration: Int) {

        mToast(message,duration)

    }



    override fun setData(couponList: ArrayList<ActiveCouponsBean>) {

        try{
            LogUtil.logD("CouponsFragment setData ()")

            // Results that arrive while the fragment is not visible are dropped, and the catch
            // below swallows any exception.
            if(!isVisible){
                return
            }

            couponRecycler?.visibility=View.VISIBLE
            progressLay?.visibility=View.GONE
            retryLay?.visibility=View.GONE



            // An empty list hides the recycler and shows the empty message in the header text, and
            // no adapter is made.
            if (couponList.isEmpty()) {

                couponRecycler?.visibility=View.GONE

                couponsHeaderText?.text="No Coupons Found"
                LogUtil.logD("CouponsFragment (No Coupons Found)")
            } else {

                // A new adapter is built and replaces the old one on each call.
                adapter = CouponsAdapter(couponList,context!!,this)

                val dividerItemDecoration = DividerItemDecoration(
                    couponRecycler.context,
                    DividerItemDecoration.VERTICAL)
                dividerItemDecoration.setDrawable(ResourcesUtil.getDrawableById(R.drawable.light_grey_recycler_view_item_decorator))
                // The divider is added only while the recycler has no decoration, so repeated
                // setData calls don't stack dividers.
                if (couponRecycler?.itemDecorationCount == 0) couponRecycler?.addItemDecoration(dividerItemDecoration)


                couponRecycler?.adapter = adapter

            }
        }
        catch (ex:Exception){

        }
    }




    override fun showProgress(progressTe:String) {

        progressText?.text=progressTe
        progressLay?.visibility=View.VISIBLE
    }

    override fun hideProgress() {

        progressLay?.visibility=View.GONE
    }

    override fun showRetry() {

        retryLay?.visibility=View.VISIBLE
    }

    override fun hideRetry() {

        retryLay?.visibility=View.GONE
    }

}
