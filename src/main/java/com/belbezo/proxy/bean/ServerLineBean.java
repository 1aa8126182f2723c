/*
 * One server line: ip, cnIp, name, delay and id. The string getters and setters return or store
 * empty strings in place of null. delay and id are plain ints that stay zero when unset.
 */
package com.belbezo.proxy.bean;

public class ServerLineBean extends BaseBean {

    private String ip;
    private String cnIp;
    private String name;
    /**
     * Stored and returned unchanged; no unit or conversion is applied here.
     */
    private int delay;
    private int id;

    public String getCnIp() {
        return cnIp == null ? "" : cnIp;
    }

    public int getDelay() {
        return delay;
    }

    public int getId() {
        return id;
    }

    public String getIp() {
        return ip == null ? "" : ip;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setCnIp(String cnIp) {
        this.cnIp = cnIp == null ? "" : cnIp;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIp(String ip) {
        this.ip = ip == null ? "" : ip;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }
}
