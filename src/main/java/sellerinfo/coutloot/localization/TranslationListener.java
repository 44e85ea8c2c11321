/*
 * Callback through which a finished translation is handed back; implementations may throw
 * JSONException.
 */
package sellerinfo.coutloot.localization;

import org.json.JSONException;

public interface TranslationListener {
    void onTranslationResult(String translatedText) throws JSONException;
}
