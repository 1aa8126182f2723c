/*
 * Result of an app update check, holding result, version, description, compel and downUrl, all as
 * strings. Each getter returns an empty string in place of null, and each setter stores null as
 * empty. Comparisons against these values therefore need no null check.
 */
package com.belbezo.proxy.bean;

public class CheckAppBean extends BaseBean {

    private String result;
    private String version;
    private String description;
    /**
     * compel is held as text; nothing here parses it into a flag.
     */
    private String compel;
    private String downUrl;

    public String getCompel() {
        return compel == null ? "" : compel;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getDownUrl() {
        return downUrl == null ? "" : downUrl;
    }

    public String getResult() {
        return result == null ? "" : result;
    }

    public String getVersion() {
        return version == null ? "" : version;
    }

    public void setCompel(String compel) {
        this.compel = compel == null ? "" : compel;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl == null ? "" : downUrl;
    }

    public void setResult(String result) {
        this.result = result == null ? "" : result;
    }

    public void setVersion(String version) {
        this.version = version == null ? "" : version;
    }
}
