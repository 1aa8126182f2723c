/*
 * Persists one on/off flag under IS_GLOBAL in the default MMKV store, which reads as false until
 * first set; initKv must run first.
 */
package com.belbezo.proxy.storage;

import static com.belbezo.proxy.common.KvCode.IS_GLOBAL;

import com.tencent.mmkv.MMKV;

/**
 * 线路配置
 */
public class GlobalSwitchCache {

    //单例模式
    private static GlobalSwitchCache instance = null;

    public static GlobalSwitchCache getInstance() {
        if (null == instance) {
            synchronized (GlobalSwitchCache.class) {
                if (null == instance) instance = new GlobalSwitchCache();
            }
        }
        return instance;
    }

    private MMKV kv;

    public void initKv() {
        if (kv == null) {
            kv = MMKV.defaultMMKV();
        }
    }

    public boolean isGlobal() {
        return kv.decodeBool(IS_GLOBAL, false);
    }

    public void setGlobal(boolean global) {
        kv.encode(IS_GLOBAL, global);
    }

    /**
     * Static and held only in memory, not in MMKV, so it resets to 0 when the process restarts.
     */
    public static int selectedLineId;

}
