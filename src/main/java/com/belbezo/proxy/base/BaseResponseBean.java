/*
 * Wraps each server reply: code and msg carry the status and data the typed payload, which setData
 * can replace after parsing.
 */
package com.belbezo.proxy.base;

/**
 * Server envelope {"code":..,"msg":..,"data":..}; 2000 is the success code.
 */
public class BaseResponseBean<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
