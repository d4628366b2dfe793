/*
 * Holds the reply to a scanned-code report: only code and msg, with no payload.
 */
package com.youdao.wisdom.services.bean;

import com.youdao.wisdombase.service.ErrorResult;

/**
 * The reply to the report of a scanned code.
 */
public class ScanReportResult extends ErrorResult {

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
