/*
 * Holds the reply carrying only the newest firmware for one device, as a VersionInfoResult.Version
 * with a version string and a remark.
 */
package com.youdao.wisdom.services.bean;

import com.youdao.wisdombase.service.ErrorResult;

/**
 * The newest firmware for a device.
 */
public class VersionInfoLastResult extends ErrorResult {

    private int code;
    private String msg;
    /**
     * Shares the Version type with VersionInfoResult, so both replies change together.
     */
    private VersionInfoResult.Version data;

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

    public VersionInfoResult.Version getData() {
        return data;
    }

    public void setData(VersionInfoResult.Version data) {
        this.data = data;
    }
}
