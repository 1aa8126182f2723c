/*
 * Startup settings, all held as strings: companyName, debug, three policy fields (registerPolicy,
 * privacyPolicy, buyPolicy) and three service fields (serviceQQ, serviceQQGp, serviceEmail). Each
 * getter returns an empty string when its field is null. Each setter stores null as an empty
 * string. A value missing from the data therefore reads as empty rather than null.
 */
package com.belbezo.proxy.bean;

public class InitBean extends BaseBean {

    private String companyName;
    /**
     * debug is kept as text, and nothing here parses it. An absent value reads as an empty string,
     * so callers must decide what empty means.
     */
    private String debug;
    private String registerPolicy;
    private String privacyPolicy;
    private String buyPolicy;
    /**
     * Fields filled without going through the setters can still hold null. The getters hide this
     * by returning empty.
     */
    private String serviceQQ;
    private String serviceQQGp;
    private String serviceEmail;

    public String getBuyPolicy() {
        return buyPolicy == null ? "" : buyPolicy;
    }

    public String getCompanyName() {
        return companyName == null ? "" : companyName;
    }

    public String getDebug() {
        return debug == null ? "" : debug;

    }

    public String getPrivacyPolicy() {
        return privacyPolicy == null ? "" : privacyPolicy;

    }

    public String getRegisterPolicy() {
        return registerPolicy == null ? "" : registerPolicy;
    }

    public String getServiceEmail() {
        return serviceEmail == null ? "" : serviceEmail;

    }

    public String getServiceQQ() {
        return serviceQQ == null ? "" : serviceQQ;

    }

    public String getServiceQQGp() {
        return serviceQQGp == null ? "" : serviceQQGp;

    }

    public void setBuyPolicy(String buyPolicy) {

        this.buyPolicy = buyPolicy == null ? "" : buyPolicy;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName == null ? "" : companyName;
    }

    public void setDebug(String debug) {
        this.debug = debug == null ? "" : debug;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy == null ? "" : privacyPolicy;
    }

    public void setRegisterPolicy(String registerPolicy) {
        this.registerPolicy = registerPolicy == null ? "" : registerPolicy;
    }

    public void setServiceEmail(String serviceEmail) {
        this.serviceEmail = serviceEmail == null ? "" : serviceEmail;
    }

    public void setServiceQQ(String serviceQQ) {
        this.serviceQQ = serviceQQ == null ? "" : serviceQQ;
    }

    public void setServiceQQGp(String serviceQQGp) {
        this.serviceQQGp = serviceQQGp == null ? "" : serviceQQGp;
    }
}
