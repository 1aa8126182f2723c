/*
 * Menu entry whose id, icon resource and label are set once in the constructor and afterwards only
 * read, so an entry never changes.
 */
package com.belbezo.proxy.bean;

import androidx.databinding.BaseObservable;

/**
 * 我的页面菜单项: id picks the action, res is the icon resource.
 */
public class MineBean extends BaseObservable {

    private int id;
    private int res;
    private String name;

    public MineBean(int id, int res, String name) {
        this.id = id;
        this.res = res;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getRes() {
        return res;
    }

    public String getName() {
        return name;
    }
}
