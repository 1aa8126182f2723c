/*
 * Two server line lists, read from the JSON keys avList and gameList into the fields yingyin and
 * youxi. The getters return a new empty list when a key is missing. The setters store whatever
 * list they are given, null included.
 */
package com.belbezo.proxy.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LineBean extends BaseBean {

    @SerializedName("avList")
    private List<ServerLineBean> yingyin;
    @SerializedName("gameList")
    private List<ServerLineBean> youxi;

    public List<ServerLineBean> getYingyin() {
        return yingyin == null ? new ArrayList<>() : yingyin;
    }

    public List<ServerLineBean> getYouxi() {
        return youxi == null ? new ArrayList<>() : youxi;
    }

    public void setYingyin(List<ServerLineBean> yingyin) {
        this.yingyin = yingyin;
    }

    public void setYouxi(List<ServerLineBean> youxi) {
        this.youxi = youxi;
    }
}
