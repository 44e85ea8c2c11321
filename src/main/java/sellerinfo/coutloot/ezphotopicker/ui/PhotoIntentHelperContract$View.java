package sellerinfo.coutloot.ezphotopicker.ui;

import java.io.File;
import java.util.ArrayList;

/**
 * Screen actions the presenter calls. The int arguments are resource ids for messages.
 */
public interface PhotoIntentHelperContract$View {
    public void requestReadExternalStoragePermission();

    public void requestCameraAndExternalStoragePermission(boolean shouldShowRationale);

    public void showToastMessagePermissionDenied(int resMessageDenied);

    public void openCamera();

    public void openGallery(boolean isMultiselect);

    public void finishWithNoResult();

    public void sendBroadcastToScanFileInGallery(File path);

    /**
     * Carries both a single path and a list of paths, so one call can finish either kind of pick.
     */
    public void finishPickPhotoWithSuccessResult(String resultPath, ArrayList<String> resultPaths);

    public void showPickPhotoFromGalleryError(int resErrorMessage);

    public void showLoading();
}
