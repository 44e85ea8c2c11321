package sellerinfo.coutloot.Sell.fragments.clickfragment;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Makes the small preview copies of captured pictures: the longer side is brought down to
 * PREVIEW_SIZE pixels, keeping the aspect ratio; smaller pictures keep their size.
 */
public class Utils {

    private static final int PREVIEW_SIZE = 480;

    public static Bitmap scaleDownNoRotate(Bitmap bitmap) {
        return scale(bitmap, 0);
    }

    /**
     * Also turns the picture 90 degrees clockwise, as the back camera delivers it on its side.
     */
    public static Bitmap scaleDownRotate(Bitmap bitmap) {
        return scale(bitmap, 90);
    }

    private static Bitmap scale(Bitmap bitmap, float degrees) {
        float factor = Math.min(1f, (float) PREVIEW_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Matrix matrix = new Matrix();
        matrix.postScale(factor, factor);
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
