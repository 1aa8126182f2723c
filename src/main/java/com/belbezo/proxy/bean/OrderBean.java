/*
 * Order created for a purchase, holding a numeric id, orderSn, and the prepayStr value from the
 * JSON in info. The string getters and setters map null to empty.
 */
package com.belbezo.proxy.bean;

import com.google.gson.annotations.SerializedName;

public class OrderBean extends BaseBean {

    private int id;
    /**
     * Filled from the JSON key prepayStr; getInfo returns it, or empty when it is null.
     */
    @SerializedName("prepayStr")
    private String info;
    private String orderSn;

    public int getId() {
        return id;
    }

    public String getInfo() {
        return info == null ? "" : info;
    }

    public String getOrderSn() {
        return orderSn == null ? "" : orderSn;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInfo(String info) {
        this.info = info == null ? "" : info;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn == null ? "" : orderSn;
    }
}
