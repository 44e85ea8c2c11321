package sellerinfo.coutloot.ezphotopicker.api;

import android.app.Activity;
import android.content.Intent;

import sellerinfo.coutloot.ezphotopicker.api.models.EZPhotoPickConfig;
import sellerinfo.coutloot.ezphotopicker.api.models.PhotoSource;
import sellerinfo.coutloot.ezphotopicker.ui.PhotoIntentHelperActivity;

/**
 * Starts a photo pick. The activity gets RESULT_OK in onActivityResult with request code
 * PHOTO_PICK_CAMERA_REQUEST_CODE or PHOTO_PICK_GALLERY_REQUEST_CODE once the picture is stored;
 * EZPhotoPickStorage then loads it.
 */
public class EZPhotoPick {

    public static final int PHOTO_PICK_CAMERA_REQUEST_CODE = 9068;
    public static final int PHOTO_PICK_GALLERY_REQUEST_CODE = 9067;
    public static final String PHOTO_PICK_CONFIG_KEY = "photo_pick_config";

    public static void startPhotoPickActivity(Activity activity, EZPhotoPickConfig config) {
        Intent intent = new Intent(activity, PhotoIntentHelperActivity.class);
        intent.putExtra(PHOTO_PICK_CONFIG_KEY, config);
        activity.startActivityForResult(intent, config.photoSource == PhotoSource.CAMERA
                ? PHOTO_PICK_CAMERA_REQUEST_CODE : PHOTO_PICK_GALLERY_REQUEST_CODE);
    }
}
