/*
 * String keys naming the message channels used with LiveDataBus.get().with(...); the posting code
 * and the observing code must pass the same constant.
 */
package com.belbezo.proxy.common;

/**
 * 消息通知
 */

public class BusCode {

    public final static String NO_UPDATE_APP = "no_update_app";

    public final static String CONNECT_STATE = "connect_state";
    public final static String SELECT_LINE = "select_line";
    //更新语言
    public final static String UPDATE_LANGUAGE = "update_language";

    /**
     * GoCode.toBanner posts a tab index of 0, 1 or 2 on this key.
     */
    public final static String MAIN_NUM = "no_update_app";

    public final static String UPDATE_CACHE = "update_cache";


    //协议
    public final static String AGREEMENT = "agreement";

    public final static String UPDATE_USER_INFO = "update_user_info";

    // 切换国家
    public final static String COUNTRY_SWITCH = "country_switch";
}
