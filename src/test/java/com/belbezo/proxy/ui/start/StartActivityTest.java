/*
 * Robolectric tests of the start screen. They cover the agreement dialog, utilcode's permission
 * prompt, login, init data and country lines, then the switch to MainActivity. Refusing the
 * agreement exits the app, and a newer server version brings an update dialog that can be skipped
 * or downloaded. Tests that need other server data call serve, which starts an ApiServer of their
 * own from edited data and points HttpManager at it; restore switches back after each test. serve
 * must run before launch, so the screen's requests reach that server.
 */
package com.belbezo.proxy.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.belbezo.proxy.BeeApplication;
import com.belbezo.proxy.R;
import com.belbezo.proxy.TestServer;
import com.belbezo.proxy.binding.CheckAppItemBinding;
import com.belbezo.proxy.common.CommConfig;
import com.belbezo.proxy.common.GoCode;
import com.belbezo.proxy.storage.AppSettings;
import com.belbezo.proxy.storage.CountryCache;
import com.belbezo.proxy.storage.HttpManager;
import com.belbezo.proxy.ui.main.activity.MainActivity;
import com.belbezo.proxy.ui.start.activity.StartActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.ArrayList;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest extends TestServer {

    /**
     * Set only by serve, so restore does nothing for tests that use the shared server.
     */
    private ApiServer server;

    // utilcode's file provider does this when the app starts on a device
    @Before
    public void initUtils() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void firstStartAgreeLogsInFetchesLinesAndOpensMain() throws Exception {
        // versionCode 3 equals what the app sends, so no update dialog interrupts the flow.
        serve(3);
        Application app = RuntimeEnvironment.getApplication();
        StartActivity start = launch();
        DialogFragment agreement = shown(start, GoCode.AGREEMENT);
        // right_text is the agree control; the next activity started after it is the permission
        // prompt.
        agreement.requireView().findViewById(R.id.right_text).performClick();
        TestServer.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(AppSettings.getInstance().isAgreed());
        assertFalse(agreement.isAdded());

        // storage permission through utilcode's prompt, answered "allow"
        Intent prompt = shadowOf(app).getNextStartedActivity();
        assertEquals(UtilsTransActivity.class.getName(), prompt.getComponent().getClassName());
        Activity ask = Robolectric.buildActivity(UtilsTransActivity.class, prompt).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // new int[n] is all zeros, the value of PackageManager.PERMISSION_GRANTED, so every
        // requested permission is answered as granted.
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);

        assertOpensMain(start);
        assertNotNull(AppSettings.getInstance().getInitBean());
        assertTrue(AppSettings.getInstance().isLoggedIn());
        // Once main opens, init data and login are already stored, but the countries are waited
        // for before being checked.
        TestServer.idleUntil(() -> CountryCache.getInstance().getCountries() != null);
        assertFalse(CountryCache.getInstance().getCountries().isEmpty());

        // a later start goes straight on (autoLogin) without the dialog
        StartActivity again = launch();
        assertNull(again.getSupportFragmentManager().findFragmentByTag(GoCode.AGREEMENT));
        assertOpensMain(again);
    }

    @Test
    public void disagreeLeavesTheApp() {
        StartActivity start = launch();
        DialogFragment agreement = shown(start, GoCode.AGREEMENT);
        // A SecurityManager that throws from checkExit turns the exit into an exception carrying
        // its status, instead of ending the test JVM.
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // An empty checkPermission allows everything else, including putting the old manager
            // back.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            agreement.requireView().findViewById(R.id.text).performClick();
            // Reached only if the click did not try to exit.
            fail("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally so later tests run without the throwing manager.
            System.setSecurityManager(old);
        }
        assertTrue(start.isFinishing());
        assertFalse(AppSettings.getInstance().isAgreed());
    }

    @Test
    public void updateDialogShowsTheVersionAndCancelGoesOn() throws Exception {
        // versionCode 4 is one above the app's 3, which brings the update dialog; agreed() skips
        // the agreement dialog.
        serve(4);
        agreed();
        StartActivity start = launch();
        DialogFragment update = shown(start, GoCode.UPDATE_APP);
        CheckAppItemBinding binding = DataBindingUtil.getBinding(update.requireView());
        assertEquals("测试说明", binding.descriptionText.getText().toString());
        ArrayList<View> version = new ArrayList<>();
        // The version is searched by text, and exactly one view must show "9.9.9".
        update.requireView().findViewsWithText(version, "9.9.9", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, version.size());

        binding.cancelText.performClick();
        assertOpensMain(start);
        assertFalse(update.isAdded());
    }

    @Test
    public void updateDownloadsTheFileAndStartsTheInstaller() throws Exception {
        serve(4);
        agreed();
        Application app = RuntimeEnvironment.getApplication();
        StartActivity start = launch();
        CheckAppItemBinding binding = DataBindingUtil.getBinding(shown(start, GoCode.UPDATE_APP).requireView());
        binding.updateText.performClick();
        // Tapping update swaps the buttons for the progress bar.
        assertEquals(View.VISIBLE, binding.progressLayout.getVisibility());
        assertEquals(View.GONE, binding.updateLayout.getVisibility());

        TestServer.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertNotNull("no installer", install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // When the installer starts, the saved file must be complete at 64 * 1024 = 65536 bytes,
        // with the bar at 100; the start screen stays open.
        File apk = new File(CommConfig.DEFAULT_SAVE_FILE_PATH, "app.apk");
        assertEquals(64 * 1024, apk.length());
        assertEquals(100, binding.progressBar.getProgress());
        assertFalse(start.isFinishing());
    }

    /**
     * Waits until a fragment with tag exists, then requires it to be a DialogFragment whose dialog
     * is showing.
     */
    private static DialogFragment shown(StartActivity start, String tag) {
        TestServer.idleUntil(() -> start.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) start.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " not shown", dialog);
        assertTrue(dialog.getDialog().isShowing());
        return dialog;
    }

    /**
     * The start screen must finish, and its next started intent must be for MainActivity.
     */
    private static void assertOpensMain(StartActivity start) {
        TestServer.idleUntil(start::isFinishing);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertNotNull("main screen not opened", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    // As on a later start: agreed before, so the application has started crash reporting
    private static void agreed() {
        AppSettings.getInstance().setAgreed(true);
        BeeApplication.initCrashReporting();
    }

    // A server stand-in of its own whose newest version is versionCode (the app sends 3)
    private void serve(int versionCode) throws Exception {
        // data.json is read by a path relative to the working directory, so the test must run from
        // the project folder.
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject latest = data.getAsJsonObject("latest");
        // Only the latest entry is changed: versionCode comes from the argument, plus the version
        // and description that the update tests look for.
        latest.addProperty("versionCode", versionCode);
        latest.addProperty("version", "9.9.9");
        latest.addProperty("description", "测试说明");
        latest.addProperty("compel", "0");
        File file = File.createTempFile("data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // The property is set only while ApiServer.start runs, then put back, or cleared if it was
        // unset, so later code does not see the temporary file.
        String before = System.getProperty("bee.server.data");
        System.setProperty("bee.server.data", file.getPath());
        try {
            server = ApiServer.start(0);
        } finally {
            if (before == null) {
                System.clearProperty("bee.server.data");
            } else {
                System.setProperty("bee.server.data", before);
            }
        }
        // Points the app at the new server only after that server has started.
        useServer(server.getUrl());
    }

    private StartActivity launch() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    // back to the shared server stand-in
    @After
    public void restore() {
        // Runs after every test, but only when serve started a server. The stopped server's
        // address is replaced by the shared one from TestServer.get().
        if (server != null) {
            server.stop();
            useServer(TestServer.get().getUrl());
        }
    }

    // HttpManager keeps its services, and so the address, for as long as the test JVM runs
    private static void useServer(String url) {
        System.setProperty("bee.server.url", url);
        // Clearing the static instance makes the next use of HttpManager build its services again
        // with the new bee.server.url.
        ReflectionHelpers.setStaticField(HttpManager.class, "instance", null);
    }
}
