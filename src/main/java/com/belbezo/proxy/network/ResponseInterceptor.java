/*
 * Reads each response, parses it as a code/msg/data envelope, and decodes long data strings. It
 * then rewrites the body as a JSON object with state and msg, plus the parsed data under json when
 * the code is 2000. When Flags.enabled is set, the original text is forwarded unchanged instead.
 * The body is consumed here, so each return builds a new body from responseString.
 */
package com.belbezo.proxy.network;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.belbezo.proxy.Flags;
import com.belbezo.proxy.base.BaseResponseBean;
import com.belbezo.proxy.module.gsonutils.MGson;
import com.belbezo.proxy.ui.StringDecoder;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Interceptor;
import okhttp3.ResponseBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        String responseString = response.body().string();

        Type type = new TypeToken<BaseResponseBean<String>>() {
        }.getType();
        BaseResponseBean<String> baseResponse;
        try {
            baseResponse = MGson.newGson().fromJson(responseString, type);
        } catch (JsonParseException e) {
            baseResponse = null;
        }
        // An empty body or one that is not the envelope (an error page) is passed on as received.
        if (baseResponse == null) {
            return response.newBuilder().body(ResponseBody.create(response.body().contentType(), responseString)).build();
        }

        // Only data longer than 10 characters is decoded. Null data throws at length() and is
        // caught below, which leaves the envelope as it was parsed.
        String data = baseResponse.getData();
        try {
            if (data.length() > 10) {
                baseResponse.setData(
                        StringDecoder.decode(baseResponse.getData())
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject oldJson = null;
        try {
            oldJson = new JSONObject();
            oldJson.put("state", baseResponse.getCode());
            oldJson.put("msg", baseResponse.getMsg());
            // Codes other than 2000, or a missing data field, yield only state and msg. For
            // example, code 4001 gives {"state":4001,"msg":...}.
            if (baseResponse.getCode() == 2000 && baseResponse.getData() != null) {
                // The first character decides between array and object parsing. A malformed
                // payload throws JSONException, which is caught below, and the object keeps
                // whatever keys it already had.
                if (baseResponse.getData().startsWith("[")) {
                    oldJson.put("json", new JSONArray(baseResponse.getData()));
                } else if (baseResponse.getData().startsWith("{")) {
                    oldJson.put("json", new JSONObject(baseResponse.getData()));
                } else {
                    // 可以是 字符串
                    oldJson.put("json", new JSONObject("{}"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ResponseBody responseJson = Flags.enabled ? ResponseBody.create(response.body().contentType(), responseString) :
                ResponseBody.create(response.body().contentType(), oldJson.toString());
        return response.newBuilder().body(responseJson).build();
    }

}
