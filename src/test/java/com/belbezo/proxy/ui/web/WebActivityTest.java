/*
 * Robolectric tests of three web screens that each read a WebBean from the "bean" extra. The URL
 * screen loads the bean's content as an address, and its back button steps back in the page before
 * closing. The HTML screen loads the content as text/html data. The refund screen appends the
 * session to the address, and its file chooser starts the system picker and returns the chosen
 * image. WebViewClient and WebChromeClient callbacks are invoked by hand through ShadowWebView.
 */
package com.belbezo.proxy.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.belbezo.proxy.BeeApplication;
import com.belbezo.proxy.R;
import com.belbezo.proxy.TestServer;
import com.belbezo.proxy.bean.WebBean;
import com.belbezo.proxy.storage.AppSettings;
import com.belbezo.proxy.ui.web.activity.HtmlWebActivity;
import com.belbezo.proxy.ui.web.activity.RefundWebActivity;
import com.belbezo.proxy.ui.web.activity.UrlWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest extends TestServer {

    @Before
    public void agree() {
        // Same start state as the other screen tests: agreed, with crash reporting up.
        AppSettings.getInstance().setAgreed(true);
        BeeApplication.initCrashReporting();
    }

    /**
     * Builds the intent directly with the bean, so these tests do not rely on each screen's start
     * method.
     */
    private static <T extends Activity> T open(Class<T> screen, WebBean bean) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("bean", bean);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void urlPageLoadsAndBackGoesBackInThePageFirst() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Goes through UrlWebActivity.start so the intent the app builds is the one tested.
        UrlWebActivity.start(host, new WebBean("用户协议", "https://example.com/agreement"));
        UrlWebActivity page = Robolectric.buildActivity(UrlWebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WebView view = page.findViewById(R.id.web_view);
        ShadowWebView web = shadowOf(view);
        assertEquals("https://example.com/agreement", web.getLastLoadedUrl());
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
        // the loaded page's title becomes the screen's (the shadow's title is the page address)
        web.getWebViewClient().onPageFinished(view, "https://example.com/agreement");
        assertEquals("https://example.com/agreement", page.getTitle().toString());

        // While the page can go back, the button calls goBack once and keeps the screen open; once
        // it cannot, the same button finishes it.
        web.setCanGoBack(true);
        page.findViewById(R.id.back_button).performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(page.isFinishing());
        web.setCanGoBack(false);
        page.findViewById(R.id.back_button).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void htmlPageShowsTheText() {
        HtmlWebActivity page = open(HtmlWebActivity.class, new WebBean("公告", "<p>你好</p>"));
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.web_view));
        // The HTML goes to loadDataWithBaseURL as given, not as an address.
        assertEquals("<p>你好</p>", web.getLastLoadDataWithBaseURL().data);
        assertEquals("text/html", web.getLastLoadDataWithBaseURL().mimeType);
        assertEquals("公告", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void refundPageLoadsWithSessionAndItsChooserOpensTheSystemPicker() {
        // The refund address ends in "token=" and the session tok123 is appended, giving
        // ...?token=tok123.
        AppSettings.getInstance().setSession("tok123");
        RefundWebActivity page = open(RefundWebActivity.class, new WebBean("退款", "https://example.com/refund?token="));
        WebView view = page.findViewById(R.id.web_view);
        assertEquals("https://example.com/refund?token=tok123", shadowOf(view).getLastLoadedUrl());
        shadowOf(view).getWebViewClient().onPageFinished(view, "https://example.com/refund?token=tok123");
        assertEquals("https://example.com/refund?token=tok123", page.getTitle().toString());

        // A one-element array so the callback lambda can hand out the chosen URIs.
        Uri[][] chosen = {null};
        // The file chooser params are null here, yet the screen must still start an
        // ACTION_GET_CONTENT picker for images.
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, value -> chosen[0] = value, null);
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        Uri image = Uri.parse("content://media/external/images/1");
        // Answering RESULT_OK with the image as data must pass the callback an array whose first
        // entry is that image.
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(image, chosen[0][0]);
    }
}
