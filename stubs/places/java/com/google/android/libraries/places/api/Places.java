// Stands in for the Places SDK's Places (not served; a Google maps service): keeps the API key, which
// place search sends with each request to the maps web service.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private static String apiKey;

    public static void initialize(Context context, String apiKey) {
        Places.apiKey = apiKey;
    }

    public static PlacesClient createClient(Context context) {
        return new PlacesClient() {
        };
    }

    /** The key given to initialize (this stand-in's own member; place search reads it). */
    public static String apiKey() {
        return apiKey;
    }
}
