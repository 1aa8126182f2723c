/*
 * Title and content pair. Both getters return empty strings in place of null, and both setters
 * store null as empty.
 */
package com.belbezo.proxy.bean;

public class WebBean extends BaseBean {

    private String title;
    private String content;

    /**
     * Unlike the setters, this constructor keeps nulls; the getters hide them.
     */
    public WebBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }
}
