/*
 * Each global language pairs a short code with a display name, e.g. KO gives "ko" and "韩汉".
 */
package com.youdao.wisdom;

/***
 * 用于全局环境语言的配置
 */
public enum GlobalLan {
    EN("en", "英汉"),
    ZH_CHS("zh", "汉语"),
    KO("ko", "韩汉"),
    JA("ja", "日汉"),
    ;

    private final String le;
    private final String showName;

    GlobalLan(String le, String showName) {
        this.le = le;
        this.showName = showName;
    }

    public String getLe() {
        return le;
    }

    public String getShowName() {
        return showName;
    }
}
