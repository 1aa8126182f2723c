/*
 * Carries an application error as a numeric code plus its message, so callers can branch on the
 * code and show the text.
 */
package com.belbezo.proxy.network;

public class ApiException extends Exception {

    private int code;

    private String message;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
        this.message = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return message;
    }

    @Override
    public String toString() {
        return "" + code + " : " + message;
    }
}
