package com.youdao.im.model;

import java.io.Serializable;

/**
 * Gson envelope of the call-record page (/app/call/list) response: code 0 means success, data holds the payload.
 */
public class CallRecordBaseModel implements Serializable {
    int code;
    String msg;
    CallRecordDataModel data;

    public int getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }

    public CallRecordDataModel getData() {
        return this.data;
    }
}
