/*
 * Builds the menu entries, each pairing a numeric id with an image resource and a label; every
 * call returns a new mutable ArrayList holding the same four items.
 */
package com.belbezo.proxy.ui;

import com.belbezo.proxy.bean.MineBean;

import java.util.ArrayList;
import java.util.List;

public class MineMenu {

    public static List<MineBean> getMenuItems() {
        List<MineBean> menuItems = new ArrayList<>();

        menuItems.add(new MineBean(0, 2131492913, ""));
        menuItems.add(new MineBean(1, 2131492923, ""));
        menuItems.add(new MineBean(3, 2131492912, ""));
        menuItems.add(new MineBean(4, 2131492917, ""));

        return menuItems;
    }
}
