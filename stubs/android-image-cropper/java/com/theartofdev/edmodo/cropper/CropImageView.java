// Stands in for Android Image Cropper's CropImageView (not served): shows an image with a crop frame that
// is dragged or resized by touch, rotates the image, and saves the framed part as a JPEG.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageView extends View {
    private static final int MAX_SIDE = 2048;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix toView = new Matrix();
    private Bitmap bitmap;
    /** The crop frame, in the bitmap's pixels. */
    private final RectF crop = new RectF();
    private OnSetImageUriCompleteListener setImageListener;
    private OnCropImageCompleteListener cropListener;
    private int dragCorner = -1;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    /**
     * The XML attributes go only to View. The library instead reads its crop options, such as
     * shape, guidelines and aspect ratio, from them; this stub uses none.
     */
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        setImageListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        cropListener = listener;
    }

    /** Loads the image off the main thread, scaled down to at most MAX_SIDE pixels a side. */
    public void setImageUriAsync(Uri uri) {
        new Thread(() -> {
            Bitmap loaded = null;
            Exception error = null;
            try {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                    BitmapFactory.decodeStream(in, null, bounds);
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                    options.inSampleSize *= 2;
                }
                try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                    loaded = BitmapFactory.decodeStream(in, null, options);
                }
                if (loaded == null) throw new IllegalArgumentException("not an image: " + uri);
            } catch (Exception e) {
                error = e;
            }
            Bitmap result = loaded;
            Exception failure = error;
            main.post(() -> {
                if (result != null) setBitmap(result);
                if (setImageListener != null) setImageListener.onSetImageUriComplete(this, uri, failure);
            });
        }).start();
    }

    private void setBitmap(Bitmap b) {
        bitmap = b;
        crop.set(0, 0, b.getWidth(), b.getHeight());
        invalidate();
    }

    /** Turns the image clockwise by the given degrees; the frame is reset to the whole image. */
    public void rotateImage(int degrees) {
        // This stub resets the crop frame to the whole image on every rotation, whereas the
        // library turns the existing crop window along with the image.
        if (bitmap == null) return;
        Matrix m = new Matrix();
        m.postRotate(degrees);
        setBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true));
    }

    /** Writes the framed part as a JPEG to the uri off the main thread, then reports on the main thread. */
    public void saveCroppedImageAsync(Uri saveUri) {
        Bitmap source = bitmap;
        RectF frame = new RectF(crop);
        new Thread(() -> {
            Exception error = null;
            try {
                if (source == null) throw new IllegalStateException("no image to crop");
                Bitmap cropped = Bitmap.createBitmap(source, Math.round(frame.left), Math.round(frame.top),
                        Math.max(1, Math.round(frame.width())), Math.max(1, Math.round(frame.height())));
                try (OutputStream out = "file".equals(saveUri.getScheme()) ? new FileOutputStream(saveUri.getPath())
                        : getContext().getContentResolver().openOutputStream(saveUri)) {
                    cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            } catch (Exception e) {
                error = e;
            }
            CropResult result = new CropResult(error == null ? saveUri : null, error);
            main.post(() -> {
                if (cropListener != null) cropListener.onCropImageComplete(this, result);
            });
        }).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        toView.setScale(scale, scale);
        toView.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        canvas.drawBitmap(bitmap, toView, null);
        RectF frame = new RectF();
        toView.mapRect(frame, crop);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x88000000);
        canvas.drawRect(0, 0, getWidth(), frame.top, paint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.WHITE);
        canvas.drawRect(frame, paint);
    }

    /** A drag near a corner of the frame resizes it from that corner; elsewhere inside it, moves it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        float scale = toView.mapRadius(1f);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF frame = new RectF();
                toView.mapRect(frame, crop);
                float slop = 24 * getResources().getDisplayMetrics().density;
                float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top}, {frame.left, frame.bottom}, {frame.right, frame.bottom}};
                dragCorner = -1;
                for (int i = 0; i < 4; i++) {
                    if (Math.abs(event.getX() - corners[i][0]) < slop && Math.abs(event.getY() - corners[i][1]) < slop) dragCorner = i;
                }
                if (dragCorner < 0 && !frame.contains(event.getX(), event.getY())) return false;
                lastX = event.getX();
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = (event.getX() - lastX) / scale, dy = (event.getY() - lastY) / scale;
                lastX = event.getX();
                lastY = event.getY();
                float min = Math.min(32, Math.min(bitmap.getWidth(), bitmap.getHeight()));
                if (dragCorner < 0) {
                    dx = Math.max(-crop.left, Math.min(bitmap.getWidth() - crop.right, dx));
                    dy = Math.max(-crop.top, Math.min(bitmap.getHeight() - crop.bottom, dy));
                    crop.offset(dx, dy);
                } else {
                    if (dragCorner % 2 == 0) crop.left = Math.max(0, Math.min(crop.right - min, crop.left + dx));
                    else crop.right = Math.min(bitmap.getWidth(), Math.max(crop.left + min, crop.right + dx));
                    if (dragCorner < 2) crop.top = Math.max(0, Math.min(crop.bottom - min, crop.top + dy));
                    else crop.bottom = Math.min(bitmap.getHeight(), Math.max(crop.top + min, crop.bottom + dy));
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
