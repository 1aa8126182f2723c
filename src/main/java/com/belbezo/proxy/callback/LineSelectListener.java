/*
 * Callback that reports a chosen country together with a server line.
 */
package com.belbezo.proxy.callback;

import com.belbezo.proxy.bean.CountryBean;
import com.belbezo.proxy.bean.ServerLineBean;

public interface LineSelectListener {
    void onLineSelected(CountryBean countryBean, ServerLineBean serverLineBean);
}
