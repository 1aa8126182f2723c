/*
 * One banner entry: id, image, linkPosition, linkType and param. The string getters and setters
 * map null to an empty string, so readers never see null there. The int fields stay zero when they
 * are never set.
 */
package com.belbezo.proxy.bean;

public class BannersBean extends BaseBean {

    private int id;
    private String image;
    /**
     * linkPosition and linkType are plain ints, stored and returned unchanged; this class gives
     * them no meaning.
     */
    private int linkPosition;
    private int linkType;
    private String param;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image == null ? "" : image;
    }

    public int getLinkPosition() {
        return linkPosition;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getParam() {
        return param == null ? "" : param;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image == null ? "" : image;
    }

    public void setLinkPosition(int linkPosition) {
        this.linkPosition = linkPosition;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setParam(String param) {
        this.param = param == null ? "" : param;
    }
}
