/*
 * Event carrying a device serial string and a boolean link flag; the constructor sets both and
 * only getters expose them.
 */
package com.youdao.wisdom.event;

/**
 * 通知WordCard连接状态
 */
public class WordCardBleState {

    private String sn;
    private boolean isLink;

    public WordCardBleState(String sn, boolean isLink) {
        this.sn = sn;
        this.isLink = isLink;
    }

    public String getSn() {
        return sn;
    }

    public boolean isLink() {
        return isLink;
    }
}
