/*
 * Callback handed the request URL and the parsed menu data.
 */
package com.youdao.wisdom.applet.inteface;

import com.youdao.wisdom.applet.model.Menus;

public interface OnMenuDataRequestComplete {
    public void onMenuDataRequestComplete(String url, Menus menus);
}
