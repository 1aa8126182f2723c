/*
 * Wrapper for a list of MessageBean; getList returns a new empty list when none is set.
 */
package com.belbezo.proxy.bean;

import java.util.ArrayList;
import java.util.List;

public class ListBean extends BaseBean{

    private List<MessageBean> list;

    public List<MessageBean> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<MessageBean> list) {
        this.list = list;
    }
}
