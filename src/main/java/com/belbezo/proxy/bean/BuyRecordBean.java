/*
 * Purchase record with id, orderSn, title, status, price and a creation timestamp, crateTime.
 * getPrice scales the price and getTime formats the timestamp. The other getters return the fields
 * directly, with null strings read as empty.
 */
package com.belbezo.proxy.bean;

import com.blankj.utilcode.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class BuyRecordBean extends BaseBean {

    /**
     * In seconds, since getTime multiplies it by 1000 to get milliseconds before formatting.
     */
    private long crateTime;
    private int id;
    private String orderSn;
    private int price;
    private int status;
    private String title;

    public long getCrateTime() {
        return crateTime;
    }

    public int getId() {
        return id;
    }

    public String getOrderSn() {
        return orderSn == null ? "" : orderSn;
    }

    /**
     * Integer division: 2599 gives 25, and any value under 100 gives 0.
     */
    public int getPrice() {
        return price / 100;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Builds a new SimpleDateFormat in the device's default locale on each call. crateTime 90
     * becomes 90000 ms before formatting.
     */
    public String getTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault());
        return TimeUtils.millis2String(crateTime * 1000, simpleDateFormat);
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setCrateTime(long crateTime) {
        this.crateTime = crateTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn == null ? "" : orderSn;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }
}
