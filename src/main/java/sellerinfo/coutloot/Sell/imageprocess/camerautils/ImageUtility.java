package sellerinfo.coutloot.Sell.imageprocess.camerautils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves sell pictures as JPEG files in the app's pictures folder and turns bitmaps.
 */
public class ImageUtility {

    /**
     * Writes the bitmap to a new file and returns its file Uri, or null when it cannot be written.
     * A high-resolution picture is kept at full quality; others at 85.
     */
    public static Uri savePicture(Context context, Bitmap bitmap, boolean highResolution) {
        File dir = context.getExternalFilesDir("sell_images");
        if (dir == null) dir = new File(context.getFilesDir(), "sell_images");
        if (!dir.exists() && !dir.mkdirs()) return null;
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + (highResolution ? "_hr" : "") + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, highResolution ? 100 : 85, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return Uri.fromFile(file);
    }

    /**
     * Returns a copy of the bitmap turned clockwise by the given degrees.
     */
    public static Bitmap rotate_bitmap(Bitmap source, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
}
