/*
 * Repeats a request while its response has a non-2xx status, up to maxRetries extra attempts, and
 * returns the last response either way. For example, with maxRetries 2 a request is sent at most
 * three times. An IOException from proceed is not retried.
 */
package com.belbezo.proxy.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {

    public int maxRetries;

    public RetryInterceptor(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        int retryCount = 0;
        Response response = chain.proceed(request);
        while (!response.isSuccessful() && retryCount < maxRetries) {
            retryCount++;
            // The failed response is closed first, which frees its connection for the next call.
            response.close();
            response = chain.proceed(request);
        }
        return response;
    }

}
