package sellerinfo.coutloot.ezphotopicker.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import sellerinfo.coutloot.ezphotopicker.api.models.EZPhotoPickConfig;

/**
 * Stores the picked pictures as JPEG files and remembers the latest one (and its thumbnail) so the
 * screen that started the pick can load it.
 */
public class EZPhotoPickStorage {

    private static final String LATEST_PHOTO = "latest_photo";
    private static final String LATEST_THUMBNAIL = "latest_thumbnail";
    private final Context context;
    private final SharedPreferences prefs;

    public EZPhotoPickStorage(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences("ez_photo_pick", Context.MODE_PRIVATE);
    }

    /**
     * Writes the picture (and, if asked, its thumbnail) into the configured folder and makes it the
     * latest one. Returns the picture's file.
     */
    public File storePhoto(Bitmap photo, Bitmap thumbnail, EZPhotoPickConfig config) throws IOException {
        File base = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File dir = new File(base != null ? base : context.getFilesDir(), config.storageDir);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
        String name = config.isGenerateUniqueName ? "IMG_" + System.currentTimeMillis() : "photo";
        File photoFile = write(photo, new File(dir, name + ".jpg"));
        SharedPreferences.Editor editor = prefs.edit().putString(LATEST_PHOTO, photoFile.getAbsolutePath());
        if (thumbnail != null)
            editor.putString(LATEST_THUMBNAIL, write(thumbnail, new File(dir, name + "_thumb.jpg")).getAbsolutePath());
        else editor.remove(LATEST_THUMBNAIL);
        editor.apply();
        return photoFile;
    }

    private static File write(Bitmap bitmap, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    public Bitmap loadLatestStoredPhotoBitmap() throws IOException {
        return load(LATEST_PHOTO);
    }

    public Bitmap loadLatestStoredPhotoBitmapThumbnail() throws IOException {
        return load(LATEST_THUMBNAIL);
    }

    /**
     * IllegalStateException when no such picture was stored, IOException when its file cannot be
     * read.
     */
    private Bitmap load(String key) throws IOException {
        String path = prefs.getString(key, null);
        if (path == null) throw new IllegalStateException("No picture stored");
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) throw new IOException("Cannot read " + path);
        return bitmap;
    }
}
