/*
 * Holder for three banner lists read from the JSON keys index, user and buy. Getters return a new
 * empty list when a key was absent, so callers can iterate without null checks. Items added to
 * such a returned list are not kept in the bean.
 */
package com.belbezo.proxy.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BannerBean extends BaseBean {


    @SerializedName("index")
    private List<BannersBean> indexs;
    @SerializedName("user")
    private List<BannersBean> users;
    @SerializedName("buy")
    private List<BannersBean> buys;

    public List<BannersBean> getBuys() {
        return buys == null ? new ArrayList<>() : buys;
    }

    public List<BannersBean> getIndexs() {
        return indexs == null ? new ArrayList<>() : indexs;
    }

    public List<BannersBean> getUsers() {
        return users == null ? new ArrayList<>() : users;
    }

    /**
     * Setters store the list as given, null included; the getters then fall back to an empty list.
     */
    public void setBuys(List<BannersBean> buys) {
        this.buys = buys;
    }

    public void setIndexs(List<BannersBean> indexs) {
        this.indexs = indexs;
    }

    public void setUsers(List<BannersBean> users) {
        this.users = users;
    }
}
