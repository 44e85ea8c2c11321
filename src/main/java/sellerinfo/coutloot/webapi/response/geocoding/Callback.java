package sellerinfo.coutloot.webapi.response.geocoding;

import java.io.IOException;

/**
 * Callback that gets called when a response from the geocoding API is received.
 */
public interface Callback {

    /**
     * Method invoked when a geocoding request completes successfully.
     */
    void onResponse(Response response);

    /**
     * Method invoked when a geocoding request fails.
     */
    void onFailed(Response response, IOException throwable);

}
