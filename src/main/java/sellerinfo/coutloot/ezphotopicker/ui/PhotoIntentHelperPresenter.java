/*
 * Drives one pick in a fixed order: onCreate reads the config and asks for the matching
 * permission, a grant callback opens the camera or gallery, and a pick callback turns the result
 * into a list of Uris for export. Export runs on an RxJava io thread, storing one file per Uri,
 * and hands the stored paths to the view on the main thread. The config read in onCreate is the
 * state every later step relies on, and work holds the running export so onDestroy can drop it.
 */
package sellerinfo.coutloot.ezphotopicker.ui;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.ezphotopicker.api.EZPhotoPick;
import sellerinfo.coutloot.ezphotopicker.api.EZPhotoPickStorage;
import sellerinfo.coutloot.ezphotopicker.api.models.EZPhotoPickConfig;
import sellerinfo.coutloot.ezphotopicker.api.models.PhotoSource;
import sellerinfo.coutloot.ezphotopicker.models.PhotoIntentException;

/**
 * Runs one pick: asks the screen for the permission of the configured source, opens it, then off
 * the main thread turns each picked picture upright by its EXIF data (when asked), scales it so its
 * longer side is at most exportingSize, stores it and its thumbnail, and hands the stored paths
 * back.
 */
public class PhotoIntentHelperPresenter implements PhotoIntentHelperContract.Presenter {

    private final PhotoIntentHelperContract.View view;
    private final Context context;
    /**
     * Set only by a successful onCreate; every later callback reads it, so onCreate must succeed
     * first.
     */
    private EZPhotoPickConfig config;
    /**
     * The latest export subscription.
     */
    private Disposable work;

    public PhotoIntentHelperPresenter(PhotoIntentHelperContract.View view, Context context) {
        this.view = view;
        // Keeps the application context, which outlives the screen, because the background export
        // still uses it.
        this.context = context.getApplicationContext();
    }

    @Override
    public void onCreate(Bundle bundle) throws PhotoIntentException {
        // Rejects a missing bundle and a value of the wrong type alike, so the cast below cannot
        // fail.
        if (bundle == null || !(bundle.getSerializable(EZPhotoPick.PHOTO_PICK_CONFIG_KEY) instanceof EZPhotoPickConfig))
            throw new PhotoIntentException("No photo pick configuration");
        config = (EZPhotoPickConfig) bundle.getSerializable(EZPhotoPick.PHOTO_PICK_CONFIG_KEY);
        // CAMERA gets the camera-and-storage request with no rationale; every other source takes
        // the gallery path through the read-storage request.
        if (config.photoSource == PhotoSource.CAMERA) view.requestCameraAndExternalStoragePermission(false);
        else view.requestReadExternalStoragePermission();
    }

    @Override
    public void onRequestReadExternalPermissionGranted() {
        view.openGallery(config.isAllowMultipleSelect);
    }

    @Override
    public void onRequestCameraPermissionGranted() {
        view.openCamera();
    }

    @Override
    public void onRequestPermissionDenied() {
        view.showToastMessagePermissionDenied(R.string.string_permission_denied);
        view.finishWithNoResult();
    }

    @Override
    public void onPhotoPickedFromCamera(File file) {
        List<Uri> uris = new ArrayList<>();
        uris.add(Uri.fromFile(file));
        export(uris);
    }

    @Override
    public void onPhotoPickedFromGallery(Intent data) {
        List<Uri> uris = new ArrayList<>();
        // A multi-select result arrives as ClipData and wins; otherwise the single getData Uri is
        // used, and a null intent leaves the list empty.
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        // An empty list means nothing usable came back, so the error is shown instead of starting
        // an export.
        if (uris.isEmpty()) view.showPickPhotoFromGalleryError(R.string.string_common_error_message);
        else export(uris);
    }

    private void export(List<Uri> uris) {
        view.showLoading();
        // Any exception from reading, decoding or storing one Uri fails the whole batch and
        // reaches the error handler below.
        work = Observable.fromCallable(() -> {
            ArrayList<String> paths = new ArrayList<>();
            EZPhotoPickStorage storage = new EZPhotoPickStorage(context);
            for (Uri uri : uris) {
                Bitmap photo = readUpright(uri);
                // The thumbnail is scaled from the upright full decode, not from the export-sized
                // copy.
                Bitmap thumbnail = config.needToExportThumbnail ? scale(photo, config.exportingThumbSize) : null;
                paths.add(storage.storePhoto(scale(photo, config.exportingSize), thumbnail, config).getAbsolutePath());
            }
            return paths;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(paths -> {
                    if (config.needToAddToGallery)
                        for (String path : paths) view.sendBroadcastToScanFileInGallery(new File(path));
                    // uris was non-empty, so paths has at least one entry; the last stored path
                    // goes out as the single result alongside the full list.
                    view.finishPickPhotoWithSuccessResult(paths.get(paths.size() - 1), paths);
                }, error -> view.showPickPhotoFromGalleryError(R.string.string_common_error_message));
    }

    /**
     * Copies the picture into a cache file (ExifInterface needs a path before API 24), decodes it
     * no larger than needed and turns it by its EXIF orientation.
     */
    private Bitmap readUpright(Uri uri) throws IOException {
        File copy = File.createTempFile("pick", ".jpg", context.getCacheDir());
        try {
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(copy)) {
                // openInputStream can return null, which is turned into an IOException so the
                // export fails through the error path.
                if (in == null) throw new IOException("Cannot open " + uri);
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(copy.getPath(), bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Doubles the sample size while the next halving still leaves the longer side at least
            // exportingSize. For 4000x3000 and 1000: 4000/2=2000 gives 2, 4000/4=1000 gives 4,
            // 4000/8=500 stops, so the decode is about 1000x750 and scale has nothing left to
            // shrink. A non-positive exportingSize keeps size 1.
            while (config.exportingSize > 0 && Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= config.exportingSize)
                options.inSampleSize *= 2;
            Bitmap bitmap = BitmapFactory.decodeFile(copy.getPath(), options);
            // decodeFile returns null for data it cannot decode, which is raised as an
            // IOException.
            if (bitmap == null) throw new IOException("Not a picture: " + uri);
            int degrees = 0;
            if (config.needToRotateByExif) {
                // Only the three plain rotations set degrees; any other orientation, mirrored ones
                // included, leaves the bitmap unturned.
                switch (new ExifInterface(copy.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    case ExifInterface.ORIENTATION_ROTATE_90: degrees = 90; break;
                    case ExifInterface.ORIENTATION_ROTATE_180: degrees = 180; break;
                    case ExifInterface.ORIENTATION_ROTATE_270: degrees = 270; break;
                }
            }
            if (degrees == 0) return bitmap;
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // Turning by 90 or 270 swaps the width and height of the returned bitmap.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } finally {
            // The cache copy is deleted on success and on failure alike, since the decoded bitmap
            // no longer needs it.
            copy.delete();
        }
    }

    private static Bitmap scale(Bitmap bitmap, int maxSide) {
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // A non-positive maxSide, or a picture already small enough, is returned as is.
        if (maxSide <= 0 || side <= maxSide) return bitmap;
        float factor = (float) maxSide / side;
        // One factor for both sides keeps the aspect ratio: 1200x800 with maxSide 1000 gives
        // factor 0.8333 and 1000x667.
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * factor), Math.round(bitmap.getHeight() * factor), true);
    }

    @Override
    public void onDestroy() {
        // Disposing keeps the result or error from reaching the view after the screen is gone;
        // work is still null if no export began.
        if (work != null) work.dispose();
    }
}
