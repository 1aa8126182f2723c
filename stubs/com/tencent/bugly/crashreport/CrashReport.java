package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Plain stand-in for the crash reporting SDK (called members only). The served SDK cannot run on
 * the JVM host: its crash handler ends the whole process on any uncaught exception and it reaches
 * for its own servers. Here crash reporting starts and reports nowhere.
 */
public class CrashReport {

    /**
     * Installs no uncaught exception handler, so a crash goes to whatever handler was already set.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
    }

    public static class UserStrategy {

        public UserStrategy(Context context) {
        }

        public void setAppChannel(String appChannel) {
        }

        public void setAppVersion(String appVersion) {
        }

        public void setAppPackageName(String appPackageName) {
        }
    }
}
