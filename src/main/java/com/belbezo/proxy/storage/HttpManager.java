/*
 * Builds and caches Retrofit service proxies. getService creates each proxy on first use from the
 * current server URL plus a path, using an OkHttp client with header, response, retry and optional
 * logging interceptors, fixed timeouts and the SslUtils socket settings. Response bodies reach
 * NullOnEmptyConverterFactory before the Gson converter, and calls come back as RxJava 2 types.
 */
package com.belbezo.proxy.storage;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.belbezo.proxy.Flags;
import com.belbezo.proxy.base.BaseMgr;
import com.belbezo.proxy.common.CommConfig;
import com.belbezo.proxy.network.HeaderInterceptor;
import com.belbezo.proxy.network.NullOnEmptyConverterFactory;
import com.belbezo.proxy.network.ResponseInterceptor;
import com.belbezo.proxy.network.RetryInterceptor;
import com.belbezo.proxy.network.SslUtils;
import com.belbezo.proxy.module.gsonutils.MGson;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpManager  extends BaseMgr {

    /**
     * Keyed by the interface's class name; entries are never removed.
     */
    private Map<String, Object> serviceCache = new ArrayMap<>();

    //单例模式
    private static HttpManager instance = null;

    public static HttpManager getInstance() {
        if (null == instance) {
            synchronized (HttpManager.class) {
                if (null == instance) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    public <T> T getService(Class<T> service, String path) {

        // The path and base URL count only when an entry is first built, so a later call with
        // another path, or after the server URL changes, still returns the first proxy. The second
        // check inside the lock stops two threads from both building one.
        if(!serviceCache.containsKey(service.getName())){
            synchronized (HttpManager.class){
                if(!serviceCache.containsKey(service.getName())){
                    serviceCache.put(service.getName(),createRetrofitBuilder(getBaseUrl() + path).build().create(service));
                }
            }
        }

        return (T)serviceCache.get(service.getName());
    }

    private Retrofit.Builder createRetrofitBuilder(String baseUrl){
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.client(createOkHttpClient());
        retrofitBuilder.baseUrl(baseUrl);
        // Retrofit tries converter factories in the order they were added, so this one sees each
        // body before Gson.
        retrofitBuilder.addConverterFactory(new NullOnEmptyConverterFactory());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(getGson()));
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return retrofitBuilder;
    }

    private OkHttpClient createOkHttpClient() {

        final OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // Interceptors see the request in the order they were added, so the logging interceptor,
        // added last, logs it after the header interceptor has changed it.
        httpClientBuilder.addInterceptor(new HeaderInterceptor());
        httpClientBuilder.addInterceptor(new ResponseInterceptor());
        httpClientBuilder.addInterceptor(new RetryInterceptor(1));
        httpClientBuilder.retryOnConnectionFailure(true);

        if (Flags.enabled) {
            HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
            logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            httpClientBuilder.addInterceptor(logInterceptor);
        }

        httpClientBuilder.readTimeout(CommConfig.DEFAULT_READ_TIMEOUT, TimeUnit.MILLISECONDS);
        httpClientBuilder.writeTimeout(CommConfig.DEFAULT_WRITE_TIMEOUT, TimeUnit.MILLISECONDS);
        httpClientBuilder.connectTimeout(CommConfig.DEFAULT_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);

        SslUtils.SslConfig config = SslUtils.defaultSslConfig();
        httpClientBuilder.sslSocketFactory(config.socketFactory, config.trustManager);
        return httpClientBuilder.build();
    }

    private Gson gson;

    private Gson getGson() {
        // Created once and shared by every Retrofit built here.
        if (null == gson) {
            gson = MGson.newGson();
        }
        return gson;
    }

    public String getBaseUrl() {

        return ServerCache.getInstance().getServerUrl();
    }

}
