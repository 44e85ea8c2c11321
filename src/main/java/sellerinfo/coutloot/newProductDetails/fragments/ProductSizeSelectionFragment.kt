/*
 * A bottom sheet for choosing a product variant and a quantity, then adding it to the cart or
 * buying it, hosted by NewProductDetailActivity. onCreateView first reads the arguments into the
 * NewVariant, unit price and preselected position, then builds the variant list and wires the
 * buttons. The adapter calls onVariantSelected, and the plus and minus buttons change the count.
 * Each of these sends the variant id, SKU and count to the host's presenter and redraws the count
 * and the total price. Most handlers cast the activity without checking, so the host must be
 * NewProductDetailActivity.
 */
package sellerinfo.coutloot.newProductDetails.fragments

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.AnimUtils
import sellerinfo.coutloot.newProductDetails.activity.NewProductDetailActivity
import sellerinfo.coutloot.newProductDetails.activity.adapters.VarientAdapter
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.utils.WebViewActivity
import sellerinfo.coutloot.webapi.response.productDetail.NewVariant

class ProductSizeSelectionFragment : BottomSheetDialogFragment(), VarientAdapter.OnProductClickedListener,
    View.OnClickListener {
    private var compoundButtonContainer: LinearLayout? = null
    private var productActualPrice: TextView? = null
    private var priceText: TextView? = null
    private var addToCart: TextView? = null
    private var backButton: LinearLayout? = null
    private var productQuantity: TextView? = null
    var productSizeChart: TextView? = null
    private var varientAdapter: VarientAdapter? = null

    /**
     * Holds the whole parcelled NewVariant, not a list; it stays an empty default until
     * getExtrasData replaces it.
     */
    private var newVariantList: sellerinfo.coutloot.webapi.response.productDetail.NewVariant =
        NewVariant()

    /**
     * Kept between 1 and the adapter's maxQuantity by the click handlers, and reset to 1 on each
     * variant selection.
     */
    private var productQuantityCount = 1
    /**
     * Index handed to the adapter as the preselected row and used as the scroll target.
     */
    private var selectionPosition = 0
    private var fabricSourceScreen = ""
    private var sku = ""
    var variantLabel = ""
    var variantUrl = ""
    private var variantId = ""
    /**
     * Unit price; it starts from the default NewVariant and is overwritten in getExtrasData, so
     * every total is price times productQuantityCount.
     */
    private var price = newVariantList.productPrice

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val v = inflater.inflate(
            R.layout.fragment_product_size_selection, container, false
        )
        // Must run before the adapter is built, because the adapter takes the parsed
        // variantArrayList and selectionPosition.
        getExtrasData()

        // VariantList
        varientAdapter = VarientAdapter(getContext(), newVariantList.variantArrayList, this, selectionPosition, true)
        var varient_recycler_view: RecyclerView = v.findViewById(R.id.varient_recycler_view)
        varient_recycler_view.setAdapter(varientAdapter)
        // Waits 300 ms so the list can lay out its items before scrolling to the preselected
        // variant; with none chosen (-1) there is nothing to scroll to.
        val handler = Handler()
        handler.postDelayed(Runnable {
            if (selectionPosition >= 0) varient_recycler_view.smoothScrollToPosition(
                selectionPosition
            )
        }, 300)
        productQuantity = v.findViewById(R.id.product_quantity)
        compoundButtonContainer = v.findViewById(R.id.compound_selector_container)
        priceText = v.findViewById(R.id.txt_product_price_label)
        productActualPrice = v.findViewById(R.id.txt_product_price)
        addToCart = v.findViewById(R.id.add_to_cart)
        // The button label changes to buy now only when the host has its cross-border buy-now flag
        // set.
        if (activity is NewProductDetailActivity) {
            if ((activity as NewProductDetailActivity).isOnCrossbordrBuyNowClicked) {
                addToCart!!.text = getString(R.string.buy_now)
            }
        }
        backButton = v.findViewById(R.id.back_btn)
        productSizeChart = v.findViewById(R.id.txtSizeChart)
        addToCart?.setOnClickListener(this)
        backButton?.setOnClickListener(this)
        // The pan animation plays first, and the web view opens with variantUrl and variantLabel
        // only when it ends.
        productSizeChart?.setOnClickListener(View.OnClickListener {
            AnimUtils.panWithCallback(productSizeChart, object : Animation.AnimationListener {
                override fun onAnimationStart(a: Animation?) {}
                override fun onAnimationRepeat(a: Animation?) {}
                override fun onAnimationEnd(a: Animation?) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", variantUrl)
                    intent.putExtra("title", variantLabel)
                    startActivity(intent)
                }
            })
        })

        // Both values are needed. getExtrasData sets them only when both keys are present, so if
        // only one is supplied, both stay empty and the chart stays hidden.
        if(variantLabel==""||variantUrl=="")
            productSizeChart!!.visibility=View.GONE
        // Shows the unit price at first, because the count is 1 until the buttons change it.
        productActualPrice!!.setText("₹ " + newVariantList.productPrice)

        //product Quantity Increase/Decrease
        var product_quantity_plus: ImageView = v.findViewById(R.id.product_quantity_plus)
        var product_quantity_minus: ImageView = v.findViewById(R.id.product_quantity_minus)
        product_quantity_plus.setOnClickListener(this)
        product_quantity_minus.setOnClickListener(this)
        // Writes the starting count of 1 into the NewVariant as well as the text view.
        updateCount(1)
        return v
    }

    /**
     * With no arguments, every default is kept. Otherwise "FabricSourceScreen" must be present, or
     * the non-null assertion throws.
     */
    private fun getExtrasData() {
        if (arguments != null) {
            newVariantList =
                requireArguments().getParcelable("VariantList") as NewVariant
            price = newVariantList.productPrice
            selectionPosition = requireArguments().getInt("selectedPosition")
            fabricSourceScreen = requireArguments().getString("FabricSourceScreen")!!
            // Label and URL are read only as a pair, when both keys exist.
            if (requireArguments().containsKey("variantLabel"))
                if (requireArguments().containsKey("variantUrl")) {
                    variantLabel = requireArguments().getString("variantLabel")!!
                    variantUrl = requireArguments().getString("variantUrl")!!
                }
        }
    }

    /**
     * Clears the host's add-to-cart progress whenever the sheet is destroyed, whether by add to
     * cart, back or cancel.
     */
    override fun onDestroy() {
        (activity as NewProductDetailActivity).hideAddToCartProgress()
        super.onDestroy()
    }

    /**
     * Unlike onDestroy, this checks the host type before setting the shared static flag.
     */
    override fun onCancel(dialog: DialogInterface) {
        if (activity is NewProductDetailActivity) {
            NewProductDetailActivity.shouldHideAddToCartProgress = 1
        }
        super.onCancel(dialog)
    }

    /**
     * Selecting a variant stores its id and SKU, resets the count to one, sends them to the
     * presenter with that count, and turns the selector green.
     */
    override fun onVariantSelected(variantId: String?, sku: String?, s: String?) {
        // The adapter must pass a non-null id and SKU, or these assertions throw.
        this.variantId = variantId!!
        this.sku = sku!!
        productQuantityCount = 1
        (activity as NewProductDetailActivity).presenter.setSelectedVariant(
            variantId,
            sku,
            java.lang.String.valueOf(productQuantityCount)
        )
        compoundButtonContainer!!.setBackgroundResource(R.drawable.complete_green_round_background)
        // Assumes the fragment is still attached, because context is asserted non-null.
        priceText!!.setTextColor(ContextCompat.getColor(context!!, R.color.white))
        productActualPrice!!.setTextColor(ContextCompat.getColor(context!!, R.color.white))
        addToCart!!.setTextColor(ContextCompat.getColor(context!!, R.color.white))
        updateCount(productQuantityCount)
        // Since the count was just reset, this shows the unit price, for example 499 times 1 gives
        // "₹ 499".
        updatePrice(price * productQuantityCount)
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.getId()) {
                // Before any variant is selected, variantId and sku are still empty strings and
                // are sent as such.
                R.id.product_quantity_plus -> {
                    val maxQuantity = varientAdapter!!.maxQuantity
                    // At the limit, for example count 3 with maxQuantity 3, the count stays put,
                    // the field shakes and a toast names the limit.
                    if (productQuantityCount < maxQuantity) {
                        productQuantityCount += 1
                        (activity as NewProductDetailActivity).presenter.setSelectedVariant(
                            variantId,
                            sku,
                            java.lang.String.valueOf(productQuantityCount)
                        )
                        updatePrice(price * productQuantityCount)
                        updateCount(productQuantityCount)
                    } else {
                        AnimUtils.shake(productQuantity)
                        HelperMethods.showToastbar(
                            getContext(),
                            "Sorry, You can select only $maxQuantity " + getString(R.string.string_quantity_selection_msg2)
                        )
                    }
                }
                // The count never drops below 1. From 2 it goes to 1, and at 1 a press does
                // nothing.
                R.id.product_quantity_minus -> if (productQuantityCount != 0 && productQuantityCount != 1) {
                    productQuantityCount -= 1
                    (activity as NewProductDetailActivity).presenter.setSelectedVariant(
                        variantId,
                        sku,
                        java.lang.String.valueOf(productQuantityCount)
                    )
                    updatePrice(price * productQuantityCount)
                    updateCount(productQuantityCount)
                }
                R.id.back_btn ->
                    (activity as NewProductDetailActivity).onBackPressed()
                // The presenter gets the source screen only after the pan animation ends, and then
                // the host dismisses the sheet.
                R.id.add_to_cart ->
                    AnimUtils.panWithCallback(addToCart, object : Animation.AnimationListener {
                        override fun onAnimationStart(a: Animation?) {}
                        override fun onAnimationRepeat(a: Animation?) {}
                        override fun onAnimationEnd(a: Animation?) {
                            (activity as NewProductDetailActivity).presenter.addToCart(fabricSourceScreen)
                            (activity as NewProductDetailActivity).dismissBottomSheet()
                        }
                    })
            }
        }
    }

    /**
     * Stores the quantity on the NewVariant, so the parcelled object carries the count shown on
     * screen.
     */
    private fun updateCount(quantity: Int) {
        newVariantList.setProductQuantity(quantity)
        productQuantity!!.text = "" + quantity
    }

    /**
     * Takes a total, not a unit price: a unit price of 499 with a count of 3 shows "₹ 1497".
     */
    private fun updatePrice(price: Int) {
        productActualPrice!!.text = "₹ " + price
    }

    /**
     * Applies the app's bottom sheet dialog style to this sheet.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
