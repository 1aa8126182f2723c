/*
 * Converts any throwable from a request pipeline into an ApiException, so subscribers handle one
 * error type with a numeric code. HTTP errors keep their status code and take the message from the
 * server's JSON error envelope. Local failures get code 1000 for other errors, 1001 for parsing
 * and 1002 for network problems.
 */
package com.belbezo.proxy.network;

import android.net.ParseException;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonParseException;
import com.belbezo.proxy.base.BaseResponseBean;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ErrorHandler {

    public static ApiException toApiException(Throwable e) {
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            try {
                // An error body that can't be read or isn't JSON (an error page) falls back to code
                // 1000 with the HTTP exception's message; an empty one keeps the status code with
                // that message.
                String errorBodyStr = exception.response().errorBody().string();
                BaseResponseBean baseResponse = GsonUtils.fromJson(errorBodyStr, BaseResponseBean.class);
                return new ApiException(exception.code(), baseResponse == null ? e.getMessage() : baseResponse.getMsg());
            } catch (IOException | JsonParseException e1) {
                e1.printStackTrace();
                return new ApiException(1000, e.getMessage());
            }
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            return new ApiException(1001, e.getMessage());
        } else if (e instanceof ConnectException) {
            return new ApiException(1002, "请检查网络连接");
        } else if (e instanceof SocketException) {
            return new ApiException(1002, e.getMessage());
        } else if (e instanceof UnknownHostException || e instanceof SocketTimeoutException) {
            return new ApiException(1002, "请检查网络连接");
        } else {
            return new ApiException(1000, e.getMessage());
        }
    }

}
