/*
 * Collects several products into one bulk listing and submits them together. Each row is a
 * ProductVariant built from a bundle that NewSellActivity2 returns: request 1213 adds a row, and
 * request 1214 fills in the details of an existing row. Image uploads run in SellUploadService.
 * Their results arrive either through the local broadcast receiver while the activity is resumed,
 * or through CoutlootApplication.uploadingImageHashMap, which onResume scans. Failures open a
 * SheetImageUpFailed, whose retry goes back through onRetryClicked to loadUploadService. Static
 * CoutlootApplication fields (isA1Active, cameraImagesPath, tempImagePath, editBulkProductObj)
 * carry state between this screen, the camera and sell screens, and the upload service.
 */
package sellerinfo.coutloot.newSell.bulksell

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.widget.Button

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import org.json.JSONArray
import org.json.JSONObject

import sellerinfo.coutloot.CoutlootApplication
import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.BaseActivity
import sellerinfo.coutloot.common.CommonTopbarView
import sellerinfo.coutloot.common.LogUtil
import sellerinfo.coutloot.common.SellUploadService
import sellerinfo.coutloot.common.custumViews.RedBoldBtn
import sellerinfo.coutloot.common.widgets.CommonBottomSheet
import sellerinfo.coutloot.common.widgets.SheetImageUpFailed
import sellerinfo.coutloot.common.xtensions.panWithCallback
import sellerinfo.coutloot.newSell.sell2.NewSellActivity2
import sellerinfo.coutloot.newSell.sellshipping.SellShippingContract
import sellerinfo.coutloot.newSell.sellshipping.SellShippingPresenter
import sellerinfo.coutloot.newSell.thankyouScreen.FinalScreenSellActivity
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.utils.SharedPrefsUtils
import sellerinfo.coutloot.webapi.response.newsell.SellSubmitResponse
import sellerinfo.coutloot.webapi.response.newsell.bulksell.ServiceResp

/**
 * Of the SellShippingContract.View callbacks, only onSellSubmitted and onSellFailedToSubmitShowErr
 * act on the result of the presenter's bulk submit.
 */
class BulkSellActivity : BaseActivity(), SheetImageUpFailed.OnRetryClicked, CommonTopbarView.OnBackPress,
    SellShippingContract.View {


    private var layoutManager: LinearLayoutManager? = null
    /**
     * Rows are appended here in onCreate and in the 1213 result, and the adapter is notified
     * afterwards so the new row is drawn.
     */
    var productVariantList = ArrayList<ProductVariant>()
    lateinit var productVairentAdapter: ProductVarientAdapter

    /**
     * Index of the row whose upload onRetryClicked restarts; stays -1 until a failure or a camera
     * return sets it.
     */
    private var retryPosition = -1
    private var imageUpFailedSheet: SheetImageUpFailed? = null
    /**
     * True when the failure sheet was raised by the onResume scan of uploadingImageHashMap rather
     * than by a broadcast. loadUploadService reads it to decide on the progress dialog, and
     * onRetryClicked reads it to choose startNewUpload.
     */
    private var retryFromOnResume = false


    /**
     * Created in onCreate; submitBulkSell dereferences it with !!, so submission must not happen
     * before onCreate.
     */
    private var presenter: SellShippingPresenter? = null


    /**
     * Only the positive button finishes the activity; the negative one and a cancel by touch both
     * leave the screen as it was.
     */
    override fun onBack() {
        val builder = CommonBottomSheet.Builder()
        builder.setMessage(getString(R.string.string_warning_while_deleting_product))
        builder.setCancelable(true)
        builder.setTitle("Are you sure you want to go back?")
        builder.setPositiveBtn("Yes")
        builder.setNegativeBtn("No")
        builder.setActionCallback(object : CommonBottomSheet.ActionDialogCallBack {
            override fun OnPositiveClicked() {
                finish()
            }

            override fun OnNegativeClicked() {}
        })
        builder.build().show(supportFragmentManager, "ExitDialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bulksell)

        presenter = SellShippingPresenter(this)

        val topbarView = CommonTopbarView()
        val title = getString(R.string.string_fill_following_details)

        topbarView.setup(this, title, this)

        // Clears the shared application fields so that leftovers from an earlier flow don't feed
        // into onResume. uploadingImageHashMap gets a new empty map, so the first onResume has no
        // upload results to apply.
        CoutlootApplication.editBulkProductObj = null
        CoutlootApplication.IS_COME_FROM_CAMERA_SCREEN = false
        CoutlootApplication.tempImagePath = null
        CoutlootApplication.uploadingImageHashMap = HashMap()
        CoutlootApplication.sellProductTitles = null

        // The launch intent must carry the "BULK_SELL_INPUT" bundle, because getSellItemFromBundle
        // takes a non-null Bundle and a missing extra fails at this call.
        val sellItem = getSellItemFromBundle(intent.getBundleExtra("BULK_SELL_INPUT"))

        // The broadcast failure branch and onRetryClicked both check this flag; onPause clears it
        // and onResume sets it again.
        CoutlootApplication.isA1Active = true

        layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        findViewById<RecyclerView>(R.id.product_varient_recyclerView).layoutManager = layoutManager


        // The screen starts with exactly one row, built from the launch bundle.
        productVariantList = ArrayList()
        productVariantList.add(sellItem)



        productVairentAdapter = ProductVarientAdapter(this@BulkSellActivity, productVariantList)
        findViewById<RecyclerView>(R.id.product_varient_recyclerView).adapter = productVairentAdapter

        // The button's pan animation runs first, and only when it ends is NewSellActivity2 started
        // in bulk add-more mode; its result is handled under request 1213 in onActivityResult.
        findViewById<Button>(R.id.add_more_product).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                findViewById<Button>(R.id.add_more_product).panWithCallback(object:Animation.AnimationListener{
                    override fun onAnimationEnd(animation: Animation?) {
                        val intent =  Intent(this@BulkSellActivity,
                            NewSellActivity2::class.java)

                        intent.putExtra("NEW_SELL_FLAG_IS_SINGLE",false)
                        intent.putExtra("NEW_SELL_BULK_ADD_MORE",true)

                        startActivityForResult(intent,1213)
                        overridePendingTransition(R.anim.enter, R.anim.exit)
                    }

                    override fun onAnimationStart(animation: Animation?) {

                    }

                    override fun onAnimationRepeat(animation: Animation?) {

                    }

                })
            }

        })


        // isValidForSubmit returns -2 for no rows, -1 when every row is complete, or the index of
        // the first incomplete row. In the last case that row shakes and the list scrolls to it.
        findViewById<RedBoldBtn>(R.id.next_button).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                val adapterPosInvalidForSubmit = isValidForSubmit()
                if(adapterPosInvalidForSubmit == -2)
                {
                  showToast("Add atleast 1 product!")
                }
                else if(adapterPosInvalidForSubmit == -1) {
                    submitBulkSell()
                }
                else {
                    productVairentAdapter.onValidationFailedShake(adapterPosInvalidForSubmit)
                    findViewById<RecyclerView>(R.id.product_varient_recyclerView).scrollToPosition(adapterPosInvalidForSubmit)
                }

            }
        })

    }

    /*
    -1 return is good to go.
    -2 return ok but no atleast 1 product.
    any +ve value - Not good to go
     */
    fun isValidForSubmit(): Int {

        // Both an absent list and an empty list count as "no product".
        if(productVairentAdapter.productVariants==null)
            return -2

        if(productVairentAdapter.productVariants.size<1)
            return -2

        // A row passes only when isChecked is set, which happens after a successful 1214 edit, and
        // imageJSONArrayStr is non-null, which happens after a successful upload. For example,
        // with row 0 complete and row 1 never edited, the toast shows and 1 is returned without
        // checking later rows.
        for ( i in 0 until productVairentAdapter.productVariants.size) {
            val productVariant = productVairentAdapter.productVariants[i]
            if(productVariant.isChecked && productVariant.imageJSONArrayStr != null)
            {
                continue
            }
            else{

                HelperMethods.showToastbar(this,"Please fill all product's details")
                return i
            }
        }


        return -1
    }

    /**
     * Set by openSellPages and read with !! when a 1214 result arrives, so an edit result must
     * always follow an openSellPages call.
     */
    private var currentProductEdit: ProductVariant? = null
    private var currentProductEditPosition: Int = 0


    /**
     * Every value is read as a string, so a missing key simply leaves that ProductVariant field
     * null. The category name is passed both to the constructor and to BULK_CATEG_NAME.
     */
    fun getSellItemFromBundle(bundle: Bundle):ProductVariant
    {

        val pages = bundle.getString("BULK_PAGES")

        val productId = bundle.getString("BULK_PROD_ID")
        val templateId = bundle.getString("BULK_TEMPLATEID")
        val categoryId = bundle.getString("BULK_CATEG_ID")
        val subCategoryId = bundle.getString("BULK_SUB_CATEG_ID")
        val categoryName = bundle.getString("BULK_CATEG_NAME")
        val shippingType = bundle.getString("BULK_SHIPPING_TYPE")

        val shippingTypeId = bundle.getString("BULK_SHIPPING_TYPE_ID")
        val shippingPickupCharges = bundle.getString("BULK_SHIPPING_PICKCHARGE")
        val shippingComissiont = bundle.getString("BULK_SHIPPING_COMMISN")

        val variant = ProductVariant(
            categoryName,
            null,
            null,
            false,
            false,
            false
        )

        variant.componentArray = pages
        variant.BULK_PROD_ID = productId
        variant.BULK_TEMPLATEID = templateId
        variant.BULK_CATEG_ID = categoryId
        variant.BULK_SUB_CATEG_ID = subCategoryId
        variant.BULK_CATEG_NAME = categoryName
        variant.BULK_SHIPPING_TYPE = shippingType
        variant.BULK_SHIPPING_TYPE_ID = shippingTypeId
        variant.BULK_SHIPPING_PICKCHARGE = shippingPickupCharges
        variant.BULK_SHIPPING_COMMISN = shippingComissiont

        // When no address was chosen, the row gets "NA". The value is copied into the row when the
        // row is created, so a later change of the preference doesn't alter existing rows.
        val addressId = SharedPrefsUtils.getStringPreference(
            this,
            "SELL_ADDRESS_ID_SELECTED",
            "NA"
        )

        variant.addressId = addressId

        return variant

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1213 is the add-more request started by the add_more_product button.
        if (requestCode == 1213) {
            if (resultCode == RESULT_OK) {
                run {
                    // The row is added after a 20 ms post, and the scroll is posted another 20 ms
                    // later so it runs after the adapter change. fullScroll then moves the outer
                    // NestedScrollView to its bottom, where the new row sits.
                    Handler().postDelayed(Runnable {
                        // An OK result is expected to carry the same "BULK_SELL_INPUT" bundle
                        // format as the launch intent.
                        val sellItem = getSellItemFromBundle(data!!.getBundleExtra("BULK_SELL_INPUT"))

                        productVariantList.add(sellItem)
                        productVairentAdapter.notifyDataSetChanged()


                        Handler().postDelayed(Runnable {
                            findViewById<RecyclerView>(R.id.product_varient_recyclerView).scrollToPosition(productVariantList.size)
                            findViewById<NestedScrollView>(R.id.nestedScrollView).fullScroll(View.FOCUS_DOWN)
                        }, 20)
                    }, 20)
                }
            }
        } else if (requestCode == 1214) {
            // 1214 is the edit request from openSellPages. The returned extra is parsed as JSON
            // text, so a malformed string throws here and the row stays unchecked.
            if (resultCode == RESULT_OK) {
                currentProductEdit!!.isChecked = true

                currentProductEdit!!.bulk_object =
                                        JSONObject(data!!.getStringExtra("BULK_SELL_EDIT_OBJECT"))

                // A non-empty sub-category id is wrapped in a one-element JSON array under
                // "sub-category" inside bulk_object; for example, "45" becomes ["45"] in the
                // params later sent by submitBulkSell.
                val subCatId = productVariantList.get(currentProductEditPosition).BULK_SUB_CATEG_ID

                if(HelperMethods.safeText(subCatId).isNotEmpty())
                {
                    val arr=  JSONArray()
                    arr.put(
                        productVariantList.get(currentProductEditPosition).BULK_SUB_CATEG_ID)
                    currentProductEdit!!.bulk_object.put(
                        "sub-category",
                          arr
                    )
                }


                // Writes the edited object back at the position recorded by openSellPages before
                // the list is refreshed.
                productVariantList[currentProductEditPosition] = currentProductEdit!!
                productVairentAdapter.notifyDataSetChanged()

            }
        }
    }


    /**
     * Registered in onResume and unregistered in onPause, so it only hears uploads that finish
     * while the activity is resumed. The "position" extra is the row index given to
     * loadUploadService.
     */
    private val mSellServiceReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {

            if (intent != null && "ACTION_UPLOAD_SELL_IMAGES" == intent.action) {

                val income = intent.extras!!.getInt("position");
                val mImagesPaths = intent.extras!!.getStringArray("imagesPathArray")

                // The progress dialog that loadUploadService may open is dismissed on every upload
                // broadcast, whatever its outcome.
                dismissProgressDialog()


                if (intent.hasExtra("SELL_SUCCESS_STATUS")) {
                    val sucessViaService = intent.extras!!.getString("SELL_SUCCESS_STATUS")!!
                    // Only the status "S", in any letter case, counts as success; any other value
                    // takes the failure branch.
                    if (sucessViaService.equals("S", ignoreCase = true)) {
                        try {

                            val httpUrlArray = intent.extras!!.getStringArray("SELL_IMAGES_HTTP_URLS")
                            val httpUrlJsonArrayStr = intent.extras!!.getString("SELL_IMAGES_URLS_JSONARRStr")


                            // Slots holding "NA" are uploads that didn't produce a URL. For
                            // example, ["u1","NA","u2"] leads to a toast starting with "2".
                            var uploadedCount = 0
                            for (i in httpUrlArray!!.indices) {
                                if (httpUrlArray[i] != "NA") uploadedCount++
                            }
                            HelperMethods.showToastbar(
                                context,
                                uploadedCount.toString() + " " + getString(R.string.string_image_uploaded)
                            )


                            productVairentAdapter.productVariants[income].isImageUploading = false
                            productVairentAdapter.productVariants[income].isUploadSuccess = true
                            // This JSON string is what isValidForSubmit checks for null and what
                            // submitBulkSell parses into the "images" array.
                            productVairentAdapter.productVariants[income].imageJSONArrayStr =
                                httpUrlJsonArrayStr

                            productVairentAdapter.notifyDataSetChanged()

                        } catch (e: Exception) {
                            // Any exception is only printed, so the row keeps its earlier flags
                            // and is redrawn only by a later refresh.
                            e.printStackTrace()
                        }


                    } else {

                        // The failure sheet is only shown while the activity is active and
                        // resumed. Any visible sheet is dismissed first, so a single failure sheet
                        // is open at a time.
                        if (CoutlootApplication.isA1Active && lifecycle.currentState == Lifecycle.State.RESUMED) {

                            imageUpFailedSheet?.let { if(it.isVisible) it.dismiss() }

                            setRetryPosition(income)
                            // The failed paths are kept in tempImagePath.
                            // setRetryFromOnResume(false) then makes the retry call
                            // loadUploadService with startNewUpload true.
                            CoutlootApplication.tempImagePath = mImagesPaths
                            imageUpFailedSheet = SheetImageUpFailed()
                            imageUpFailedSheet?.OnRetryClicked = this@BulkSellActivity
                            imageUpFailedSheet?.setCancelable(false)

                            imageUpFailedSheet?.show(
                                this@BulkSellActivity.supportFragmentManager,
                                imageUpFailedSheet?.tag
                            )
                            setRetryFromOnResume(false)
                        }

                    }
                }
            }
        }
    }

    fun setRetryPosition(position: Int) {
        retryPosition = position
    }


    /**
     * The receiver is registered before anything else, so broadcasts sent while the rest of
     * onResume runs are delivered. All of the work below runs only when the adapter reports a
     * clicked row (clickPosition != -1); otherwise nothing is updated.
     */
    override fun onResume() {
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(mSellServiceReceiver, IntentFilter("ACTION_UPLOAD_SELL_IMAGES"))

        CoutlootApplication.isA1Active = true
        super.onResume()

        val clickPosition = productVairentAdapter.clickPosition

        if(clickPosition!=-1)
        {


        val imagesPath = CoutlootApplication.cameraImagesPath
        val productTitle = CoutlootApplication.sellProductTitles

        // On return from the camera with images, the clicked row gets the new paths and title, and
        // its old image URLs are cleared, so it fails validation until this upload succeeds.
        if (CoutlootApplication.IS_COME_FROM_CAMERA_SCREEN && CoutlootApplication.cameraImagesPath != null) {

            CoutlootApplication.IS_COME_FROM_CAMERA_SCREEN = false
            productVairentAdapter.productVariants[clickPosition].imagePath =  imagesPath
            productVairentAdapter.productVariants[clickPosition].productVariantTitle = productTitle
            productVairentAdapter.productVariants[clickPosition].imageJSONArrayStr = null

            productVairentAdapter.productVariants[clickPosition].isImageUploading = true
            productVairentAdapter.productVariants[clickPosition].isUploadSuccess = false


            val uploadingProductMap = CoutlootApplication.uploadingImageHashMap
            // A null value in uploadingImageHashMap marks this row as still uploading, which the
            // scan below turns into isImageUploading = true.
            uploadingProductMap[clickPosition] = null


            retryPosition = productVairentAdapter.clickPosition
            loadUploadService(productVairentAdapter.clickPosition, true)

            // Immediately after starting the upload, the edit pages for the same row open, so the
            // upload and the detail entry run at the same time.
            openSellPages(clickPosition,productVairentAdapter.productVariants[clickPosition])
        }

            val uploadingImageHashMap = CoutlootApplication.uploadingImageHashMap
            // Each map value is either null (still uploading), "error", or the uploaded-URL JSON
            // string. Key -1 is skipped.
            for (entry: Map.Entry<Int?, String?> in uploadingImageHashMap.entries) {

                if ((entry.key as Int) != -1) {
                    if (entry.value != null) {
                        if (entry.value.equals("error")) {



                            imageUpFailedSheet?.let { if(it.isVisible) it.dismiss() }



                            // For an "error" value, the failure sheet is shown for that row and
                            // retryFromOnResume is set, so the retry resumes instead of marking a
                            // new upload.
                            retryPosition = (entry.key as Int)
                            imageUpFailedSheet = SheetImageUpFailed()
                            imageUpFailedSheet?.OnRetryClicked = this@BulkSellActivity
                            imageUpFailedSheet?.setCancelable(false)

                            imageUpFailedSheet?.show(supportFragmentManager, imageUpFailedSheet?.tag)
                            retryFromOnResume = true
                            // Returning here stops at the first "error" entry in the map's
                            // iteration order. Entries not yet visited are not applied, and the
                            // list is not refreshed.
                            return
                        } else {
                            // Any non-null value other than "error" is taken as the uploaded URL
                            // JSON, and the row is marked uploaded.
                            productVairentAdapter.productVariants[(entry.key as Int)].imageJSONArrayStr = entry.value
                            productVairentAdapter.productVariants[(entry.key as Int)].isUploadSuccess = true

                            productVairentAdapter.productVariants[(entry.key as Int)].isImageUploading = false
                        }
                    }
                    else
                    {
                        productVairentAdapter.productVariants[(entry.key as Int)].isUploadSuccess = false
                        productVairentAdapter.productVariants[(entry.key as Int)].isImageUploading = true

                    }
                }
            }

            // The list is refreshed only when the map has at least one entry.
            if(CoutlootApplication.uploadingImageHashMap.entries.size>0)
            {
                productVairentAdapter.notifyDataSetChanged()
            }

        }

    }

    /**
     * Once the receiver is unregistered and isA1Active is cleared, uploads finishing while paused
     * are missed here and must be picked up from uploadingImageHashMap in onResume.
     */
    override fun onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mSellServiceReceiver)
        CoutlootApplication.isA1Active = false
        super.onPause()
    }

    fun setRetryFromOnResume(set: Boolean) {
        retryFromOnResume = set
    }

    override fun onRetryClicked() {

        // Without a connection, only a toast shows and the sheet stays open for another try. With
        // a connection, the sheet is dismissed even if isA1Active is false and no upload restarts.
        if (HelperMethods.isConnectedToInternet(this))

        {
            if (CoutlootApplication.isA1Active) {

                // retryFromOnResume is still true while loadUploadService runs, so the progress
                // dialog can open. It is cleared only afterwards.
                if (retryFromOnResume) {

                    loadUploadService(retryPosition, false) //start services sequense of images
                    retryFromOnResume = false

                } else {
                    loadUploadService(retryPosition, true) //start services sequense of images

                }
            }
            imageUpFailedSheet!!.dismiss()
        }
        else{
            HelperMethods.showToastbar(this, getString(R.string.string_no_internet))
        }
    }

    /**
     * The progress dialog opens only for a retry from onResume of a row with more than two image
     * paths; for example, three paths open it and two don't. The next upload broadcast dismisses
     * it.
     */
    private fun loadUploadService(p: Int, startNewUpload: Boolean) {

        if (retryFromOnResume && productVairentAdapter.productVariants[p].imagePath.size > 2) //resume
        {
            showProgressDialog()
        }
        val intent1 = Intent(this@BulkSellActivity, SellUploadService::class.java)
        intent1.action = "ACTION_UPLOAD_SELL_IMAGES"
        // The service receives the row's current image paths and its index; the index comes back
        // as the broadcast's "position" extra.
        intent1.putExtra("sell_upload_images", productVairentAdapter.productVariants[p].imagePath)
        intent1.putExtra("sell_image_click_position", p)
        intent1.putExtra("SELLING_TYPE", 1) //1 for bulk
        startService(intent1)


        // Marks row p as uploading.
        if (startNewUpload) {
            productVairentAdapter.productVariants[p].isImageUploading = true
            productVairentAdapter.notifyDataSetChanged()
        }


    }

    /**
     * The system back key shows the same confirmation sheet as the top bar's back button.
     */
    override fun onBackPressed() {
        onBack()
    }

    override fun showRetryBottomSheet() {
    }

    override fun onErrorAccord(errorUrl: String, errorMessage: String) {
    }


    /**
     * Records the row and its position for the 1214 result, and shares the row with
     * NewSellActivity2 through editBulkProductObj.
     */
    fun openSellPages(editPosition: Int, mProductVariant: ProductVariant) {
        currentProductEditPosition = editPosition
        currentProductEdit = mProductVariant
        CoutlootApplication.editBulkProductObj = mProductVariant

        val intent = Intent(this,
            NewSellActivity2::class.java)

        intent.putExtra("NEW_SELL_FLAG_IS_SINGLE",false)
        intent.putExtra("NEW_SELL_BULK_EDIT_PRODUCT",true)
        startActivityForResult(intent,1214)
        overridePendingTransition(
            R.anim.enter, R.anim.exit
        )
    }

    /**
     * Builds one JSON object per row. isValidForSubmit runs first, so imageJSONArrayStr is
     * non-null and parses into the "images" array. The edited bulk_object goes under "params".
     */
    fun submitBulkSell() {
        var jsonArray = JSONArray()

        for(i in 0 until productVairentAdapter.productVariants.size)

        {
            val variant = productVairentAdapter.productVariants[i]

            val shipping =  variant.BULK_SHIPPING_TYPE_ID
            val title =  variant.productVariantTitle
            val images = JSONArray(variant.imageJSONArrayStr)
            val addressId = variant.addressId
            val categId = variant.BULK_CATEG_ID
            val subCategId =  variant.BULK_SUB_CATEG_ID
            val prodId = variant.BULK_PROD_ID
            val categName = variant.BULK_CATEG_NAME
            val bulkTemplateId = variant.BULK_TEMPLATEID


            val parsObj = JSONObject()
            parsObj.put("params",variant.bulk_object)
            parsObj.put("listingtype",shipping)
            parsObj.put("title",title)
            parsObj.put("images",images)
            parsObj.put("productId",prodId)
            parsObj.put("addressId",addressId)
            parsObj.put("catId",categId)

            // Both sub-category keys are added only for a non-empty id; a row whose
            // BULK_SUB_CATEG_ID is "" or null sends neither. Here "sub-category" is a plain
            // string, unlike the array placed inside params.
            if(  !(subCategId==null || subCategId.isEmpty())) {
                parsObj.put("sub-category",subCategId)
                parsObj.put("extra_android_subCatId",subCategId)
            }

            parsObj.put("extra_android_catName",categName)
            parsObj.put("extra_android_templateId",bulkTemplateId)

            jsonArray.put(parsObj)


            LogUtil.printObject(parsObj.toString())
        }


        // The whole array's JSON text, with one element per row in list order, is what the
        // presenter receives.
        val dataInUrlEncoded = jsonArray.toString()
        presenter!!.submitBulkSell(dataInUrlEncoded)

    }

    /**
     * The response is left in a static application field for FinalScreenSellActivity to read. This
     * screen then finishes, so back navigation doesn't return to it.
     */
    override fun onSellSubmitted(response: SellSubmitResponse) {
        val intent = Intent(this, FinalScreenSellActivity::class.java)
        intent.putExtra("NEW_SELL_FLAG_IS_SINGLE",false)

        CoutlootApplication.sellSubmitResp = response

        startActivity(intent);
        finish();

    }

    /**
     * Nothing happens for a null or empty list or when there is only one row. Otherwise, each
     * error string is compared with every row's BULK_PROD_ID, and the first match shows a toast
     * with its 1-based position. For example, a match at index 2 gives "Failed to submit product
     * at3!".
     */
    override fun onSellFailedToSubmitShowErr(errorList: List<String>?) {

        if(errorList==null)
            return

        if(errorList.isEmpty())
            return


        if(productVairentAdapter.productVariants.size==1) {
            return
        }
        else
        {
            for(i in 0 until errorList.size)
            {
                for(j in 0 until productVairentAdapter.productVariants.size)
                {
                    if(errorList[i]!= null && errorList[i] ==productVairentAdapter.productVariants[j].BULK_PROD_ID)
                    {
                        showToast("Failed to submit product at${j+1}!")
                        return
                    }
                }
            }
        }
    }

    override fun setupServicesUI(integer: Int?, resp: ServiceResp) {

    }
}
