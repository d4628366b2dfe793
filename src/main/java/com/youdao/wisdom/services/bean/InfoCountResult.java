/*
 * Holds the reply giving the count of unread messages.
 */
package com.youdao.wisdom.services.bean;

import com.youdao.wisdombase.service.ErrorResult;

/**
 * The number of unread messages in the message centre.
 */
public class InfoCountResult extends ErrorResult {

    private int code;
    private String msg;
    /**
     * A primitive int, so a reply without a count reads as 0, the same as a true zero.
     */
    private int data;

    @Override
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
