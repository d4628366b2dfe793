package com.youdao.wisdom.wordcard.bean;

import com.youdao.wisdombase.service.ErrorResult;

/**
 * The reply to resetting the progress of a learning task.
 */
public class ResetProcessResult extends ErrorResult {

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
