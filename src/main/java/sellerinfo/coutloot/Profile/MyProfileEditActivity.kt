/*
 * Lets the user edit their profile (name, email, city, date of birth and photo), tracks which
 * fields differ from the stored values, and sends only those edits to the server. onCreate must
 * wire views, then attach listeners, then fill the fields, so the text watchers fire on the
 * prefilled values and mark name and email as unchanged. Each edit path (text watchers, city
 * picker result, photo picker result, date picker) writes into the shared requestObject and then
 * calls manageSaveBtn, which shows the save button only while some field differs. Saving posts
 * requestObject through CallApi; on success the changed values are written back through
 * HelperMethods and the screen finishes with a refresh flag set.
 */
package sellerinfo.coutloot.Profile

import android.app.Activity
import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.util.Patterns
import android.view.MenuItem
import android.view.View
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.facebook.Profile
import com.rengwuxian.materialedittext.MaterialEditText

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar

import sellerinfo.coutloot.CoutlootApplication
import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.AnimUtils
import sellerinfo.coutloot.common.BaseActivity
import sellerinfo.coutloot.common.LogUtil
import sellerinfo.coutloot.common.custumViews.RegularBlackTextView
import sellerinfo.coutloot.common.custumViews.RegularTextView
import sellerinfo.coutloot.common.custumViews.WhiteBoldBtn
import sellerinfo.coutloot.common.xtensions.gone
import sellerinfo.coutloot.common.xtensions.show
import sellerinfo.coutloot.ezphotopicker.api.EZPhotoPick
import sellerinfo.coutloot.ezphotopicker.api.EZPhotoPickStorage
import sellerinfo.coutloot.ezphotopicker.api.models.EZPhotoPickConfig
import sellerinfo.coutloot.ezphotopicker.api.models.PhotoSource
import sellerinfo.coutloot.newOnboarding.CitySelection.SelectCityActivity
import sellerinfo.coutloot.utils.GlideApp
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.utils.SharedPrefsUtils
import sellerinfo.coutloot.webapi.CallApi
import sellerinfo.coutloot.webapi.request.AccountDetailsUpdate
import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.CommonResponse

/**
 * Implements OnDateSetListener itself, so showDatePicker passes this activity as the callback and
 * the chosen date arrives in onDateSet.
 */
class MyProfileEditActivity : BaseActivity(), DatePickerDialog.OnDateSetListener {

    /**
     * Created in initializeViews and non-cancelable, so the user cannot dismiss it while an update
     * request is running.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Holds one pending value per editable field, with "NA" for a field left as stored; every
     * listener writes here and both updateDetails and updateData read it.
     */
    private val requestObject = AccountDetailsUpdate()

    /**
     * Tag passed to LogUtil for every debug line in this class.
     */
    private val lT = MyProfileEditActivity::class.java.simpleName

    /**
     * Snapshot of the stored user name, set in setData, that the name watcher compares against to
     * decide whether the name really changed.
     */
    private var name = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile)
        initializeViews()
        setListeners()
        setData()

    }

    private fun setListeners() {
        // Fires once when setData prefills the field, which sets requestObject.name to "NA"
        // because the text then equals the stored name.
        findViewById<MaterialEditText>(R.id.nameEt)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The comparison is case-sensitive: with a stored name "Asha", typing "asha"
                // counts as a change, while a blank or whitespace-only entry becomes "NA".
                s?.let { t ->
                    if (t.trim().isNotEmpty() && !name.equals(t.toString(), false)) {
                        requestObject.name = t.toString()
                        LogUtil.logD(lT, "name: ${requestObject.name}")
                    } else {
                        requestObject.name = "NA"
                        LogUtil.logD(lT, "name: ${requestObject.name}")
                    }
                    manageSaveBtn()
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // Also fires on the prefill in setData, so an untouched email field leaves
        // requestObject.email as "NA".
        findViewById<MaterialEditText>(R.id.emailEt)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let { t ->
                    if (Patterns.EMAIL_ADDRESS.matcher(t).matches() && !t.trim().toString().equals(HelperMethods.get_user_email(), true)) {
                        requestObject.email = findViewById<MaterialEditText>(R.id.emailEt).text.toString()
                        LogUtil.logD(lT, "email: ${requestObject.email}")

                    } else {
                        requestObject.email = "NA"
                        LogUtil.logD(lT, "email: ${requestObject.email}")

                    }
                    manageSaveBtn()
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        // Sends the whole requestObject, including the "NA" fields, and only after the
        // connectivity check passes.
        findViewById<WhiteBoldBtn>(R.id.saveBtn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (HelperMethods.checkInternetToast(context)) {
                    updateDetails(requestObject)
                }
            }

        })
        findViewById<ConstraintLayout>(R.id.dobLayout)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showDatePicker()
            }
        })
        // The result comes back to onActivityResult under the same request code 144, which must
        // match the check there.
        findViewById<ConstraintLayout>(R.id.cityEditLayout)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // 144: city selection request code
                startActivityForResult(SelectCityActivity.getIntent(context), 144)
            }
        })
    }

    /**
     * Called first in onCreate, before setListeners and setData, so progressDialog exists before
     * any save can start.
     */
    internal fun initializeViews() {
        progressDialog = ProgressDialog(this)
        progressDialog!!.setCancelable(false)
        findViewById<ImageButton>(R.id.back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The result code is set before onBackPressed runs, so if the unsaved-changes
                // dialog then keeps the screen open, the result is already fixed for when it does
                // finish.
                if (CoutlootApplication.IS_REFRESH_PROFILE_UI) {
                    setResult(Activity.RESULT_OK)
                } else {
                    setResult(Activity.RESULT_CANCELED)
                }
                onBackPressed()
            }
        })
    }

    // "NA" marks a field as unchanged; the save button is shown only when something changed
    fun manageSaveBtn() {
        LogUtil.logD(lT, "manageSaveBtn name:${requestObject.name} email:${requestObject.email}  city:${requestObject.cityName} dob:${requestObject.dob} image: ${requestObject.image}")
        // All five fields must be "NA" to hide the button; a single changed field, such as a
        // picked city, keeps it visible.
        if (requestObject.name == "NA" && requestObject.email == "NA" && requestObject.cityName == "NA" && requestObject.dob == "NA" && requestObject.image == "NA") {
            findViewById<WhiteBoldBtn>(R.id.saveBtn)?.gone()
        } else {
            // The shake runs only on the hidden-to-visible transition, so further edits while the
            // button is already showing do not shake it again.
            if (findViewById<WhiteBoldBtn>(R.id.saveBtn)?.visibility != View.VISIBLE) {
                findViewById<WhiteBoldBtn>(R.id.saveBtn)?.show()
                AnimUtils.shake(findViewById<WhiteBoldBtn>(R.id.saveBtn))
            }
        }
    }

    /**
     * Runs after setListeners, so each setText on the name and email fields triggers their
     * watchers and resets those fields to "NA".
     */
    internal fun setData() {
        name = HelperMethods.get_user_name()
        findViewById<MaterialEditText>(R.id.nameEt)?.setText(name)

        // Facebook logins show the profile picture from the SDK's current profile at 400 by 400;
        // any exception, such as no current profile, is swallowed and the view keeps whatever it
        // had.
        if (HelperMethods.get_user_login_type() == "facebook") {
            try {
                val currentProfile = Profile.getCurrentProfile()
                val imageUri = currentProfile!!.getProfilePictureUri(400, 400)
                val req = GlideApp.with(this).load(imageUri)
                req.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                req.into(findViewById<CircleImageView>(R.id.profileImage)!!)
            } catch (e: Exception) {

            }

        } else {
            // The "profile_image" preference takes priority over the stored image URL when both
            // are non-empty; if neither is set, the string "no image" is loaded and the
            // dummy_avatar error drawable covers the failed load.
            var image = "no image"
            if (HelperMethods.get_user_image_url().length > 0) image = HelperMethods.get_user_image_url()
            if (SharedPrefsUtils.getStringPreference(this, "profile_image", "").length > 0)
                image = SharedPrefsUtils.getStringPreference(this, "profile_image", "")
            val req = GlideApp.with(this).load(image)
            req.placeholder(R.drawable.dummy_avatar)
            req.error(R.drawable.dummy_avatar)
            req.into(findViewById<CircleImageView>(R.id.profileImage)!!)
        }
        findViewById<MaterialEditText>(R.id.numberEt)?.setText(HelperMethods.get_user_mobile_number())
        findViewById<MaterialEditText>(R.id.emailEt)?.setText(HelperMethods.get_user_email())
        findViewById<MaterialEditText>(R.id.genderEt)?.setText(HelperMethods.get_user_gender())
        findViewById<RegularTextView>(R.id.cityEt)?.setText(HelperMethods.get_user_city_name())
        findViewById<RegularBlackTextView>(R.id.dobEt)?.setText(HelperMethods.get_user_dob())
        // Tapping the photo area opens a menu whose camera and gallery choices both start the
        // picker, whose result returns through onActivityResult.
        val imageLay = findViewById<FrameLayout>(R.id.imageLay)
        imageLay?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val popup = PopupMenu(this@MyProfileEditActivity, findViewById<CircleImageView>(R.id.profileImage)!!)
                popup.inflate(R.menu.images)
                popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                    override fun onMenuItemClick(item: MenuItem): Boolean {
                        when (item.getItemId()) {
                            // isAllowMultipleSelect is assigned twice and the later false wins, so
                            // only one photo is picked; the exported thumbnail is the image that
                            // onActivityResult later reads.
                            R.id.gallery -> try {
                                val config = EZPhotoPickConfig()
                                config.photoSource = PhotoSource.GALLERY
                                config.isAllowMultipleSelect = true
                                config.exportingSize = 1000
                                config.exportingThumbSize = 200
                                config.needToExportThumbnail = true
                                config.needToAddToGallery = true
                                config.isAllowMultipleSelect = false
                                config.needToRotateByExif = true
                                config.isGenerateUniqueName = true
                                config.storageDir = "coutloot"
                                EZPhotoPick.startPhotoPickActivity(this@MyProfileEditActivity, config)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            R.id.camera -> try {
                                val config = EZPhotoPickConfig()
                                config.photoSource = PhotoSource.CAMERA
                                config.isAllowMultipleSelect = true
                                config.exportingSize = 1000
                                config.exportingThumbSize = 200
                                config.needToExportThumbnail = true
                                config.needToAddToGallery = true
                                config.isAllowMultipleSelect = false
                                config.needToRotateByExif = true
                                config.isGenerateUniqueName = true
                                config.storageDir = "coutloot"
                                EZPhotoPick.startPhotoPickActivity(this@MyProfileEditActivity, config)
                            } catch (e: Exception) {
                            }
                        }
                        // Returning false reports the menu click as not consumed; the picker has
                        // already been started by then.
                        return false
                    }
                })
                //displaying the popup
                popup.show()
            }
        })
    }

    /**
     * The outer try swallows every exception, so a missing extra or a null intent leaves the
     * fields as they were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {

            Log.d("stuck", "in myInfo.this result")


            // request codes used by the photo picker for camera and gallery
            if ((requestCode == EZPhotoPick.PHOTO_PICK_CAMERA_REQUEST_CODE || requestCode == EZPhotoPick.PHOTO_PICK_GALLERY_REQUEST_CODE) && resultCode == RESULT_OK) {
                // An IOException is only printed, while an IllegalStateException shows a toast; in
                // both cases requestObject.image keeps its previous value.
                try {
                    Log.d("stuck", "in myInfo.this result")
                    val imagePicker = EZPhotoPickStorage(this)
                    // Reads the most recently stored thumbnail rather than the full-size export,
                    // so the upload uses the smaller image.
                    val scBitmap = imagePicker.loadLatestStoredPhotoBitmapThumbnail()
                    // The Base64 string is what gets sent; if encoding fails, compressImage
                    // returns "NA" and the image counts as unchanged.
                    requestObject.image = compressImage(scBitmap)
                    val req = GlideApp.with(this).load(scBitmap)
                    req.dontAnimate()
                    req.into(findViewById<CircleImageView>(R.id.profileImage)!!)
                    manageSaveBtn()
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: IllegalStateException) {
                    mToast("Can't pick image, try again", Toast.LENGTH_SHORT)
                }

            }
            // Both the id and the display name come from SelectCityActivity's result extras; the
            // name is what manageSaveBtn and updateData test against "NA".
            if (requestCode == 144 && resultCode == RESULT_OK) {
                requestObject.cityId = data!!.getStringExtra("city_id")
                requestObject.cityName = data.getStringExtra("city_name")
                findViewById<RegularTextView>(R.id.cityEt)?.setText(requestObject.cityName)
                manageSaveBtn()

            }
        } catch (e: Exception) {
        }

    }

    /**
     * Returns the bitmap as Base64 of a quality-100 JPEG, or "NA" on any exception so the sentinel
     * check treats the photo as unchanged.
     */
    private fun compressImage(scBitmap: Bitmap): String {
        var image: String
        try {
            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.ALPHA_8
            val baos = ByteArrayOutputStream()
            scBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            val b = baos.toByteArray()
            // Flag 0 is Base64.DEFAULT, which wraps the output with line breaks.
            image = Base64.encodeToString(b, 0)
        } catch (e: Exception) {
            image = "NA"
        }

        return image
    }

    /**
     * The request is built from the five field values, so an unchanged field goes to the server as
     * the literal "NA".
     */
    private fun updateDetails(req: AccountDetailsUpdate) {
        LogUtil.logD(lT, "updateDetails: $req")
        val observable: Observable<CommonResponse>
        showProgressDialog()
        observable = CallApi().updateProfileDetails(req.name, req.email, req.cityName, req.dob, req.image)
        // The network call runs on the io scheduler and the callbacks on the main thread, which
        // the toasts, views and finish in updateData need.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<CommonResponse>() {
                    override fun onNext(commonResponse: CommonResponse) {
                        LogUtil.logD(lT, "updateDetails: onNext()")

                        // A success value of 1 is the only accepted outcome; any other value shows
                        // the server's message and keeps the screen open with the edits intact.
                        if (commonResponse.success == 1) {
                            LogUtil.logD(lT, "updateDetails: ${commonResponse.success}   ${commonResponse.message}")
                            mToast(commonResponse.message, SUCCESS)
                            updateData(req)
                        } else {
                            showToast(commonResponse.message)
                        }
                        // The dialog is dismissed here and in onError, the two paths that end a
                        // request in this observer.
                        dismissProgressDialog()
                    }

                    override fun onError(e: Throwable) {
                        dismissProgressDialog()
                        showToast(getString(R.string.string_common_error_message))
                        LogUtil.logD(lT, "updateDetails: onError()")
                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * Only fields not equal to "NA", compared ignoring case, are persisted, so the stored values
     * stay the same for anything the user did not change.
     */
    private fun updateData(requestObject: AccountDetailsUpdate) {
        if (!requestObject.name.equals("NA", true))
            HelperMethods.set_user_name(requestObject.name)
        // The city id is saved only together with the city name, because the name is the field the
        // sentinel is tested on.
        if (!requestObject.cityName.equals("NA", true)) {
            HelperMethods.set_user_city_id(requestObject.cityId)
            HelperMethods.set_user_city_name(requestObject.cityName)
        }
        if (!requestObject.email.equals("NA", true))
            HelperMethods.set_user_email(requestObject.email)
        // The stored date of birth is the formatted display text from dobEt, not the
        // year-month-day string that was sent to the server.
        if (!requestObject.dob.equals("NA", true)) {
            HelperMethods.set_user_dob(findViewById<RegularBlackTextView>(R.id.dobEt).text.toString())
        }

        if (!requestObject.image.equals("NA", true)) {
        }
        // Setting the flag before finishing makes later back presses on this screen return
        // RESULT_OK, which callers can take as a signal to refresh.
        CoutlootApplication.IS_REFRESH_PROFILE_UI = true
        finish()
    }

    /**
     * The picker opens on today's date, and its result arrives in onDateSet.
     */
    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(this, this, year, month, day)
        val datePicker = datePickerDialog.datePicker
        // Caps the selectable date at one second before now, so future dates cannot be picked.
        datePicker.maxDate = System.currentTimeMillis() - 1000
        datePickerDialog.show()
    }

    /**
     * month is zero-based; for year 1995, month 2 and day 7, monthNumber is 3 and dob becomes
     * "1995-03-07".
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Zero-pads single-digit days and months so the sent date always has the form yyyy-MM-dd.
        val dayString = if (dayOfMonth < 10) "0$dayOfMonth" else "" + dayOfMonth
        val monthNumber = month + 1
        val monthString = if (monthNumber < 10) "0$monthNumber" else "" + monthNumber + ""
        val dateString = year.toString() + "-" + monthString + "-" + dayString

        requestObject.dob = dateString

        // The display text is built from the ordinal form of the day plus the month parsed back
        // from "03 1995" and shown as "Mar, 1995" in the default locale; if parsing fails, only
        // the ordinal part is shown.
        val parseFormat = SimpleDateFormat("MM yyyy")
        val displayFormat = SimpleDateFormat("MMM, yyyy")
        val dateFinalString = StringBuilder()
        try {
            dateFinalString.append(HelperMethods.getOrdinal(dayOfMonth)).append(" ")
            val parsedDate = parseFormat.parse("$monthString $year")
            dateFinalString.append(displayFormat.format(parsedDate!!))
        } catch (e: Exception) {

        }

        findViewById<RegularBlackTextView>(R.id.dobEt)?.setText(dateFinalString)
        manageSaveBtn()
    }

    /**
     * A visible save button means unsaved edits, so back asks before leaving instead of closing
     * right away.
     */
    override fun onBackPressed() {
        if (findViewById<WhiteBoldBtn>(R.id.saveBtn).visibility == View.VISIBLE) {
            val alertDialogBuilder = AlertDialog.Builder(context)
            alertDialogBuilder.setTitle("Are you Sure ?")
            alertDialogBuilder
                    .setMessage("There are unsaved changes, you will loose them if you go back")
                    .setPositiveButton("Save", object : DialogInterface.OnClickListener {
                        override fun onClick(di: DialogInterface, item: Int) {
                            // The dialog closes at once while the request continues; the screen
                            // closes only if the save succeeds, through updateData.
                            updateDetails(requestObject)
                            di.dismiss()
                        }
                    })
                    .setNegativeButton("Go Back", object : DialogInterface.OnClickListener {
                        override fun onClick(di: DialogInterface, item: Int) {
                            finish()
                        }
                    })
            alertDialogBuilder.show()
        } else {
            super.onBackPressed()
        }

    }

}
