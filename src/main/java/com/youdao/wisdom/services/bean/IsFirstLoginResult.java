/*
 * Holds the reply telling whether the account is logging in for the first time.
 */
package com.youdao.wisdom.services.bean;

import com.youdao.wisdombase.service.ErrorResult;

/**
 * Whether the account logs in for the first time.
 */
public class IsFirstLoginResult extends ErrorResult {

    private int code;
    private String msg;
    /**
     * A primitive boolean, so a missing value reads as false, the same as "not the first login".
     */
    private boolean data;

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

    public boolean getData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
