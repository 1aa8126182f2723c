/*
 * Rebuilds every outgoing request with a fixed set of headers taken from the stored device id and
 * session, plus a signature over them. The signature is the lowercase MD5 hex of the four header
 * pairs joined as a query string with a salt appended. Form parameters are copied into a new form
 * body for POST, PUT and DELETE, and other methods are sent with no body.
 */
package com.belbezo.proxy.network;

import android.annotation.SuppressLint;

import com.blankj.utilcode.util.EncryptUtils;
import com.belbezo.proxy.Flags;
import com.belbezo.proxy.storage.AppSettings;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    @SuppressLint("MissingPermission")
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // A fresh builder means that headers on the incoming request are not carried over, and
        // only the headers added here are sent.
        Headers.Builder builder = new Headers.Builder();
        builder.add("Header-V", "3");
        builder.add("Header-U", AppSettings.getInstance().getDeviceId());
        builder.add("Header-O", "huawei");
        builder.add("Header-T", AppSettings.getInstance().getSession());

        // The signed string covers these exact values in this order, so it must change together
        // with the headers above.
        String baseS = "Header-V=3" +
                "&Header-U=" + AppSettings.getInstance().getDeviceId() +
                "&Header-O=huawei" +
                "&Header-T=" + AppSettings.getInstance().getSession();
        String signS = baseS + "YOUR_SIGN_SALT";
        signS = EncryptUtils.encryptMD5ToString(signS);
        signS = signS.toLowerCase();

        builder.add("Header-S", signS);
        if (Flags.enabled){
            builder.add("dz", "1");
        }

        // A HashMap keeps one value per name, so a repeated form field keeps only its last value,
        // and the field order is not preserved.
        Map<String, String> paramsMap = new HashMap<>();
        RequestBody requestBody = request.body();
        if (requestBody instanceof FormBody) {
            for (int i = 0; i < ((FormBody) requestBody).size(); i++) {
                paramsMap.put(((FormBody) requestBody).name(i), ((FormBody) requestBody).value(i));
            }
        }
        Request newRequest = null;
        FormBody.Builder formBuilder = new FormBody.Builder();
        for (String key : paramsMap.keySet()) {
            String s = paramsMap.get(key);
            Objects.requireNonNull(s);
            formBuilder.add(key, s);
        }

        if ("POST".equals(request.method()) || "PUT".equals(request.method()) || "DELETE".equals(request.method())) {
            newRequest = new Request.Builder()
                    .url(request.url()).headers(builder.build())
                    .method(request.method(), formBuilder.build())
                    .build();
        } else {
            newRequest = new Request.Builder()
                    .url(request.url())
                    .headers(builder.build())
                    .build();
        }
        return chain.proceed(newRequest);
    }

}
