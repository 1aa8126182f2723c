/*
 * Sets up app-wide storage when the process starts. MMKV is initialised first, then initKv is
 * called on the four cache singletons. Crash reporting and the utility and swipe-back libraries
 * start only if the stored agreement flag is true.
 */
package com.belbezo.proxy;

import android.app.Application;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.blankj.utilcode.util.Utils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.belbezo.proxy.storage.AppSettings;
import com.belbezo.proxy.storage.CountryCache;
import com.belbezo.proxy.storage.GlobalSwitchCache;
import com.belbezo.proxy.storage.UserCache;

import java.util.ArrayList;

public class BeeApplication extends Application {

    /**
     * Set in onCreate and read by initCrashReporting; it stays null until the framework has
     * created this Application.
     */
    private static BeeApplication instance;

    /**
     * Static, so it can run outside onCreate, but it reads instance and therefore needs onCreate
     * to have run first. It sets fixed channel, version and package values on the crash strategy,
     * then saves the device id before Utils and the swipe-back helper are initialised.
     */
    public static void initCrashReporting() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(instance);
        strategy.setAppChannel("huawei");
        strategy.setAppVersion("1.0.1");
        strategy.setAppPackageName("com.belbezo.proxy");

        CrashReport.initCrashReport(instance, "YOUR_BUGLY_APP_ID", false, strategy);
        AppSettings.getInstance().saveDeviceId();
        Utils.init(instance);
        BGASwipeBackHelper.init(instance, new ArrayList<>());
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any setup below so that initCrashReporting, called later in this method, sees
        // a non-null instance.
        instance = this;
        MMKV.initialize(this);
        AppSettings.getInstance().initKv();
        UserCache.getInstance().initKv();
        GlobalSwitchCache.getInstance().initKv();
        CountryCache.getInstance().initKv();

        // Until the agreement flag is true, none of the calls in initCrashReporting run during
        // startup.
        if (AppSettings.getInstance().isAgreed()) {
            initCrashReporting();
        }
    }
}
