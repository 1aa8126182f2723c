/*
 * Robolectric test that starts the app as BeeApplication and checks a fresh install: global mode
 * off, no user, no countries, not agreed and no device id stored. It then writes a session and
 * allowed packages through the singleton, reads them back through a second AppSettings, and clears
 * the session through that second one.
 */
package com.belbezo.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belbezo.proxy.storage.AppSettings;
import com.belbezo.proxy.storage.CountryCache;
import com.belbezo.proxy.storage.GlobalSwitchCache;
import com.belbezo.proxy.storage.UserCache;
import com.belbezo.proxy.common.KvCode;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsWithoutAgreementAndKeepsSettingsAcrossInstances() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BeeApplication);
        // the caches are open; without the agreement no crash reporting is started
        assertFalse(GlobalSwitchCache.getInstance().isGlobal());
        assertNull(UserCache.getInstance().getUser());
        assertNull(CountryCache.getInstance().getCountries());
        assertFalse(AppSettings.getInstance().isAgreed());
        // initCrashReporting would have stored a device id (even an empty one)
        assertNull(MMKV.defaultMMKV().decodeString(KvCode.DEVICE_ID));

        AppSettings.getInstance().setSession("token-1");
        AppSettings.getInstance().setAllowedPackages("com.a,com.b");
        // A fresh instance needs initKv before use; matching values show the data is in storage,
        // not only in the singleton's memory.
        AppSettings reopened = new AppSettings();
        reopened.initKv();
        assertEquals("token-1", reopened.getSession());
        assertTrue(reopened.isLoggedIn());
        assertEquals("com.a,com.b", reopened.getAllowedPackages());

        reopened.clearSession();
        // Cleared via reopened but checked via the singleton, so both read one store; a cleared
        // session reads as "", not null.
        assertFalse(AppSettings.getInstance().isLoggedIn());
        assertEquals("", AppSettings.getInstance().getSession());
    }
}
