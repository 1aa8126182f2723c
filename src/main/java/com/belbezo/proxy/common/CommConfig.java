/*
 * Shared constants read without an instance: HTTP timeouts, connection state codes 0 to 4, coupon
 * status codes, agreement page addresses and two country codes.
 */
package com.belbezo.proxy.common;

import android.os.Environment;

import com.blankj.utilcode.util.Utils;

public class CommConfig {

    //外部存储下载路径
    public final static String DEFAULT_SAVE_FILE_PATH = Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/Download/";

    /**
     * All three are milliseconds. HttpManager passes them with TimeUnit.MILLISECONDS, so 15000
     * gives 15 seconds each for read, write and connect.
     */
    public static final int DEFAULT_WRITE_TIMEOUT = 15000;
    public static final int DEFAULT_CONNECT_TIMEOUT = 15000;
    public static final int DEFAULT_READ_TIMEOUT = 15000;

    /**
     * 请求头解密 Key
     */
    public final static String HEADERS_DECODE_KEY = "REPLACE_WITH_KEY";
    //状态：断开连接
    public static final int DISCONNECTED = 0;
    //状态：准备连接
    public static final int CONNECTING = 1;
    //状态：已连接
    public static final int CONNECTED = 2;
    //状态：断开连接中
    public static final int DISCONNECTING = 3;
    //状态：无效
    public static final int INVALID = 4;
    //优惠券----未使用
    public final static String COUPON_UNUSED = "1";
    //优惠券----已使用
    public final static String COUPON_USED = "2";
    //优惠券----已过期
    public final static String COUPON_EXPIRED = "3";

    //用户协议
    public final static String APP_YHXY = "http://203.0.113.10:8080/view/AndroidUserAgreement.html";
    //隐私协议
    public final static String APP_YSXY = "http://203.0.113.10:8080/view/AndroidPrivacyAgreement.html";
    public final static String COUNTRY_SIX = "6";
    public final static String COUNTRY_SEVEN = "7";
}
