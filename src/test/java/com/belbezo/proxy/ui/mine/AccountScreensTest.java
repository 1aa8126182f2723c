/*
 * Tests the account screens: account info for a user who logged in by code and has no email,
 * binding an email with a code taken from standard output, changing the password, and the
 * forget-password layout's binding. open runs a launch action on a screen, checks that the intent
 * targets the expected class and builds that screen from it. host, tap and toastOf are static so
 * other test classes can reuse them. agree runs before each test and sets the agreement flag and
 * crash reporting.
 */
package com.belbezo.proxy.ui.mine;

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
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belbezo.proxy.BeeApplication;
import com.belbezo.proxy.R;
import com.belbezo.proxy.TestServer;
import com.belbezo.proxy.binding.AddressFormBinding;
import com.belbezo.proxy.storage.AppSettings;
import com.belbezo.proxy.storage.CountryCache;
import com.belbezo.proxy.storage.UserCache;
import com.belbezo.proxy.ui.account.activity.LoginActivity;
import com.belbezo.proxy.ui.main.activity.MainActivity;
import com.belbezo.proxy.ui.mine.activity.AccountInfoActivity;
import com.belbezo.proxy.ui.mine.activity.BindEmailActivity;
import com.belbezo.proxy.ui.mine.activity.ModifyPassowrdActivity;
import com.belbezo.proxy.user.UserViewModelProxy;

import androidx.databinding.DataBindingUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends TestServer {

    /**
     * JUnit creates a new instance for each test method, so each test gets its own view model and
     * email.
     */
    private final UserViewModelProxy vm = new UserViewModelProxy();
    /**
     * nanoTime keeps the address unique, so registering or binding never meets an account from an
     * earlier test.
     */
    private final String email = "mine" + System.nanoTime() + "@example.com";

    @Before
    public void agree() {
        AppSettings.getInstance().setAgreed(true);
        BeeApplication.initCrashReporting();
    }

    /** The screen that start(from) opens, created and resumed. */
    static <T extends Activity> ActivityController<T> open(Activity from, Consumer<Activity> start, Class<T> screen) {
        // start is either a screen's start method or a lambda that clicks a view; the class check
        // fails early if a different screen opens.
        start.accept(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The controller is returned rather than the activity, so a caller can drive the
        // lifecycle, as the binding test does with pause and resume.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static void tap(Activity screen, int id) {
        // Clearing first means the following awaitToast only sees a toast caused by this tap.
        ShadowToast.reset();
        screen.findViewById(id).performClick();
        // a second tap on the same view within 1 s is dropped by the screens' debouncing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    static String toastOf(Activity screen, int id) {
        // tap has already stepped the clock past the debounce window, so awaitToast waits only for
        // this tap's toast.
        tap(screen, id);
        return awaitToast();
    }

    private void deviceUser() {
        // Logs in by code and fetches the info; the first test shows this account has no email
        // bound.
        vm.codeLogin();
        await(vm.codeLoginResult);
        vm.fetchUserInfo();
        await(vm.userInfoResult);
    }

    @Test
    public void accountWithoutEmailThenLogout() {
        deviceUser();
        // Countries are fetched before MainActivity opens, as the login helper in the main tests
        // also does.
        CountryCache.getInstance().fetchCountries();
        idleUntil(() -> CountryCache.getInstance().getCountries() != null);
        MainActivity main = open(host(), MainActivity::start, MainActivity.class).get();
        AccountInfoActivity account = open(main, AccountInfoActivity::start, AccountInfoActivity.class).get();
        assertEquals("账户设置", ((TextView) account.findViewById(R.id.title_text)).getText().toString());
        assertEquals(View.VISIBLE, account.findViewById(R.id.bind_email_view).getVisibility());
        assertEquals(View.VISIBLE, account.findViewById(R.id.logout_view).getVisibility());

        // Without an email, changing the password only toasts and starts no screen.
        assertEquals("请先绑定邮箱", toastOf(account, R.id.change_password_view));
        assertNull(shadowOf(account).getNextStartedActivity());
        tap(account, R.id.bind_email_view);
        assertEquals(BindEmailActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());

        // Logout starts the login screen, finishes the main screen, clears the login flag and
        // removes the cached user.
        tap(account, R.id.logout_view);
        assertEquals(LoginActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(AppSettings.getInstance().isLoggedIn());
        assertNull(UserCache.getInstance().getUser());
    }

    @Test
    public void bindEmailWithPrintedCodeThenLogin() {
        deviceUser();
        ActivityController<AccountInfoActivity> account = open(host(), AccountInfoActivity::start, AccountInfoActivity.class);
        // BindEmailActivity has no start call here; it is opened by clicking the bind row on the
        // account screen.
        BindEmailActivity bind = open(account.get(), a -> a.findViewById(R.id.bind_email_view).performClick(), BindEmailActivity.class).get();
        // Asking for a code with an empty email only toasts.
        assertEquals("请输入邮箱", toastOf(bind, R.id.second_name_layout));

        ((EditText) bind.findViewById(R.id.first_name_edit)).setText(email);
        // Standard output is captured because the code sent for the email is printed there; the
        // finally block restores it even if awaiting the toast fails.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush is on, so printed lines reach the buffer without a separate flush.
        System.setOut(new PrintStream(printed, true));
        try {
            ShadowToast.reset();
            bind.findViewById(R.id.second_name_layout).performClick();
            assertEquals("验证码已发送", awaitToast());
        } finally {
            System.setOut(out);
        }
        TextView getCode = bind.findViewById(R.id.second_name_layout);
        // During the countdown the code button is disabled and shows the seconds left; advancing
        // 61 s and idling ends it and restores the label.
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().matches("\\d+s后获取"));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());
        // Pattern.quote makes the dots in the email match literally; group 1 is the digits after
        // "code=".
        Matcher code = Pattern.compile("account=" + Pattern.quote(email) + " code=(\\d+)").matcher(printed.toString());
        assertTrue(code.find());

        ((EditText) bind.findViewById(R.id.second_name_edit)).setText(code.group(1));
        ((EditText) bind.findViewById(R.id.sex_name_edit)).setText("bound1");
        // The code and the new password "bound1" are entered, then the submit view is tapped.
        assertEquals("绑定成功", toastOf(bind, R.id.sex_select_text));
        // The screen finishes after the bind result arrives, so the test waits for it.
        idleUntil(bind::isFinishing);
        assertTrue(bind.isFinishing());
        assertEquals(email, AppSettings.getInstance().getEmail());
        assertEquals("bound1", AppSettings.getInstance().getPassword());

        // Pausing and resuming makes the account screen read the user again, so the bind row is
        // now hidden.
        account.pause().resume();
        assertEquals(View.GONE, account.get().findViewById(R.id.bind_email_view).getVisibility());
    }

    @Test
    public void changePasswordOldFirstThenNew() {
        // This user registers with an email, so the account screen hides the bind row and allows a
        // password change.
        vm.registerEmail(email, "old1");
        await(vm.registerEmailResult);
        vm.passwordLogin(email, "old1");
        await(vm.passwordLoginResult);
        vm.fetchUserInfo();
        await(vm.userInfoResult);
        AccountInfoActivity account = open(host(), AccountInfoActivity::start, AccountInfoActivity.class).get();
        assertEquals(View.GONE, account.findViewById(R.id.bind_email_view).getVisibility());
        ModifyPassowrdActivity modify = open(account, a -> a.findViewById(R.id.change_password_view).performClick(), ModifyPassowrdActivity.class).get();

        // The eye toggle is selected and shows the old password as plain text.
        tap(modify, R.id.iv_old_password_eye);
        assertTrue(modify.findViewById(R.id.iv_old_password_eye).isSelected());
        EditText old = modify.findViewById(R.id.et_old_password);
        assertTrue(old.getTransformationMethod() instanceof HideReturnsTransformationMethod);

        EditText fresh = modify.findViewById(R.id.et_new_password);
        fresh.setText("new1");
        // The old password is checked before the new one: with only the new field filled, the
        // toast asks for the old password.
        assertEquals("请输入原密码", toastOf(modify, R.id.tv_submit));
        old.setText("old1");
        fresh.setText("");
        assertEquals("请输入新密码", toastOf(modify, R.id.tv_submit));
        fresh.setText("new1");
        // On success the screen finishes and the stored password becomes "new1".
        assertEquals("密码修改成功", toastOf(modify, R.id.tv_submit));
        assertTrue(modify.isFinishing());
        assertEquals("new1", AppSettings.getInstance().getPassword());

        // A separate view model logging in with the new password confirms the server changed it.
        UserViewModelProxy again = new UserViewModelProxy();
        again.passwordLogin(email, "new1");
        assertEquals(email, await(again.passwordLoginResult).getUser().getEmail());
    }

    @Test
    public void forgetPasswordFormBindsEachFieldToItsView() {
        // The forget-password layout is inflated without a parent; each binding field must point
        // at the view with the matching id.
        AddressFormBinding form = DataBindingUtil.inflate(LayoutInflater.from(host()), R.layout.activity_forgetpassword, null, false);
        assertEquals(R.id.name_edit, form.nameEdit.getId());
        assertEquals(R.id.phone_edit, form.phoneEdit.getId());
        assertEquals(R.id.address_edit, form.addressEdit.getId());
    }
}
