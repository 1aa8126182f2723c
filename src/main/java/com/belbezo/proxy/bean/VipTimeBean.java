/*
 * VIP duration and client IP, read from the JSON keys vip_duration and client_ip. getClientIp maps
 * null to empty. vipDuration is a long returned unchanged, and it is zero when absent.
 */
package com.belbezo.proxy.bean;

import com.google.gson.annotations.SerializedName;

public class VipTimeBean extends BaseBean {

    @SerializedName("vip_duration")
    private long vipDuration;
    @SerializedName("client_ip")
    private String clientIp;

    public String getClientIp() {
        return clientIp == null ? "" : clientIp;
    }

    public long getVipDuration() {
        return vipDuration;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp == null ? "" : clientIp;
    }

    public void setVipDuration(long vipDuration) {
        this.vipDuration = vipDuration;
    }
}
