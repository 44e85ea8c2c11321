// Plain stand-in for the Places SDK's Places (not served; a Google maps service): takes the key and hands
// out a client that makes no calls.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    public static void initialize(Context context, String apiKey) {
    }

    public static PlacesClient createClient(Context context) {
        return new PlacesClient() {
        };
    }
}
