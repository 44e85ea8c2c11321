/*
 * The activity and PhotoIntentHelperPresenter call into each other. The activity passes the
 * launching intent's extras to the presenter, the presenter asks for permissions or calls
 * openCamera or openGallery, and the activity feeds back permission outcomes and picked content
 * until the presenter calls a finish method. The camera Uri and the open flag survive recreation
 * through the saved-instance Bundle.
 */
package sellerinfo.coutloot.ezphotopicker.ui;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.ezphotopicker.models.PhotoIntentException;

/**
 * The photo picker's screen, started by EZPhotoPick: it asks for the permissions, opens the camera
 * or the gallery through Android's intents and hands the picked pictures to its presenter. The
 * camera writes into a MediaStore entry, which is copied to a cache file and removed again. It
 * finishes with RESULT_OK and the stored paths ("photo_path", "photo_paths"), or with
 * RESULT_CANCELED.
 */
public class PhotoIntentHelperActivity extends AppCompatActivity implements PhotoIntentHelperContract.View {

    /**
     * These request codes belong to this activity's own launches and are separate from the codes
     * EZPhotoPick returns to its caller.
     */
    private static final int REQUEST_CAMERA = 1, REQUEST_GALLERY = 2;
    /**
     * onRequestPermissionsResult uses these codes to decide which grant to report to the
     * presenter.
     */
    private static final int PERMISSION_READ = 11, PERMISSION_CAMERA = 12;
    private static final String CAMERA_URI = "camera_uri", PICKER_OPEN = "picker_open";

    private PhotoIntentHelperContract.Presenter presenter;
    /**
     * This is the MediaStore entry the camera writes into. openCamera creates it and
     * onActivityResult deletes it, whatever the result.
     */
    private Uri cameraUri;
    /**
     * While the camera or gallery opened before is still open, also after recreation, it is not opened again.
     */
    private boolean restored;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation while the camera or gallery is open, the Uri comes back so the capture
        // can still be read, and the flag stops a second launch.
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable(CAMERA_URI);
            restored = savedInstanceState.getBoolean(PICKER_OPEN);
        }
        presenter = new PhotoIntentHelperPresenter(this, this);
        // A PhotoIntentException ends the activity with a toast and RESULT_CANCELED.
        try {
            presenter.onCreate(getIntent().getExtras());
        } catch (PhotoIntentException e) {
            showPickPhotoFromGalleryError(R.string.string_common_error_message);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(CAMERA_URI, cameraUri);
        outState.putBoolean(PICKER_OPEN, restored);
    }

    /**
     * This is true only when every listed permission is held.
     */
    private boolean granted(String... permissions) {
        for (String permission : permissions)
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) return false;
        return true;
    }

    @Override
    public void requestReadExternalStoragePermission() {
        if (granted(Manifest.permission.READ_EXTERNAL_STORAGE)) presenter.onRequestReadExternalPermissionGranted();
        else ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_READ);
    }

    @Override
    public void requestCameraAndExternalStoragePermission(boolean shouldShowRationale) {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Camera and storage are asked for in one request, and onRequestPermissionsResult needs
        // both granted.
        if (granted(permissions)) presenter.onRequestCameraPermissionGranted();
        else ActivityCompat.requestPermissions(this, permissions, PERMISSION_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array counts as denied, and otherwise one denial fails the whole
        // request. For example, camera granted and storage denied gives [0, -1], so allGranted
        // ends false.
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) allGranted &= result == PackageManager.PERMISSION_GRANTED;
        if (!allGranted) presenter.onRequestPermissionDenied();
        else if (requestCode == PERMISSION_CAMERA) presenter.onRequestCameraPermissionGranted();
        else if (requestCode == PERMISSION_READ) presenter.onRequestReadExternalPermissionGranted();
    }

    @Override
    public void showToastMessagePermissionDenied(int resMessageDenied) {
        Toast.makeText(this, resMessageDenied, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openCamera() {
        if (restored) return;
        // The insert gives the camera app a content Uri to write into. If it returns null, the
        // pick ends with an error toast.
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Both failures end the activity with RESULT_CANCELED before the open flag is set.
        if (cameraUri == null || intent.resolveActivity(getPackageManager()) == null) {
            showPickPhotoFromGalleryError(R.string.string_common_error_message);
            return;
        }
        // The flag is set only after the checks pass, so a failed launch leaves it clear.
        restored = true;
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void openGallery(boolean isMultiselect) {
        if (restored) return;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isMultiselect);
        if (intent.resolveActivity(getPackageManager()) == null) {
            showPickPhotoFromGalleryError(R.string.string_common_error_message);
            return;
        }
        restored = true;
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clearing the flag lets a later openCamera or openGallery launch again.
        restored = false;
        if (requestCode == REQUEST_GALLERY) {
            if (resultCode == RESULT_OK) presenter.onPhotoPickedFromGallery(data);
            else finishWithNoResult();
        } else if (requestCode == REQUEST_CAMERA) {
            File capture = null;
            // The copy must happen before the delete, because the MediaStore entry is removed on
            // success, on cancel and after a failed copy alike.
            if (resultCode == RESULT_OK && cameraUri != null) capture = copyCapture();
            if (cameraUri != null) getContentResolver().delete(cameraUri, null, null);
            cameraUri = null;
            if (capture != null) presenter.onPhotoPickedFromCamera(capture);
            else finishWithNoResult();
        }
    }

    private File copyCapture() {
        // The file name is fixed, so each capture overwrites the previous copy in the cache.
        File file = new File(getCacheDir(), "camera_capture.jpg");
        try (InputStream in = getContentResolver().openInputStream(cameraUri);
             OutputStream out = new FileOutputStream(file)) {
            // A null stream counts as a failed copy.
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            // The loop copies in 8192-byte blocks until read signals the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void finishWithNoResult() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void sendBroadcastToScanFileInGallery(File path) {
        // Scanning adds the stored file to the media index so that gallery apps list it.
        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{path.getAbsolutePath()}, null, null);
    }

    @Override
    public void finishPickPhotoWithSuccessResult(String resultPath, ArrayList<String> resultPaths) {
        // Both extras are always set, with the single path and the list exactly as the presenter
        // passes them.
        setResult(RESULT_OK, new Intent().putExtra("photo_path", resultPath).putStringArrayListExtra("photo_paths", resultPaths));
        finish();
    }

    @Override
    public void showPickPhotoFromGalleryError(int resErrorMessage) {
        // Every error shown here also ends the pick as cancelled.
        Toast.makeText(this, resErrorMessage, Toast.LENGTH_SHORT).show();
        finishWithNoResult();
    }

    @Override
    public void showLoading() {
        // A bare spinner replaces the content, because the activity has no layout of its own.
        setContentView(new ProgressBar(this));
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) presenter.onDestroy();
        super.onDestroy();
    }
}
