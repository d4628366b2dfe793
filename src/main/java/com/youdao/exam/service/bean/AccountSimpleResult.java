package com.youdao.exam.service.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.youdao.wisdombase.service.ErrorResult;

/**
 * A bare answer of the app server: code 0 means done.
 */
public class AccountSimpleResult extends ErrorResult {
    @Expose
    @SerializedName("code")
    private int code;
    @Expose
    @SerializedName("msg")
    private String msg;

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return msg;
    }
}
