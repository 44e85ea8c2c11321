/*
 * Builds a geocoding request for one place id with the API key and an optional language, and sends
 * it asynchronously with OkHttp. The JSON body is parsed into a Response on OkHttp's background
 * thread. Both the result and the failures caught here are posted through a Handler on the main
 * looper, so the Callback runs on the UI thread.
 */
package sellerinfo.coutloot.webapi.response.geocoding;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * Looks up the address of a place id with the geocoding API. The answer is handed to the callback
 * on the main thread.
 */
public class ReverseGeocoding {
    private static final String URL = "https://maps.googleapis.com/maps/api/geocode/json";

    private final String placeId;
    private final String apiKey;
    private String language;

    public ReverseGeocoding(String placeId, String apiKey) {
        this.placeId = placeId;
        this.apiKey = apiKey;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /** A failed request or an unreadable answer goes to onFailed with no response. */
    public void fetch(final Callback callback) {
        HttpUrl.Builder url = HttpUrl.get(URL).newBuilder()
                .addQueryParameter("place_id", placeId)
                .addQueryParameter("key", apiKey);
        // The language parameter is added only when setLanguage has set one, so setLanguage must
        // be called before fetch to affect the request.
        if (language != null) url.addQueryParameter("language", language);
        final Handler main = new Handler(Looper.getMainLooper());
        new OkHttpClient().newCall(new Request.Builder().url(url.build()).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onFailed(null, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (ResponseBody body = response.body()) {
                    // An HTTP error such as 404, or a missing body, becomes an IOException so it
                    // takes the same failure path as a network error.
                    if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
                    final Response result = new Response(new JSONObject(body.string()));
                    main.post(() -> callback.onResponse(result));
                } catch (IOException | JSONException e) {
                    // A JSONException is wrapped so that onFailed receives an IOException on this
                    // path too.
                    final IOException error = e instanceof IOException ? (IOException) e : new IOException(e);
                    main.post(() -> callback.onFailed(null, error));
                }
            }
        });
    }
}
