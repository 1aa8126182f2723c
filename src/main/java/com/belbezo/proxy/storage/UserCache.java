/*
 * Stores the current UserBean as JSON and the user ID as a string in the default MMKV store;
 * initKv must run before any other method.
 */
package com.belbezo.proxy.storage;

import static com.belbezo.proxy.common.KvCode.USER;
import static com.belbezo.proxy.common.KvCode.USER_ID;

import com.blankj.utilcode.util.GsonUtils;
import com.tencent.mmkv.MMKV;
import com.belbezo.proxy.bean.UserBean;

/**
 * 用户信息缓存
 */
public class UserCache {

    //单例模式
    private static UserCache instance = null;

    public static UserCache getInstance() {
        if (null == instance) {
            synchronized (UserCache.class) {
                if (null == instance) instance = new UserCache();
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

    // 清除用户缓存
    public void clearUser() {
        // Only the USER entry is removed; the saved user ID stays until it is overwritten.
        kv.remove(USER);
    }

    // Cache を保存
    public void saveUser(UserBean userBean) {
        kv.encode(USER, GsonUtils.toJson(userBean));
    }

    public void saveUserId(String userId) {
        kv.encode(USER_ID, userId);
    }

    // Cache から取得
    public UserBean getUser() {
        // Rebuilt from the JSON written by saveUser, so it shows the user only as of the last
        // save.
        return GsonUtils.fromJson(kv.decodeString(USER), UserBean.class);
    }
}
