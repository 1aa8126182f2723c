/*
 * Checks how failures map to ApiException codes, and the transformer that unwraps BaseResponseBean
 * data, all without a server. The Rx schedulers are swapped for trampoline in the transformer test
 * and reset after every test, so no other test in the JVM inherits them.
 */
package com.belbezo.proxy.network;

import static org.junit.Assert.assertEquals;

import com.belbezo.proxy.base.BaseResponseBean;
import com.belbezo.proxy.module.gsonutils.MGson;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ResultHandlingTest {

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void errorHandlerMapsErrorsToCodes() {
        ResponseBody body = ResponseBody.create(MediaType.parse("application/json"), "{\"code\":3001,\"msg\":\"down\"}");
        // For an HTTP error the code is the status, 503, not the 3001 in the body, while the
        // message comes from the body's msg.
        ApiException http = ErrorHandler.toApiException(new HttpException(Response.error(503, body)));
        assertEquals(503, http.getCode());
        assertEquals("down", http.getMsg());
        // an error page or an empty body: the HTTP message
        ResponseBody page = ResponseBody.create(MediaType.parse("text/html"), "<html>Bad Gateway</html>");
        // A body that does not parse as JSON falls back to the HttpException message, which is
        // "HTTP " plus the status plus the raw message that Response.error sets.
        assertEquals("HTTP 502 Response.error()", ErrorHandler.toApiException(new HttpException(Response.error(502, page))).getMsg());
        ApiException empty = ErrorHandler.toApiException(new HttpException(Response.error(503, ResponseBody.create(null, ""))));
        assertEquals(503, empty.getCode());
        assertEquals("HTTP 503 Response.error()", empty.getMsg());
        // Parse failures map to 1001, connection and timeout failures to 1002, and anything else
        // to 1000 with the exception's own message.
        assertEquals(1001, ErrorHandler.toApiException(new JsonParseException("bad")).getCode());
        assertEquals(1002, ErrorHandler.toApiException(new ConnectException("refused")).getCode());
        assertEquals(1002, ErrorHandler.toApiException(new SocketTimeoutException()).getCode());
        ApiException other = ErrorHandler.toApiException(new IllegalStateException("boom"));
        assertEquals(1000, other.getCode());
        assertEquals("boom", other.getMsg());
    }

    @Test
    public void resultTransformerPassesDataOnlyOnCode2000() {
        // With trampoline on both the io and the main scheduler, the chain runs on the test
        // thread, so test() already holds the result.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        Gson gson = MGson.newGson();

        BaseResponseBean<String> ok = gson.fromJson("{\"code\":2000,\"msg\":\"ok\",\"data\":{\"a\":1}}",
                new TypeToken<BaseResponseBean<String>>() {}.getType());
        // MGson's Gson reads the object under data into a String field as its JSON text, so data
        // {"a":1} arrives as that text.
        Observable.just(ok).compose(ResultTransformer.<String>resultTransformer()).test().assertValue("{\"a\":1}");

        // endpoints whose data is Void still deliver a value for "data":{}
        BaseResponseBean<Void> none = gson.fromJson("{\"code\":2000,\"msg\":\"ok\",\"data\":{}}",
                new TypeToken<BaseResponseBean<Void>>() {}.getType());
        Observable.just(none).compose(ResultTransformer.<Void>resultTransformer()).test().assertValueCount(1);

        BaseResponseBean<String> ended = gson.fromJson("{\"code\":4001,\"msg\":\"expired\"}",
                new TypeToken<BaseResponseBean<String>>() {}.getType());
        // A code other than 2000 becomes an error that carries the body's code and msg, here 4001,
        // instead of a value.
        TestObserver<String> failed = Observable.just(ended).compose(ResultTransformer.<String>resultTransformer()).test();
        ApiException e = (ApiException) failed.errors().get(0);
        assertEquals(4001, e.getCode());
        assertEquals("expired", e.getMsg());
    }
}
