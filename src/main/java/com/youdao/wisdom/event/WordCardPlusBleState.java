/*
 * Event pairing a device serial string with a boolean link flag; both are set by the constructor
 * and only read afterwards.
 */
package com.youdao.wisdom.event;

/**
 * 单词卡PLUS通知连接状态
 */
public class WordCardPlusBleState {

    private String sn;
    private boolean isLink;

    public WordCardPlusBleState(String sn, boolean isLink) {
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
