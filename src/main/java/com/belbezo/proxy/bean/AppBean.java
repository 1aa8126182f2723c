/*
 * Describes one installed app by name, icon and package name, plus a mutable check flag; the
 * four-argument constructor sets the flag's first value and the three-argument one leaves it
 * false.
 */
package com.belbezo.proxy.bean;

import android.graphics.drawable.Drawable;

import androidx.databinding.BaseObservable;

/**
 * An installed app as listed in smart mode; check marks it as accelerated.
 */
public class AppBean extends BaseObservable {

    private String name;
    private Drawable icon;
    private String packageName;
    private boolean check;

    public AppBean(String name, Drawable icon, String packageName) {
        this.name = name;
        this.icon = icon;
        this.packageName = packageName;
    }

    public AppBean(String name, Drawable icon, String packageName, boolean check) {
        this(name, icon, packageName);
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * Sets the flag without notifying observers, so bound views show the new value only after a
     * rebind.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}
