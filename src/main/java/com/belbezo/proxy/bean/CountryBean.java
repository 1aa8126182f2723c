/*
 * Country entry grouping server lines: title, ico, tip, a list of ServerLineBean and a local
 * isSelect flag. The string getters return empty for null. getList returns a new empty list when
 * no list is set.
 */
package com.belbezo.proxy.bean;

import java.util.ArrayList;
import java.util.List;

public class CountryBean extends BaseBean {

    private String title;
    private String ico;
    private String tip;
    private List<ServerLineBean> list;
    private boolean isSelect;

    public String getIco() {
        return ico == null ? "" : ico;
    }

    public List<ServerLineBean> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public String getTip() {
        return tip == null ? "" : tip;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIco(String ico) {
        this.ico = ico == null ? "" : ico;
    }

    /**
     * Stores the list as given. When it is null, each getList call returns a separate empty list,
     * so adding to that list does not change this bean.
     */
    public void setList(List<ServerLineBean> list) {
        this.list = list;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTip(String tip) {
        this.tip = tip == null ? "" : tip;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }
}
