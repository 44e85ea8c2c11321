// Stands in for Fast Android Networking's ANRequest (not served): a form POST sent with OkHttp, its
// body parsed with Gson or org.json, and the listener called on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class ANRequest {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Request request;

    ANRequest(PostRequestBuilder builder) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : builder.bodyParameters.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) body.add(e.getKey(), e.getValue());
        }
        Request.Builder rb = new Request.Builder().url(builder.url).post(body.build());
        for (Map.Entry<String, String> e : builder.headers.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) rb.addHeader(e.getKey(), e.getValue());
        }
        request = rb.build();
    }

    public <T> void getAsObject(Class<T> objectClass, ParsedRequestListener<T> listener) {
        parsed(objectClass, listener);
    }

    public <T> void getAsParsed(TypeToken<T> typeToken, ParsedRequestListener<T> listener) {
        parsed(typeToken.getType(), listener);
    }

    public void getAsJSONObject(JSONObjectRequestListener listener) {
        execute(new Reply() {
            @Override
            public Runnable parse(String body) throws Exception {
                JSONObject json = new JSONObject(body);
                return () -> listener.onResponse(json);
            }

            @Override
            public void fail(ANError error) {
                listener.onError(error);
            }
        });
    }

    private <T> void parsed(Type type, ParsedRequestListener<T> listener) {
        execute(new Reply() {
            @Override
            public Runnable parse(String body) {
                T value = new Gson().fromJson(body, type);
                return () -> listener.onResponse(value);
            }

            @Override
            public void fail(ANError error) {
                listener.onError(error);
            }
        });
    }

    /** Turns a response body into the listener call, or fails with an ANError. */
    private interface Reply {
        Runnable parse(String body) throws Exception;

        void fail(ANError error);
    }

    private void execute(Reply reply) {
        AndroidNetworking.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> reply.fail(new ANError(e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                Runnable result;
                try {
                    String body = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        // The library's ANError for an unsuccessful reply exposes the status code
                        // and the body through getErrorCode and getErrorBody, but this stub's
                        // ANError carries both only inside its message text.
                        ANError error = new ANError("HTTP " + response.code() + ": " + body);
                        result = () -> reply.fail(error);
                    } else {
                        result = reply.parse(body);
                    }
                } catch (Exception e) {
                    ANError error = new ANError(e);
                    result = () -> reply.fail(error);
                } finally {
                    response.close();
                }
                MAIN.post(result);
            }
        });
    }

    public static class PostRequestBuilder {
        private final String url;
        private final Map<String, String> bodyParameters = new LinkedHashMap<>();
        private final Map<String, String> headers = new LinkedHashMap<>();

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        public PostRequestBuilder addBodyParameter(Map<String, String> params) {
            if (params != null) bodyParameters.putAll(params);
            return this;
        }

        public PostRequestBuilder addBodyParameter(String key, String value) {
            bodyParameters.put(key, value);
            return this;
        }

        /** Each header's value is sent as its text. */
        public PostRequestBuilder addHeaders(Map<String, ?> headerMap) {
            if (headerMap == null) return this;
            for (Map.Entry<String, ?> e : headerMap.entrySet()) {
                headers.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
            }
            return this;
        }

        /** OkHttp's dispatcher has no priorities: requests run in the order they are sent. */
        public PostRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
