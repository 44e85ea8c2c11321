/*
 * Shows the first product photo with a scanning glow animation while a presenter fetches a
 * suggested product title, then lets the user confirm or edit that title in a bottom sheet.
 * onViewCreated starts loadTitle, which sends a token, the host activity's request parameters and
 * the category id to the presenter; the answer comes back through onSellTitleResponse and is held
 * in `title`. continueAnim runs the scan effect and, 4 seconds later, hides it and calls
 * showProductTitleSheet, which reads whatever `title` holds by then. Sheet buttons return through
 * onButtonClicked; Next checks the title length and shows a confirmation dialog, which saves the
 * title and moves on. Lifecycle and visibility callbacks keep NewSellActivity2's static
 * title-screen flag in step with whether this screen is showing.
 */
package sellerinfo.coutloot.newSell.selltitle

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import com.facebook.shimmer.ShimmerFrameLayout
import sellerinfo.Test.TestActivity33
import sellerinfo.coutloot.CoutlootApplication
import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.BaseActivity
import sellerinfo.coutloot.common.BaseFragment
import sellerinfo.coutloot.common.GlowOverlayNew
import sellerinfo.coutloot.common.LogUtil
import sellerinfo.coutloot.common.custumViews.BoldTextView
import sellerinfo.coutloot.common.custumViews.RedBoldBtn
import sellerinfo.coutloot.common.custumViews.WhiteBoldBtn
import sellerinfo.coutloot.common.xtensions.gone
import sellerinfo.coutloot.common.xtensions.show
import sellerinfo.coutloot.newSell.sell2.NewSellActivity2
import sellerinfo.coutloot.newSell.sellshipping.SellShippingFragment
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.utils.SharedPrefsUtils

class SellTitleFragment : BaseFragment(), SellTitleContract.View, OnBottomSheetButtonClicked {
    lateinit var presenter: SellTitleContract.Presenter
    /**
     * One sheet instance lives as long as the fragment and is shown again and again;
     * showProductTitleSheet checks isAdded so the same instance is not added twice.
     */
    private val bottomSheetDialog = SellTitleRoundBottomSheet()

    private var cloudSiteToken: String? = null

    private var confirmationDialog: AlertDialog? = null
    private var title: String = ""
    private lateinit var upAnim:Animation
    private lateinit var downAnim:Animation
    /**
     * Counts empty title responses so that the retry option is offered only a limited number of
     * times.
     */
    private var counter = 0
    private var titleHintHeader=""

    /**
     * Presenter callback. A non-empty title is pushed into the sheet and hides retry; an empty one
     * keeps `title` empty, so showProductTitleSheet later prompts the user to type one.
     */
    override fun onSellTitleResponse(title: String) {
        this.title=title
        if (title.isNotEmpty()) {
            bottomSheetDialog.setTitleStr(title)
            bottomSheetDialog.showRetry = false

        }else {
            // Post-increment compares the old value: responses seen with counter 0 to 3 give
            // showRetry true, and from the fifth empty response on (counter 4) it is false.
            bottomSheetDialog.showRetry = counter++ < 4
        }
    }

    /**
     * False means the next showProductTitleSheet call treats the sheet as newly opened: it makes
     * it non-cancelable and hides the spacer.
     */
    private var isShowingSheet = false

    /**
     * Codes from the sheet: 1 is Next, 0 restarts scanning, 2 only closes the sheet. With no
     * connection a toast is shown and none of the three actions runs.
     */
    override fun onButtonClicked(buttonType: Int) {

        if (!HelperMethods.isConnectedToInternet(context)) {
            showToast(getString(R.string.string_no_internet))
            return
        }
        if (buttonType == 1) {
            onNextClicked()
        } else if (buttonType == 0) {
            // Code 0 goes back to the scanning state: hides the confirmed title and its change
            // button, closes the sheet and shows the shimmer. It does not call loadTitle, so the
            // sheet reappears after the animation with the title already held.
            isShowingSheet = false
            requireView().findViewById<AppCompatEditText>(R.id.fetched_title_text).setVisibility(View.GONE)
            requireView().findViewById<RedBoldBtn>(R.id.change_title).setVisibility(View.GONE)
            bottomSheetDialog.hideKeyboard()
            bottomSheetDialog.dismiss()
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).show()
                // continueAnim uses requireView and posts a delayed task, so it is skipped when
                // the fragment is not on screen.
                if (isVisible && !isDetached)continueAnim()
        } else if (buttonType == 2) {
            bottomSheetDialog.hideKeyboard()
            bottomSheetDialog.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with onDestroy, onResume, setUserVisibleHint and onHiddenChanged, which all set
        // the same static flag.
        NewSellActivity2.setTitleScreenOn(true)
    }

    override fun onDestroy() {
        NewSellActivity2.setTitleScreenOn(false)
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.v2_sell_product_title, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter exists only from here on, so loadTitle cannot run before onViewCreated.
        presenter = SellTitlePresenter(this)
          // Loaded here so the lateinit fields are set before the delayed task in continueAnim
          // clears their listeners; the scanner methods replace them with fresh instances.
          upAnim = AnimationUtils.loadAnimation(context, R.anim.scan_anim)
          downAnim = AnimationUtils.loadAnimation(context, R.anim.scan_anim2)

        requireView().findViewById<ImageView>(R.id.commonBack).setOnClickListener {
            (activity as NewSellActivity2).isTitleScreen = true
            (activity as NewSellActivity2).onBackPressed()
        }
        // Retry is hidden at start; tapping it hides it again, requests a new title and restarts
        // the scan animation.
        requireView().findViewById<WhiteBoldBtn>(R.id.retryScan).gone()

        requireView().findViewById<WhiteBoldBtn>(R.id.retryScan).setOnClickListener {
            requireView().findViewById<WhiteBoldBtn>(R.id.retryScan).gone()
            loadTitle()
            continueAnim()
        }
        setImage()

        // Clears any stored title for this product; it is written again only on confirm or in the
        // error path of onNextClicked.
        SharedPrefsUtils.setStringPreference(
            activity!!,
            "SELL_PRODUCT_TITLE",
            ""
        )
        (activity as BaseActivity).closeKeyBoard()
        // Routes the sheet's button taps to onButtonClicked.
        bottomSheetDialog.onBottomSheetButtonClicked = this

        // With TestActivity33 as host there is no scan or title request: the sheet opens at once
        // with an empty title, so it asks the user to enter one.
        if(activity is TestActivity33){
            requireView().findViewById<WhiteBoldBtn>(R.id.retryScan).gone()
            showProductTitleSheet()
        }else
        {
            loadTitle()
            continueAnim()
        }



        // Copies the confirmed title back into the sheet's field and reopens the sheet so the user
        // can edit it.
        requireView().findViewById<RedBoldBtn>(R.id.change_title).setOnClickListener {

            bottomSheetDialog.sellTitleEditText.setText("" + requireView().findViewById<AppCompatEditText>(R.id.fetched_title_text).text)
            bottomSheetDialog.show(fragmentManager!!, "")
        }
    }

    /**
     * Reads the token and category id from shared preferences, falling back to "NA", and the
     * request parameters from the host's presenter. The host must be a NewSellActivity2 with a
     * non-null presenter, or the cast or !! throws. The result arrives later in
     * onSellTitleResponse.
     */
    private fun loadTitle() {
        requireView().findViewById<BoldTextView>(R.id.commonTitle).text=getStringText(R.string.string_scanning_image)
                cloudSiteToken = SharedPrefsUtils.getStringPreference(
                    activity!!,
                    "cloudSiteToken",
                    "NA"
                )
                val sellCategId = SharedPrefsUtils.getStringPreference(
                    activity!!,
                    "SELL_CATEG_ID",
                    "NA"
                )
                presenter.getTitleOfImage(
                        cloudSiteToken,
                        (activity as NewSellActivity2).presenter!!.requestParams.toString(),
                        sellCategId
                )
    }

    /**
     * Shows the image stored for scanning. A failed decode is only logged and leaves the ImageView
     * unchanged; an empty path shows a message instead.
     */
    private fun setImage() {
        val imgPath = SharedPrefsUtils.getStringPreference(
            activity!!,
            "SELL_FIRST_IMG_FORSCAN",
            ""
        )
        if (imgPath.isNotEmpty()) {
            try {
                val bmp: Bitmap? = HelperMethods.getBitmapFromPath(imgPath)
                requireView().findViewById<ImageView>(R.id.imageView7)!!.setImageBitmap(bmp)

            } catch (e: Exception) {
                LogUtil.printException(e)
            }
        } else {
            HelperMethods.showToastbar(
                activity,
                getString(R.string.string_first_image_empty)
            )
        }
    }

    private fun onNextClicked() {
        if (activity == null) {
            return
        }
        // The length is checked on the trimmed text: "  bag  " trims to 3 and is rejected, "shoes"
        // (5) passes, and 200 or more is rejected. The value saved later is the untrimmed text.
        val len = bottomSheetDialog.sellTitleEditText.text.trim().toString().length
        if (len in 5..199) {
            try {
                // The dialog is built once and reused; its listeners read the sheet's field at tap
                // time, so edits made after a cancel are picked up.
                if (confirmationDialog == null) {
                    (activity as BaseActivity).closeKeyBoard()
                    val confirmListener: View.OnClickListener = object : View.OnClickListener {
                        override fun onClick(view: View) {
                            // Confirm: saves the title to shared preferences, then either hands it
                            // back to TestActivity33 and finishes it, or closes the sheet, clears
                            // the title-screen flag and opens the shipping step.
                            confirmationDialog!!.dismiss()
                            isShowingSheet = false
                            SharedPrefsUtils.setStringPreference(
                                activity!!,
                                "SELL_PRODUCT_TITLE",
                                bottomSheetDialog.sellTitleEditText.text.toString()
                            );
                            if(activity is TestActivity33){
                                // Sets the application-wide flag and title before finishing, so
                                // the returning screen can read them.
                                CoutlootApplication.IS_COME_FROM_CAMERA_SCREEN = true
                                CoutlootApplication.getInstance().setSellProductTitle(bottomSheetDialog.sellTitleEditText.text.toString())
                                (activity as TestActivity33).finish()
                            }else {
                                bottomSheetDialog.hideKeyboard();
                                bottomSheetDialog.dismiss()
                                NewSellActivity2.setTitleScreenOn(false)
                                openSellShippingScreen()
                            }
                        }
                    }
                    val cancelListener: View.OnClickListener = object : View.OnClickListener {
                        // Cancel closes only the dialog and reopens the keyboard; the sheet stays
                        // open for editing.
                        override fun onClick(view: View) {
                            if (confirmationDialog != null) {
                                confirmationDialog!!.dismiss()
                                openKeyBoard()
                            }
                        }
                    }
                    confirmationDialog = HelperMethods.getSimpleDialog(
                        activity!!, requireView().findViewById<ConstraintLayout>(R.id.imgLay)!!, false,
                        confirmListener, cancelListener, getResString(R.string.string_confirm),
                        getResString(R.string.str_confirm_title),
                        getResString(R.string.string_yes),
                        getResString(R.string.str_change)
                    ).create()
                }
                // While the dialog shows, the shimmer is replaced by the entered title and the
                // change button, so the screen shows the title if the user confirms.
                confirmationDialog!!.show()
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).setVisibility(View.GONE)
                requireView().findViewById<AppCompatEditText>(R.id.fetched_title_text)!!.setVisibility(View.VISIBLE)
                requireView().findViewById<RedBoldBtn>(R.id.change_title)!!.setVisibility(View.VISIBLE)
                requireView().findViewById<AppCompatEditText>(R.id.fetched_title_text)!!.setText(bottomSheetDialog.sellTitleEditText.text.toString())

            } catch (e: Exception) {
                isShowingSheet = false
                bottomSheetDialog.hideKeyboard()
                bottomSheetDialog.dismiss()
                SharedPrefsUtils.setStringPreference(
                    activity!!,
                    "SELL_PRODUCT_TITLE",
                    bottomSheetDialog.sellTitleEditText.text.toString()
                );
                (activity as NewSellActivity2).finish()
            }
        } else {
            HelperMethods.showToastbar(
                activity,
                getString(R.string.string_title_length_text)
            )
        }
    }

    /**
     * Resets the coming-from-shipping flag and passes showToolbar "1" to the shipping fragment,
     * which the host then shows.
     */
    private fun openSellShippingScreen() {
        NewSellActivity2.setComingFromShipping(false)
        val f: Fragment = SellShippingFragment()
        val args = Bundle()
        args.putString("showToolbar", "1")
        f.arguments = args
        (activity as NewSellActivity2).openFragment(f)
    }

    override fun onResume() {
        super.onResume()
        // Inside a pager onResume also runs for off-screen pages; the flag is set only for the
        // page the user sees.
        if (!userVisibleHint) return
        NewSellActivity2.setTitleScreenOn(true)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // When a page becomes visible while already resumed, onResume is called again so the flag
        // is updated.
        if (isVisibleToUser && isResumed) {
            onResume()
            NewSellActivity2.setTitleScreenOn(true)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        NewSellActivity2.setTitleScreenOn(!hidden)
    }

    /**
     * Shows the spacer and scanning caption, starts the alternating scan-line loop, and makes the
     * glow views fully opaque in case an earlier run faded them. Each call posts its own 4000 ms
     * task, so tapping retry twice posts two tasks and the sheet is shown twice over.
     */
    private fun continueAnim() {

        requireView().findViewById<View>(R.id.spacer).show()
        requireView().findViewById<BoldTextView>(R.id.commonTitle).text=getString(R.string.string_scanning_image)

        triggerScannerAnimation2()
        val handler = Handler()
        makeAppear(requireView().findViewById(R.id.sellGlowLayout))
        fadeAppear1(requireView().findViewById(R.id.glowDotsIv))
        requireView().findViewById<ImageView>(R.id.glowDotsIv).show()
        makeAppear(requireView().findViewById(R.id.glowLineIvUp))
        makeAppear(requireView().findViewById(R.id.glowLineIv))

        handler.postDelayed(object : Runnable {
            override fun run() {

                // The delayed task can fire after the user leaves, so it stops when there is no
                // context or the fragment is hidden or detached.
                if (context == null || !isVisible  || isDetached)return
                if (requireView().findViewById<GlowOverlayNew>(R.id.sellGlowLayout) == null) return
                try {
                    // The two scanner methods restart each other from onAnimationEnd; removing the
                    // listeners from the running animations ends that loop.
                    upAnim.setAnimationListener(null)
                    downAnim.setAnimationListener(null)
                    // The glow views fade to alpha 0 but stay in the layout, which is why
                    // continueAnim resets their alpha with makeAppear.
                    fadeDissapear(requireView().findViewById(R.id.sellGlowLayout))
                    requireView().findViewById<ImageView>(R.id.glowDotsIv).gone()
                    fadeDissapear(requireView().findViewById(R.id.glowLineIvUp))
                    fadeDissapear(requireView().findViewById(R.id.glowLineIv))
                    showProductTitleSheet()

                } catch (ex: java.lang.Exception) {

                }

            }
        }, 4000) //the time you want delay

    }

    /**
     * Lets other code mark the sheet as open or closed, which changes how showProductTitleSheet
     * sets it up.
     */
    fun setShowingSheet(b: Boolean) {
        isShowingSheet = b
    }

    private fun showProductTitleSheet() {
        // A fetched title gives a "title fetched" caption and a 100 ms vibration; an empty one
        // makes both the caption and the sheet header ask the user to enter a title.
        if(!title.isNullOrEmpty()){
            requireView().findViewById<BoldTextView>(R.id.commonTitle).text=getString(R.string.string_product_title_fetched)
            titleHintHeader= getString(R.string.string_product_title_is)
            if (activity != null) {
                val v = activity!!.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                v.vibrate(100)
            }
        }
        else {
            titleHintHeader= getString(R.string.string_enter_product_title)
            requireView().findViewById<BoldTextView>(R.id.commonTitle).text=getString(R.string.string_enter_product_title)
        }


        // On first opening the sheet cannot be dismissed by tapping outside, so the user has to
        // use its buttons; on a repeat call the spacer is shown instead.
        if (!isShowingSheet){
            bottomSheetDialog.isCancelable = false
            isShowingSheet = true
            requireView().findViewById<View>(R.id.spacer).gone()
        } else {
            requireView().findViewById<View>(R.id.spacer).show()
        }
        bottomSheetDialog.setTitleStr(title)
        bottomSheetDialog.setTitleHeaderHint(titleHintHeader)
        if (!bottomSheetDialog.isAdded)
        bottomSheetDialog.show(activity!!.supportFragmentManager, bottomSheetDialog.tag)
    }

    /**
     * Sets full opacity at once, with no animation.
     */
    private fun makeAppear(glowLayout: View) {
        glowLayout.alpha=1f
    }

    /**
     * Fades the view from opaque to invisible over 900 ms; visibility is left as it is.
     */
    private fun fadeDissapear(view: View) {
        val fadeAnim = ValueAnimator.ofFloat(1f,0f)
        fadeAnim.duration = 900
        fadeAnim.addUpdateListener { animation -> view.alpha = animation.animatedValue as Float }
        fadeAnim.start();
    }

    /**
     * Paired with fadeAppear1: the dots drop to half opacity while the line moves one way and
     * return to full opacity over 500 ms while it moves back.
     */
    private fun fadeDissapear1(view: View?) {
        val fadeAnim = ValueAnimator.ofFloat(1f,0.5f)
        fadeAnim.duration = 500
        fadeAnim.addUpdateListener { animation -> view?.alpha = animation.animatedValue as Float }
        fadeAnim.start();
    }

    private fun fadeAppear1(view: View) {
        val fadeAnim = ValueAnimator.ofFloat(0.5f,1f)
        fadeAnim.duration = 500
        fadeAnim.addUpdateListener { animation -> view.alpha = animation.animatedValue as Float }
        fadeAnim.start();
    }

    /**
     * One half of the scan loop: shows the lower line, hides the upper one, brightens the dots and
     * plays scan_anim, then hands over to triggerScannerAnimation2 when it ends. The visibility
     * check stops the loop once the fragment is no longer shown.
     */
    private fun triggerScannerAnimation() {
        if (context == null || !isVisible)return
        if (requireView().findViewById<ImageView>(R.id.glowLineIv) == null) return
        requireView().findViewById<ImageView>(R.id.glowLineIv).show()
        requireView().findViewById<ImageView>(R.id.glowLineIvUp).gone()
        fadeAppear1(requireView().findViewById(R.id.glowDotsIv))
        upAnim = AnimationUtils.loadAnimation(context, R.anim.scan_anim)
        upAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                triggerScannerAnimation2()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        requireView().findViewById<ImageView>(R.id.glowLineIv).startAnimation(upAnim)
    }

    /**
     * The other half: swaps to the upper line, dims the dots and plays scan_anim2, then calls
     * triggerScannerAnimation on completion. A fresh animation is loaded each time, so the field
     * always holds the one now running, which continueAnim's delayed task detaches.
     */
    private fun  triggerScannerAnimation2() {
        if (context == null || !isVisible)return
        if (requireView().findViewById<ImageView>(R.id.glowLineIvUp) == null) return
        requireView().findViewById<ImageView>(R.id.glowLineIv).gone()
        requireView().findViewById<ImageView>(R.id.glowLineIvUp).show()
        fadeDissapear1(requireView().findViewById(R.id.glowDotsIv))
        downAnim = AnimationUtils.loadAnimation(context, R.anim.scan_anim2)
        downAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                triggerScannerAnimation()

            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        requireView().findViewById<ImageView>(R.id.glowLineIvUp).startAnimation(downAnim)
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }

}
