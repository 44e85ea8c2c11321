/*
 * Builds Retrofit instances and ICoutLootApi proxies for the live API. Each get method calls a
 * create method, which builds a new Retrofit around a new OkHttpClient and then asks Retrofit for
 * an ICoutLootApi implementation. Every client adds a MyInterceptor as a network interceptor, and
 * every Retrofit adds the RxJava2 call adapter. The variants differ only in base path (v-0-1 or
 * v-0-2), whether the Gson converter is registered, and whether the client has one-minute
 * timeouts.
 */
package sellerinfo.coutloot.webapi;

import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import sellerinfo.coutloot.CoutlootApplication;

public class ServiceGenerator {

    static {
        new GsonBuilder().setLenient().create();
    }

    /**
     * Sets connect, read and write timeouts to one minute each, and always uses a fresh
     * MyInterceptor even when CoutlootApplication.testInterceptor is set.
     */
    private static OkHttpClient createTimeoutOkHttpClient() {
        MyInterceptor myInterceptor;
        myInterceptor = new MyInterceptor();
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES);
        builder.addNetworkInterceptor(myInterceptor);
        return builder.build();
    }

    private static OkHttpClient createOkHttpClient() {
        MyInterceptor myInterceptor;

        // When testInterceptor is set, the same instance goes into every client built from here
        // until it is cleared, so its state is shared across them.
        if (CoutlootApplication.testInterceptor != null) {
            myInterceptor = CoutlootApplication.testInterceptor;
        } else {
            myInterceptor = new MyInterceptor();
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addNetworkInterceptor(myInterceptor);
        return builder.build();
    }

    public static Retrofit createLIVERetrofit() {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.client(createOkHttpClient());
        retrofitBuilder.baseUrl("https://api.example/x38/v-0-1/apis/");
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        return retrofitBuilder.build();
    }

    public static Retrofit createLIVERetrofitV2() {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.client(createOkHttpClient());
        retrofitBuilder.baseUrl("https://api.example/x38/v-0-2/apis/");
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        return retrofitBuilder.build();
    }


    /**
     * No converter factory is added, so Retrofit uses only its built-in converters, and methods
     * called through this proxy must declare body types such as ResponseBody.
     */
    public static Retrofit createLiveRetrofitStringResp() {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.client(createOkHttpClient());
        retrofitBuilder.baseUrl("https://api.example/x38/v-0-1/apis/");
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return retrofitBuilder.build();
    }

    public static Retrofit createTimeoutRetrofit() {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.client(createTimeoutOkHttpClient());
        retrofitBuilder.baseUrl("https://api.example/x38/v-0-1/apis/");
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return retrofitBuilder.build();
    }


    /**
     * Each call builds a new OkHttpClient, so connection pools are not shared with proxies from
     * earlier calls.
     */
    public static ICoutLootApi getLiveEndNode() {
        Retrofit retrofit = createLIVERetrofit();
        return retrofit.create(ICoutLootApi.class);
    }

    public static ICoutLootApi getLiveEndNodeV2() {
        Retrofit retrofit = createLIVERetrofitV2();
        return retrofit.create(ICoutLootApi.class);
    }


    public static ICoutLootApi getLiveStringResp() {
        Retrofit retrofit = createLiveRetrofitStringResp();
        return retrofit.create(ICoutLootApi.class);
    }


    public static ICoutLootApi getLiveWithTimeout() {
        Retrofit retrofit = createTimeoutRetrofit();
        return retrofit.create(ICoutLootApi.class);
    }

}
