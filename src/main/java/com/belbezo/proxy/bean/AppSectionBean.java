/*
 * List entry that is either a section header holding a title or an item holding an AppBean.
 * isHeader tells the adapter which kind it is.
 */
package com.belbezo.proxy.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class AppSectionBean extends JSectionEntity {

    private AppBean app;
    private String head;
    private boolean isHeader;

    /**
     * Header constructor; app stays null, so getApp returns null for headers.
     */
    public AppSectionBean(boolean isHeader, String title) {
        this.isHeader = isHeader;
        this.head = title;
    }

    /**
     * Item constructor; isHeader stays false and head stays null, which getHead reads as empty.
     */
    public AppSectionBean(AppBean appBean) {
        this.app = appBean;
    }

    public AppBean getApp() {
        return app;
    }

    public String getHead() {
        return head == null ? "" : head;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public void setApp(AppBean app) {
        this.app = app;
    }

    public void setHead(String head) {
        this.head = head == null ? "" : head;
    }

    public void setHeader(boolean header) {
        this.isHeader = header;
    }
}
