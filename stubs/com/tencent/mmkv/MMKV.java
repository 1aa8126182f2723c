package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the key-value storage library (native, so it cannot run on the JVM): the same calls
 * backed by the SharedPreferences of the app last initialized. Every write is committed, so a
 * restart reads it back.
 */
public class MMKV {

    private static final MMKV DEFAULT = new MMKV();
    private static SharedPreferences sPreferences;

    /** Returns the storage root, as the library does. */
    public static String initialize(Context context) {
        sPreferences = context.getApplicationContext().getSharedPreferences("mmkv", Context.MODE_PRIVATE);
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    /**
     * Returns the shared instance even before initialize, and the first read or write then fails
     * with a NullPointerException, where the library throws from defaultMMKV itself.
     */
    public static MMKV defaultMMKV() {
        return DEFAULT;
    }

    public boolean encode(String key, String value) {
        return sPreferences.edit().putString(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return sPreferences.edit().putBoolean(key, value).commit();
    }

    public String decodeString(String key) {
        return sPreferences.getString(key, null);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return sPreferences.getBoolean(key, defaultValue);
    }

    public void remove(String key) {
        sPreferences.edit().remove(key).commit();
    }
}
