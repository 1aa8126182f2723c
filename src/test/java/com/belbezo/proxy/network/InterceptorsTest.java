/*
 * Runs the app's header, retry and response interceptors in real OkHttp clients. The header and
 * response checks end in an in-process interceptor that answers without a network and records what
 * reached it. The retry check uses a JDK HttpServer that answers from a queue of status codes.
 */
package com.belbezo.proxy.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import com.belbezo.proxy.storage.AppSettings;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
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

    /**
     * Holds the requests as they reached the end of the chain, after every interceptor before it.
     */
    private final List<Request> sent = new ArrayList<>();

    // Last interceptor in the chain: records the request and answers 200, no network
    private Interceptor server() {
        return chain -> {
            sent.add(chain.request());
            // proceed is never called, so this interceptor ends the chain.
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(200).message("x").body(ResponseBody.create(null, "{}")).build();
        };
    }

    private Response call(Interceptor first, Interceptor server) throws IOException {
        // Application interceptors run in the order they were added, so first sees, and may
        // rewrite, the request before server records it.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(first).addInterceptor(server).build();
        return client.newCall(new Request.Builder().url("http://localhost/api/user/bindEmail").header("X-Old", "1")
                .post(new FormBody.Builder().add("email", "a@b.c").add("code", "123").build()).build()).execute();
    }

    @Test
    public void headerInterceptorSignsHeadersAndKeepsFormFields() throws Exception {
        AppSettings.getInstance().setSession("tok");
        call(new HeaderInterceptor(), server()).close();

        Request request = sent.get(0);
        // The old header is gone, so the interceptor replaces the header set rather than adding to
        // it.
        assertNull(request.header("X-Old"));
        assertEquals("3", request.header("Header-V"));
        assertEquals("tok", request.header("Header-T"));
        String base = "Header-V=3&Header-U=&Header-O=huawei&Header-T=tok" + "YOUR_SIGN_SALT";
        byte[] md5 = MessageDigest.getInstance("MD5").digest(base.getBytes("UTF-8"));
        // The signature is the MD5 of the header pairs joined as a query string plus a salt,
        // written as 32 lowercase hex digits; %032x restores the leading zeros that BigInteger
        // drops.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), request.header("Header-S"));
        assertEquals("POST", request.method());
        FormBody form = (FormBody) request.body();
        List<String> fields = new ArrayList<>();
        for (int i = 0; i < form.size(); i++) fields.add(form.name(i) + "=" + form.value(i));
        // The fields are sorted because only their content is checked, not their order.
        fields.sort(null);
        assertEquals(Arrays.asList("code=123", "email=a@b.c"), fields);
    }

    @Test
    public void retryInterceptorRetriesAFailingResponseOnce() throws IOException {
        // over a real connection, where a response still open blocks the next call
        Deque<Integer> codes = new ArrayDeque<>(Arrays.asList(500, 200, 500, 500));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            byte[] body = "{}".getBytes();
            exchange.sendResponseHeaders(codes.poll(), body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        try {
            // Codes are served in queue order. The first call gets 500 and then 200 on its one
            // retry. The second call gets 500 twice and keeps the last one. An empty queue at the
            // end shows that exactly four requests were made.
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new RetryInterceptor(1)).build();
            Request request = new Request.Builder().url("http://127.0.0.1:" + http.getAddress().getPort() + "/").build();
            try (Response response = client.newCall(request).execute()) {
                assertEquals(200, response.code());
            }
            try (Response response = client.newCall(request).execute()) {
                assertEquals(500, response.code());
            }
            assertTrue(codes.isEmpty());
        } finally {
            // stop(0) ends the server at once, even when an assertion has failed.
            http.stop(0);
        }
    }

    @Test
    public void responseInterceptorPassesAnErrorPageOrEmptyBodyOnAsReceived() throws IOException {
        for (String text : new String[]{"<html>Bad Gateway</html>", ""}) {
            Interceptor page = chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(502).message("Bad Gateway").body(ResponseBody.create(null, text)).build();
            try (Response response = call(new ResponseInterceptor(), page)) {
                assertEquals(502, response.code());
                // The body text reaches the caller unchanged, for an error page and for an empty
                // body alike.
                assertEquals(text, response.body().string());
            }
        }
    }
}
