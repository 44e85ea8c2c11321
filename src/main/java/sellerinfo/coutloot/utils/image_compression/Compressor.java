/*
 * Compression is lazy: nothing is read or written until something subscribes, and the work runs on
 * the scheduler the subscriber chooses. Decoding first reads only the image bounds to choose a
 * power-of-two sample size. It then decodes the smaller bitmap and scales and rotates it in one
 * matrix pass. The output keeps the source's file name inside the cache folder, so two sources
 * with the same name write to the same file.
 */
package sellerinfo.coutloot.utils.image_compression;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.reactivex.Flowable;

/**
 * Shrinks a photo to fit 612 x 816 pixels, turns it upright as its EXIF data says, and stores it
 * as a JPEG of quality 80 under the app's cache folder "images", keeping the file name.
 */
public class Compressor {
    private static final int MAX_WIDTH = 612, MAX_HEIGHT = 816, QUALITY = 80;

    private final String destinationDirectoryPath;

    public Compressor(Context context) {
        destinationDirectoryPath = context.getCacheDir().getPath() + File.separator + "images";
    }

    /** Compresses when subscribed to; emits the new file, or fails with the IOException. */
    public Flowable<File> compressToFileAsFlowable(final File imageFile) {
        return Flowable.fromCallable(() -> compressToFile(imageFile));
    }

    private File compressToFile(File imageFile) throws IOException {
        Bitmap bitmap = decodeSampled(imageFile);
        // BitmapFactory returns null for a file it cannot read as an image.
        if (bitmap == null) throw new IOException("Cannot decode " + imageFile);
        File out = new File(destinationDirectoryPath, imageFile.getName());
        File dir = out.getParentFile();
        // The folder is created on first use, and a failure to create it is reported as an
        // IOException.
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } finally {
            // The decoded bitmap is freed even when writing fails.
            bitmap.recycle();
        }
        return out;
    }

    private static Bitmap decodeSampled(File file) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        // Halves while both halved sides still reach the limits. For a photo 3000 wide and 4000
        // high: /2 gives 1500x2000 and /4 gives 750x1000, both big enough, but /8 gives 500 high,
        // below 816. So sample is 4 and the photo decodes at 750x1000.
        while (options.outHeight / (sample * 2) >= MAX_HEIGHT && options.outWidth / (sample * 2) >= MAX_WIDTH)
            sample *= 2;
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) return null;

        // Capped at 1, so small images are never enlarged. For 750x1000, 612/750 and 816/1000 both
        // give 0.816, which makes 612x816.
        float scale = Math.min(1f, Math.min((float) MAX_WIDTH / bitmap.getWidth(), (float) MAX_HEIGHT / bitmap.getHeight()));
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Other EXIF orientations, such as the mirrored ones, get no rotation.
        int orientation = new ExifInterface(file.getAbsolutePath())
                .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) matrix.postRotate(90);
        else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) matrix.postRotate(180);
        else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) matrix.postRotate(270);
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap can return the same object when nothing changes, and that object must not
        // be recycled.
        if (result != bitmap) bitmap.recycle();
        return result;
    }
}
