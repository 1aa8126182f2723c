/*
 * Robolectric tests for the speed mode screen and its app editor. Picking a mode stores it in
 * GlobalSwitchCache, posts it on "is_global" and swaps the page in mode_container. The editor
 * lists installed apps under an accelerated and an unaccelerated header, filters them by search,
 * and saves toggles into AppSettings' allowed packages, which the smart page's list must show
 * after returning. The helpers drive both activities' lifecycles by hand, stopping the speed
 * screen while the editor is open and restarting it afterwards. Idling the main looper after each
 * action lets posted work and fragment changes run before the asserts.
 */
package com.belbezo.proxy.ui.mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belbezo.proxy.BeeApplication;
import com.belbezo.proxy.R;
import com.belbezo.proxy.TestServer;
import com.belbezo.proxy.bean.AppSectionBean;
import com.belbezo.proxy.common.LiveDataBus;
import com.belbezo.proxy.storage.AppSettings;
import com.belbezo.proxy.storage.GlobalSwitchCache;
import com.belbezo.proxy.ui.mode.activity.EditAppActivity;
import com.belbezo.proxy.ui.mode.activity.SpeedModeActivity;
import com.belbezo.proxy.ui.mode.adapter.EditAppAdapter;
import com.belbezo.proxy.ui.mode.fragment.GlobalFragment;
import com.belbezo.proxy.ui.mode.fragment.SmartFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpeedModeActivityTest extends TestServer {

    @Before
    public void agreedStart() {
        // as after the agreement at start: the helper libraries are up before any screen opens
        AppSettings.getInstance().setAgreed(true);
        BeeApplication.initCrashReporting();
    }

    @Test
    public void modeIsStoredPostedAndShowsItsPage() {
        ActivityController<SpeedModeActivity> speed = openSpeedMode();
        SpeedModeActivity act = speed.get();
        // With nothing chosen, the partial option is selected and the smart page is shown.
        assertTrue(act.findViewById(R.id.partial_option).isSelected());
        assertTrue(modePage(act) instanceof SmartFragment);

        // A one-element array lets the lambda record the last posted value.
        Object[] posted = {null};
        LiveDataBus.get().with("is_global").observeForever(v -> posted[0] = v);
        act.findViewById(R.id.global_option).performClick();
        // Runs the queued posts so the observer has fired before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // One click must post true, store the global mode, and switch both the selection and the
        // page.
        assertEquals(true, posted[0]);
        assertTrue(GlobalSwitchCache.getInstance().isGlobal());
        assertTrue(act.findViewById(R.id.global_option).isSelected());
        assertFalse(act.findViewById(R.id.partial_option).isSelected());
        assertTrue(modePage(act) instanceof GlobalFragment);
    }

    @Test
    public void editorGroupsSearchesAndSavesTogglesThatTheSmartListFollows() {
        // Two apps are installed and only alpha is allowed, so the smart list starts with Alpha
        // alone.
        install("com.example.alpha", "Alpha");
        install("com.example.beta", "Beta");
        AppSettings.getInstance().setAllowedPackages("com.example.alpha");
        ActivityController<SpeedModeActivity> speed = openSpeedMode();
        TestServer.idleUntil(() -> smartNames(speed).equals(List.of("Alpha")));
        assertEquals(List.of("Alpha"), smartNames(speed));

        // two toggles while the smart list is stopped under the editor: both reach it
        ActivityController<EditAppActivity> edit = openEditor(speed);
        // The editor's app list has the id refresh_layout.
        RecyclerView apps = edit.get().findViewById(R.id.refresh_layout);
        // Snapshot of the unfiltered rows, compared again once the search is cleared.
        List<String> rows = rows(apps);
        // Rows run as: accelerated header, its apps, unaccelerated header, then the other apps.
        // Beta is only checked with contains, so further installed apps in that section do not
        // break the test.
        assertEquals("已加速应用", rows.get(0));
        assertEquals("Alpha", rows.get(1));
        assertEquals("未加速应用", rows.get(2));
        assertTrue(rows.contains("Beta"));

        EditText search = edit.get().findViewById(R.id.search_button);
        search.setText("Bet");
        // "Bet" leaves three rows: both headers stay, even the accelerated one with nothing under
        // it, plus Beta.
        TestServer.idleUntil(() -> rows(apps).size() == 3);
        assertEquals(List.of("已加速应用", "未加速应用", "Beta"), rows(apps));
        // another term searches all apps again, not the rows the last one left
        search.setText("Al");
        // "Al" matches Alpha only, so here the unaccelerated header is the one left empty.
        List<String> alpha = List.of("已加速应用", "Alpha", "未加速应用");
        TestServer.idleUntil(() -> rows(apps).equals(alpha));
        assertEquals(alpha, rows(apps));
        // Clearing the term must give back exactly the snapshot taken before searching.
        search.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(rows, rows(apps));

        // Turning Beta on and Alpha off leaves only beta saved, and Beta moves up under the
        // accelerated header.
        toggle(apps, "Beta");
        toggle(apps, "Alpha");
        assertEquals("com.example.beta", AppSettings.getInstance().getAllowedPackages());
        assertEquals("Beta", rows(apps).get(1));
        // The smart list is checked only after the speed screen restarts.
        closeEditor(speed, edit);
        assertEquals(List.of("Beta"), smartNames(speed));

        // a second round after the list restarted: each toggle arrives once
        edit = openEditor(speed);
        toggle(edit.get().findViewById(R.id.refresh_layout), "Alpha");
        // The saved string has alpha before beta, while the smart list below has Beta before
        // Alpha, so the list order follows the toggles, not the string.
        assertEquals("com.example.alpha,com.example.beta", AppSettings.getInstance().getAllowedPackages());
        closeEditor(speed, edit);
        assertEquals(List.of("Beta", "Alpha"), smartNames(speed));
    }

    /**
     * Starts through SpeedModeActivity.start from a plain host, so the test uses the intent the
     * app itself builds.
     */
    private static ActivityController<SpeedModeActivity> openSpeedMode() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SpeedModeActivity.start(host);
        ActivityController<SpeedModeActivity> c = Robolectric.buildActivity(SpeedModeActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    /**
     * Clicks edit in whichever mode page is shown. It then pauses and stops the speed screen
     * before creating the editor, as Android does when one screen covers another, and returns once
     * the editor lists Beta.
     */
    private static ActivityController<EditAppActivity> openEditor(ActivityController<SpeedModeActivity> speed) {
        modePage(speed.get()).getView().findViewById(R.id.edit_button).performClick();
        Intent intent = shadowOf(speed.get()).getNextStartedActivity();
        speed.pause().stop();
        ActivityController<EditAppActivity> edit = Robolectric.buildActivity(EditAppActivity.class, intent).setup();
        RecyclerView apps = edit.get().findViewById(R.id.refresh_layout);
        TestServer.idleUntil(() -> rows(apps).contains("Beta"));
        return edit;
    }

    /**
     * The back button must finish the editor. The editor is then destroyed, the speed screen is
     * restarted and resumed, and the idle delivers whatever the list received while stopped.
     */
    private static void closeEditor(ActivityController<SpeedModeActivity> speed, ActivityController<EditAppActivity> edit) {
        edit.get().findViewById(R.id.back_button).performClick();
        assertTrue(edit.get().isFinishing());
        edit.pause().stop().destroy();
        speed.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lays the list out first, since only rows that have views can be clicked. It matches rows by
     * their app_text and fails with AssertionError when no row shows name.
     */
    private static void toggle(RecyclerView apps, String name) {
        layout(apps);
        for (int i = 0; i < apps.getChildCount(); i++) {
            View row = apps.getChildAt(i);
            TextView text = row.findViewById(R.id.app_text);
            if (text != null && name.contentEquals(text.getText())) {
                row.findViewById(R.id.app_check).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static Fragment modePage(SpeedModeActivity act) {
        return act.getSupportFragmentManager().findFragmentById(R.id.mode_container);
    }

    /**
     * Reads the adapter's data rather than its views, so it works whether or not the list has been
     * laid out.
     */
    private static List<String> smartNames(ActivityController<SpeedModeActivity> speed) {
        RecyclerView list = modePage(speed.get()).getView().findViewById(R.id.recycler_view);
        List<String> names = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((AppSectionBean) o).getApp().getName());
        }
        return names;
    }

    /**
     * Headers are listed by their head text and apps by name, in adapter order.
     */
    private static List<String> rows(RecyclerView apps) {
        List<String> rows = new ArrayList<>();
        for (AppSectionBean s : ((EditAppAdapter) apps.getAdapter()).getData()) {
            rows.add(s.isHeader() ? s.getHead() : s.getApp().getName());
        }
        return rows;
    }

    private static void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // nonLocalizedLabel gives the app a label without needing any resources.
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Idles, then measures and lays out at exactly 1080 by 1920, which creates the row views that
     * toggle looks through; rows beyond that height get no views.
     */
    private static void layout(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }
}
