// Stands in for Fast Android Networking's AndroidNetworking (not served): requests run through OkHttp.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

import okhttp3.OkHttpClient;

public class AndroidNetworking {
    private static OkHttpClient client;

    public static void initialize(Context context) {
        getClient();
    }

    /** The client every request goes through; made on first use if initialize was not called. */
    public static synchronized OkHttpClient getClient() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }
}
