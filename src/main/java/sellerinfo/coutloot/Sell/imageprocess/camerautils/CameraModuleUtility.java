/*
 * Builds bitmaps from captured camera bytes and lists image paths from the device media store,
 * each as an Observable that does its work when subscribed. getFinalBitmap yields the full-size
 * picture, getPreviewBitmap a scaled-down copy, and loadGallery the stored image paths, newest
 * first. Each emits one value if the subscriber is still attached and sends no completion signal,
 * so callers must take the first item rather than wait for completion. queryImages hides the
 * platform difference in how the row cap is passed.
 */
package sellerinfo.coutloot.Sell.imageprocess.camerautils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import io.reactivex.Observable;

import java.util.ArrayList;

import sellerinfo.coutloot.Sell.fragments.clickfragment.Utils;
import sellerinfo.coutloot.Sell.imageprocess.gallery.GalleryList;

public class CameraModuleUtility {

    public static Observable<Bitmap> getFinalBitmap(final byte[] data, final boolean is_front_flash) {
        return Observable.create(emitter -> {
            Bitmap finalBitmap = BitmapFactory.decodeByteArray(data, 0,
                    data.length);
            // The decoded bitmap is rotated by 90 degrees unless the front flag is set, in which
            // case it is kept as decoded.
            if (!is_front_flash) {
                finalBitmap = ImageUtility.rotate_bitmap(finalBitmap, 90.0F);
            }
            // Skips delivery when the subscriber has already disposed; the decoding work has still
            // been done.
            if (!emitter.isDisposed())
                emitter.onNext(finalBitmap);
        });
    }

    public static Observable<Bitmap> getPreviewBitmap(final Bitmap finalBitmap, final byte[] data, final boolean is_front_flash, Context context, final boolean rotated) {
        return Observable.create(emitter -> {
            Bitmap finalBitmapTem_down = null;
            // With the front flag, the full bitmap already built is scaled without rotation.
            // Otherwise the raw bytes are decoded again and rotated only when the caller says they
            // are not rotated yet.
            if (is_front_flash) {
                finalBitmapTem_down = Utils.scaleDownNoRotate(finalBitmap);
            } else {
                Bitmap bm = BitmapFactory.decodeByteArray(data, 0,
                        data.length);
                if (rotated) {
                    finalBitmapTem_down = Utils.scaleDownNoRotate(bm);
                } else {
                    finalBitmapTem_down = Utils.scaleDownRotate(bm);
                }
            }
            if (!emitter.isDisposed())
                emitter.onNext(finalBitmapTem_down);
        });
    }

    public static Observable<ArrayList<GalleryList>> loadGallery(Context context) {
        return Observable.create(emitter -> {
            // External images come first, then internal ones, appended to one list without
            // removing duplicates, so it can hold up to 2500 plus 3000, that is 5500 entries.
            ArrayList<GalleryList> galleryListtem = new ArrayList<>();
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {
                    MediaStore.Images.ImageColumns._ID,
                    MediaStore.Images.ImageColumns.DATA,
                    MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.DATE_TAKEN,
                    MediaStore.Images.ImageColumns.MIME_TYPE};
            final String orderBy = MediaStore.Images.Media.DATE_TAKEN;
            // The row cap is passed as a query argument on newer platforms and appended to the
            // sort-order string as " LIMIT n" on older ones.
            Cursor cursor = queryImages(context, uri, projection, orderBy + " DESC", 2500);

            if (cursor != null) {
                try {
                    // Throws if the result has no data column; the finally block still closes the
                    // cursor.
                    int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);

                    while (cursor.moveToNext()) {
                        final String absolutePathOfImage = cursor.getString(column_index_data);
                        // A path containing a space is kept only above API 22. For example, a path
                        // with a space in its folder name is dropped on API 22 but listed on API
                        // 23.
                        if (absolutePathOfImage != null && !absolutePathOfImage.contains(" "))
                            galleryListtem.add(new GalleryList(absolutePathOfImage));
                        else if (absolutePathOfImage != null && android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
                            galleryListtem.add(new GalleryList(absolutePathOfImage));
                        }
                    }
                } finally {
                    cursor.close();
                }
            }

            cursor = null;
            Uri uri_int = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
            cursor = queryImages(context, uri_int, projection, orderBy + " DESC", 3000);

            if (cursor != null) {
                try {
                    int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                    while (cursor.moveToNext()) {
                        final String absolutePathOfImage = cursor.getString(column_index_data);
                        if ((absolutePathOfImage != null) && (!absolutePathOfImage.contains(" ")))
                            galleryListtem.add(new GalleryList(absolutePathOfImage));
                        else if (absolutePathOfImage != null && android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
                            galleryListtem.add(new GalleryList(absolutePathOfImage));
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
            if (!emitter.isDisposed())
                emitter.onNext(galleryListtem);
        });

    }

    private static Cursor queryImages(Context context, Uri uri, String[] projection, String sortOrder, int limit) {
        // API 30 and later get the sort order and the cap as separate query arguments. Older
        // levels get a single string: the date-taken column followed by DESC LIMIT 2500.
        if (android.os.Build.VERSION.SDK_INT >= 30) {
            Bundle args = new Bundle();
            args.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder);
            args.putInt(ContentResolver.QUERY_ARG_LIMIT, limit);
            return context.getContentResolver().query(uri, projection, args, null);
        }
        return context.getContentResolver().query(uri, projection, null, null, sortOrder + " LIMIT " + limit);
    }
}
