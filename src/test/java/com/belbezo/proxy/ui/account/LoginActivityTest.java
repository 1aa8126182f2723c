/*
 * Drives the login screen through its fields and button: empty fields are refused locally, a wrong
 * password shows the server's message, and the right one opens the main screen and stores the
 * email. Each test starts the screen through LoginActivity.start from a host activity, so the
 * screen gets the intent that start builds.
 */
package com.belbezo.proxy.ui.account;

import static com.belbezo.proxy.TestServer.await;
import static com.belbezo.proxy.TestServer.awaitToast;
import static com.belbezo.proxy.TestServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.belbezo.proxy.BeeApplication;
import com.belbezo.proxy.R;
import com.belbezo.proxy.TestServer;
import com.belbezo.proxy.storage.AppSettings;
import com.belbezo.proxy.ui.account.activity.LoginActivity;
import com.belbezo.proxy.ui.main.activity.MainActivity;
import com.belbezo.proxy.user.UserViewModelProxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends TestServer {

    private final String email = "login" + System.nanoTime() + "@example.com";
    private LoginActivity login;

    @Before
    public void open() {
        AppSettings.getInstance().setAgreed(true);
        BeeApplication.initCrashReporting();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginActivity.start(host);
        login = Robolectric.buildActivity(LoginActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private void tapLogin(String mail, String password) {
        // Earlier toasts are cleared so that awaitToast returns the one this tap produces, not one
        // left over from a previous tap.
        ShadowToast.reset();
        ((EditText) login.findViewById(R.id.name_edit)).setText(mail);
        ((EditText) login.findViewById(R.id.phone_edit)).setText(password);
        // The email goes into name_edit and the password into phone_edit, and value_text is the
        // view whose click submits them.
        login.findViewById(R.id.value_text).performClick();
    }

    @Test
    public void emptyFieldsAreRefused() {
        tapLogin("", "");
        assertEquals("请输入邮箱", awaitToast());
        tapLogin(email, "");
        assertEquals("请输入密码", awaitToast());
        // Neither refusal starts another screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsServerMessageThenRightOneOpensMain() {
        UserViewModelProxy vm = new UserViewModelProxy();
        vm.registerEmail(email, "secret1");
        await(vm.registerEmailResult);

        tapLogin(email, "wrong");
        assertEquals("密码错误", awaitToast());
        assertFalse(login.isFinishing());

        tapLogin(email, "secret1");
        // The screen finishes only after the server replies, so the looper is pumped until then
        // before the started intent is read.
        idleUntil(login::isFinishing);
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The email used to log in is stored in AppSettings.
        assertEquals(email, AppSettings.getInstance().getEmail());
    }
}
