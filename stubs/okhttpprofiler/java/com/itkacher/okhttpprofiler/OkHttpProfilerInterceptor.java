// Stands in for OkHttp Profiler's interceptor (not served): passes each request through unchanged.
package com.itkacher.okhttpprofiler;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class OkHttpProfilerInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
