/*
 * Process-wide settings kept in the default MMKV instance: agreement consent, first-launch flag,
 * login credentials, session, device ID and the cached InitBean. initKv must run before any getter
 * or setter, because every method uses kv and throws NullPointerException while it is null. A
 * missing session reads as "", and the device ID is kept only after the agreement is accepted.
 */
package com.belbezo.proxy.storage;

import static com.belbezo.proxy.common.KvCode.AGREEMENT;
import static com.belbezo.proxy.common.KvCode.ALLOWEDPACKAGES;
import static com.belbezo.proxy.common.KvCode.APP_FIRST;
import static com.belbezo.proxy.common.KvCode.DEVICE_ID;
import static com.belbezo.proxy.common.KvCode.DISALLOWEDPACKAGES;
import static com.belbezo.proxy.common.KvCode.EMAIL;
import static com.belbezo.proxy.common.KvCode.INIT;
import static com.belbezo.proxy.common.KvCode.LOGIN_TYPE;
import static com.belbezo.proxy.common.KvCode.PASSWORD;
import static com.belbezo.proxy.common.KvCode.SESSION;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.tencent.mmkv.MMKV;
import com.belbezo.proxy.bean.InitBean;


public class AppSettings {

    private MMKV kv;

    public AppSettings() {
    }

    //单例模式
    private static AppSettings instance = null;

    public static AppSettings getInstance() {
        if (null == instance) {
            synchronized (AppSettings.class) {
                if (null == instance) {
                    instance = new AppSettings();
                }
            }
        }
        return instance;
    }

    /**
     * Repeated calls keep the first instance.
     */
    public void initKv() {

        if (kv == null) {
            kv = MMKV.defaultMMKV();
        }
    }

    public void setAllowedPackages(String allowedPackages) {
        kv.encode(ALLOWEDPACKAGES, allowedPackages);
    }

    public String getAllowedPackages() {
        return kv.decodeString(ALLOWEDPACKAGES);
    }

    public String getDisallowedPackages(){
        return kv.decodeString(DISALLOWEDPACKAGES);
    }

    public boolean isAgreed(){
        // Defaults to false when never written, so a fresh install counts as not agreed.
        return  kv.decodeBool(AGREEMENT,false);
    }

    public void setAgreed(boolean agreed){
        kv.encode(AGREEMENT,agreed);
    }

    public void setLoginType(boolean deviceLogin){
        kv.encode(LOGIN_TYPE,deviceLogin);
    }

    public void setEmail(String email){
        kv.encode(EMAIL,email);
    }
    public void setPassword(String password){
        kv.encode(PASSWORD,password);
    }
    public String getEmail(){
        return kv.decodeString(EMAIL);
    }
    public String getPassword(){
        return kv.decodeString(PASSWORD);
    }

    public void setAppFirst(boolean appFirst) {
        kv.encode(APP_FIRST, appFirst);
    }

    public boolean isAppFirst(){
        // Defaults to true until setAppFirst(false) is stored.
        return  kv.decodeBool(APP_FIRST,true);
    }

    //存储 session
    public void setSession(String session) {
        kv.encode(SESSION, session);
    }

    public String getSession(){
        // A missing or empty stored value becomes "", so callers never get null here.
        return ObjectUtils.isEmpty(kv.decodeString(SESSION)) ? "" : kv.decodeString(SESSION);
    }

    public void clearSession(){
        kv.remove(SESSION);
    }

    //获取设备 ID
    public String getDeviceId() {
        //同意了协议，回去保存过的 device_id
        if(isAgreed()){
            // Before agreement this returns "", even if an ID was stored earlier.
            return kv.decodeString(DEVICE_ID);
        }else{
            return "";
        }
    }

    //保存设备id
    public void saveDeviceId() {
        //同意了协议
        if(isAgreed()){
            // The stored ID is the lowercase hex MD5 of DeviceUtils' unique device ID, so it is
            // always 32 characters. Before agreement, an empty string overwrites any earlier ID.
            kv.encode(DEVICE_ID, EncryptUtils.encryptMD5ToString(DeviceUtils.getUniqueDeviceId()).toLowerCase());
        }else{
            kv.encode(DEVICE_ID, "");
        }
    }

    //缓存Init数据
    public void setInitBean(InitBean initBean) {
        kv.encode(INIT, GsonUtils.toJson(initBean));
    }

    //获取Init数据
    public InitBean getInitBean() {
        // Parses the JSON written by setInitBean; fields are matched by name, so renaming InitBean
        // fields drops old cached values.
        return GsonUtils.fromJson(kv.decodeString(INIT), InitBean.class);
    }

    public boolean isLoggedIn(){
        // Logged in only means that a non-empty session is stored; clearSession makes this false.
        return ObjectUtils.isNotEmpty(getSession());
    }
}
