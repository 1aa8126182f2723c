/*
 * Loads a string, an animation and a view id by the raw numbers the app code uses, and checks that
 * each one resolves to the expected resource, so a rebuild that renumbers resources fails here.
 */
package com.belbezo.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PinnedResourcesTest {

    @Test
    public void numbersInTheCodeResolveToTheirResources() {
        Context context = RuntimeEnvironment.getApplication();
        // price text of a buy record, the enter animation, the title bar's back button
        assertEquals("¥5", context.getString(0x7f0e0097, 5));
        Animation enter = AnimationUtils.loadAnimation(context, 0x7f01000c);
        assertTrue(enter instanceof TranslateAnimation);
        assertEquals(300, enter.getDuration());
        // R.id.back_button must still equal the raw number; if the resource ids are generated
        // differently, this check fails.
        assertEquals(0x7f080151, R.id.back_button);
    }
}
