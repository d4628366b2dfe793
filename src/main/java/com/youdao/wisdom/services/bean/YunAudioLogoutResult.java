/*
 * Holds a response with a code, a message and the isLogoutSuccess flag, which sits at the top
 * level rather than under a data part. getCode and getMsg override ErrorResult's getters.
 */
package com.youdao.wisdom.services.bean;

import com.youdao.wisdombase.service.ErrorResult;

/**
 * Whether the music account was unbound.
 */
public class YunAudioLogoutResult extends ErrorResult {

    private int code;
    private String msg;
    /**
     * The flag is a primitive, so it stays false until it is set.
     */
    private boolean isLogoutSuccess;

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

    public boolean isLogoutSuccess() {
        return isLogoutSuccess;
    }

    public void setLogoutSuccess(boolean isLogoutSuccess) {
        this.isLogoutSuccess = isLogoutSuccess;
    }
}
