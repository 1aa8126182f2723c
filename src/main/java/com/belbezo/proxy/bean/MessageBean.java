/*
 * Message record with createTime, deviceOs, id, oem, status, text, time, title and uid.
 * create_time and device_os are the JSON keys for the first two. The string getters map null to
 * empty. getTime formats createTime into a date-time string instead of returning the stored time
 * field.
 */
package com.belbezo.proxy.bean;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class MessageBean extends BaseBean {

    /**
     * In seconds: getTime multiplies it by 1000 to get milliseconds, so 90 becomes 90000.
     */
    @SerializedName("create_time")
    private long createTime;
    @SerializedName("device_os")
    private String deviceOs;
    private int id;
    private String oem;
    private int status;
    private String text;
    /**
     * Written only by setTime; no getter in this class reads it.
     */
    private String time;
    private String title;
    private int uid;

    public long getCreateTime() {
        return createTime;
    }

    public String getDeviceOs() {
        return deviceOs == null ? "" : deviceOs;
    }

    public int getId() {
        return id;
    }

    public String getOem() {
        return oem == null ? "" : oem;
    }

    public int getStatus() {
        return status;
    }

    public String getText() {
        return text == null ? "" : text;
    }

    /**
     * Builds a new SimpleDateFormat with dashes, in the default locale, on each call.
     * BuyRecordBean's getTime uses dots instead.
     */
    public String getTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return TimeUtils.millis2String(createTime * 1000, simpleDateFormat);
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public int getUid() {
        return uid;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeviceOs(String deviceOs) {
        this.deviceOs = deviceOs == null ? "" : deviceOs;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOem(String oem) {
        this.oem = oem == null ? "" : oem;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    /**
     * Stores into time, which getTime does not read; to change the displayed time, set createTime.
     */
    public void setTime(String time) {
        this.time = time == null ? "" : time;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
