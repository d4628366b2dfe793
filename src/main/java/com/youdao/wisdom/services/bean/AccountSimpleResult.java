package com.youdao.wisdom.services.bean;

import com.youdao.wisdombase.service.ErrorResult;

/**
 * A reply of the account service that carries only its code and message.
 */
public class AccountSimpleResult extends ErrorResult {

    private int code;
    private String msg;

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
}
