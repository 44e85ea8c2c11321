/*
 * The View half lists what the picker screen carries out, such as permission requests, opening the
 * camera or gallery and ending the pick with or without a result, while the Presenter half
 * receives the screen's lifecycle, permission answers and picked photos.
 */
package sellerinfo.coutloot.ezphotopicker.ui;

import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;

import sellerinfo.coutloot.ezphotopicker.models.PhotoIntentException;

/**
 * Contract between the photo picker's screen and its presenter.
 */
public interface PhotoIntentHelperContract {

    interface View {
        public void requestReadExternalStoragePermission();

        public void requestCameraAndExternalStoragePermission(boolean shouldShowRationale);

        public void showToastMessagePermissionDenied(int resMessageDenied);

        public void openCamera();

        public void openGallery(boolean isMultiselect);

        public void finishWithNoResult();

        public void sendBroadcastToScanFileInGallery(File path);

        /**
         * One call carries both a single result path and a list of result paths.
         */
        public void finishPickPhotoWithSuccessResult(String resultPath, ArrayList<String> resultPaths);

        public void showPickPhotoFromGalleryError(int resErrorMessage);

        public void showLoading();
    }

    interface Presenter {
        /**
         * onCreate is the only presenter method that declares a checked exception, so the screen
         * must catch PhotoIntentException when it starts the presenter.
         */
        public void onCreate(Bundle bundle) throws PhotoIntentException;

        public void onRequestReadExternalPermissionGranted();

        public void onRequestCameraPermissionGranted();

        public void onRequestPermissionDenied();

        /**
         * A camera pick reaches the presenter as a File, while a gallery pick arrives as the
         * Intent handed back to the screen.
         */
        public void onPhotoPickedFromCamera(File file);

        public void onPhotoPickedFromGallery(Intent data);

        public void onDestroy();
    }
}
