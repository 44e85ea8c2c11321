/*
 * A started service that turns up to four local image files into base64 strings, uploads them
 * through CallApi and broadcasts the outcome within the app. onStartCommand handles only the
 * ACTION_UPLOAD_SELL_IMAGES action and reads the paths, selling type and click position from the
 * intent. uploadImages encodes the images, resets the upload-done and token preferences, and
 * subscribes to the upload on an I/O thread, with results delivered on the main thread. A success,
 * a failed response and an error each record a result in CoutlootApplication.uploadingImageHashMap
 * under the position. Each then sends an ACTION_UPLOAD_SELL_IMAGES broadcast with status S or F,
 * the stored paths and the position.
 */
package sellerinfo.coutloot.common;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONArray;

import sellerinfo.coutloot.CoutlootApplication;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.SharedPrefsUtils;
import sellerinfo.coutloot.webapi.CallApi;
import sellerinfo.coutloot.webapi.response.newsell.SellImgUploadResponse;

public class SellUploadService extends Service {

    private CallApi callApi;
    /**
     * Click position from the latest start intent, used as the map key and as a broadcast extra;
     * it is -1 when the extra is absent.
     */
    private int position = -1;
    /**
     * Set only when at least one incoming path is non-empty; otherwise it keeps its earlier value,
     * which starts as null.
     */
    private String[] imagePaths;
    private int sellingType = 0;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if ("ACTION_UPLOAD_SELL_IMAGES".equals(action)) {
                String[] imagePaths = intent.getExtras().getStringArray("sell_upload_images");
                sellingType = intent.getIntExtra("SELLING_TYPE", 0);
                uploadImages(imagePaths);
                // Read after uploadImages returns, but results are observed on the main thread
                // only after onStartCommand has finished, so the observer sees this value.
                position = intent.getIntExtra("sell_image_click_position", -1);
            }
        }

        // The default Service result asks the system to restart the service, and a restart can
        // deliver a null intent, which the check above skips.
        return super.onStartCommand(intent, flags, startId);
    }

    private void uploadImages(String[] imagePaths) {
        if (callApi == null) {
            callApi = new CallApi();
        }

        if (imagePaths == null) {
            return;
        }

        // Up to four base64-encoded images, packed in order of the valid paths
        String[] imageEncodings = new String[4];
        // k counts stored encodings, so skipped paths leave no gaps: paths [a, "", b], with both
        // encodable, fill slots 0 and 1.
        int k = 0;
        for (int i = 0; i < imagePaths.length; i++) {
            if (imagePaths[i] != null && !imagePaths[i].isEmpty()) {
                Bitmap bm = HelperMethods.getBitmapFromPath(imagePaths[i]);
                String baseEncode =HelperMethods.getBitmapInto64BaseEncoded(bm);
                if (baseEncode != null && !baseEncode.isEmpty()) {
                    imageEncodings[k++] = baseEncode;
                }
                // Cloned once per non-empty path, so the field holds the whole input array,
                // including empty entries.
                this.imagePaths = imagePaths.clone();
            }
        }

        // Slots left null because fewer than four images encoded are sent as the literal NO_DATA;
        // TextUtils.isEmpty treats null and empty alike.
        String img1 = TextUtils.isEmpty(imageEncodings[0]) ? "NO_DATA" : imageEncodings[0];
        String img2 = TextUtils.isEmpty(imageEncodings[1]) ? "NO_DATA" : imageEncodings[1];
        String img3 = TextUtils.isEmpty(imageEncodings[2]) ? "NO_DATA" : imageEncodings[2];
        String img4 = TextUtils.isEmpty(imageEncodings[3]) ? "NO_DATA" : imageEncodings[3];

        // Both preferences are reset before the request, so readers see an unfinished upload until
        // a successful response stores Y and the returned token.
        SharedPrefsUtils.setStringPreference(getApplicationContext(), "SELL_IS_UPLOAD_DONE", "N");
        SharedPrefsUtils.setStringPreference(getApplicationContext(), "cloudSiteToken", "NA");

        // sellingType is sent as its decimal string; for example, 2 becomes "2".
        callApi.uploadSellImages(img1,img2,img3,img4,sellingType+"").
               subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new DisposableObserver<SellImgUploadResponse>() {


            @Override
            public void onNext(SellImgUploadResponse sellImgUploadResponse) {
                // A null response sends no broadcast and leaves both preferences at their reset
                // values.
                if(sellImgUploadResponse != null)
                {
                    LogUtil.printObject(sellImgUploadResponse);
                    // Only a success value of 1 counts as uploaded; any other value takes the
                    // failure branch.
                    if(sellImgUploadResponse.success.intValue()==1)
                    {
                        // The returned URLs are kept as a JSON array string saved through
                        // HelperMethods, as a String array extra, and as the map entry under
                        // position.
                        JSONArray imagesJson = new JSONArray(sellImgUploadResponse.submittedImage);
                        HelperMethods.setSellImagesArray(imagesJson.toString());
                        String imgUrls[] = new String[sellImgUploadResponse.submittedImage.size()];
                        for(int i=0;i<sellImgUploadResponse.submittedImage.size();i++)
                        {
                            imgUrls[i]=sellImgUploadResponse.submittedImage.get(i);
                        }
                        SharedPrefsUtils.setStringPreference(getApplicationContext(),"cloudSiteToken", sellImgUploadResponse.imageToken);
                        SharedPrefsUtils.setStringPreference(getApplicationContext(),"SELL_IS_UPLOAD_DONE","Y");

                        Intent intent = new Intent("ACTION_UPLOAD_SELL_IMAGES");
                        intent.putExtra("SELL_SUCCESS_STATUS","S");
                        intent.putExtra("SELL_IMAGES_HTTP_URLS",imgUrls);
                        intent.putExtra("imagesPathArray",SellUploadService.this.imagePaths);
                        intent.putExtra("position",position);
                        intent.putExtra("SELL_IMAGES_URLS_JSONARRStr",imagesJson.toString());
                        CoutlootApplication.uploadingImageHashMap.put(position,imagesJson.toString());
                        // LocalBroadcastManager delivers only to receivers registered for this
                        // action inside this app's process.
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                    }
                    else
                    {
                        SharedPrefsUtils.setStringPreference(getApplicationContext(),"cloudSiteToken", "NA");
                        SharedPrefsUtils.setStringPreference(getApplicationContext(),"SELL_IS_UPLOAD_DONE", "N");

                        Intent intent = new Intent("ACTION_UPLOAD_SELL_IMAGES");
                        intent.putExtra("SELL_SUCCESS_STATUS", "F");
                        intent.putExtra("imagesPathArray",SellUploadService.this.imagePaths);
                        intent.putExtra("position",position);
                        CoutlootApplication.uploadingImageHashMap.put(position,"error");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                    }



                }
            }

            @Override
            public void onError(Throwable e) {

                SharedPrefsUtils.setStringPreference(getApplicationContext(),"SELL_IS_UPLOAD_DONE", "N");
                Intent intent = new Intent("ACTION_UPLOAD_SELL_IMAGES");
                intent.putExtra("SELL_SUCCESS_STATUS", "F");
                intent.putExtra("imagesPathArray",SellUploadService.this.imagePaths);
                intent.putExtra("position",position);
                CoutlootApplication.uploadingImageHashMap.put(position,"error");
                // Only the error path also keeps the paths in CoutlootApplication.tempImagePath;
                // it leaves cloudSiteToken at the "NA" set before the request.
                CoutlootApplication.tempImagePath = SellUploadService.this.imagePaths;
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

            }

            @Override
            public void onComplete() {

            }
        });

    }
}
