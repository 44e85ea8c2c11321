package sellerinfo.coutloot.ezphotopicker.ui;

import android.content.Intent;
import android.os.Bundle;

import java.io.File;

import sellerinfo.coutloot.ezphotopicker.models.PhotoIntentException;

/**
 * The presenter side of the photo picker. onCreate takes the Bundle and can throw
 * PhotoIntentException, so callers must handle that.
 */
public interface PhotoIntentHelperContract$Presenter {
    public void onCreate(Bundle bundle) throws PhotoIntentException;

    public void onRequestReadExternalPermissionGranted();

    public void onRequestCameraPermissionGranted();

    public void onRequestPermissionDenied();

    public void onPhotoPickedFromCamera(File file);

    public void onPhotoPickedFromGallery(Intent data);

    public void onDestroy();
}
