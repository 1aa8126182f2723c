/*
 * Key names under which the storage classes keep values in the default MMKV instance. Because they
 * all share that one store, each key must stay unique and keep its exact string, or data saved
 * earlier is no longer found.
 */
package com.belbezo.proxy.common;

public class KvCode {

    //第一次打开App
    public final static String APP_FIRST = "app_first";

    //session
    public final static String SESSION = "session";
    public final static String ALLOWEDPACKAGES = "allowedPackages";
    public final static String DISALLOWEDPACKAGES = "DISallowedPackages";
    public final static String PHONE_INFO = "phone_info";
    public final static String RD = "rd";
    public final static String PHONE = "phone";
    public final static String EMAIL = "email";
    public final static String PASSWORD = "password";

    //协议
    public final static String AGREEMENT = "agreement";

    public final static String UMENG_TOKEN = "umeng_token";

    /**
     * Holds the JSON list of CountryBean written by CountryCache.
     */
    public final static String SPEED_LINE = "speed_line";
    public final static String INIT = "init";
    public final static String DEVICE_ID = "device_id";
    public final static String USER = "user";
    public final static String USER_ID = "user_id";
    public final static String LOGIN_TYPE = "login_type";
    public final static String IS_GLOBAL = "is_global";
}
