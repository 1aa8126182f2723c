/*
 * Runs the user view model's account flows against the shared server: device login and auto login,
 * email registration and password login, binding an email by code, changing and resetting the
 * password, caching user info and an ended session. Failures are seen through the toast they show
 * and a result LiveData that is left without a value.
 */
package com.belbezo.proxy.network;

import static com.belbezo.proxy.TestServer.await;
import static com.belbezo.proxy.TestServer.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belbezo.proxy.BeeApplication;
import com.belbezo.proxy.TestServer;
import com.belbezo.proxy.bean.LoginBean;
import com.belbezo.proxy.bean.UserBean;
import com.belbezo.proxy.common.KvCode;
import com.belbezo.proxy.storage.AppSettings;
import com.belbezo.proxy.storage.UserCache;
import com.belbezo.proxy.user.UserViewModelProxy;
import com.tencent.mmkv.MMKV;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserFlowTest extends TestServer {

    private final UserViewModelProxy vm = new UserViewModelProxy();
    /**
     * Each test instance builds its own address, so tests that register on the shared server use
     * different addresses.
     */
    private final String email = "u" + System.nanoTime() + "@example.com";

    @Before
    public void agree() {
        // as the agreement dialog's "agree" does: the device id is stored
        AppSettings.getInstance().setAgreed(true);
        BeeApplication.initCrashReporting();
    }

    @Test
    public void deviceLoginThenAutoLogin() {
        vm.codeLogin();
        LoginBean device = await(vm.codeLoginResult);
        assertEquals(device.getToken(), AppSettings.getInstance().getSession());
        // Device login stores the token as the session, and the user id, as text, in MMKV under
        // KvCode.USER_ID.
        assertEquals(device.getUser().getId() + "", MMKV.defaultMMKV().decodeString(KvCode.USER_ID));

        vm.autoLogin();
        assertEquals(device.getUser().getId(), await(vm.autoLoginResult).getUser().getId());
        assertTrue(AppSettings.getInstance().isLoggedIn());
    }

    @Test
    public void emailRegisterLoginAndWrongPassword() {
        vm.registerEmail(email, "secret1");
        await(vm.registerEmailResult);

        vm.passwordLogin(email, "wrong");
        assertEquals("密码错误", awaitToast());
        // The error reaches the user only as a toast; the result LiveData gets no value.
        assertNull(vm.passwordLoginResult.getValue());

        vm.passwordLogin(email, "secret1");
        String token = await(vm.passwordLoginResult).getToken();
        assertEquals(token, AppSettings.getInstance().getSession());
        // A successful password login also keeps the password in AppSettings.
        assertEquals("secret1", AppSettings.getInstance().getPassword());
    }

    @Test
    public void codeBindsEmailThenLoginWithIt() {
        vm.codeLogin();
        await(vm.codeLoginResult);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The server runs in this JVM and prints the sent code to standard output, so that output
        // is captured while the code is requested and restored in finally.
        System.setOut(new PrintStream(printed, true));
        try {
            vm.sendVerifyCode("change_bind", email);
            await(vm.sendVerifyCodeResult);
        } finally {
            System.setOut(out);
        }
        // The address is quoted because its dots would otherwise match any character; group 1
        // holds the digits of the code.
        Matcher code = Pattern.compile("account=" + Pattern.quote(email) + " code=(\\d+)").matcher(printed.toString());
        assertTrue(code.find());

        vm.bindEmail(code.group(1), email, "bound1");
        await(vm.bindEmailResult);
        vm.passwordLogin(email, "bound1");
        assertEquals(email, await(vm.passwordLoginResult).getUser().getEmail());
    }

    @Test
    public void changedPasswordLogsIn() {
        vm.registerEmail(email, "old1");
        await(vm.registerEmailResult);
        vm.passwordLogin(email, "old1");
        await(vm.passwordLoginResult);

        vm.modifyPassword("old1", "new1");
        await(vm.modifyPasswordResult);
        UserViewModelProxy again = new UserViewModelProxy();
        again.passwordLogin(email, "new1");
        assertEquals(email, await(again.passwordLoginResult).getUser().getEmail());
    }

    @Test
    public void forgotPasswordWithWrongCodeIsRefused() {
        vm.registerEmail(email, "pw1");
        await(vm.registerEmailResult);

        // The reset call takes the code, the new password and the email, in that order; a wrong
        // code gets the server's refusal.
        vm.changePassword("wrong", "pw2", email);
        assertEquals("验证码错误", awaitToast());
        assertNull(vm.changePasswordResult.getValue());
    }

    @Test
    public void userInfoIsCached() {
        vm.codeLogin();
        LoginBean login = await(vm.codeLoginResult);
        vm.fetchUserInfo();
        // The user info call refreshes UserCache with the logged-in user.
        await(vm.userInfoResult);
        UserBean cached = UserCache.getInstance().getUser();
        assertEquals(login.getUser().getId(), cached.getId());
        assertEquals(0, cached.getVip());
    }

    @Test
    public void endedSessionIsCleared() {
        // A saved user and an unknown session set up a logged-in state that the server refuses.
        UserCache.getInstance().saveUser(new UserBean());
        AppSettings.getInstance().setSession("ended");
        vm.fetchUserInfo();
        assertEquals("请重新登录", awaitToast());
        // The refusal logs the user out and clears the cached user, as well as showing the toast.
        assertFalse(AppSettings.getInstance().isLoggedIn());
        assertNull(UserCache.getInstance().getUser());
    }
}
