/*
 * Sends text to a translation API call and hands the result to a listener. The listener gets the
 * translated text when the response reports success, and otherwise gets the text that was sent.
 * Any ₹ in the input becomes "Rs" before the request, so the fallback text carries "Rs" as well.
 * The request runs on the io scheduler and results arrive on the Android main thread, so the
 * listener may touch views.
 */
package sellerinfo.coutloot.localization;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;

import sellerinfo.coutloot.webapi.CallApi;
import sellerinfo.coutloot.webapi.response.chatTranslation.TranslationResponse;

public class TranslationUtils {

    /**
     * Returns at once, and the listener fires later, from onNext or onError. originalText must not
     * be null, because contains is called on it.
     */
    public static void getTranslatedText(String prevLanguage, String newLanguage,
                                         String originalText, String projectId,
                                         String projectType , String appVersion,
                                         TranslationListener listener){
        if ((originalText.contains("₹"))) {
            //replace ₹ symbol by Rs.
            originalText = originalText.replaceAll("₹", "Rs");
        }
        // Effectively final copy so the anonymous observer can capture it. It holds the replaced
        // text, so every fallback returns "Rs" rather than "₹".
        String finalOriginalText = originalText;
        new CallApi().translateText(prevLanguage, newLanguage, originalText, projectId, projectType, appVersion).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new DisposableObserver<TranslationResponse>() {

                    @Override
                    public void onNext(TranslationResponse response) {
                        try {
                            if (response.getSuccess() == 1) {
                                String translatedText = response.getData().getTranslatedText();
                                listener.onTranslationResult(translatedText);
                            } else {
                               listener.onTranslationResult(finalOriginalText);
                            }
                        } catch (JSONException e) {
                            // A JSONException thrown by the listener is only printed and does not
                            // reach onError.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            listener.onTranslationResult(finalOriginalText);
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
