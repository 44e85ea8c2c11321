/*
 * Shows a bottom-sheet dialog where the seller edits a listing title. The host must configure it
 * through setTitleStr, setTitleHeaderHint, showRetry and onBottomSheetButtonClicked before it is
 * shown, because onCreateView reads those values once. That method binds the views, prefills the
 * text, opens the keyboard and sends every button click to onClick. onClick reports retry as 0,
 * next as 1 and close as 2 to the listener.
 */
package sellerinfo.coutloot.newSell.selltitle

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import sellerinfo.Test.TestActivity33
import sellerinfo.coutloot.R
import sellerinfo.coutloot.newSell.sell2.NewSellActivity2

class SellTitleRoundBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {
    lateinit var textView: TextView
    lateinit var sellTitleEditText: EditText
    lateinit var retryButton: TextView
    lateinit var nextButton: TextView


    /**
     * Both strings are copied into the views only in onCreateView, so setter calls after that have
     * no effect on a sheet already displayed.
     */
    private var title: String? = ""
    private var titleHintHeader: String? = ""


    var onBottomSheetButtonClicked: OnBottomSheetButtonClicked? = null
    /**
     * Read only in onCreateView. True shows the retry button; false makes it INVISIBLE, which
     * hides it but keeps its layout space.
     */
    internal var showRetry = false
    lateinit var  titleSheetCL : ConstraintLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_bottom_sheet, container,
            false
        )
        sellTitleEditText = view.findViewById(R.id.new_sell_product_title)
        retryButton = view.findViewById(R.id.retryButton)
        nextButton = view.findViewById(R.id.nextButton)
        textView = view.findViewById(R.id.textView)
        titleSheetCL = view.findViewById(R.id.titleSheetCL)
        sellTitleEditText.setText("" + title)
        showKeyboard(sellTitleEditText)
        sellTitleEditText.imeOptions = EditorInfo.IME_ACTION_DONE
        textView.text = "" + titleHintHeader

        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            // ADJUST_RESIZE resizes the dialog window when the keyboard opens, so the title field
            // stays above the keyboard.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        if (showRetry) retryButton.visibility = View.VISIBLE
        else retryButton.visibility = View.INVISIBLE

        val imageViewClose: ImageView = view.findViewById(R.id.img_cancel) as ImageView
        imageViewClose.setOnClickListener(this)

        retryButton.setOnClickListener(this)

        nextButton.setOnClickListener(this)

        // The root layout also sends clicks to onClick, but no branch matches its id, so taps on
        // it are consumed without any action.
        titleSheetCL.setOnClickListener(this)
        return view
    }



    private fun showKeyboard(view: View?) {
        if (view == null) {
            return
        }
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // toggleSoftInput flips the keyboard's current state; with SHOW_FORCED it opens even
        // though the user has not tapped the field.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.img_cancel -> {
                // The listener is force-unwrapped, so it must be set before any button is tapped.
                // Close notifies with 2, then backs out of the host only when the host is
                // NewSellActivity2 or TestActivity33; other hosts get only the callback.
                onBottomSheetButtonClicked!!.onButtonClicked(2)
                val parent = getActivity()
                if (parent is NewSellActivity2) {
                    parent.onBackPressed()

                }else  if (parent is TestActivity33) {
                    parent.onBackPressed()

                }
            }

            R.id.retryButton ->  onBottomSheetButtonClicked!!.onButtonClicked(0)

            R.id.nextButton ->  onBottomSheetButtonClicked!!.onButtonClicked(1)
        }
    }

    fun hideKeyboard() {
        val methodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        methodManager.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    fun setTitleStr(title : String){
        this.title = title
    }

    fun setTitleHeaderHint(title : String){
        this.titleHintHeader = title
    }

    /**
     * Supplies the style used when the fragment builds its dialog.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

}
