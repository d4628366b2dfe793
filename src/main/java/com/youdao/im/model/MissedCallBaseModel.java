package com.youdao.im.model;

import java.io.Serializable;

/**
 * Gson envelope of the missed-call count (/hardware/call/count/missed) response: code 0 means success, data holds the payload.
 */
public class MissedCallBaseModel implements Serializable {
    int code;
    String msg;
    Integer data;

    public int getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }

    public Integer getData() {
        return this.data;
    }
}
