package com.belbezo.proxy.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belbezo.proxy.storage.AppSettings;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterceptorsTest {

    private final List<Request> sent = new ArrayList<>();

    // Last interceptor in the chain: records the request and answers with the next code, no network
    private Interceptor server(Integer... codes) {
        Deque<Integer> queue = new ArrayDeque<>(Arrays.asList(codes));
        return chain -> {
            sent.add(chain.request());
            int code = queue.size() > 1 ? queue.poll() : queue.peek();
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(code).message("x").body(ResponseBody.create(null, "{}")).build();
        };
    }

    private Response call(Interceptor first, Interceptor server) throws IOException {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(first).addInterceptor(server).build();
        return client.newCall(new Request.Builder().url("http://localhost/api/user/bindEmail").header("X-Old", "1")
                .post(new FormBody.Builder().add("email", "a@b.c").add("code", "123").build()).build()).execute();
    }

    @Test
    public void headerInterceptorSignsHeadersAndKeepsFormFields() throws Exception {
        AppSettings.getInstance().setSession("tok");
        call(new HeaderInterceptor(), server(200)).close();

        Request request = sent.get(0);
        assertNull(request.header("X-Old"));
        assertEquals("3", request.header("Header-V"));
        assertEquals("tok", request.header("Header-T"));
        String base = "Header-V=3&Header-U=&Header-O=huawei&Header-T=tok" + "YOUR_SIGN_SALT";
        byte[] md5 = MessageDigest.getInstance("MD5").digest(base.getBytes("UTF-8"));
        assertEquals(String.format("%032x", new BigInteger(1, md5)), request.header("Header-S"));
        assertEquals("POST", request.method());
        FormBody form = (FormBody) request.body();
        List<String> fields = new ArrayList<>();
        for (int i = 0; i < form.size(); i++) fields.add(form.name(i) + "=" + form.value(i));
        fields.sort(null);
        assertEquals(Arrays.asList("code=123", "email=a@b.c"), fields);
    }

    @Test
    public void retryInterceptorRetriesAFailingResponseOnce() throws IOException {
        assertEquals(200, call(new RetryInterceptor(1), server(500, 200)).code());
        assertEquals(2, sent.size());
        sent.clear();
        assertEquals(500, call(new RetryInterceptor(1), server(500)).code());
        assertEquals(2, sent.size());
    }
}
