/*
 * Account profile: avatarUrl, email, id, nickName, registerTime, unionId, vip and vipExpireTime.
 * The string getters return empty in place of null, and the string setters store null as empty.
 * Numeric fields are returned unchanged.
 */
package com.belbezo.proxy.bean;

public class UserBean extends BaseBean {

    private String avatarUrl;
    private String email;
    private int id;
    private String nickName;
    /**
     * registerTime is an int while vipExpireTime is a long; neither is converted or formatted
     * here.
     */
    private int registerTime;
    private String unionId;
    /**
     * vip is an int, not a boolean; this class gives its values no meaning, and it defaults to
     * zero.
     */
    private int vip;
    /**
     * Zero when unset, and returned unscaled, unlike the timestamps that MessageBean and
     * BuyRecordBean multiply by 1000.
     */
    private long vipExpireTime;

    public String getAvatarUrl() {
        return avatarUrl == null ? "" : avatarUrl;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public int getRegisterTime() {
        return registerTime;
    }

    public String getUnionId() {
        return unionId == null ? "" : unionId;
    }

    public int getVip() {
        return vip;
    }

    public long getVipExpireTime() {
        return vipExpireTime;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl == null ? "" : avatarUrl;
    }

    public void setEmail(String email) {
        this.email = email == null ? "" : email;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName == null ? "" : nickName;
    }

    public void setRegisterTime(int registerTime) {
        this.registerTime = registerTime;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId == null ? "" : unionId;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setVipExpireTime(long vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
    }
}
