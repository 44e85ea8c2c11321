/*
 * Shows another user's product listings as a grid in a RecyclerView built on InfiniteAdapter,
 * which this class feeds through getCount, getViewType, getVisibleThreshold, onCreateView and
 * getLoadingViewHolder. The constructor keeps the caller's product list as the backing store.
 * onBindViewHolder fills each card's title, brand, prices and thumbnail from that list, and
 * addMoreProduct appends later pages to the same list. Tapping a card's image either warns that
 * the product is sold or opens NewProductDetailActivity with the product id and up to five main
 * image URLs. Both inflaters are set up in init from the activity, so the create methods rely on
 * construction having finished.
 */
package sellerinfo.coutloot.newOtherProfile.listings

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.facebook.imagepipeline.common.ResizeOptions
import sellerinfo.coutloot.Profile.user_profile_tab_fragments.adapters.viewholder.ViewHolderForLoadingView
import sellerinfo.coutloot.R
import sellerinfo.coutloot.adapters.InfiniteAdapter
import sellerinfo.coutloot.common.AnimUtils
import sellerinfo.coutloot.newProductDetails.activity.NewProductDetailActivity
import sellerinfo.coutloot.utils.CoutlootUtilsContants
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.utils.ResourcesUtil
import sellerinfo.coutloot.webapi.response.OtherUserListing.Product
import timber.log.Timber

/**
 * The list passed in is not copied: it is held and changed in place, so the caller and the adapter
 * share the same products.
 */
class NewOtherProductAdapter(
    context: AppCompatActivity,
    productsArrayList: ArrayList<Product>,
    user_id: String,
    resizeOptions: ResizeOptions
) : InfiniteAdapter<RecyclerView.ViewHolder?>() {
    private var _context: AppCompatActivity
    private var _mLayoutInflater_loading: LayoutInflater? = null
    private var _mLayoutInflater_item: LayoutInflater? = null
    private var viewHolderForLoadingView: ViewHolderForLoadingView? = null
    private var viewHolderForProductViewItem: ViewHolderProductGrid? = null
    private var resizeOptions: ResizeOptions
    private var greyColorDrawable: ColorDrawable? = null
    private var _mActiveProductsArrayList: ArrayList<Product>

    /**
     * Every position reports VIEW_TYPE_ITEM, so onCreateView never has to branch on viewType.
     */
    override fun getViewType(position: Int): Int {
        return VIEW_TYPE_ITEM
    }

    override fun getVisibleThreshold(): Int {
        return VISIBLE_THRESHOLD
    }

    /**
     * Returns the list size, or zero for an empty list; the branch exists only to log the size at
     * debug level.
     */
    override fun getCount(): Int {
        if (_mActiveProductsArrayList.size > 0) {
            Timber.d("Product active size " + _mActiveProductsArrayList.size)
            return _mActiveProductsArrayList.size
        }
        return 0
    }

    override fun onCreateView(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        var view: View = _mLayoutInflater_item!!.inflate(
            R.layout.item_new_otherprof_product_adapter,
            parent,
            false
        )
        viewHolderForProductViewItem = ViewHolderProductGrid(view)
        return viewHolderForProductViewItem as ViewHolderProductGrid
    }

    /**
     * The loading row is inflated already set to GONE, so it takes no space until something makes
     * it visible.
     */
    override fun getLoadingViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        var view: View = _mLayoutInflater_loading!!.inflate(
            R.layout.new_infinite_loading_view,
            parent,
            false
        )
        viewHolderForLoadingView = ViewHolderForLoadingView(view)
        view.setVisibility(View.GONE)
        return viewHolderForLoadingView as ViewHolderForLoadingView
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Loading rows skip to the superclass bind below; every other holder is cast to
        // ViewHolderProductGrid, and the cast throws if it is anything else.
        if (holder !is ViewHolderForLoadingView) {


            //Directly call the specific view Items and populate your data
            val vHolder: ViewHolderProductGrid = holder as ViewHolderProductGrid
            val currentProduct: Product = _mActiveProductsArrayList[position]
            // This runs on every bind, so a recycled card that is scrolled back into view calls
            // track again for the same product id.
            HelperMethods.track("" + currentProduct.productId, "OtherProfile")

            if (vHolder.product_image != null) {
                vHolder.product_image?.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(p0: View?) {
                        AnimUtils.pan(vHolder.product_image!!)

                        // A product counts as sold only when its status is exactly SOLD; a null or
                        // any other status falls through to opening the detail screen.
                        if (currentProduct.status != null && currentProduct.status.contentEquals("SOLD")) {
                            AnimUtils.shake(vHolder.tv_sale_offer)
                            HelperMethods.showToastbar(_context!!, _context!!.getString(R.string.product_is_soldout))
                        } else {
                            // At click time the product is looked up again by the holder's current
                            // adapter position, rather than reusing the currentProduct captured at
                            // bind time.
                            val mLocalDatum = _mActiveProductsArrayList[vHolder.getAdapterPosition()]
                            HelperMethods.debugToast(
                                _context,
                                mLocalDatum.productId.toString() + ""
                            )
                            var productDetailIntent: Intent =
                                Intent(
                                    _context,
                                    NewProductDetailActivity::class.java
                                )
                            productDetailIntent.putExtra("TRACK_PRODUCT", "3rdPerson")
                            productDetailIntent.putExtra(
                                "product_id",
                                mLocalDatum.productId.toString() + ""
                            )
                            productDetailIntent.putExtra(
                                "screen_name",
                                "Profile"
                            )

                            // Five slots are always written, each followed by a comma, and a
                            // missing image appends the text null. For example, two images a and b
                            // give "a,b,null,null,null,". mainImages is asserted non-null whenever
                            // images is present.
                            if (mLocalDatum.images != null) {
                                val builder: StringBuilder = StringBuilder()
                                builder.append(mLocalDatum.images.mainImages!!.getOrNull(0)).append(",")
                                builder.append(mLocalDatum.images.mainImages!!.getOrNull(1)).append(",")
                                builder.append(mLocalDatum.images.mainImages!!.getOrNull(2)).append(",")
                                builder.append(mLocalDatum.images.mainImages!!.getOrNull(3)).append(",")
                                builder.append(mLocalDatum.images.mainImages!!.getOrNull(4)).append(",")

                                productDetailIntent.putExtra(
                                    "ProductImages",
                                    builder.toString()
                                )
                            }
                            _context!!.startActivity(productDetailIntent)


                        }

                    }

                })
            }

            //Product Title
            if (vHolder.product_title != null) {
                vHolder.product_title?.setText(currentProduct.details?.title)
            }
            vHolder.productBrandOthProf?.text = currentProduct.details?.brand
            // Prices are set only when both details and priceDetails exist; otherwise a recycled
            // view keeps the text it showed before.
            currentProduct.details?.priceDetails?.let {
                vHolder.product_price?.text = CoutlootUtilsContants.RUPEE_SYMBOL + it.sellingPrice
                vHolder.product_mrp_price?.text = CoutlootUtilsContants.RUPEE_SYMBOL + it.mrp
                vHolder.product_off_price?.text = it.discount.toString() + _context.getString(R.string.string_off_with_percent_symbol)
            }

            //Load Image Using FRESCO
            val thumbImages = currentProduct.images?.thumbImages
            // A null or empty thumbnail list passes null to setImageURI.
            vHolder.product_image?.setImageURI(thumbImages?.getOrNull(0))



            return
        }
        // Only loading holders reach this superclass bind.
        super.onBindViewHolder(holder, position)
    }

    /**
     * Appends each product in order to the shared list; no change notification is sent from here.
     */
    fun addMoreProduct(productList: List<Product>) {
        if (_mActiveProductsArrayList != null) {
            val size: Int = productList.size
            for (i in 0 until size) {
                _mActiveProductsArrayList.add(productList[i])
            }
        }
    }

    companion object {
        /**
         * Handed to InfiniteAdapter through getVisibleThreshold.
         */
        private const val VISIBLE_THRESHOLD = 1
        private const val VIEW_TYPE_ITEM = 1
    }

    init {
        _context = context
        _mActiveProductsArrayList = productsArrayList
        this.resizeOptions = resizeOptions
        greyColorDrawable = ColorDrawable(ResourcesUtil.getColor(R.color.c2_light2_grey))
        // Both inflaters come from the same activity, and onCreateView and getLoadingViewHolder
        // dereference them with !!.
        if (_context != null) {
            _mLayoutInflater_loading = LayoutInflater.from(_context)
            _mLayoutInflater_item = LayoutInflater.from(_context)
        }
    }
}
