/*
 * Ticket string with its expiry, read from the JSON keys ticket, expire_in and expire_time.
 * expireIn is an int, while expireTime is kept as a string. The string getters and setters map
 * null to empty.
 */
package com.belbezo.proxy.bean;

import com.google.gson.annotations.SerializedName;

public class TicketBean extends BaseBean {

    /**
     * Zero when expire_in is absent.
     */
    @SerializedName("expire_in")
    private int expireIn;
    @SerializedName("expire_time")
    private String expireTime;
    private String ticket;

    public int getExpireIn() {
        return expireIn;
    }

    public String getExpireTime() {
        return expireTime == null ? "" : expireTime;
    }

    public String getTicket() {
        return ticket == null ? "" : ticket;
    }

    public void setExpireIn(int expireIn) {
        this.expireIn = expireIn;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime == null ? "" : expireTime;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket == null ? "" : ticket;
    }
}
