/*
 * Login result pairing a token with the UserBean read from the JSON key account. getToken maps
 * null to empty, but getUser can return null.
 */
package com.belbezo.proxy.bean;

import com.google.gson.annotations.SerializedName;

public class LoginBean extends BaseBean {

    @SerializedName("account")
    private UserBean user;
    private String token;

    public String getToken() {
        return token == null ? "" : token;
    }

    public UserBean getUser() {
        return user;
    }

    public void setToken(String token) {
        this.token = token == null ? "" : token;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }
}
