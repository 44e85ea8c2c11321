/*
 * Runs a square camera screen where a seller fills up to four image slots, either by taking a
 * photo or by picking one from an in-app gallery sheet or the system picker and cropping it. Each
 * slot is tracked across three parallel arrays: a state code (0 empty, 1 ready, 2 cancelled, 3
 * loading), the compressed file path, and a higher-resolution path that the crop view reopens on
 * edit. A captured JPEG or a cropped file goes to the first empty or cancelled slot, gets a
 * thumbnail in the background, is saved and compressed, and only then is marked ready. The camera
 * is opened when the preview surface appears, or on resume when none is held, and it is released
 * on stop. Next hands the compressed paths to the following selling screen once no slot is still
 * loading.
 */
package sellerinfo.coutloot.Sell.imageprocess.camerautils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.theartofdev.edmodo.cropper.CropImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import sellerinfo.Test.TestActivity33;
import sellerinfo.coutloot.CoutlootApplication;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.Sell.activity.ClickCameraSellActivity;
import sellerinfo.coutloot.Sell.imageprocess.gallery.GalleryAdapter;
import sellerinfo.coutloot.Sell.imageprocess.gallery.GalleryList;
import sellerinfo.coutloot.common.AnimUtils;
import sellerinfo.coutloot.common.LogUtil;
import sellerinfo.coutloot.fabricImpl.FabricImpl;
import sellerinfo.coutloot.newSell.sell2.NewSellActivity2;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.SharedPrefsUtils;
import sellerinfo.coutloot.utils.image_compression.Compressor;

import timber.log.Timber;

/**
 * Implements the preview surface callbacks, the JPEG callback, clicks on the cancel, next and back
 * buttons, and taps from the gallery adapter, so all of these feed into the same slot arrays.
 */
public class CameraFragment extends Fragment implements SurfaceHolder.Callback, Camera.PictureCallback, View.OnClickListener, GalleryAdapter.OnGalleryClicked {
    public static final String TAG = CameraFragment.class.getSimpleName();
    /**
     * Static, so every instance shares it, and newInstance sets it before the fragment is
     * constructed.
     */
    private static String image_type=null;
    public static CameraFragment newInstance(String type) {
        image_type = type;
        Timber.d("First image where is :: " + image_type);
        return new CameraFragment();
    }

    private String mFlashMode = null;
    private Camera mCamera = null;
    private SquareCameraPreview mPreviewView = null;
    private SurfaceHolder mSurfaceHolder = null;
    /**
     * Gates takePicture. It is cleared the moment a shot starts, so a second tap cannot capture
     * again before the preview restarts. It is set again in startCameraPreview, in setupNextBucket
     * and when takePicture throws.
     */
    private boolean mIsSafeToTakePhoto = false;

    /**
     * Holds the preview size, the square cover size and the display orientation. It is saved to
     * and restored from the instance-state bundle, so the measured sizes survive recreation.
     */
    private ImageParameters mImageParameters = null;

    /**
     * Holds a facing constant (back or front) that is also used as the id for Camera.open and
     * Camera.getCameraInfo.
     */
    private int mCameraID;
    private ImageView flashImageView;
    //vars for bottom gallery view
    private TextView pickSystemGallr;
    private RecyclerView recyclerView;
    private GalleryAdapter adapter;
    private ImageView galleryIndicator;

    private LinearLayout galleryParentLayout;
    private RelativeLayout gallerySelectionTitle;
    BottomSheetBehavior sheetBehavior;
    @BindView(R.id.ivLoadingSellImage)
    LinearLayout ivLoadingSellImage;
    @BindView(R.id.next_capture)
    TextView next_capture;
    @BindView(R.id.cancel)
    TextView editImageBtn;
    @BindView(R.id.tap_to_capture)
    TextView tapHereTv;
    @BindView(R.id.coverTv)
    TextView coverTv;//Just a cover if atleast 1 image is uploaded
    @BindView(R.id.bottom_sheet)
    LinearLayout bottomSheet;
    @BindView(R.id.next_overlay_bckg)
    ImageView next_overlay_bckg;
    @BindView(R.id.camera_back)
    ImageView camera_back;
    @BindView(R.id.rotate_btn)
    ImageView rotateBtn;
    @BindView(R.id.close_cropcontinue)
    ImageView closeCropBtn;
    @BindView(R.id.crop_btn)
    TextView cropBtn;
    @BindView(R.id.closePreview)
    ImageView closePreview;
    @BindView(R.id.cropLayout)
    ConstraintLayout cropLayout;
    @BindView(R.id.CropImageView)
    CropImageView cropImageView;
    @BindView(R.id.previewLayout)
    ConstraintLayout previewLayout;
    @BindView(R.id.camera_switch_button)
    ImageView swapCameraBtn;

    /**
     * Index i of previewImages and cancelBtns belongs to slot i of img, paths and tempPaths.
     */
    @BindViews({R.id.p, R.id.p1, R.id.p2, R.id.p3})
    ImageView[] previewImages;
    @BindViews({R.id.c, R.id.c1, R.id.c2, R.id.c3})
    ImageView[] cancelBtns;
    @BindView(R.id.previewImg)
    ImageView previewImage;
    @BindView(R.id.camera_shutter) //Camera button
    ImageView takePhotoBtn;
    ColorDrawable greyDrawable;

    private Compressor compressor = null;

    /**
     * Slot state for indexes 0 to 3: 0 empty, 1 compressed and ready, 2 cancelled by the user or
     * failed thumbnail, 3 loading. New images go to the first slot whose state is 0 or 2, so
     * cancelled slots are reused.
     */
    int[] img = new int[4];
    /**
     * Compressed file path per slot, set only when compression succeeds; this array is what Next
     * passes on.
     */
    String[] paths = new String[4];
    /**
     * Path that the crop view reopens on Edit. For camera shots it is the saved hi-res capture;
     * for gallery images it is the original picked file. Repeated edits therefore start from that
     * file rather than from the last crop.
     */
    String[] tempPaths = new String[4];//for hires editing

    /**
     * isBottomGalleryOpen is driven by the sheet callback and decides whether a gallery tap
     * expands the sheet or processes the image.
     */
    public boolean isBottomGalleryOpen = false, isImagePreviewOpen = false, isImageCroppingOpen = false;
    int height_gallery_item = 0;
    /**
     * Index of the slot being filled. It is set by the slot search in setupNextBucket or, in edit
     * mode, by handleSelectedGalleryImage. It is read afterwards when compression and error
     * cleanup pick their slot.
     */
    int cIndex = -2; //-2=>for initializing and cIndex can be 0,1,2,3 for image buckets
    /**
     * Blocks re-entry into onGalleryClicked while a tap is handled. It only covers the synchronous
     * part, because cropping finishes later through listeners.
     */
    boolean isGalleryProcessing = false;

    public CameraFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh start uses the back camera, the flash mode remembered in preferences and new
        // parameters. A recreation restores the same three values under the keys that
        // onSaveInstanceState writes.
        if (savedInstanceState == null) {
            mCameraID = getBackCameraID();
            mFlashMode = CameraSettingPreferences.getCameraFlashMode(getActivity());
            mImageParameters = new ImageParameters();
        } else {
            mCameraID = savedInstanceState.getInt("camera_id");
            mFlashMode = savedInstanceState.getString("flash_mode");
            mImageParameters = savedInstanceState.getParcelable("image_info");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_camera, container, false);
        // ButterKnife fills the annotated fields here, so they are null before onCreateView
        // returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mPreviewView = (SquareCameraPreview) view.findViewById(R.id.camera_preview_view);

        greyDrawable = new ColorDrawable(getResources().getColor(R.color.c2_light2_grey));

        // Each time the view is built, the four image preference entries are reset to "NA", so
        // values from an earlier session do not carry over.
        SharedPrefsUtils.setStringPreference(getActivity(), "SELL_IMAGE_1", "NA");
        SharedPrefsUtils.setStringPreference(getActivity(), "SELL_IMAGE_2", "NA");
        SharedPrefsUtils.setStringPreference(getActivity(), "SELL_IMAGE_3", "NA");
        SharedPrefsUtils.setStringPreference(getActivity(), "SELL_IMAGE_4", "NA");

        // Thumbnails, cancel buttons, the cover label and Next all start hidden; they appear as
        // slots are filled.
        HelperMethods.hideViews(previewImages);
        HelperMethods.hideViews(cancelBtns);
        HelperMethods.hideViews(coverTv);
        HelperMethods.hideViews(next_capture, next_overlay_bckg);


        for (ImageView iv : cancelBtns)
            iv.setOnClickListener(this);
        next_capture.setOnClickListener(this);
        camera_back.setOnClickListener(this);

        // The swap button works only on devices that report a front camera. Each tap toggles
        // between the front and back ids and reopens the camera through restartPreview, which also
        // reapplies orientation and parameters.
        if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            swapCameraBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnimUtils.pan(swapCameraBtn);
                    if (mCameraID == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        mCameraID = getBackCameraID();
                    } else {
                        mCameraID = getFrontCameraID();
                    }
                    restartPreview();
                }
            });
        } else {
            swapCameraBtn.setVisibility(View.GONE);
        }

        sheetBehavior = BottomSheetBehavior.from(bottomSheet);
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {
                switch (i) {
                    // On collapse, Next and its overlay return only if at least one slot is ready
                    // or loading. While the sheet is expanded or being dragged, they stay hidden.
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        galleryIndicator.setImageResource(R.drawable.up_arrow);
                        isBottomGalleryOpen = false;
                        if (!isNoImageSelected()) {
                            next_capture.setVisibility(View.VISIBLE);
                            next_overlay_bckg.setVisibility(View.VISIBLE);
                        }
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        galleryIndicator.setImageResource(R.drawable.down_arrow);
                        isBottomGalleryOpen = true;
                        next_capture.setVisibility(View.GONE);
                        next_overlay_bckg.setVisibility(View.GONE);
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        next_capture.setVisibility(View.GONE);
                        next_overlay_bckg.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
            }
        });

        ivLoadingSellImage.setVisibility(View.GONE);

        mPreviewView.getHolder().addCallback(this);

        flashImageView = (ImageView) view.findViewById(R.id.flash);

        mImageParameters.mIsPortrait = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);

        // The preview size is measured only on a fresh start; after recreation, the restored
        // parameters already hold it.
        if (savedInstanceState == null) {

            // Width and height are known only after layout, so a one-shot layout listener records
            // them and removes itself on its first call. The cover is square: one value from
            // calculateCoverWidthHeight is used for both sides.
            mPreviewView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mImageParameters.mPreviewWidth = mPreviewView.getWidth();
                    mImageParameters.mPreviewHeight = mPreviewView.getHeight();
                    mImageParameters.mCoverWidth = mImageParameters.mCoverHeight = mImageParameters.calculateCoverWidthHeight();

                    // removeOnGlobalLayoutListener exists from API 16; older versions use the
                    // deprecated removeGlobalOnLayoutListener.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        mPreviewView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        mPreviewView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            });
        }

        // Each tap cycles the flash mode from auto to on to off and back to auto, then updates the
        // icon. It pushes the new mode to the open camera through setupCamera. A mode outside
        // these three is left unchanged.
        flashImageView.setOnClickListener(v -> {
            if (mFlashMode.equalsIgnoreCase(Camera.Parameters.FLASH_MODE_AUTO)) {
                mFlashMode = Camera.Parameters.FLASH_MODE_ON;
                HelperMethods.showToastbar(getActivity(), "Flash On");
            } else if (mFlashMode.equalsIgnoreCase(Camera.Parameters.FLASH_MODE_ON)) {
                mFlashMode = Camera.Parameters.FLASH_MODE_OFF;
                HelperMethods.showToastbar(getActivity(), "Flash Off");
            } else if (mFlashMode.equalsIgnoreCase(Camera.Parameters.FLASH_MODE_OFF)) {
                mFlashMode = Camera.Parameters.FLASH_MODE_AUTO;
                HelperMethods.showToastbar(getActivity(), "Flash Auto");
            }

            setupFlashMode();
            setupCamera();
        });

        setupFlashMode();
        takePhotoBtn.setOnClickListener(v -> {
            onClickCamera();
        });

        tapHereTv.setOnClickListener(v -> {
            onClickCamera();
        });

        setupGallery(view);
    }

    /**
     * The shutter and the "tap here" text share this path. When all four slots are ready or
     * loading, capture is refused and the Next button shakes instead.
     */
    private void onClickCamera() {
        if (isExhausted()) {
            HelperMethods.showToastbar(getActivity(), getString(R.string.string_img_upload_max_limit_msg));
            AnimUtils.shake(next_capture);
        } else {
            takePicture();
        }
    }

    /**
     * Wires the system-gallery link with the same four-image limit and starts loading the in-app
     * gallery grid. It also makes the gallery title toggle the bottom sheet.
     */
    private void setupGallery(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        pickSystemGallr = (TextView) view.findViewById(R.id.gallery_tv);
        pickSystemGallr.setOnClickListener(v -> {
            if (isExhausted()) {
                HelperMethods.showToastbar(getActivity(), getString(R.string.string_img_upload_max_limit_msg));
                AnimUtils.shake(next_capture);
            } else {
                select_image_from_gallery();
            }
        });

        recyclerView.setHasFixedSize(true);
        this.loadGalleryImages();
        galleryIndicator = (ImageView) view.findViewById(R.id.gallery_indicator);
        galleryParentLayout = (LinearLayout) view.findViewById(R.id.gallery_ll);
        final int height = galleryParentLayout.getLayoutParams().height;
        gallerySelectionTitle = (RelativeLayout) view.findViewById(R.id.galleryTitle);
        gallerySelectionTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSingleTap();
            }
        });
    }

    /**
     * The grid uses three columns with a fixed item offset. The item height passed to the adapter
     * is the RecyclerView height read at this point. Failures are logged and shown as a toast.
     */
    private void loadGalleryImages() {
        try {
            GridLayoutManager lLayout = new GridLayoutManager(getActivity(), 3);
            ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(getActivity(), R.dimen.ui_4_dp);
            recyclerView.addItemDecoration(itemDecoration);
            recyclerView.setLayoutManager(lLayout);
            height_gallery_item = recyclerView.getHeight();

            rxLoadGallery();

        } catch (Exception e) {
            Log.d(TAG, "onClick: " + e.getMessage());
            HelperMethods.showToastbar(getActivity(), e.getMessage());
        }
    }

    /**
     * Returns early when there is no view yet, because flashImageView is assigned only in
     * onViewCreated. An unknown mode keeps the current icon.
     */
    private void setupFlashMode() {
        if (getView() == null) {
            return;
        }

        if (Camera.Parameters.FLASH_MODE_AUTO.equalsIgnoreCase(mFlashMode)) {
            flashImageView.setImageResource(R.drawable.flash_auto);
        } else if (Camera.Parameters.FLASH_MODE_ON.equalsIgnoreCase(mFlashMode)) {
            flashImageView.setImageResource(R.drawable.flash_on);
        } else if (Camera.Parameters.FLASH_MODE_OFF.equalsIgnoreCase(mFlashMode)) {
            flashImageView.setImageResource(R.drawable.flash_off);
        }
    }

    /**
     * These keys must match the ones read in onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("camera_id", mCameraID);
        outState.putString("flash_mode", mFlashMode);
        outState.putParcelable("image_info", mImageParameters);

        super.onSaveInstanceState(outState);
    }

    /**
     * If Camera.open throws, the error is only logged and mCamera is not reassigned, so later
     * steps that check mCamera for null skip their work.
     */
    private void getCamera(int cameraID) {

        try {
            mCamera = Camera.open(cameraID);
            mPreviewView.setCamera(mCamera);
        } catch (Exception e) {
            Log.d(TAG, "Can't open camera with id " + cameraID);
            e.printStackTrace();
        }

    }

    /**
     * Stops and releases any held camera before reopening mCameraID, since a Camera must be
     * released before it can be opened again. It is used after switching cameras, after each
     * capture and on resume.
     */
    private void restartPreview() {
        if (mCamera != null) {
            stopCameraPreview();

            mCamera.release();
            mCamera = null;
        }

        getCamera(mCameraID);
        startCameraPreview();
    }

    /**
     * Orientation and parameters are applied before the preview starts. Capture and focus are
     * enabled only after startPreview succeeds.
     */
    private void startCameraPreview() {
        determineDisplayOrientation();
        setupCamera();

        try {
            if (mCamera != null) {
                mCamera.setPreviewDisplay(mSurfaceHolder);
                mCamera.startPreview();
                setSafeToTakePhoto(true);
                setCameraFocusReady(true);
            }
        } catch (Exception e) {
            Log.d(TAG, "Can't start camera preview due to Exception " + e);
            e.printStackTrace();
        }
    }

    /**
     * Callers must check mCamera for null first. This also detaches the camera from the preview
     * view, ahead of the release that callers perform.
     */
    private void stopCameraPreview() {
        setSafeToTakePhoto(false);
        setCameraFocusReady(false);

        mCamera.stopPreview();
        mPreviewView.setCamera(null);
    }

    private void setSafeToTakePhoto(final boolean isSafeToTakePhoto) {
        mIsSafeToTakePhoto = isSafeToTakePhoto;
    }

    private void setCameraFocusReady(final boolean isFocusReady) {
        if (this.mPreviewView != null) {
            mPreviewView.setIsFocusReady(isFocusReady);
        }
    }

    /**
     * Converts the display rotation into degrees and combines it with the sensor orientation.
     * Example: a back sensor at 90 with display rotation 90 gives (90 - 90 + 360) % 360 = 0.
     */
    private void determineDisplayOrientation() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraID, cameraInfo);

        int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        int displayOrientation;

        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Compensate for the mirror of the front camera
            displayOrientation = (cameraInfo.orientation + degrees) % 360;
            // Example: a front sensor at 270 with rotation 0 gives 270 on the line above, then
            // (360 - 270) % 360 = 90 here.
            displayOrientation = (360 - displayOrientation) % 360;
        } else {
            // Adding 360 before the modulo keeps the result non-negative. Example: sensor 0 with
            // rotation 270 gives (0 - 270 + 360) % 360 = 90.
            displayOrientation = (cameraInfo.orientation - degrees + 360) % 360;
        }

        mImageParameters.mDisplayOrientation = displayOrientation;
        // mLayoutOrientation keeps the raw display rotation in degrees, separately from the
        // corrected camera orientation.
        mImageParameters.mLayoutOrientation = degrees;

        try {

            if (mCamera != null && mImageParameters != null)
                mCamera.setDisplayOrientation(mImageParameters.mDisplayOrientation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads parameters fresh from the camera on every call and picks preview and picture sizes
     * near the target widths. It enables continuous-picture focus when offered and applies the
     * current flash mode only if the camera lists it. Any exception is logged, and then nothing is
     * applied.
     */
    private void setupCamera() {

        try {
            // Never keep a global parameters
            if (mCamera == null || mCamera.getParameters() == null) {
                return;
            }

            Camera.Parameters parameters = mCamera.getParameters();

            Camera.Size bestPreviewSize = determineBestPreviewSize(parameters);
            Camera.Size bestPictureSize = determineBestPictureSize(parameters);

            parameters.setPreviewSize(bestPreviewSize.width, bestPreviewSize.height);
            parameters.setPictureSize(bestPictureSize.width, bestPictureSize.height);

            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }

            List<String> flashModes = parameters.getSupportedFlashModes();
            if (flashModes != null && flashModes.contains(mFlashMode)) {
                parameters.setFlashMode(mFlashMode);
                // When the camera reports no flash modes, or not the current one, the icon becomes
                // INVISIBLE, which keeps its layout space.
                flashImageView.setVisibility(View.VISIBLE);
            } else {
                flashImageView.setVisibility(View.INVISIBLE);
            }


            if (mCamera != null && parameters != null)
                mCamera.setParameters(parameters);
        } catch (Exception e) {
            LogUtil.printException(e);
        }

    }

    /**
     * A target preview width of 640 and, below, a picture width of 1280 are passed with the
     * supported sizes to HelperMethods.determineBestSize.
     */
    private Camera.Size determineBestPreviewSize(Camera.Parameters parameters) {
        int previewWidth = 640;
        return HelperMethods.determineBestSize(parameters.getSupportedPreviewSizes(), previewWidth);
    }

    private Camera.Size determineBestPictureSize(Camera.Parameters parameters) {
        int pictureWidth = 1280;
        return HelperMethods.determineBestSize(parameters.getSupportedPictureSizes(), pictureWidth);
    }

    /**
     * Returns the facing constant itself, which is then used as the camera id.
     */
    private int getBackCameraID() {
        return Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    /**
     * Falls back to the back camera when the device reports no front camera.
     */
    private int getFrontCameraID() {
        PackageManager pm = getActivity().getPackageManager();
        if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT))
            return Camera.CameraInfo.CAMERA_FACING_FRONT;
        else
            return getBackCameraID(); // no front-facing camera, use the back camera
    }

    /**
     * Does nothing while a capture is running or before the preview has started. The JPEG callback
     * is the fourth argument, so onPictureTaken receives compressed JPEG bytes; a button animation
     * and a 100 ms vibration follow.
     */
    private void takePicture() {
        try {
            if (mIsSafeToTakePhoto) {
                setSafeToTakePhoto(false);
                mCamera.takePicture(null, null, null, this);
                AnimUtils.pan(takePhotoBtn);
                ((Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
            }
        } catch (Exception e) {
            // Re-enables capture if takePicture throws, so the shutter does not stay disabled.
            setSafeToTakePhoto(true);
            HelperMethods.showToastbar(getContext(), "Take picture failed");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopens the camera only when none is held, which is the case after onStop released it.
        if (mCamera == null)
            restartPreview();
    }

    /**
     * Releases the camera each time the fragment stops and saves the flash mode, so the next fresh
     * start reads it back in onCreate.
     */
    @Override
    public void onStop() {
        if (mCamera != null) {
            stopCameraPreview();

            mCamera.release();
            mCamera = null;
        }

        CameraSettingPreferences.saveCameraFlashMode(getActivity(), mFlashMode);
        super.onStop();
    }


    /**
     * The holder is kept for setPreviewDisplay. The camera is opened and previewed here because
     * the surface must exist before a preview can be shown.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        getCamera(mCameraID);
        startCameraPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }


    /**
     * Request code matched in onActivityResult.
     */
    private static final int PICK_FROM_GALLERY = 301;

    /**
     * Opens any app that handles ACTION_PICK for images.
     */
    private void select_image_from_gallery() {
        //Image from gallery...
        Intent intent1 = new Intent(Intent.ACTION_PICK);
        intent1.setType("image/*");
        startActivityForResult(intent1, PICK_FROM_GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed results return without calling super.
        if (resultCode != Activity.RESULT_OK) {//Cancel case
            return;
        } else if (requestCode == PICK_FROM_GALLERY) {//SYSTEM side gallery pick

            String picturePath;
            try {
                Uri selectedImage = data.getData();
                // The picked content URI is resolved to a file path through the MediaStore DATA
                // column. Any failure while resolving it ends in the catch, which only prints the
                // stack trace.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);

                try {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    picturePath = cursor.getString(columnIndex);
                } finally {
                    cursor.close();
                }
                // Forcing the flag true makes onGalleryClicked process the path instead of opening
                // the sheet. Its closeBottomGallery then toggles the sheet according to its real
                // state, so the explicit collapse that follows leaves the sheet collapsed.
                isBottomGalleryOpen = true;
                onGalleryClicked(picturePath);
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Entry point for camera captures: the sheet is closed and the JPEG bytes go to the camera
     * branch of continueProcess.
     */
    @Override
    public void onPictureTaken(final byte[] imageData, Camera camera) {
        closeBottomGallery();

        continueProcess(imageData, false, null, null);
    }

    /**
     * Gallery images first go through the crop view and reach a slot only after cropping; camera
     * bytes go straight to setupNextBucket. If the crop view cannot be set up, the loader and the
     * crop layout are dismissed.
     */
    private void continueProcess(byte[] imageData, boolean fromGallery, Uri galleryUri, String path) {

        if (fromGallery)
            try {
                setupCropUI(galleryUri, path, false, -1);
            } catch (IOException e) {
                e.printStackTrace();
                closeImageCropping();
                HelperMethods.showToastbar(getActivity(), "Error reading picture");
                ivLoadingSellImage.setVisibility(View.GONE);
            }
        else
            setupNextBucket(fromGallery, null, imageData, path, false, -1);
    }

    /**
     * In edit mode, only the thumbnail of indexToEdit is recomputed. Otherwise the first slot in
     * state 0 or 2 is marked loading and becomes cIndex; for example, states {1, 2, 0, 0} pick
     * slot 1. When no slot is free, nothing is marked.
     */
    private void setupNextBucket(boolean fromGallery, Bitmap preview, final byte[] imageData, String path, boolean editMode, int indexToEdit) {

        if (editMode) {
            handleBitmapComputation(preview, null, indexToEdit, fromGallery);//show ImagePreview
            return;
        }

        for (int i = 0; i < img.length; i++) {
            if (img[i] == 0 || img[i] == 2) {
                img[i] = 3; //3=>Loading...
                cIndex = i;
                if (fromGallery) {
                    // For gallery images, the original picked path is kept as the source for later
                    // edits.
                    tempPaths[cIndex] = path;
                    handleBitmapComputation(preview, null, i, fromGallery);
                } else {
                    // Null camera bytes free the slot and stop before Next or the preview is
                    // touched.
                    if (imageData == null) {
                        img[i] = 0;
                        HelperMethods.materialToast(getActivity(), "Unable to capture image");
                        return;
                    } else
                        handleBitmapComputation(null, imageData, i, fromGallery);
                }
                break;
            }
        }
        // Next is shown but greyed out until compression of the new image succeeds and enableViews
        // turns it white.
        HelperMethods.showViews(next_capture, next_overlay_bckg);
        disableViews(next_capture);

        // For a capture, the camera is reopened at once for the next shot, while the full-size
        // bitmap is built and saved in the background for the chosen slot.
        if (!fromGallery) {
            //Start camera
            setSafeToTakePhoto(true);
            restartPreview();
            handleCapturedImage(imageData, cIndex, fromGallery);
        }
    }

    /**
     * Replaces the crop view's listeners on every call, so only the latest image's crop reaches
     * handleSelectedGalleryImage. isExpanding and index carry edit mode through to that result.
     */
    private void setupCropUI(Uri uriForCrop, String oriPath, boolean isExpanding, int index) throws IOException {
        isImageCroppingOpen = true;

        cropLayout.setVisibility(View.VISIBLE);
        cropImageView.setImageUriAsync(uriForCrop);

        // If the image fails to load, the crop completion listener is removed and the crop view
        // closes with a message.
        cropImageView.setOnSetImageUriCompleteListener(new CropImageView.OnSetImageUriCompleteListener() {
            @Override
            public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
                if (error != null) {
                    cropImageView.setOnCropImageCompleteListener(null);
                    closeImageCropping();
                    HelperMethods.materialToast(getContext(), "Not able to read image!");
                }
            }
        });

        cropImageView.setOnCropImageCompleteListener(new CropImageView.OnCropImageCompleteListener() {
            @Override
            public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
                try {
                    ivLoadingSellImage.setVisibility(View.GONE);
                    // The cropped file's path becomes uriPath, and the source path travels with it
                    // as the path kept for edits.
                    handleSelectedGalleryImage(null, true, result.getUri().getPath(), oriPath, isExpanding, index);
                } catch (Exception e) {
                    e.printStackTrace();
                    HelperMethods.materialToast(getContext(), "Image cropping failed");
                }
            }
        });

        // Crop hides the crop layout and shows the loader while the cropped image is written
        // asynchronously to a new path. Rotate turns the image by 90 degrees per tap.
        cropBtn.setOnClickListener(v -> {
            closeImageCropping();
            ivLoadingSellImage.setVisibility(View.VISIBLE);
            cropImageView.saveCroppedImageAsync(HelperMethods.getPathForWritingImage(getContext()));
        });
        rotateBtn.setOnClickListener(v -> {
            AnimUtils.pan(rotateBtn);
            cropImageView.rotateImage(90);
        });
        closeCropBtn.setOnClickListener(v -> closeImageCropping());
    }

    /**
     * With a cropped path, the cropped file is decoded for the thumbnail and then compressed into
     * cIndex. With a raw bitmap, it is saved first and then compressed. Any failure clears the
     * slot arrays for cIndex and hides its thumbnail.
     */
    private void handleSelectedGalleryImage(Bitmap bitmap, boolean fromCropper, String uriPath, String bitmapPath, boolean editMode, int indexToEdit) {
        ivLoadingSellImage.setVisibility(View.GONE);
        if (editMode)
            cIndex = indexToEdit;

        try {
            Uri uri = null;

            if (uriPath != null) {//no need to save again
                closeImageCropping();
                setupNextBucket(true, HelperMethods.getBitmapFromPath(uriPath), null, bitmapPath, editMode, indexToEdit);
                // cIndex here is either the slot setupNextBucket just picked or the edited index.
                compressImage(uriPath, cIndex, fromCropper);
                return;
            } else {
                uri = ImageUtility.savePicture(getContext(), bitmap, false);
                HelperMethods.freeMemory();
            }
            if (uri != null)
                compressImage(uri.getPath(), cIndex, fromCropper);
            else {
                HelperMethods.materialToast(getContext(), "Unable to process image", 2);
                HelperMethods.hideViews(previewImages[cIndex], cancelBtns[cIndex]);
                img[cIndex] = 0;
                paths[cIndex] = null;
                tempPaths[cIndex] = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (getContext() != null)
                HelperMethods.materialToast(getContext(), "Unable to process image", 2);
            HelperMethods.hideViews(previewImages[cIndex], cancelBtns[cIndex]);
            img[cIndex] = 0;
            paths[cIndex] = null;
            tempPaths[cIndex] = null;
        }
    }

    private void disableViews(TextView tv) {
        tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
    }

    /**
     * Compression runs on the io scheduler, and results come back on the main thread. On success
     * the slot becomes ready with its compressed path; on failure it returns to empty and its
     * thumbnail is hidden.
     */
    @SuppressLint("CheckResult")
    private void compressImage(final String uriPath, final int indexToAdd, boolean fromCropper) {
        try {
            // The path is turned into a file URI and back into a File. A path with characters not
            // allowed in a URI, such as a space, throws here and reaches the outer catch, which
            // resets the slot.
            File file = new File(new URI("file://" + uriPath));

            compressor = new Compressor(getContext());
            compressor.compressToFileAsFlowable(file)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(compressedFile -> {
                        ivLoadingSellImage.setVisibility(View.GONE);
                        // If no slot is ready or loading by the time compression finishes, this
                        // slot is cleared instead of stored, and Next is hidden again.
                        if (isNoImageSelected()) {
                            img[indexToAdd] = 0;
                            paths[indexToAdd] = null;
                            tempPaths[indexToAdd] = null;
                            previewImages[indexToAdd].setOnClickListener(null);
                            HelperMethods.hideViews(previewImages[indexToAdd], cancelBtns[indexToAdd]);
                            HelperMethods.hideViews(next_capture, next_overlay_bckg);
                            disableViews(next_capture);
                            return;
                        } else {
                            img[indexToAdd] = 1;
                            // Tapping the thumbnail opens a full preview of the compressed file
                            // and wires Edit to re-crop from the slot's tempPaths entry.
                            previewImages[indexToAdd].setOnClickListener(new View.OnClickListener() {
                                Bitmap bitm;

                                @Override
                                public void onClick(View view) {
                                    // Skipped while the slot has no compressed path or after it
                                    // was cleared.
                                    if (paths[indexToAdd] == null) return;
                                    if (paths[indexToAdd].isEmpty()) return;
                                    try {
                                        previewImage.setImageBitmap(HelperMethods.getBitmapFromPath(paths[indexToAdd]));

                                        isImagePreviewOpen = true;
                                        previewLayout.setVisibility(View.VISIBLE);
                                        //Edit opens the crop view for this image
                                        editImageBtn.setOnClickListener((View v) -> onEditImageClicked(indexToAdd));
                                    } catch (OutOfMemoryError e) {
                                        // On OutOfMemoryError, the file is decoded again and
                                        // scaled to 300 by 300. That bitmap is kept in bitm so
                                        // that closing the preview can recycle it. Edit is not
                                        // rewired in this branch.
                                        FabricImpl.logDevInfo("Camera", "OOM in preview" + e.getLocalizedMessage());
                                        Runtime.getRuntime().gc();

                                        BitmapFactory.Options options = new BitmapFactory.Options();
                                        bitm = BitmapFactory.decodeFile(paths[indexToAdd], options);
                                        bitm = Bitmap.createScaledBitmap(bitm, 300, 300, true);
                                        previewImage.setImageBitmap(bitm);

                                        previewLayout.setVisibility(View.VISIBLE);
                                        isImagePreviewOpen = true;
                                    } catch (Exception e) {
                                        return;
                                    }

                                    // Closing hides the preview, recycles the fallback bitmap if
                                    // one was made and clears the image view.
                                    closePreview.setOnClickListener((View v) -> {
                                        previewLayout.setVisibility(View.GONE);
                                        isImagePreviewOpen = false;
                                        if (bitm != null)
                                            bitm.recycle();

                                        previewImage.setImageBitmap(null);
                                    });

                                }
                            });

                            HelperMethods.showViews(cancelBtns[indexToAdd]);

                            paths[indexToAdd] = compressedFile.getAbsolutePath();

                            HelperMethods.showViews(coverTv);
                            enableViews(next_capture);
                        }

                        // The file written by the cropper is deleted after compression. For camera
                        // captures, fromCropper carries fromGallery, which is false, so the hi-res
                        // file that tempPaths points to is kept.
                        if (fromCropper) {
                            if (file != null && file.exists())
                                file.delete();
                        }
                    }, throwable -> {
                        // The compression error path resets the slot state and compressed path and
                        // hides the thumbnail; the loader is dismissed either way.
                        img[indexToAdd] = 0;
                        paths[indexToAdd] = null;
                        throwable.printStackTrace();
                        ivLoadingSellImage.setVisibility(View.GONE);
                        HelperMethods.hideViews(previewImages[indexToAdd], cancelBtns[indexToAdd]);

                        Timber.d("Error for sending image " + throwable.getMessage());
                    });

        } catch (Exception e) {
            img[indexToAdd] = 0;
            paths[indexToAdd] = null;
            e.printStackTrace();
            ivLoadingSellImage.setVisibility(View.GONE);
            HelperMethods.hideViews(previewImages[indexToAdd], cancelBtns[indexToAdd]);
            HelperMethods.showToastbar(getActivity(), e.getMessage());
        }
    }

    /**
     * Closes the preview and opens the crop view on the slot's tempPaths file in edit mode, so the
     * cropped result replaces this slot rather than filling a new one.
     */
    void onEditImageClicked(int index) {
        closeImagePreview();
        try {
            String path = tempPaths[index];
            Uri uri = Uri.fromFile(new File(path));
            setupCropUI(uri, path, true, index);
        } catch (IOException e) {
            e.printStackTrace();
            closeImageCropping();
        }
    }

    private void enableViews(TextView tv) {
        tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.c:
                // Cancel taps are ignored while their slot is loading.
                if (isCurrentlyLoading(img[0])) {
                    return;
                } else
                    onCancelImage(0);
                break;
            case R.id.c1:
                if (isCurrentlyLoading(img[1])) {
                    return;
                } else
                    onCancelImage(1);
                break;
            case R.id.c2:
                if (isCurrentlyLoading(img[2])) {
                    return;
                } else
                    onCancelImage(2);
                break;
            case R.id.c3:
                if (isCurrentlyLoading(img[3])) {
                    return;
                } else
                    onCancelImage(3);
                break;

            case R.id.next_capture:
                // Next requires at least one ready or loading slot, then isAllSet (nothing still
                // loading), then a network connection.
                if (isNoImageSelected()) {
                    HelperMethods.showToastbar(getActivity(), "Please upload atleast 1 image.");
                } else {

                    if (isAllSet()) {
                        if (HelperMethods.isConnectedToInternet(getActivity())) {
                            setupFirstImgForScanning();
                            // The paths are stored on the application object and passed as an
                            // extra, with empty slots left as null. The host activity must be
                            // ClickCameraSellActivity, whose flag picks the bulk screen or the
                            // regular selling screen, and this screen finishes afterwards.
                            CoutlootApplication app = CoutlootApplication.getApplicationInstance();
                            app.setCameraImagesPath(paths);

                            if (((ClickCameraSellActivity) getActivity()).isFromBulkSelling) {
                                Intent i = new Intent(getActivity(), TestActivity33.class);
                                i.putExtra("sell_upload_images", paths);
                                startActivity(i);
                                getActivity().finish();
                            } else {
                                final Intent intent = new Intent(getActivity(), NewSellActivity2.class);
                                intent.putExtra("sell_upload_images", paths);
                                startActivity(intent);
                                getActivity().finish();
                            }
                        } else {
                            HelperMethods.showToastbar(getActivity(), getString(R.string.string_no_internet));
                        }
                    }
                }
                break;

            case R.id.camera_back:
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * Clears the stored scan path first so an old value cannot survive, then stores the
     * lowest-index non-empty path. For example, paths {null, "x", "y", null} store "x". When no
     * path exists, the key stays empty.
     */
    private void setupFirstImgForScanning() {
        SharedPrefsUtils.setStringPreference(getActivity(), "SELL_FIRST_IMG_FORSCAN", "");
        int imgToScanIndex = -1;
        for (int i = 0; i < paths.length; i++)
            if (paths[i] != null && !paths[i].isEmpty()) {
                imgToScanIndex = i;
                break;
            }
        if (imgToScanIndex == -1)
            return;
        SharedPrefsUtils.setStringPreference(getActivity(), "SELL_FIRST_IMG_FORSCAN", paths[imgToScanIndex]);
    }


    /**
     * Marks the slot cancelled (2), which the search in setupNextBucket treats as free. It clears
     * both paths and the thumbnail's tap handler, and it hides Next and the cover label when no
     * slot is ready or loading.
     */
    private void onCancelImage(int number) {

        previewImages[number].setImageBitmap(null);
        HelperMethods.hideViews(previewImages[number], cancelBtns[number]);
        img[number] = 2;
        paths[number] = null;
        tempPaths[number] = null;
        previewImages[number].setOnClickListener(null);

        closeBottomGallery();
        if (isNoPhoto()) {
            HelperMethods.hideViews(next_capture, next_overlay_bckg, coverTv);
        }

    }

    /**
     * True when every slot is empty or cancelled. Example: {2, 0, 0, 0}, {0, 2, 0, 0} and
     * {2, 2, 0, 0} all give true.
     */
    public boolean isNoImageSelected() {
        int x = 0;
        for (int i = 0; i < img.length; i++)
            if (img[i] == 0 || img[i] == 2) x++;

        if (img[0] == 2 && img[1] == 0 && img[2] == 0 && img[3] == 0)
            return true;

        if (x == 4)
            return true;
        else
            return false;
    }

    /**
     * True only when all four slots are in state 2; a mix such as {2, 0, 0, 0} gives false.
     */
    public boolean isAllImagesCancelled() {
        int x = 0;
        for (int i = 0; i < img.length; i++)
            if (img[i] == 2) x++;

        if (x == 4)
            return true;
        else
            return false;
    }

    /**
     * Checks that no image is still loading and at least one image is kept
     * before moving on to the next screen.
     */
    private boolean isAllSet() {

        for (int i = 0; i < img.length; i++) {
            if (img[i] == 3) {//when still loading
                HelperMethods.showToastbar(getActivity(), getString(R.string.string_please_wait));
                return false;
            }
        }

        if (isAllImagesCancelled()) {
            HelperMethods.showToastbar(getActivity(), "Please upload atleast 1 image.");
            return false;
        }
        return true;
    }


    /**
     * True when all four slots are ready or loading. This is the four-image limit checked before
     * every capture or pick.
     */
    private boolean isExhausted() {
        int x = 0;
        for (int i = 0; i < img.length; i++)
            if (img[i] == 3 || img[i] == 1) x++;
        if (x == 4)
            return true;
        else
            return false;
    }

    /**
     * True when no slot is ready or loading; for example, {2, 0, 2, 0} gives true.
     */
    boolean isNoPhoto() {
        int x = 0;
        for (int i = 0; i < img.length; i++)
            if (img[i] == 1 || img[i] == 3) x++;
        if (x == 0)
            return true;
        else
            return false;
    }

    /**
     * Called by the gallery adapter and by onActivityResult. A tap while the sheet is collapsed
     * only opens it; a tap while it is open closes it and sends the path to the crop view. At the
     * four-image limit, a message is shown and the sheet closes.
     */
    @Override
    public void onGalleryClicked(String imagePath) {
        if (!isExhausted()) {
            if (!isGalleryProcessing) {
                if (isBottomGalleryOpen) {
                    isGalleryProcessing = true;
                    ivLoadingSellImage.setVisibility(View.VISIBLE);
                    closeBottomGallery();

                    try {
                        continueProcess(null, true, Uri.fromFile(new File(imagePath)), imagePath);
                    } catch (Exception e) {
                        HelperMethods.showToastbar(getActivity(), "Err: " + e.getMessage());
                    }

                    // The loader is hidden right away because continueProcess only opens the crop
                    // view; the crop button shows the loader again while saving.
                    ivLoadingSellImage.setVisibility(View.GONE);
                } else {
                    openBottomGallery();
                }

                isGalleryProcessing = false;
            }
        } else {
            HelperMethods.showToastbar(getActivity(), getString(R.string.string_img_upload_max_limit_msg));
            AnimUtils.shake(next_capture);
            closeBottomGallery();
        }
    }

    /**
     * Acts only when isBottomGalleryOpen says the sheet is open, and then toggles it through
     * onSingleTap.
     */
    public void closeBottomGallery() {
        if (isBottomGalleryOpen)
            onSingleTap();
    }

    /**
     * Toggles according to the sheet's actual state: any state other than expanded, including
     * dragging or settling, becomes expanded.
     */
    private void onSingleTap() {
        if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Acts only when isBottomGalleryOpen says the sheet is closed.
     */
    public void openBottomGallery() {
        if (!isBottomGalleryOpen)
            onSingleTap();
    }

    /**
     * Builds the final bitmap from the JPEG bytes in the background, passing whether the front
     * camera was used. The bitmap is saved as the hi-res file for edits and then compressed into
     * the slot. A missing bitmap, a failed save or an error frees the slot.
     */
    @SuppressLint("CheckResult")
    void handleCapturedImage(final byte[] imageData, final int currentPosIndex, final boolean fromGallery) {
        ivLoadingSellImage.setVisibility(View.VISIBLE);

        CameraModuleUtility.getFinalBitmap(imageData, mCameraID == Camera.CameraInfo.CAMERA_FACING_FRONT)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Bitmap>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        releaseCapturedSlot(currentPosIndex);
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        // A slot switched to cancelled while the bitmap was being built returns to
                        // empty, and nothing is saved.
                        if (img[currentPosIndex] == 2) {//For cancel while loading
                            img[currentPosIndex] = 0;
                            ivLoadingSellImage.setVisibility(View.GONE);
                            HelperMethods.hideViews(previewImages[currentPosIndex], cancelBtns[currentPosIndex]);
                            return;
                        }
                        if (bitmap != null && getContext() != null) {
                            Uri hiresUri = ImageUtility.savePicture(getContext(), bitmap, true);
                            if (hiresUri == null) {
                                releaseCapturedSlot(currentPosIndex);
                                return;
                            }

                            // tempPaths is set before compressImage, so the slot already has its
                            // edit source when it becomes ready and its Edit button can be used.
                            tempPaths[currentPosIndex] = hiresUri.getPath();

                            HelperMethods.freeMemory();
                            compressImage(hiresUri.getPath(), currentPosIndex, fromGallery);
                        } else {
                            releaseCapturedSlot(currentPosIndex);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Puts a slot back to empty with no paths and hides its thumbnail and cancel button. Every
     * failure path of handleCapturedImage uses it.
     */
    private void releaseCapturedSlot(int index) {
        img[index] = 0;
        paths[index] = null;
        tempPaths[index] = null;
        ivLoadingSellImage.setVisibility(View.GONE);
        HelperMethods.hideViews(previewImages[index], cancelBtns[index]);
    }

    @SuppressLint("CheckResult")
    void handleBitmapComputation(final Bitmap preview, byte[] imageData, final int currentPosIndex, final boolean fromGallery) {

        // The old thumbnail is cleared first, so a reused slot does not show the previous image
        // while loading.
        previewImages[currentPosIndex].setImageBitmap(null);

        CameraModuleUtility.getPreviewBitmap(preview, imageData, fromGallery,
                getActivity() != null ? getActivity().getApplicationContext() : getContext(),
                mCameraID == Camera.CameraInfo.CAMERA_FACING_FRONT)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Bitmap>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Stops if the fragment is detached, because the toast and the views need
                        // the activity.
                        if (getActivity() == null) return;

                        HelperMethods.showViews(previewImages[currentPosIndex], cancelBtns[currentPosIndex]);
                        AnimUtils.popup(previewImages[currentPosIndex], 150);
                        img[currentPosIndex] = 2;
                        HelperMethods.materialToast(getContext(), "Error loading image");
                        previewImages[currentPosIndex].setImageDrawable(greyDrawable);
                        previewImages[currentPosIndex].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                HelperMethods.materialToast(getContext(), "You can't edit this image");
                            }
                        });
                    }

                    @Override
                    public void onNext(final Bitmap bitmap) {
                        if (bitmap != null) {
                            previewImages[currentPosIndex].setImageBitmap(bitmap);
                        } else {
                            previewImages[currentPosIndex].setImageDrawable(greyDrawable);
                        }
                        HelperMethods.showViews(previewImages[currentPosIndex], cancelBtns[currentPosIndex]);
                        AnimUtils.popup(previewImages[currentPosIndex], 150);
                        HelperMethods.freeMemory();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @SuppressLint("CheckResult")
    void rxLoadGallery() {
        CameraModuleUtility.loadGallery(getActivity()).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ArrayList<GalleryList>>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ArrayList<GalleryList> list) {
                        adapter = new GalleryAdapter(getActivity(), list, CameraFragment.this, height_gallery_item);
                        recyclerView.setAdapter(adapter);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Hides the preview layout and drops its bitmap reference; the recycling done by the close
     * button is not repeated here.
     */
    public void closeImagePreview() {

        isImagePreviewOpen = false;
        previewLayout.setVisibility(View.GONE);
        previewImage.setImageBitmap(null);
    }

    /**
     * Closing the crop view also collapses the bottom sheet.
     */
    public void closeImageCropping() {
        isImageCroppingOpen = false;
        cropLayout.setVisibility(View.GONE);
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * The argument is a slot state value, not a slot index; 3 means loading.
     */
    boolean isCurrentlyLoading(int index) {
        return index == 3;
    }
}
