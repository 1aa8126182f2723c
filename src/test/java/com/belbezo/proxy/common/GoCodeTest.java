/*
 * Opens each GoCode dialog on a bare FragmentActivity, checks by fragment tag which data-binding
 * layout it inflated, and taps its root to close it. It also checks the buttons of the
 * forced-update dialog and where a banner tap leads. Dialogs are committed asynchronously, so the
 * main looper is idled after each show or tap before the fragment manager is queried.
 */
package com.belbezo.proxy.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.Utils;
import com.belbezo.proxy.TestServer;
import com.belbezo.proxy.bean.BannersBean;
import com.belbezo.proxy.bean.CheckAppBean;
import com.belbezo.proxy.binding.AvatarBinding;
import com.belbezo.proxy.binding.CheckAppItemBinding;
import com.belbezo.proxy.binding.IconLabelBinding;
import com.belbezo.proxy.binding.ProfileBinding;
import com.belbezo.proxy.binding.TextPairItemBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoCodeTest extends TestServer {

    private FragmentActivity activity;

    // utilcode's file provider inits it when the app starts on a device
    @Before
    public void open() {
        Utils.init(RuntimeEnvironment.getApplication());
        // A resumed activity is needed so that the dialogs can be added and the bus observer below
        // is active.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void eachDialogOpensWithItsLayoutAndClosesOnATap() {
        GoCode.showLineTipDialog(activity);
        GoCode.showAdSpeedDialog(activity);
        GoCode.showFaceDialog(activity);
        GoCode.goVelocityDialog(activity, "36ms");
        // One idle commits all four pending dialog transactions.
        shadowOf(Looper.getMainLooper()).idle();
        // The velocity dialog puts the string it was given into its first text view.
        assertEquals("36ms", opened(GoCode.VELOCITY, ProfileBinding.class).firstText.getText().toString());
        for (Object[] dialog : new Object[][]{{GoCode.LINE_TIP, TextPairItemBinding.class},
                {GoCode.SPEED_VIP, AvatarBinding.class}, {GoCode.WECHAT_FACE, IconLabelBinding.class},
                {GoCode.VELOCITY, ProfileBinding.class}}) {
            // Tapping the root must dismiss the dialog; after the idle, its fragment is gone from
            // the manager.
            opened((String) dialog[0], (Class<? extends ViewDataBinding>) dialog[1]).getRoot().performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(dialog[0] + " still open", activity.getSupportFragmentManager().findFragmentByTag((String) dialog[0]));
        }
    }

    @Test
    public void aCompelledUpdateOffersNoCancel() {
        CheckAppBean bean = new CheckAppBean();
        bean.setVersion("9.9.9");
        // Compel "1" hides the cancel text and leaves only the update text visible.
        bean.setCompel("1");
        GoCode.updateAppDialog(activity, bean);
        shadowOf(Looper.getMainLooper()).idle();
        CheckAppItemBinding binding = opened(GoCode.UPDATE_APP, CheckAppItemBinding.class);
        assertEquals(View.GONE, binding.cancelText.getVisibility());
        assertEquals(View.VISIBLE, binding.updateText.getVisibility());
    }

    @Test
    public void bannerJumpsByPositionOrOpensItsLink() {
        List<Object> posted = new ArrayList<>();
        LiveDataBus.get().with(BusCode.MAIN_NUM).observe(activity, posted::add);
        // Link type 1 posts to the MAIN_NUM bus key. Four positions give only three posts, so one
        // position posts nothing, and the idle after each call keeps the posts from being merged.
        for (int position = 0; position <= 3; position++) {
            GoCode.toBanner(banner(1, position, ""));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList(1, 0, 2), posted);

        // Link type 2 instead starts a view intent for the param URL, which shows up as the
        // activity's next started intent.
        GoCode.toBanner(banner(2, 0, "https://example.com/a"));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/a", browser.getDataString());
    }

    private <T extends ViewDataBinding> T opened(String tag, Class<T> layout) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(tag + " not shown", dialog != null && dialog.getDialog().isShowing());
        // getBinding returns null when the root was not bound by data binding, and that null then
        // fails the layout check.
        ViewDataBinding binding = DataBindingUtil.getBinding(dialog.requireView());
        assertTrue(tag + " shows another layout", layout.isInstance(binding));
        return layout.cast(binding);
    }

    private static BannersBean banner(int linkType, int linkPosition, String param) {
        BannersBean bean = new BannersBean();
        bean.setLinkType(linkType);
        bean.setLinkPosition(linkPosition);
        bean.setParam(param);
        return bean;
    }
}
