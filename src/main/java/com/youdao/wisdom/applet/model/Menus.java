/*
 * Plain data holder: a list of menu entries, each with sort order, icons for light and dark mode,
 * and a title.
 */
package com.youdao.wisdom.applet.model;

import java.util.ArrayList;

public class Menus {
    public static class Menu {
        // 排序
        public int index;
        // 图标
        public String icon;
        // 暗黑模式下的图标
        public String darkIcon;
        // 标题
        public String title;

        public void setIndex(int index) {
            this.index = index;
        }

    }

    public ArrayList<Menu> menus;
}
