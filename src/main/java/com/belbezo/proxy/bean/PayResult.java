/*
 * Holds the three payment result values; only resultStatus has a getter.
 */
package com.belbezo.proxy.bean;

/**
 * The payment result map, read by Gson; field names are its keys.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public String getResultStatus() {
        return resultStatus;
    }
}
