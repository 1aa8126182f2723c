/*
 * Holds the one API server shared by every test in the JVM, plus helpers that pump the main looper
 * until a LiveData value or a toast arrives. get() must run before any request so that the URL
 * property is already set, and the @Before resets statics that would otherwise leak from one test
 * into the next.
 */
package com.belbezo.proxy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LiveData;

import com.belbezo.proxy.common.LiveDataBus;
import com.blankj.utilcode.util.DebouncingUtils;

import java.util.Map;
import java.util.function.BooleanSupplier;
import java.io.IOException;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.ApiServer;

/**
 * The API server stand-in, started once per test JVM on a free port; the app is pointed at it
 * through the bee.server.url setting that ServerCache reads. Network replies come on RxJava io
 * threads and are delivered on the main looper, which the waits below run. Robolectric tests extend
 * it for its setup.
 */
public class TestServer {

    private static ApiServer server;

    public static synchronized ApiServer get() {
        // Synchronized so that concurrent first calls start only one server; the property is set
        // only after the start succeeds, and a start failure becomes an IllegalStateException in
        // the calling test.
        if (server == null) {
            try {
                server = ApiServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("bee.server.url", server.getUrl());
        }
        return server;
    }

    /**
     * Robolectric gives each test a new app and clock but keeps static state: the screens of earlier
     * tests are never destroyed and stay on the bus (where a post still queued at a test's end blocks
     * its key for good), and utilcode's debounce times are on an earlier test's clock.
     */
    @Before
    public void freshStatics() {
        get();
        ReflectionHelpers.setStaticField(LiveDataBus.class, "instance", null);
        ReflectionHelpers.<Map<?, ?>>getStaticField(DebouncingUtils.class, "KEY_MILLIS_MAP").clear();
    }

    /** Runs the main looper until done or 5 s have passed. */
    public static void idleUntil(BooleanSupplier done) {
        // The deadline uses the wall clock rather than the Robolectric clock because the replies
        // come from real threads; the loop returns quietly on timeout, and callers assert
        // afterwards.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The pause gives the io threads time to post their results before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The next value the live data gets (null for a Void result); fails after 5 s without one. */
    public static <T> T await(LiveData<T> data) {
        boolean[] set = {false};
        data.observeForever(value -> set[0] = true);
        // observeForever calls the observer at once when the data already holds a value, so the
        // flag is cleared here to wait for the next value instead.
        set[0] = false;
        idleUntil(() -> set[0]);
        assertTrue("no result", set[0]);
        return data.getValue();
    }

    /** Text of the next toast (ToastUtils puts it in its own view), null if none comes within 5 s. */
    public static String awaitToast() {
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }
}
